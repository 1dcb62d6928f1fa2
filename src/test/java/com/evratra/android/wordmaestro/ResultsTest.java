/*
 * Drives a game to its results screen and checks what it shows and does: the points sound, the
 * board just played, both word lists, the scores, the definition pane, the highlighting of a
 * word's path when it is tapped or scrolled to, and the board a new game takes. The tap helper
 * clicks a row and then settles, so the click's effects are in place before the checks run. The
 * first test also reads the board stock in the first database, and the second shows that choosing
 * French turns the definition lookup off.
 */
package com.evratra.android.wordmaestro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;

/**
 * Results: the board, the points sound, both sides' words with their paths (tapped or scrolled
 * to) and definitions, the scores, a new game.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest extends Host {
	/**
	 * Goes through the list's own item-click path with id 0. getChildAt counts only the rows laid
	 * out on screen, so the position must be a row that is showing and, in these tests, the list
	 * must be at its top.
	 */
	void tap(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, 0);
		settle();
	}

	@Test
	public void resultsShowTheBoardWordsScoresAndDefinitionsAndStartANewGame() {
		WordMaestro game = play();
		// The player finds only YEST, so the player's list holds one word and the count reads 0 /
		// 1.
		GameTest.drag(game, GameTest.YEST);
		WordList results = finishGame(game);
		List<ShadowSoundPool.Playback> points = shadowOf(results.soundPool).getResourcePlaybacks(R.raw.points);
		assertEquals(1, points.size());
		// The points sound starts once, with its loop count set to 3.
		assertEquals(3, points.get(0).loop);
		assertEquals(1, ((android.view.ViewGroup) results.findViewById(R.id.gameoveradviewlay)).getChildCount());
		assertEquals("G", results.tileViews[0].getText().toString());
		assertEquals("", results.tileViews[15].getText().toString());
		assertEquals(R.drawable.base_white_qu, background(results.tileViews[14]));
		assertEquals(1, results.firstListView.getCount());
		assertEquals(" YEST", ((android.widget.TextView) results.firstListView.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
		assertEquals(WordMaestro.maestroWords.size(), results.secondListView.getCount());
		String score = WordMaestro.playerScore + "-" + WordMaestro.maestroScore;
		assertEquals(score, results.yourScoreView.getText().toString());
		// The best score shows this game's score only when the player scored; otherwise it reads
		// 0-0.
		assertEquals(WordMaestro.playerScore > 0 ? score : "0-0", results.bestScoreValueView.getText().toString());
		assertEquals("0 / 1", results.yourWordsCountView.getText().toString());
		assertEquals("yest", WordList.meaningWordView.getText().toString());
		assertEquals("Definitions:\n", WordList.meaningTextView.getText().toString());
		// Counts the stocked boards, the lowest board id and the words left for board 1. Getting 4
		// 2 0 means board 1 was used up by this game, four boards remain from id 2 upward, and
		// none of board 1's words are left.
		String[] stock = FirstLaunchTest.row(results, DatabaseConfig.databaseNames[0], "SELECT count(*), min(pb_id), (SELECT count(*) FROM tbl_pwords WHERE pb_id = ?) FROM tbl_pboard", "1");
		assertEquals("4 2 0", String.join(" ", stock));

		// Tapping the Maestro's first word puts it in lower case in the definition pane, followed
		// by numbered definitions, and colours each cell of its stored path dark orange.
		tap(results.secondListView, 0);
		assertEquals(WordMaestro.maestroWords.get(0).toLowerCase(), WordList.meaningWordView.getText().toString());
		assertTrue(WordList.meaningTextView.getText().toString(), WordList.meaningTextView.getText().toString().startsWith("Definitions:\n1) noun: "));
		for (String rowCol : WordMaestro.maestroWordPositions.get(0).split(";"))
			assertEquals(R.drawable.base_darkorange, background(results.tileViews[cell(rowCol)]));
		assertEquals(R.drawable.base_white, background(results.tileViews[0]));
		// Tapping the player's word then colours YEST's cells dark blue.
		tap(results.firstListView, 0);
		for (int cell : GameTest.YEST)
			assertEquals(R.drawable.base_darkblue, background(results.tileViews[cell]));
		ListView maestro = results.secondListView;
		// The Maestro's list has more words than rows on screen. Selecting row 3 scrolls it, and
		// the word that comes into view gets its path highlighted as a tap would.
		assertTrue(maestro.getCount() > maestro.getChildCount());
		maestro.setSelection(3);
		settle();
		for (String rowCol : WordMaestro.maestroWordPositions.get(3).split(";"))
			assertEquals(R.drawable.base_darkorange, background(results.tileViews[cell(rowCol)]));

		results.newGameButton.performClick();
		WordMaestro again = next(results, WordMaestro.class);
		// A new game takes its board key from the next stocked board, id 2.
		assertEquals(FirstLaunchTest.row(again, DatabaseConfig.databaseNames[0], "SELECT pb_board FROM tbl_pboard WHERE pb_id = ?", "2")[0], again.boardKey);
	}

	@Test
	public void frenchResultsLookNothingUp() {
		WordMaestroInit init = launch();
		init.frenchCheck.performClick();
		WordList results = finishGame(play(init));
		tap(results.secondListView, 0);
		// With French checked, tapping a word fetches no definitions and the definition text stays
		// empty.
		assertEquals("", WordList.meaningTextView.getText().toString());
	}
}
