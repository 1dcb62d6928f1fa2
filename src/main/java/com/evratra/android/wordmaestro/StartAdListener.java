package com.evratra.android.wordmaestro;

import com.google.android.gms.ads.AdListener;

class StartAdListener extends AdListener {
	final WordMaestroStart activity;

	StartAdListener(WordMaestroStart input) {
		this.activity = input;
	}

	/**
	 * Shows the activity's interstitialAd once it has loaded.
	 */
	public void onAdLoaded() {
		activity.interstitialAd.show();
	}

}
