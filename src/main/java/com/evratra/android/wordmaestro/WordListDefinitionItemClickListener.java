/*
 * Handles a tap on a row of the first list. It highlights that player word's tile path and plays
 * sound 4. When the language file is databaseNames[1], it also starts a definition lookup.
 */
package com.evratra.android.wordmaestro;

import android.view.View;
import android.widget.AdapterView;

class WordListDefinitionItemClickListener
    implements AdapterView.OnItemClickListener {
  final WordList list;
  WordListDefinitionItemClickListener(WordList activity) {
    list = activity;
  }
  public void onItemClick(AdapterView<?> parent, View view,
      int position, long id) {
    // With no letters on the board there is no path to show, so taps are ignored.
    if (WordMaestro.letters.size() > 0) {
      if (WordMaestroInit.languageFileName.equalsIgnoreCase(
          DatabaseConfig.databaseNames[1])) {
        list.definitionWord =          
            WordMaestro.playerWords.get(position).toLowerCase();
        // A new task is created per tap, since an AsyncTask instance runs only once.
        list.definitionTask = (DefinitionLoadTask) new
            DefinitionLoadTask(list).execute();
      }
      list.styleTiles(list.tileViews);
      list.indexOfWord(WordMaestro.playerWords.get(position), 
          WordMaestro.formedWords);
      // The row position indexes playerWords and playerWordPositions alike, so the two lists must
      // stay in the same order.
      list.wordPath = WordMaestro.playerWordPositions.get(position);
      list.highlightWords(list.wordPath); 
      list.playSound(4);
    }
  }
}
