// Stand-in for the Facebook sign-in button: a tap signs in at once on this machine.
package com.evratra.android.social;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.facebook.android.Facebook;

public class LoginButton extends TextView implements View.OnClickListener {
	public LoginButton(Activity activity) {
		super(activity);
	}

	public void init(Activity activity, Facebook facebook) {
		setOnClickListener(this);
	}

	public void onClick(View view) {
		SessionNotifier.loginSucceeded();
	}
}
