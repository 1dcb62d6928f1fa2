package com.evratra.android.wordmaestro;

class WordListAdListener extends com.google.android.gms.ads.a_2 {
  final WordList list;
  WordListAdListener(WordList activity) {
    super();
    list = activity;
  }
  /**
   * Relays callback a() to the activity's interstitialAd.
   */
  public void a() {
    list.interstitialAd.a();
  }
}
