// Stand-in for the Facebook session store: no session is kept on this machine.
package com.evratra.android.social;

import android.content.Context;

import com.facebook.android.Facebook;

public class SessionStorage {
	public static void restore(Facebook facebook, Context context) {
	}
}
