package com.evratra.android.wordmaestro;

import com.google.android.gms.ads.AdListener;

class StartAdListener extends AdListener {
	final WordMaestroStart activity;

	StartAdListener(WordMaestroStart input) {
		this.activity = input;
	}

	/**
	 * Forwards the a() callback to the activity's interstitialAd.
	 */
	public void a() {
		activity.interstitialAd.a();
	}

}
