/*
 * Resets the letter cells of the current selection after a word attempt. It runs as a Runnable
 * holding a CountdownHandler, whose context supplies the views and cell sets. Each selected index
 * is re-enabled and repainted by owner. Then the selection and current word are cleared, and both
 * score labels reread the static WordMaestro scores.
 */
package com.evratra.android.wordmaestro;

import android.graphics.Color;

import java.util.ArrayList;

class BoardRefresher implements Runnable {
	final CountdownHandler holder;

	BoardRefresher(CountdownHandler input) {
		holder = input;
	}

	@Override
	public void run() {
		// Cell colour is chosen by ownership: player cells are dark blue, maestro cells dark
		// orange, and all others white. Player cells are checked first, so a cell in both sets
		// shows blue.
		for (int x = 0; x < holder.context.selectedIndices.size(); x++) {
			holder.context.cellEnabled[holder.context.selectedIndices
					.get(x)] = true;
			int currentIndex = holder.context.selectedIndices.get(x);
			// Q tiles use the "_qu" drawables with transparent text, so the image shows instead of
			// the letter.
			if (WordMaestro.letters.get(currentIndex).toString()
					.equalsIgnoreCase("Q")) {
				if (holder.context.playerCells.contains(currentIndex)) {
					holder.context.letterViews[currentIndex]
							.setTextColor(Color.TRANSPARENT);
					holder.context.letterViews[currentIndex]
							.setBackgroundResource(R.drawable.base_darkblue_qu);
				} else if (holder.context.maestroCells.contains(currentIndex)) {
					holder.context.letterViews[currentIndex]
							.setTextColor(Color.TRANSPARENT);
					holder.context.letterViews[currentIndex]
							.setBackgroundResource(R.drawable.base_darkorange_qu);
				} else {
					holder.context.letterViews[currentIndex]
							.setTextColor(Color.TRANSPARENT);
					holder.context.letterViews[currentIndex]
							.setBackgroundResource(R.drawable.base_white_qu);
				}
			} else {
				if (holder.context.playerCells.contains(currentIndex)) {
					holder.context.letterViews[currentIndex]
							.setTextColor(Color.WHITE);
					holder.context.letterViews[currentIndex]
							.setBackgroundResource(R.drawable.base_darkblue);
				} else if (holder.context.maestroCells.contains(currentIndex)) {
					holder.context.letterViews[currentIndex]
							.setTextColor(Color.WHITE);
					holder.context.letterViews[currentIndex]
							.setBackgroundResource(R.drawable.base_darkorange);
				} else {
					holder.context.letterViews[currentIndex]
							.setTextColor(Color.BLACK);
					holder.context.letterViews[currentIndex]
							.setBackgroundResource(R.drawable.base_white);
				}
			}
		}

		// A new empty list replaces the selection, so the next word starts with no cells.
		holder.context.selectedIndices = null;
		holder.context.selectedIndices = new ArrayList<Integer>();
		holder.context.currentWord = "";
		holder.context.playerScoreText.setText(Integer
				.toString(WordMaestro.playerScore));
		holder.context.maestroScoreText.setText(Integer
				.toString(WordMaestro.maestroScore));
	}
}
