package com.evratra.android.wordmaestro;

import android.content.Intent;

/**
 * Resets the tiles while any of the first five is not selected (selected[i] is false for a
 * selected tile), otherwise leaves for WordMaestro.
 */
class StartButtonTask implements Runnable {
  final WordMaestroStart start;
  StartButtonTask(WordMaestroStart activity) {
    start = activity;
  }
  public void run() {
    // While any tile is still unselected, reset all tiles to unselected instead of starting the game
    if ((start.selected[0]) || 
        (start.selected[1]) || 
        (start.selected[2]) || 
        (start.selected[3]) || 
        (start.selected[4])) {
      // The loop runs to wordViews.length, so tileSelected must have at least that many entries.
      for (int i = 0; i < start.wordViews.length; ++i) {
        start.wordViews[i].setBackgroundResource(R.drawable.base_white);
        start.selected[i] = true;
      }
    } else {
      start.playSound(1); 
      // adView may be null; a() is called only when it exists.
      if (start.adView != null) {
        start.adView.destroy();
      }
      // Finishing first keeps this screen off the back stack once WordMaestro starts.
      start.finish();
      System.gc();
      start.startActivity(new Intent(start, WordMaestro.class));
    }
  }
}
