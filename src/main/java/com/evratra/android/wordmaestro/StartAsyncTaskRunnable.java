/*
 * Creates a fresh WordSearchTask on each run, because an AsyncTask instance can execute only once.
 */
package com.evratra.android.wordmaestro;

class StartAsyncTaskRunnable implements Runnable {
  final WordMaestro maestro;
  StartAsyncTaskRunnable(WordMaestro activity) {
    maestro = activity;
  }
  public void run() {
    maestro.wordSearchTask = new WordSearchTask(maestro);
    maestro.wordSearchTask.execute(new Void[0]);
  }
}
