// Stand-in for the Facebook session events: it tells the registered listeners of a sign-in.
package com.evratra.android.social;

import java.util.ArrayList;
import java.util.List;

public class SessionNotifier {
	private static final List<LoginListener> loginListeners = new ArrayList<LoginListener>();
	private static final List<LogoutListener> logoutListeners = new ArrayList<LogoutListener>();

	public static void addLoginListener(LoginListener listener) {
		loginListeners.add(listener);
	}

	public static void addLogoutListener(LogoutListener listener) {
		logoutListeners.add(listener);
	}

	static void loginSucceeded() {
		for (LoginListener listener : new ArrayList<LoginListener>(loginListeners))
			listener.onLoginSuccess();
	}
}
