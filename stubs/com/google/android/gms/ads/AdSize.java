// Stand-in for the mobile ads SDK's banner sizes.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize d = new AdSize();
	public static final AdSize f = new AdSize();
}
