/*
 * Resume button of the pause dialog, undoing PauseClickListener's steps: marks the game resumable,
 * shows the background layout again, hides the paused layout and dismisses pauseDialog.
 */
package com.evratra.android.wordmaestro;

import android.content.DialogInterface;
import android.view.View;

class ResumeDialogClickListener 
    implements DialogInterface.OnClickListener {
  final WordMaestro maestro;
  ResumeDialogClickListener(WordMaestro activity) {
    maestro = activity;
  }
  public void onClick(DialogInterface dialog, int which) {
    maestro.resumable = true;
    // The turn clock restarts at the moment of resuming, while elapsedTime still holds the value
    // frozen at pause.
    maestro.turnStartTime = System.currentTimeMillis();
    maestro.backgroundLayout.setVisibility(View.VISIBLE);
    maestro.pausedLayout.setVisibility(View.GONE);
    maestro.pauseDialog.dismiss();
    // Music restarts only when music and sound are on, and loops after restarting.
    if (WordMaestroInit.musicEnabled && WordMaestroInit.soundEnabled) {
      WordMaestroInit.mediaPlayer.start();
      WordMaestroInit.mediaPlayer.setLooping(true);            
    }
  }
}
