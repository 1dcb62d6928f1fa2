package com.evratra.android.wordmaestro;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
	final WordMaestroInit activity;

	InterstitialAdListener(WordMaestroInit input) {
		this.activity = input;
	}

	/**
	 * Forwards the a() callback to the activity's adInterstitial.
	 */
	public void a() {
		activity.adInterstitial.a();
	}

}
