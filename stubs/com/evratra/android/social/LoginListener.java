// Stand-in for the Facebook sign-in: what hears a sign-in end.
package com.evratra.android.social;

public interface LoginListener {
	void onLoginSuccess();

	void onLoginFailure(String error);
}
