/*
 * Gives each tile in selectedIndices its owner's colors and re-enables it, with the same steps as
 * WordColorRefreshTask. A tile in playerCells gets dark blue with white text, one in maestroCells
 * dark orange with white text, and any other white with black text. A Q tile uses the _qu drawable
 * with transparent text. After the loop, selectedIndices is replaced by a new empty list.
 */
package com.evratra.android.wordmaestro;

import android.graphics.Color;

import java.util.ArrayList;

class WordColorUpdateTask implements Runnable {
  final WordMaestro maestro;
  WordColorUpdateTask(WordMaestro activity) {
    maestro = activity;
  }
  public void run() {
    for (int counter = 0; counter
        < maestro.selectedIndices.size(); 
        ++counter) {
      // Re-enabling comes before recoloring, so every cell in the selection can be picked again
      // whatever its owner.
      maestro.cellEnabled[maestro.selectedIndices.
          get(counter).intValue()] = true; 
      int indexValue = maestro.selectedIndices.
          get(counter); 
      String convertIndex = WordMaestro.letters.
          get(indexValue).toString(); 
      // The match ignores case, so q and Q both take the _qu drawable with transparent text in
      // place of the plain letter.
      if (convertIndex.equalsIgnoreCase("Q")) {             
        // Ownership is checked player first, then maestro, then neither. A cell in both sets is
        // drawn blue.
        if (maestro.playerCells.contains(indexValue)) {
          maestro.letterViews[indexValue].
         setTextColor(Color.TRANSPARENT);
          maestro.letterViews[indexValue].
          setBackgroundResource(
              R.drawable.base_darkblue_qu);
        } else if (maestro.maestroCells.contains(
            indexValue)) {
          maestro.letterViews[indexValue].
          setTextColor(Color.TRANSPARENT);
          maestro.letterViews[indexValue].
          setBackgroundResource(
              R.drawable.base_darkorange_qu);
        } else {
          maestro.letterViews[indexValue].
          setTextColor(Color.TRANSPARENT);
          maestro.letterViews[indexValue].
          setBackgroundResource(R.drawable.base_white_qu);
        }
      } else {
        // Plain letters keep visible text, white on the colored bases and black on white, so it
        // stays readable.
        if (maestro.playerCells.contains(indexValue)) {
          maestro.letterViews[indexValue].
          setTextColor(Color.WHITE);
          maestro.letterViews[indexValue].
          setBackgroundResource(R.drawable.base_darkblue);
        } else if (maestro.maestroCells.contains(indexValue)) {
          maestro.letterViews[indexValue].
          setTextColor(Color.WHITE);
          maestro.letterViews[indexValue].
          setBackgroundResource(R.drawable.base_darkorange);
        } else {
          maestro.letterViews[indexValue].
          setTextColor(Color.BLACK);
          maestro.letterViews[indexValue].
          setBackgroundResource(R.drawable.base_white);            
        }
      }
    }
    // Later selections are added to a new empty list, so tiles colored here are not redrawn by the
    // next run.
    maestro.selectedIndices = null;
    maestro.selectedIndices = 
        new ArrayList<Integer>();
  }
}
