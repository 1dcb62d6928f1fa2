/*
 * Pauses the game on tap: calls onPause, freezes elapsedTime at pausedTime, swaps the background
 * layout for the paused layout, pauses the shared music and opens dialog 0.
 */
package com.evratra.android.wordmaestro;

import android.view.View;

class PauseClickListener implements View.OnClickListener {
  final WordMaestro maestro;
  PauseClickListener(WordMaestro activity) {
    maestro = activity;
  }
  public void onClick(View view) {
    maestro.onPause();
    maestro.resumable = false; 
    maestro.elapsedTime = maestro.pausedTime;
    maestro.pausedLayout.setVisibility(View.VISIBLE);
    maestro.backgroundLayout.setVisibility(View.GONE);
    WordMaestroInit.mediaPlayer.pause();
    maestro.showDialog(0); 
  }
}
