/*
 * A Runnable tied to one game activity that, when run, stops the first stream listed in its
 * playingStreams on its soundPool.
 */
package com.evratra.android.wordmaestro;

class WordMaestroStopSoundTask implements Runnable {
  final WordMaestro maestro;
  WordMaestroStopSoundTask(WordMaestro activity) {
    maestro = activity;
  }
  /**
   * Stops only the first stream id and leaves it in playingStreams; an empty collection does
   * nothing.
   */
  public void run() {
    if (!maestro.playingStreams.isEmpty()) {
      maestro.soundPool.stop(maestro.playingStreams.
          firstElement());
 	}
  }
}
