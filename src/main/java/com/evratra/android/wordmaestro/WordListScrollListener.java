/*
 * Highlights a word's path when the top row of an overflowing word list changes, and plays sound
 * 4. The first list takes paths from playerWordPositions, the second from maestroWordPositions.
 * Each list remembers its last handled top row, so small scrolls that keep the same top row do
 * nothing.
 */
package com.evratra.android.wordmaestro;

import android.widget.AbsListView;

class WordListScrollListener implements AbsListView.OnScrollListener {
  final WordList list;
  WordListScrollListener(WordList activity) {
    list = activity;
  }
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    if (view.equals(list.firstListView)) {
      // Runs only when pointsCounted equals wordPoints and the list has more rows than fit on
      // screen.
      if ((list.pointsCounted == WordMaestro.wordPoints) && 
          (totalItemCount > visibleItemCount)) {
        if (firstVisibleItem != list.lastPlayerTopItem) {
          if (WordMaestro.letters.size() > 0) {
            int playerPos = view.getFirstVisiblePosition();
            // pendingCount keeps the first visible row for the fallback below.
            list.pendingCount = playerPos; 
            playerPos = list.firstListView.getSelectedItemPosition(); 
            // -1 means no row is selected; then the row after the top one is used. For example,
            // top row 4 gives the path of word 5.
            if (playerPos == -1) {
              playerPos = list.pendingCount + 1;
            }
            list.styleTiles(list.tileViews);
            list.wordPath = WordMaestro.playerWordPositions.get(playerPos);
            list.highlightWords(list.wordPath);
            // Storing the top row stops the repeated onScroll calls for one position from
            // replaying the highlight and sound.
            list.lastPlayerTopItem = firstVisibleItem;
            list.playSound(4);
          }
        }
      }
    }
    // Same steps for the second list, using maestroWordPositions and lastMaestroTopItem.
    if (view.equals(list.secondListView)) {
      if ((list.pointsCounted == WordMaestro.wordPoints) && 
          (totalItemCount > visibleItemCount)) {
        if (firstVisibleItem != list.lastMaestroTopItem) {
          if (WordMaestro.letters.size() > 0) {
            int maestroPos = view.getFirstVisiblePosition();
            list.pendingCount = maestroPos; 
            maestroPos = list.secondListView.getSelectedItemPosition(); 
            if (maestroPos == -1) {
              maestroPos = list.pendingCount + 1;
            }
            list.styleTiles(list.tileViews);
            list.wordPath = WordMaestro.maestroWordPositions.get(maestroPos);
            list.highlightWords(list.wordPath);
            list.lastMaestroTopItem = firstVisibleItem;
            list.playSound(4);
          }                  
        }
      }
    }
  }
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }
}
