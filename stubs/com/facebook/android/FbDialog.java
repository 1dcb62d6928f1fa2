// Stand-in for the Facebook page dialog: it shows the address of the page it was given.
package com.facebook.android;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class FbDialog extends Dialog {
	public FbDialog(Context context, String url, Facebook.DialogListener listener) {
		super(context);
		// In this stub the address is shown as plain text and the listener is never called,
		// whereas the Facebook SDK's FbDialog loads the page in a web view.
		TextView address = new TextView(context);
		address.setText(url);
		setContentView(address);
	}
}
