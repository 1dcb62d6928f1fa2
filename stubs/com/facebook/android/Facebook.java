// Stand-in for the Facebook client: it only keeps the application id it was made for.
package com.facebook.android;

import android.os.Bundle;

public class Facebook {
	final String appId;

	public Facebook(String appId) {
		this.appId = appId;
	}

	// What hears a dialog end.
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError error);

		void onError(DialogError error);

		void onCancel();
	}
}
