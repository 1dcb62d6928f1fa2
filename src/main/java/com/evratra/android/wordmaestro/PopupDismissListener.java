/*
 * Restores the game screen when the pause popup closes.
 */
package com.evratra.android.wordmaestro;

import android.view.View;
import android.widget.PopupWindow;

// Listens for the popup being dismissed and resumes the game
class PopupDismissListener implements PopupWindow.OnDismissListener
{
  final WordMaestro context;
	
  PopupDismissListener(WordMaestro context)
  {
    this.context = context;
  }
  
  @Override
  public void onDismiss()
  {
    // CountdownHandler re-checks every second until resumable is set, then measures remaining time
    // from turnStartTime, so both are set together.
    context.resumable = true;       
    context.turnStartTime = System.currentTimeMillis();
    context.backgroundLayout.setVisibility(View.VISIBLE);
    context.pausedLayout.setVisibility(View.GONE);
  }
}
