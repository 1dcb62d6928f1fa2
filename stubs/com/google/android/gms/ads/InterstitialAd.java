// Stand-in for the mobile ads SDK's interstitial: it loads and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Does nothing here; the SDK's InterstitialAd shows a loaded ad full screen.
	 */
	public void show() {
	}
}
