package com.evratra.android.wordmaestro;

class ServiceDelayTask implements Runnable {
  final WordService service;
  ServiceDelayTask(WordService wordService) {
    service = wordService;
  }
  public void run() {
    // Counts to 16 without any other effect
    int i = 0;
    while (i < 16) {
      ++i;
    }
  }
}
