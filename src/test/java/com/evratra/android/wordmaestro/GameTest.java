/*
 * Plays through the touch screen against the shipped boards and checks cells, scores, turns and
 * stored data. Scores and word lists are statics on WordMaestro, while cells and views come from
 * the activity. Cells are numbered row*4+col. A drag colours its last cell with a result drawable
 * for 250 ms, after which the cells take their owner's colour or go back to white. Time moves only
 * through advance, so turn changes, the maestro's moves and game over are all reached by stepping
 * the clock.
 */
package com.evratra.android.wordmaestro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.android.FbDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/**
 * Intro, player's word, turns and the maestro, game over, pause, restart, game menu, board stock,
 * French. The shipped first English board is GBCS/TIRD/SENT/EYQR with its last cell unused.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends Host {
	/**
	 * On GBCS/TIRD/SENT/EYQR, cells 13, 9, 8 and 4 are Y (3,1), E (2,1), S (2,0) and T (1,0),
	 * spelling YEST. YEST_AGAIN spells the same word through the E at 12, and EST runs only over
	 * cells that YEST already holds.
	 */
	static final int[] YEST = {13, 9, 8, 4}, YEST_AGAIN = {13, 12, 8, 4}, EST = {9, 8, 4};

	static void drag(WordMaestro game, int... cells) {
		View[] views = new View[cells.length];
		for (int i = 0; i < cells.length; i++)
			views[i] = game.letterViews[cells[i]];
		drag(game, views);
	}

	static String toast() {
		// The game's toasts carry their own view, so the text is read from its R.id.text child.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	/**
	 * Moving back onto tile 1 unselects tile 2, so only the last tile can be taken back. A lift
	 * after two tiles clears all five to white after 250 ms and starts nothing. A drag over all
	 * five finishes the intro and opens the game.
	 */
	@Test
	public void introSelectsTilesInOrderAndOnlyAllFiveOpenTheGame() {
		WordMaestroInit init = launch();
		init.findViewById(R.id.slidekeyview).performClick();
		WordMaestroStart start = next(init, WordMaestroStart.class);
		long now = SystemClock.uptimeMillis();
		touch(start, MotionEvent.ACTION_DOWN, now, centre(start.wordViews[0]));
		for (int i = 0; i < 3; i++)
			touch(start, MotionEvent.ACTION_MOVE, now, centre(start.wordViews[i]));
		assertEquals(R.drawable.base_whitewithborder, background(start.wordViews[2]));
		touch(start, MotionEvent.ACTION_MOVE, now, centre(start.wordViews[1]));
		assertEquals(R.drawable.base_white, background(start.wordViews[2]));
		assertEquals(R.drawable.base_whitewithborder, background(start.wordViews[1]));
		touch(start, MotionEvent.ACTION_UP, now, centre(start.wordViews[1]));
		advance(250);
		for (TextView tile : start.wordViews)
			assertEquals(R.drawable.base_white, background(tile));
		assertNull(shadowOf(start).getNextStartedActivity());
		drag(start, start.wordViews);
		advance(250);
		assertTrue(start.isFinishing());
		next(start, WordMaestro.class);
	}

	/**
	 * The game opens on the stock's lowest pb_id board, with its unused cell blank. GB and GBC are
	 * not words, so their last cell shows unsuccess and the score stays 0. YEST scores 4, one per
	 * cell, and its path is stored as row,col pairs in drag order.
	 */
	@Test
	public void playersWordIsRejectedTakenRepeatedOrRefused() {
		WordMaestro game = play();
		String[] first = FirstLaunchTest.row(game, DatabaseConfig.databaseNames[0], "SELECT pb_board, pb_posunused FROM tbl_pboard ORDER BY pb_id LIMIT 1");
		assertEquals(first[0], game.boardKey);
		assertEquals("", game.letterViews[cell(first[1])].getText().toString());
		assertEquals("G", game.letterViews[0].getText().toString());

		drag(game, 0, 1);
		assertEquals(R.drawable.base_unsuccess, background(game.letterViews[1]));
		advance(250);
		assertEquals(R.drawable.base_white, background(game.letterViews[1]));
		drag(game, 0, 1, 2);
		assertEquals(R.drawable.base_unsuccess, background(game.letterViews[2]));
		advance(250);
		assertEquals(0, WordMaestro.playerScore);

		drag(game, YEST);
		assertEquals(R.drawable.base_success, background(game.letterViews[4]));
		advance(250);
		for (int cell : YEST)
			assertEquals(R.drawable.base_darkblue, background(game.letterViews[cell]));
		assertEquals(4, WordMaestro.playerScore);
		assertEquals("4", game.playerScoreText.getText().toString());
		assertEquals("[YEST]", WordMaestro.playerWords.toString());
		assertEquals("[3,1;2,1;2,0;1,0]", WordMaestro.playerWordPositions.toString());

		drag(game, YEST_AGAIN);
		assertEquals(R.drawable.base_repeat, background(game.letterViews[12]));
		advance(250);
		assertEquals(4, WordMaestro.playerScore);

		// Every cell of EST already belongs to the player, so the game raises a "No free cell"
		// alert, adds no word and keeps the turn.
		drag(game, EST);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("No free cell", shadowOf(alert).getTitle().toString());
		assertEquals(R.drawable.base_unsuccess, background(game.letterViews[9]));
		assertEquals(1, WordMaestro.playerWords.size());
		assertTrue(game.playerTurn);
	}

	/**
	 * A found word hands the turn to the maestro within 4 s. The maestro plays one word from the
	 * board's stored list, shown one cell a second; each of its cells turns dark orange and leaves
	 * playerCells. Both scores are cell counts, so the player ends below 4. The turn returns 4 s
	 * later, and 3 s after that the 30-second clock reads 00: 2x.
	 */
	@Test
	public void turnsPassOnTimeAndTheMaestroTakesAStoredWordCellByCell() {
		WordMaestro game = play();
		drag(game, YEST);
		advance(4000);
		assertFalse(game.playerTurn);
		assertEquals("Maestro's turn", toast());
		advance(6000);
		assertEquals(1, WordMaestro.maestroWords.size());
		String word = WordMaestro.maestroWords.get(0);
		assertTrue(game.readWordsForBoard().contains(word));
		Set<Integer> taken = new HashSet<Integer>();
		for (String rowCol : WordMaestro.maestroWordPositions.get(0).split(";"))
			taken.add(cell(rowCol));
		advance(1000 * taken.size());
		assertEquals(word, game.formedWordText.getText().toString());
		for (int cell : taken) {
			assertEquals(R.drawable.base_darkorange, background(game.letterViews[cell]));
			assertFalse(game.playerCells.contains(cell));
		}
		assertEquals(taken, new HashSet<Integer>(game.maestroCells));
		assertEquals(taken.size(), WordMaestro.maestroScore);
		assertEquals(game.playerCells.size(), WordMaestro.playerScore);
		assertTrue(WordMaestro.playerScore < 4);
		advance(4000);
		assertTrue(game.playerTurn);
		assertEquals("Your turn", toast());
		advance(3000);
		assertTrue(game.timerText.getText().toString(), game.timerText.getText().toString().matches("00: 2\\d"));
	}

	/**
	 * The player passes every turn, and the loop allows up to an hour of one-second steps for the
	 * board to fill. A score of 0 loses: "Sorry!" and "0-N" show and the sound player plays, while
	 * scoredb keeps "0-0" with one game played and none won. After 3.5 s the dialog closes and the
	 * results open.
	 */
	@Test
	public void gameOverRecordsTheScoreShowsTheOutcomeAndOpensTheResults() {
		WordMaestro game = play();
		for (int second = 0; second < 3600 && game.gameOverDialog == null; second++)
			advance(1000);
		assertTrue(game.gameOverDialog.isShowing());
		assertTrue(game.freeCells.isEmpty());
		assertEquals("Sorry!", FirstLaunchTest.text(game.gameOverDialog, R.id.gameoverline1));
		assertEquals("0-" + WordMaestro.maestroScore, FirstLaunchTest.text(game.gameOverDialog, R.id.gameoverline4));
		assertTrue(WordMaestro.soundPlayer.isPlaying());
		assertEquals("0-0 1 0", String.join(" ", FirstLaunchTest.row(game, "scoredb.db", "SELECT score, gamesplayed, gameswon FROM score")));
		advance(3500);
		assertFalse(game.gameOverDialog.isShowing());
		next(game, WordList.class);
	}

	/**
	 * The first board uses 15 cells, so giving all 15 to the player leaves no free cell. With
	 * elapsedTime at 0 the turn ends at once and the game is over within 4 s. 15 cells to 0 is a
	 * win, and "15-0" replaces the stored score with one game won.
	 */
	@Test
	public void theSideWithMoreCellsWinsAndABetterScoreIsKept() {
		WordMaestro game = play();
		for (int cell = 0; cell < 15; cell++)
			game.playerCells.add(cell);
		WordMaestro.playerScore = 15;
		game.elapsedTime = 0;
		advance(4000);
		assertEquals("Awesome victory!", FirstLaunchTest.text(game.gameOverDialog, R.id.gameoverline1));
		assertEquals("15-0", FirstLaunchTest.text(game.gameOverDialog, R.id.gameoverline4));
		assertEquals("15-0 1 1", String.join(" ", FirstLaunchTest.row(game, "scoredb.db", "SELECT score, gamesplayed, gameswon FROM score")));
	}

	/**
	 * Ten seconds in, pausing freezes the timer text and keeps the turn through a further minute.
	 * After resume, elapsedTime holds the time left: 2 s before it runs out the turn is still the
	 * player's, and 1 s after it has passed.
	 */
	@Test
	public void pauseStopsTheClockAndResumeGoesOnWithTheTimeLeft() {
		WordMaestro game = play();
		advance(10000);
		game.pauseButton.performClick();
		assertTrue(game.pauseDialog.isShowing());
		assertEquals(View.VISIBLE, game.pausedLayout.getVisibility());
		assertFalse(WordMaestroInit.mediaPlayer.isPlaying());
		String shown = game.timerText.getText().toString();
		advance(60000);
		assertEquals(shown, game.timerText.getText().toString());
		assertTrue(game.playerTurn);
		game.pauseDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(View.GONE, game.pausedLayout.getVisibility());
		assertTrue(WordMaestroInit.mediaPlayer.isPlaying());
		advance(game.elapsedTime - 2000);
		assertTrue(game.playerTurn);
		advance(3000);
		assertFalse(game.playerTurn);
	}

	@Test
	public void reshuffleStartsANewGameWithScoresZeroed() {
		WordMaestro game = play();
		drag(game, YEST);
		assertEquals(4, WordMaestro.playerScore);
		game.reshuffleButton.performClick();
		assertTrue(game.isFinishing());
		assertEquals(0, WordMaestro.playerScore);
		WordMaestro again = next(game, WordMaestro.class);
		assertEquals("0", again.playerScoreText.getText().toString());
		assertTrue(WordMaestro.playerWords.isEmpty());
		assertTrue(again.playerCells.isEmpty());
	}

	/**
	 * Item 0 of the popup menu opens the sound settings, and item 1 opens an FbDialog that shows
	 * the page address.
	 */
	@Test
	public void listButtonMenuOpensSoundSettingsAndTheFacebookPage() {
		WordMaestro game = play();
		game.listButton.performClick();
		settle();
		assertTrue(game.popupMenu.isShowing());
		ListView menu = (ListView) game.popupMenu.getContentView();
		assertEquals("Sound", ((TextView) menu.getChildAt(0)).getText().toString());
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		next(game, SeekBarVolume.class);
		menu.getChildAt(1).performClick();
		settle();
		Dialog page = ShadowDialog.getLatestDialog();
		assertTrue(page instanceof FbDialog);
		assertTrue(page.isShowing());
		TextView address = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://m.facebook.com/pages/example-page/000000000000000", address.getText().toString());
	}

	/**
	 * One finished game leaves four boards. A new game brings the stock back to five with a board
	 * rolled one die per cell, letter i from dice[i]. Each stored word's path must spell that word
	 * on the board, and pb_posunused must list, as "row,col", exactly the cells that no word uses.
	 */
	@Test
	public void theStockIsRefilledWithABoardRolledFromTheDiceAndSolved() {
		WordList results = finishGame(play());
		String boards = "SELECT count(*) FROM tbl_pboard";
		assertEquals("4", FirstLaunchTest.row(results, DatabaseConfig.databaseNames[0], boards)[0]);
		results.newGameButton.performClick();
		WordMaestro game = next(results, WordMaestro.class);
		assertEquals("5", FirstLaunchTest.row(game, DatabaseConfig.databaseNames[0], boards)[0]);
		String[] made = FirstLaunchTest.row(game, DatabaseConfig.databaseNames[0], "SELECT pb_id, pb_board, pb_posunused FROM tbl_pboard ORDER BY pb_id DESC LIMIT 1");
		for (int i = 0; i < 16; i++)
			assertTrue(new String(BoardSource.dice[i]).indexOf(made[1].charAt(i)) >= 0);
		SQLiteDatabase stock = game.openOrCreateDatabase(DatabaseConfig.databaseNames[0], 0, null);
		Cursor words = stock.rawQuery("SELECT pw_word, pw_wordpositions FROM tbl_pwords WHERE pb_id = ?", new String[] {made[0]});
		assertTrue(words.getCount() > 0);
		Set<Integer> used = new HashSet<Integer>();
		while (words.moveToNext())
			used.addAll(SolverTest.checkPath(made[1], words.getString(0), words.getString(1)));
		words.close();
		stock.close();
		for (int cell = 0; cell < 16; cell++)
			assertEquals(!used.contains(cell), made[2] != null && made[2].contains(cell / 4 + "," + cell % 4));

		// A board in which the dictionary finds no word is stored with every cell unused.
		WordMaestroInit.languageFileName = "nowords.db";
		SQLiteDatabase none = game.openOrCreateDatabase(WordMaestroInit.languageFileName, 0, null);
		for (char letter = 'a'; letter <= 'z'; letter++)
			none.execSQL("CREATE TABLE dict" + letter + " (word TEXT)");
		none.close();
		// SaveBoardTask waits on the paused executor until settle runs it. The new board is then
		// read from databaseNames[3], and its pb_posunused holds 16 entries separated by ";".
		new SaveBoardTask(game).execute();
		settle();
		String[] bare = FirstLaunchTest.row(game, DatabaseConfig.databaseNames[3], "SELECT pb_posunused, (SELECT count(*) FROM tbl_pwords w WHERE w.pb_id = b.pb_id) FROM tbl_pboard b ORDER BY pb_id DESC LIMIT 1");
		assertEquals(16, bare[0].split(";").length);
		assertEquals("0", bare[1]);
	}

	/**
	 * Ticking French makes the game take its board from the stock in databaseNames[3]. Stored word
	 * 1, BAC, is accepted. It is in databaseNames[2] and not in the English dictionary, so the
	 * French list judged it.
	 */
	@Test
	public void frenchDictionaryGivesFrenchBoardsAndChecksFrenchWords() {
		WordMaestroInit init = launch();
		init.frenchCheck.performClick();
		WordMaestro game = play(init);
		assertEquals(FirstLaunchTest.row(game, DatabaseConfig.databaseNames[3], "SELECT pb_board FROM tbl_pboard ORDER BY pb_id LIMIT 1")[0], game.boardKey);
		assertEquals("BAC", game.readWordsForBoard().get(1));
		drag(game, storedWord(game, 1));
		assertEquals("[BAC]", WordMaestro.playerWords.toString());
		assertEquals("1", FirstLaunchTest.row(game, DatabaseConfig.databaseNames[2], "SELECT count(*) FROM dictb WHERE word = ?", "bac")[0]);
		assertEquals("0", FirstLaunchTest.row(game, DatabaseConfig.databaseNames[1], "SELECT count(*) FROM dictb WHERE word = ?", "bac")[0]);
	}
}
