// Stand-in for the mobile ads SDK's second ad listener type.
package com.google.android.gms.ads;

public abstract class a_2 extends AdListener {
}
