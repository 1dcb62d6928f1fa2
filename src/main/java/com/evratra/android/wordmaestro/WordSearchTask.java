/*
 * Chooses the maestro's next word off the UI thread and then starts its replay. The game's
 * candidate words and their cell paths are read as parallel lists, matched by index. A candidate
 * is skipped when its path or its word was already formed. The first one through a free cell is
 * recorded in the shared static lists, in spareString and as maestroPathCells. onPostExecute then
 * sets cellsToReveal to the path length and starts a WordTickHandler with a first tick after 2000
 * ms.
 */
package com.evratra.android.wordmaestro;

import android.os.AsyncTask;

import java.util.ArrayList;

public class WordSearchTask extends AsyncTask<Void, Void, Void> {
	final WordMaestro game;

	public WordSearchTask(WordMaestro input) {
		game = input;
	}

	protected Void findWords(Void... unused) {
		long startTime = System.currentTimeMillis();

		ArrayList<String> gridWords = new ArrayList<String>();
		ArrayList<String> newPositions = new ArrayList<String>();
		
		boolean wordFound = false;
		// When the task is already cancelled, nothing is searched; a cancelled AsyncTask gets
		// onCancelled, which clears saveBoardTask, instead of onPostExecute.
		if (isCancelled()) {
		} else {
			if (game.freeCells.size() > 0) {
				gridWords = game.readWordsForBoard();
				newPositions = game.readWordPositions();
				
				for (int y = 0; y < newPositions.size() && wordFound == false; y++) {
					if (WordMaestro.formedWordPaths.contains(newPositions.get(y))
							|| WordMaestro.formedWords.contains(gridWords.get(y))) {
					} else {
						// take the first unused word that passes through a free cell
						for (int z = 0; z < game.freeCells.size()
								&& wordFound == false; z++) {
							int multiX = game.freeCells.get(z);
							// Free cell indexes become "row,col" text to match the path: cell 9
							// gives 9/4=2 and 9%4=1, so "2,1".
							String resultNumber = (multiX / 4) + "," + multiX % 4;
							if (newPositions.get(y).contains(resultNumber)) {
								WordMaestro.formedWords
										.add(gridWords.get(y));
								WordMaestro.formedWordPaths.add(newPositions
										.get(y));
								game.maestroPathCells = newPositions.get(y).split(";");
								WordMaestro.maestroWords
										.add(gridWords.get(y));
								WordMaestro.maestroWordPositions
										.add(newPositions.get(y));
								game.spareString = gridWords.get(y);
								wordFound = true;
								break;
							}
						}
					}
				}
			}
		}

		long finishTime = System.currentTimeMillis();
		return null;
	}

	protected void onWordsFound(Void foundWords) {
		super.onPostExecute(foundWords);
		// maestroPathCells is only replaced when a word is found; otherwise the previous path is
		// replayed.
		game.cellsToReveal = game.maestroPathCells.length;
		game.formedWordText.setText("");
		game.wordTickHandler = new WordTickHandler(game);

		game.wordTickHandler.scheduleTick(2000);
	}

	protected void showSearchProgress(Void... unimportantParam) {
		super.onProgressUpdate(unimportantParam);
	}

	protected Void doInBackground(Void... params) {
		Void result = findWords(params);
		return result;
	}

	protected void onCancelled() {
		super.onCancelled();
		game.saveBoardTask = null;
	}

	protected void onPostExecute(Void result) {
		onWordsFound(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void onProgressUpdate(Void... progress) {
		showSearchProgress(progress);
	}
}
