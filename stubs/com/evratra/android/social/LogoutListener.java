// Stand-in for the Facebook sign-in: what hears a sign-out.
package com.evratra.android.social;

public interface LogoutListener {
	void onLogoutStart();

	void onLogoutFinish();
}
