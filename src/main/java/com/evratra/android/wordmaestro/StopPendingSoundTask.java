/*
 * Stops the first stream id in streamIds on the pool; does nothing when none is recorded.
 */
package com.evratra.android.wordmaestro;

class StopPendingSoundTask implements Runnable {
  final WordMaestroStart start;
  StopPendingSoundTask(WordMaestroStart activity) {
    start = activity;
  }
  public void run() {
    // The id stays in streamIds after stopping.
    if (!start.streamIds.isEmpty()) {
      start.pool.stop(
          start.streamIds.firstElement());
    }
  }
}
