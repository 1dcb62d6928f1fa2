/*
 * Back button of the word list: plays sound 0, starts WordMaestro, then finishes this WordList.
 */
package com.evratra.android.wordmaestro;

import android.content.Intent;
import android.view.View;

class WordListBackClickListener implements View.OnClickListener {
  final WordList list;
  WordListBackClickListener(WordList activity) {
    list = activity;
  }
  public void onClick(View view) {
    list.playSound(0);
    list.startActivity(
        new Intent(list, WordMaestro.class));
    list.finish();
  }
}
