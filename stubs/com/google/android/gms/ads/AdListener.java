// Stand-in for the mobile ads SDK's ad listener; no ad ever loads, so a() is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void a() {
	}
}
