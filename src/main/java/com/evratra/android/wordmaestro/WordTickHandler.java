/*
 * Drives the maestro's word reveal on the UI thread. WordSearchTask sets cellsToReveal and
 * schedules the first tick. Each tick repaints one cell, captures it, appends its letter to
 * formedWordText and schedules the next tick after 1000 ms. Once the count reaches zero, a last
 * tick paints the whole path orange, plays sound 1, copies the static scores into the live ones
 * and the labels, and resets elapsedTime without scheduling again.
 */
package com.evratra.android.wordmaestro;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

/**
 * Replays the maestro's word one cell per tick; cellsToReveal counts cells still to reveal, and
 * reveals run from the last path entry back to the first.
 */
public class WordTickHandler extends Handler {
	final WordMaestro game;

	public WordTickHandler(WordMaestro input) {
		game = input;
	}

	public void scheduleTick(long time) {
		// Removing any pending message 0 first keeps at most one tick queued.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), time);
	}

	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
	}

	public void handleMessage(Message msg) {
		if (game.cellsToReveal <= 0) {
			// positions are "row,col" strings on the 4x4 board
			for (int multiX = 1; multiX <= game.maestroPathCells.length; multiX++) {
				// "2,1" gives 2*4+1=9; only the first and third characters are read, so rows and
				// columns must be single digits.
				int resultNumber = Integer
						.parseInt(game.maestroPathCells[multiX - 1].substring(0, 1))
						* 4
						+ Integer
								.parseInt(game.maestroPathCells[multiX - 1]
										.substring(2, 3));
				if (game.letterViews[resultNumber].getText().toString()
						.equalsIgnoreCase("Q")) {
					game.letterViews[resultNumber]
							.setTextColor(Color.TRANSPARENT);
					game.letterViews[resultNumber]
							.setBackgroundResource(R.drawable.base_darkorange_qu);
				} else {
					game.letterViews[resultNumber].setTextColor(Color.WHITE);
					game.letterViews[resultNumber]
							.setBackgroundResource(R.drawable.base_darkorange);
				}
			}
			game.playSound(1);
			game.livePlayerScore = WordMaestro.playerScore;
			game.liveMaestroScore = WordMaestro.maestroScore;
			game.playerScoreText.setText(Integer
					.toString(WordMaestro.playerScore));
			game.maestroScoreText.setText(Integer
					.toString(WordMaestro.maestroScore));
			game.elapsedTime = 0;
		} else {
			int multiX = Integer.parseInt(game.maestroPathCells[game.cellsToReveal - 1]
					.substring(0, 1))
					* 4
					+ Integer
							.parseInt(game.maestroPathCells[game.cellsToReveal - 1]
									.substring(2, 3));
			if (game.letterViews[multiX].getText().toString()
					.equalsIgnoreCase("Q")) {
				// Bordered drawables mark the cell just revealed, coloured by whoever owned it
				// before this tick.
				if (game.playerCells.contains(multiX)) {
					game.letterViews[multiX].setTextColor(Color.TRANSPARENT);
					game.letterViews[multiX]
							.setBackgroundResource(R.drawable.base_darkbluewithborder_qu);
				} else if (game.maestroCells.contains(multiX)) {
					game.letterViews[multiX].setTextColor(Color.TRANSPARENT);
					game.letterViews[multiX]
							.setBackgroundResource(R.drawable.base_darkorangewithborder_qu);
				} else {
					game.letterViews[multiX].setTextColor(Color.TRANSPARENT);
					game.letterViews[multiX]
							.setBackgroundResource(R.drawable.base_whitewithborder_qu);
				}
			} else {
				if (game.playerCells.contains(multiX)) {
					game.letterViews[multiX].setTextColor(Color.WHITE);
					game.letterViews[multiX]
							.setBackgroundResource(R.drawable.base_darkbluewithborder);
				} else if (game.maestroCells.contains(multiX)) {
					game.letterViews[multiX].setTextColor(Color.WHITE);
					game.letterViews[multiX]
							.setBackgroundResource(R.drawable.base_darkorangewithborder);
				} else {
					game.letterViews[multiX].setTextColor(Color.BLACK);
					game.letterViews[multiX]
							.setBackgroundResource(R.drawable.base_whitewithborder);
				}
			}

			// A player cell is taken away, so the player loses a point and the maestro gains one.
			// A free cell gives the maestro a point, and a cell that is already the maestro's
			// changes nothing. A path over one player cell and two free cells therefore gives the
			// player -1 and the maestro +3.
			if (game.playerCells.contains(multiX)) {
				game.playerCells
						.remove(game.playerCells.indexOf(Integer.valueOf(multiX)));
				WordMaestro.playerScore--;
			}
			if (!game.maestroCells.contains(multiX)) {
				WordMaestro.maestroScore++;
				game.maestroCells.add(Integer.valueOf(multiX));
			}
			String formedString = game.formedWordText.getText().toString();
			// Q is shown as QU in the formed word.
			formedString += game.letterViews[multiX].getText().toString()
					.replaceAll("Q", "QU");
			game.formedWordText.setText(formedString);
			game.playSound(0);

			game.cellsToReveal -= 1;
			scheduleTick(1000);
		}
	}
}
