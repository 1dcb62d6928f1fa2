// Stand-in for the Facebook page dialog: it shows the address of the page it was given.
package com.evratra.android.social;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class PageDialog extends Dialog {
	public PageDialog(Context context, String url, PageDialogListener listener) {
		super(context);
		TextView address = new TextView(context);
		address.setText(url);
		setContentView(address);
	}
}
