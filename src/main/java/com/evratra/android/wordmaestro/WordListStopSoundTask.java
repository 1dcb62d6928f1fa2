/*
 * Stops the first stream id in playingStreamIds on the list's sound pool; does nothing when none
 * is recorded.
 */
package com.evratra.android.wordmaestro;

class WordListStopSoundTask implements Runnable {
  final WordList list;
  WordListStopSoundTask(WordList activity) {
    list = activity;
  }
  public void run() {
    if (!list.playingStreamIds.isEmpty()) {
      list.soundPool.stop(
          list.playingStreamIds.firstElement());
 	}
  }
}
