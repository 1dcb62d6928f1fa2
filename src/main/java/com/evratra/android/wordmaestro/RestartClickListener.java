/*
 * Restarts the game by clearing the game flag, timer and both scores, closing the database and
 * sound pool, then finishing and relaunching WordMaestro.
 */
package com.evratra.android.wordmaestro;

import android.content.Intent;
import android.view.View;

class RestartClickListener implements View.OnClickListener {
  final WordMaestro maestro;
  RestartClickListener(WordMaestro activity) {
    maestro = activity;
  }
  public void onClick(View view) {
    WordMaestro.gameActive = false;
    maestro.alive = false;
    maestro.maestroTimer = null;
    // The scores are static, so without these resets they would carry over into the relaunched
    // activity.
    WordMaestro.playerScore = 0;
    WordMaestro.maestroScore = 0;                
    if (maestro.gameDb.isOpen()) {
      maestro.gameDb.close();
    }
    maestro.soundPool.release();
    maestro.finish();
    maestro.startActivity(new Intent(maestro, WordMaestro.class));
  }
}
