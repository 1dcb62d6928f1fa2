/*
 * Fills the first list from playerWords when its delayed message arrives. If there are words, it
 * selects the first one: it highlights that word's path and, for the databaseNames[1] language,
 * looks up its definition. It then sets soundLoaded. WordListSecondaryHandler sets paused after
 * filling the second list. Whichever handler runs last finds both flags set and binds the
 * listeners and removes the saved board.
 */
package com.evratra.android.wordmaestro;

import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

public class WordListPrimaryHandler extends Handler {
  final WordList list;
  public WordListPrimaryHandler(WordList activity) {
    list = activity;
  }
  /**
   * Unlike the secondary handler, this does not remove earlier pending messages, so each call adds
   * one more refresh.
   */
  public void postDelayedUpdate(long delayMillis) {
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
    list.firstListView.setAdapter(
        new WordListAdapter(
            list, WordMaestro.playerWords, 
            list.density, dpi));
    // With no player words, nothing is highlighted and no definition is requested.
    if (WordMaestro.playerWords.size() > 0) {
      if (WordMaestroInit.languageFileName.equalsIgnoreCase(
          DatabaseConfig.databaseNames[1])) {
        list.definitionWord =          
            WordMaestro.playerWords.get(0).toLowerCase();
        list.definitionTask = (DefinitionLoadTask) new
            DefinitionLoadTask(list).execute();
      }
      list.highlightWords(WordMaestro.playerWordPositions.get(0));
    }
    // soundLoaded is used here as the flag that the first list is filled.
    list.soundLoaded = true; 
    // Continue only once both lists have been filled
    if (list.soundLoaded && list.paused) {
      list.bindListeners();
      list.removeSavedBoard();
    }
    super.handleMessage(message);
  }
}
