// Stand-in for the Facebook session store: no session is kept on this machine.
package com.evratra.android.social;

import android.content.Context;

public class SessionStorage {
	public static void restore(BoardStore store, Context context) {
	}
}
