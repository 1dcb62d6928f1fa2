/*
 * Turns each screen between portrait and landscape and checks that it rebuilds its own layout in
 * place. Covered are the menu's dialogs and button width, the intro tiles, the game board, its
 * scores and its game-over dialog, the results board, and the sound settings. rotate applies the
 * new qualifier, passes the activity a copy of the resulting configuration and settles the looper.
 * The tests keep using the same activity object after each turn, so state kept in fields, such as
 * a showing dialog or a checked box, is what gets checked.
 */
package com.evratra.android.wordmaestro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Rotation: each screen lays itself out again for the new orientation. */
@RunWith(RobolectricTestRunner.class)
public class RotationTest extends Host {
	/**
	 * The "+" adds the orientation to the current qualifiers rather than replacing them. The
	 * configuration is copied from the application's resources after that change, so it already
	 * carries the new orientation.
	 */
	void rotate(ActivityController<? extends Activity> screen, String orientation) {
		RuntimeEnvironment.setQualifiers("+" + orientation);
		screen.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
		settle();
	}

	@Test
	public void menuDialogsSwapToTheirOtherForm() {
		WordMaestroInit init = launch();
		ActivityController<? extends Activity> menu = last;
		// Only one form of the dictionary dialog shows at a time: landscape shows the landscape
		// dialog, and portrait brings back the portrait one.
		rotate(menu, "land");
		assertFalse(init.dictDialog.isShowing());
		assertTrue(init.dictionaryDialogLandscape.isShowing());
		rotate(menu, "port");
		assertTrue(init.dictDialog.isShowing());
		assertFalse(init.dictionaryDialogLandscape.isShowing());
		init.dictDialog.dismiss();
		init.dictionaryDialogShown = false;
		init.findViewById(R.id.settingsbutton).performClick();
		rotate(menu, "land");
		assertFalse(init.howToPlayDialog.isShowing());
		assertTrue(init.howToPlayDialogLandscape.isShowing());
		// In landscape the buttons column takes half the screen width.
		assertEquals(init.screenWidth / 2, init.buttonsLayout.getLayoutParams().width);
	}

	@Test
	public void rotatingWhileTheDictionariesUnzipStartsNoSecondCopy() {
		// Built straight from a controller rather than through launch(), so the turn arrives while
		// the dictionaries are still being unzipped.
		last = Robolectric.buildActivity(WordMaestroInit.class).setup();
		WordMaestroInit init = (WordMaestroInit) last.get();
		rotate(last, "land");
		// Each finished copy puts the banner back.
		assertEquals(1, init.adViewLayout.getChildCount());
		assertFalse(init.progressDialog.isShowing());
	}

	@Test
	public void introTilesTakeTheLandscapeSize() {
		WordMaestroInit init = launch();
		init.findViewById(R.id.slidekeyview).performClick();
		WordMaestroStart start = next(init, WordMaestroStart.class);
		rotate(last, "land");
		// Landscape intro tiles are a twelfth of the screen width; a 1200 px wide screen gives 100
		// px tiles.
		assertEquals(start.screenWidth / 12, start.wordViews[0].getWidth());
		// Dragging across every intro tile and letting 250 ms pass finishes the intro screen.
		drag(start, start.wordViews);
		advance(250);
		assertTrue(start.isFinishing());
	}

	@Test
	public void gameKeepsItsBoardAndScoresAndEndsInItsLandscapeDialog() {
		WordMaestro game = play();
		GameTest.drag(game, GameTest.YEST);
		advance(250);
		String board = game.boardKey;
		rotate(last, "land");
		// The board key, the letters, YEST's dark blue path and the player's 4 points all survive
		// the turn.
		assertEquals(board, game.boardKey);
		assertEquals("Y", game.letterViews[13].getText().toString());
		for (int cell : GameTest.YEST)
			assertEquals(R.drawable.base_darkblue, background(game.letterViews[cell]));
		assertEquals("4", game.playerScoreText.getText().toString());
		assertTrue(game.wordBar.getLayoutParams().height <= game.getResources().getDisplayMetrics().heightPixels);
		// Every cell from 0 to 14 that the player did not use goes to the Maestro, and the
		// Maestro's score is set to the player's 4, so the game ends in a draw.
		for (int cell = 0; cell < 15; cell++)
			if (!game.playerCells.contains(cell))
				game.maestroCells.add(cell);
		WordMaestro.maestroScore = 4;
		game.elapsedTime = 0;
		// After elapsedTime is reset and 4 s pass, only the landscape game-over dialog exists,
		// showing the draw and 4-4.
		advance(4000);
		assertNull(game.gameOverDialog);
		assertEquals("It's a draw", FirstLaunchTest.text(game.gameOverLandDialog, R.id.gameoverline1));
		assertEquals("4-4", FirstLaunchTest.text(game.gameOverLandDialog, R.id.gameoverline4));
		// 3.5 s later that dialog has closed by itself and the results screen opens.
		advance(3500);
		assertFalse(game.gameOverLandDialog.isShowing());
		next(game, WordList.class);
	}

	@Test
	public void resultsAndSoundSettingsTakeTheirLandscapeLayout() {
		WordList results = finishGame(play());
		rotate(last, "land");
		// In landscape the played board becomes a RelativeLayout with tiles a quarter of boardSize
		// wide, and its letters are kept. Back in portrait, the original linear layout is found
		// again.
		assertTrue(results.findViewById(R.id.boggle_played) instanceof RelativeLayout);
		assertEquals(results.boardSize / 4, results.tileViews[0].getLayoutParams().width);
		assertEquals("G", results.tileViews[0].getText().toString());
		rotate(last, "port");
		assertEquals(results.boggleLinearLayout, results.findViewById(R.id.boggle_played));

		WordMaestroInit init = launch();
		init.findViewById(R.id.gamevolume).performClick();
		SeekBarVolume settings = next(init, SeekBarVolume.class);
		settings.musicCheck.performClick();
		rotate(last, "land");
		// One click turns music off, and the turn must not restore it.
		assertFalse(settings.musicCheck.isChecked());
		settings.findViewById(R.id.volumedone).performClick();
		assertTrue(settings.isFinishing());
	}
}
