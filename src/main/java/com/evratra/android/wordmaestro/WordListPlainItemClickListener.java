/*
 * Handles a tap on a row of the second list. It highlights that word's path from
 * maestroWordPositions and plays sound 4. When the language is databaseNames[1], it also starts a
 * definition lookup.
 */
package com.evratra.android.wordmaestro;

import android.view.View;
import android.widget.AdapterView;

class WordListPlainItemClickListener implements AdapterView.OnItemClickListener {
  final WordList list;
  WordListPlainItemClickListener(WordList activity) {
    list = activity;
  }
  public void onItemClick(AdapterView<?> parent, View view,
      int position, long id) {
    if (WordMaestro.letters.size() > 0) {
      if (WordMaestroInit.languageFileName.equalsIgnoreCase(
          DatabaseConfig.databaseNames[1])) {
        // Set before execute() because the task reads definitionWord in the background.
        list.definitionWord = list.secondListView.
            getAdapter().getItem(position).toString().toLowerCase();
        list.definitionTask =
            (DefinitionLoadTask) new DefinitionLoadTask(list).execute();
      }
      // Tiles are restyled first, so the previous highlight is cleared before the new path is
      // drawn.
      list.styleTiles(list.tileViews);
      // The row position indexes maestroWordPositions, so that list must match the second list's
      // row order.
      list.wordPath = WordMaestro.maestroWordPositions.get(position);
      list.highlightWords(list.wordPath); 
      list.playSound(4);
    }
  }
}
