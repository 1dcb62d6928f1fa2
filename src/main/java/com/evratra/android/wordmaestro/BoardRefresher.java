package com.evratra.android.wordmaestro;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * Restores every cell in the current selection to its owner's resting look, then empties the
 * selection and redraws both scores.
 */
class BoardRefresher implements Runnable {
	final CountdownHandler holder;

	BoardRefresher(CountdownHandler input) {
		holder = input;
	}

	@Override
	public void run() {
		for (int x = 0; x < holder.maestro.selectedIndices.size(); x++) {
			// Makes the cell selectable again.
			holder.maestro.cellEnabled[holder.maestro.selectedIndices
					.get(x)] = true;
			int currentIndex = holder.maestro.selectedIndices.get(x);
			// Q cells use the _qu background with the text set transparent, so only the background
			// shows.
			if (WordMaestro.letters.get(currentIndex).toString()
					.equalsIgnoreCase("Q")) {
				// Player ownership is checked first, so a cell in both lists gets the player
				// colour.
				if (holder.maestro.playerCells.contains(currentIndex)) {
					holder.maestro.letterViews[currentIndex]
							.setTextColor(Color.TRANSPARENT);
					holder.maestro.letterViews[currentIndex]
							.setBackgroundResource(R.drawable.base_darkblue_qu);
				} else if (holder.maestro.maestroCells.contains(currentIndex)) {
					holder.maestro.letterViews[currentIndex]
							.setTextColor(Color.TRANSPARENT);
					holder.maestro.letterViews[currentIndex]
							.setBackgroundResource(R.drawable.base_darkorange_qu);
				} else {
					holder.maestro.letterViews[currentIndex]
							.setTextColor(Color.TRANSPARENT);
					holder.maestro.letterViews[currentIndex]
							.setBackgroundResource(R.drawable.base_white_qu);
				}
			} else {
				if (holder.maestro.playerCells.contains(currentIndex)) {
					holder.maestro.letterViews[currentIndex]
							.setTextColor(Color.WHITE);
					holder.maestro.letterViews[currentIndex]
							.setBackgroundResource(R.drawable.base_darkblue);
				} else if (holder.maestro.maestroCells.contains(currentIndex)) {
					holder.maestro.letterViews[currentIndex]
							.setTextColor(Color.WHITE);
					holder.maestro.letterViews[currentIndex]
							.setBackgroundResource(R.drawable.base_darkorange);
				} else {
					holder.maestro.letterViews[currentIndex]
							.setTextColor(Color.BLACK);
					holder.maestro.letterViews[currentIndex]
							.setBackgroundResource(R.drawable.base_white);
				}
			}
		}

		holder.maestro.selectedIndices = null;
		// The next word starts from an empty selection.
		holder.maestro.selectedIndices = new ArrayList<Integer>();
		holder.maestro.currentWord = "";
		holder.maestro.playerScoreText.setText(Integer
				.toString(WordMaestro.playerScore));
		holder.maestro.maestroScoreText.setText(Integer
				.toString(WordMaestro.maestroScore));
	}
}
