/*
 * Opens the popup menu under the list button; if the game was resumable, it first repeats
 * PauseClickListener's pause steps on elapsedTime, resumable and the paused layout.
 */
package com.evratra.android.wordmaestro;

import android.view.View;

class ListButtonClickListener implements View.OnClickListener {
  final WordMaestro maestro;
  ListButtonClickListener(WordMaestro activity) {
    maestro = activity;
  }
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.listbutton:
        if (maestro.resumable) {
          maestro.resumable = false;
          maestro.elapsedTime = maestro.pausedTime;
          maestro.pausedLayout.setVisibility(View.VISIBLE);
        }
        // Anchored below the button and shifted 5 pixels left.
        maestro.popupMenu.showAsDropDown(view, -5, 0);
      break;
    }
  }
}
