package com.evratra.android.wordmaestro;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
	final WordMaestroInit activity;

	InterstitialAdListener(WordMaestroInit input) {
		this.activity = input;
	}

	/**
	 * Shows the activity's adInterstitial once it has loaded.
	 */
	public void onAdLoaded() {
		activity.adInterstitial.show();
	}

}
