package com.evratra.android.wordmaestro;

class InterstitialListener extends com.google.android.gms.ads.a_2 {
  final WordMaestro maestro;
  InterstitialListener(WordMaestro activity) {
    super();
    maestro = activity;
  }
  /**
   * Relays callback a() to the activity's interstitialAd.
   */
  public void a() {
    maestro.interstitialAd.a();
  }
}
