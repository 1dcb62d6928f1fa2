// Stand-in for the Facebook page dialog: what hears the dialog end.
package com.evratra.android.social;

import android.os.Bundle;

public interface PageDialogListener {
	void onComplete(Bundle values);

	void onRequestError(RequestError error);

	void onDialogError(DialogFailure error);

	void onCancel();
}
