/*
 * Plays sound 4 each time the top visible row of an overflowing list changes. spareA holds the
 * last top row.
 */
package com.evratra.android.wordmaestro;

import android.widget.AbsListView;

class WordMaestroScrollListener implements AbsListView.OnScrollListener {
  final WordMaestro maestro;
  WordMaestroScrollListener(WordMaestro activity) {
    maestro = activity;
  }
  public void onScroll(AbsListView view, int firstVisibleItem,  
      int visibleItemCount, int totalItemCount) {
    // Lists whose rows all fit on screen never play the sound.
    if (totalItemCount > visibleItemCount) {
      if (firstVisibleItem != maestro.spareA) {
        maestro.spareA = firstVisibleItem;
        maestro.playSound(4);
      }
    }
  }
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }
}
