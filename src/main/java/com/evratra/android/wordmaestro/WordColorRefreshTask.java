/*
 * Redraws every tile listed in selectedIndices in its owner's colors, then starts a new empty
 * selection. A tile in playerCells gets dark blue with white text, one in maestroCells dark orange
 * with white text, and any other white with black text. Q tiles use the matching _qu drawable with
 * transparent text. For example, with selectedIndices [3, 7], a Q at 3 owned by the player gets
 * base_darkblue_qu, and an A at 7 owned by neither gets black text on base_white.
 */
package com.evratra.android.wordmaestro;

import android.graphics.Color;

import java.util.ArrayList;

class WordColorRefreshTask implements Runnable {
  final WordMaestro maestro;
  WordColorRefreshTask(WordMaestro activity) {
    maestro = activity;
  }
  public void run() {
    for (int counter = 0; counter < maestro.selectedIndices.size(); ++counter) {
      // Each redrawn cell is re-enabled so it can be picked again.
      maestro.cellEnabled[maestro.selectedIndices.get(counter).intValue()] = true; 
      int indexValue = maestro.selectedIndices.get(counter); 
      String convertIndex = WordMaestro.letters.get(indexValue).toString(); 
      // Q tiles take the drawable artwork with transparent text, so the letter text is not drawn
      // over it.
      if (convertIndex.equalsIgnoreCase("Q")) {             
        // The player check comes first, so a cell listed in both sets shows as the player's.
        if (maestro.playerCells.contains(indexValue)) {
          maestro.letterViews[indexValue].setTextColor(Color.TRANSPARENT);
          maestro.letterViews[indexValue].setBackgroundResource(R.drawable.base_darkblue_qu);
        } else if (maestro.maestroCells.contains(indexValue)) {
          maestro.letterViews[indexValue].setTextColor(Color.TRANSPARENT);
          maestro.letterViews[indexValue].setBackgroundResource(R.drawable.base_darkorange_qu);
        } else {
          maestro.letterViews[indexValue].setTextColor(Color.TRANSPARENT);
          maestro.letterViews[indexValue].setBackgroundResource(R.drawable.base_white_qu);
        }
      } else {
        if (maestro.playerCells.contains(indexValue)) {
          maestro.letterViews[indexValue].setTextColor(Color.WHITE);
          maestro.letterViews[indexValue].setBackgroundResource(R.drawable.base_darkblue);
        } else if (maestro.maestroCells.contains(indexValue)) {
          maestro.letterViews[indexValue].setTextColor(Color.WHITE);
          maestro.letterViews[indexValue].setBackgroundResource(R.drawable.base_darkorange);
        } else {
          maestro.letterViews[indexValue].setTextColor(Color.BLACK);
          maestro.letterViews[indexValue].setBackgroundResource(R.drawable.base_white);            
        }
      }
    }
    // A new list is assigned, so the next selection starts empty.
    maestro.selectedIndices = null;
    maestro.selectedIndices = new ArrayList<Integer>();
  }
}
