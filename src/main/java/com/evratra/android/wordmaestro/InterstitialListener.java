package com.evratra.android.wordmaestro;

class InterstitialListener extends com.google.android.gms.ads.AdListener {
  final WordMaestro maestro;
  InterstitialListener(WordMaestro activity) {
    super();
    maestro = activity;
  }
  /**
   * Shows the activity's interstitialAd once it has loaded.
   */
  public void onAdLoaded() {
    maestro.interstitialAd.show();
  }
}
