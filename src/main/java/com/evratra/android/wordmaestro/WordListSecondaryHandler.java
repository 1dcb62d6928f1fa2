/*
 * Fills the second list from maestroWords when its delayed message arrives, then sets paused as
 * the flag that this list is done. If WordListPrimaryHandler has already set soundLoaded, this
 * handler binds the listeners and removes the saved board.
 */
package com.evratra.android.wordmaestro;

import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

public class WordListSecondaryHandler 
    extends Handler {
  final WordList list;
  public WordListSecondaryHandler(WordList activity) {
    list = activity;
  }
  public void postDelayedUpdate(long delayMillis) {
    // Any pending refresh is dropped first, so repeated calls leave only the latest one queued.
    this.removeMessages(0);
    this.sendMessageDelayed(
        this.obtainMessage(0), delayMillis);
  }
  @Override
  public void dispatchMessage(Message message) {
    super.dispatchMessage(message);
  }
  @Override
  public void handleMessage(Message message) {
    DisplayMetrics metrics = new DisplayMetrics();
    list.getWindowManager()
    .getDefaultDisplay().getMetrics(metrics);
    int dpi = metrics.densityDpi;
    list.secondListView.setAdapter(
        new WordListAdapter(
            list, WordMaestro.maestroWords, 
            list.density, dpi));
    list.paused = true; 
    // Continue only once both lists have been filled
    if (list.soundLoaded && list.paused) {
      list.bindListeners();
      list.removeSavedBoard();
    }
    super.handleMessage(message);
  }
}
