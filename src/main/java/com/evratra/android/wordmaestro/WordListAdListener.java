package com.evratra.android.wordmaestro;

class WordListAdListener extends com.google.android.gms.ads.AdListener {
  final WordList list;
  WordListAdListener(WordList activity) {
    super();
    list = activity;
  }
  /**
   * Shows the activity's interstitialAd once it has loaded.
   */
  public void onAdLoaded() {
    list.interstitialAd.show();
  }
}
