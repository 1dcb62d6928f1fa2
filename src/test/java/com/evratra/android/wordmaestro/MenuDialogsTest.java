/*
 * Checks the menu's dictionary, how-to-play and turn-timer dialogs, including what each stores in
 * settings.db and what the next launch or game reads back. Every check of a stored choice goes
 * through stored, which reads one column of the single settings row.
 */
package com.evratra.android.wordmaestro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Dictionary language, how to play, turn timer. */
@RunWith(RobolectricTestRunner.class)
public class MenuDialogsTest extends Host {
	/**
	 * The column name is joined into the SQL, so it must be a real column of tbl_settings.
	 */
	static String stored(WordMaestroInit init, String column) {
		return FirstLaunchTest.row(init, "settings.db", "SELECT " + column + " FROM tbl_settings")[0];
	}

	/**
	 * Choosing French closes the dialog, sets languageFileName to databaseNames[2] and stores
	 * frenchLang. The static is set back to English before relaunch, so the French choice must
	 * come from settings.db. Ticking the already checked French box again leaves the dialog open.
	 * English then takes effect through Done on the reopened dialog.
	 */
	@Test
	public void dictionaryChoiceIsSavedAndReadBackAtTheNextLaunch() {
		WordMaestroInit init = launch();
		init.dictDialog.dismiss();
		init.findViewById(R.id.dictionarybutton).performClick();
		assertTrue(init.dictDialog.isShowing());
		assertTrue(init.englishCheck.isChecked());
		init.frenchCheck.performClick();
		assertEquals("French dictionary selected", ShadowToast.getTextOfLatestToast());
		assertFalse(init.dictDialog.isShowing());
		assertEquals(DatabaseConfig.databaseNames[2], WordMaestroInit.languageFileName);
		assertEquals(init.frenchLang, stored(init, "dictionary"));

		WordMaestroInit.languageFileName = DatabaseConfig.databaseNames[1];
		init = launch();
		assertEquals(DatabaseConfig.databaseNames[2], WordMaestroInit.languageFileName);
		init.findViewById(R.id.dictionarybutton).performClick();
		assertTrue(init.frenchCheck.isChecked());
		init.frenchCheck.performClick();
		assertTrue(init.dictDialog.isShowing());
		init.englishCheck.performClick();
		init.findViewById(R.id.dictionarybutton).performClick();
		init.dictDialog.findViewById(R.id.dictionaryselectdonebutton).performClick();
		assertEquals("English dictionary selected", ShadowToast.getTextOfLatestToast());
		assertEquals(DatabaseConfig.databaseNames[1], WordMaestroInit.languageFileName);
		assertEquals(init.englishLang, stored(init, "dictionary"));
	}

	/**
	 * English is already the choice, so ticking it still toasts but writes nothing. After
	 * saveDictionary writes "marker" straight to the table, Done with English unchanged leaves
	 * "marker" there.
	 */
	@Test
	public void sameLanguageAgainSavesNothing() {
		WordMaestroInit init = launch();
		init.englishCheck.performClick();
		init.englishCheck.performClick();
		assertEquals("English dictionary selected", ShadowToast.getTextOfLatestToast());
		init.findViewById(R.id.dictionarybutton).performClick();
		init.dictDialog.findViewById(R.id.dictionaryselectdonebutton).performClick();
		assertEquals(init.englishLang, stored(init, "dictionary"));
		init.saveDictionary("marker");
		init.findViewById(R.id.dictionarybutton).performClick();
		init.dictDialog.findViewById(R.id.dictionaryselectdonebutton).performClick();
		assertEquals("marker", stored(init, "dictionary"));
	}

	/**
	 * Opening the dialog swaps settingsButton to the help_on drawable, and each of the six lines
	 * holds more than 20 characters. An ACTION_OUTSIDE touch cancels it, putting back button_help
	 * and clearing howToPlayShown.
	 */
	@Test
	public void howToPlayShowsItsLinesAndATouchOutsideCancelsIt() {
		WordMaestroInit init = launch();
		init.dictDialog.dismiss();
		init.findViewById(R.id.settingsbutton).performClick();
		assertTrue(init.howToPlayDialog.isShowing());
		assertEquals(R.drawable.button_help_on, background(init.settingsButton));
		assertEquals("How to play", FirstLaunchTest.text(init.howToPlayDialog, R.id.howtoplayheading));
		int[] lines = {R.id.howtoplayline1, R.id.howtoplayline2, R.id.howtoplayline3, R.id.howtoplayline4, R.id.howtoplayline5, R.id.howtoplayline6};
		for (int line : lines)
			assertTrue(FirstLaunchTest.text(init.howToPlayDialog, line).length() > 20);
		init.howToPlayDialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		settle();
		assertFalse(init.howToPlayDialog.isShowing());
		assertEquals(R.drawable.button_help, background(init.settingsButton));
		assertFalse(init.howToPlayShown);
	}

	/**
	 * A long press opens the timer dialog. Ticking 3 minutes leaves only that box checked, closes
	 * the dialog and stores 180000 ms, and reopening shows it still checked. The static is reset
	 * to 30000 before play, but the launch reads 180000 back, so 4 s into the first turn the clock
	 * shows 02 : 5x.
	 */
	@Test
	public void turnTimerIsOneChoiceSavedAndUsedByTheGame() {
		WordMaestroInit init = launch();
		init.dictDialog.dismiss();
		assertTrue(init.settingsButton.performLongClick());
		assertTrue(init.timerDialog.isShowing());
		CheckBox[] boxes = {init.checkTwo, init.checkThree, init.checkFour, init.checkFive, init.checkFifteen, init.checkThirty};
		init.checkThree.performClick();
		assertEquals("3 minutes", ShadowToast.getTextOfLatestToast());
		for (CheckBox box : boxes)
			assertEquals(box == init.checkThree, box.isChecked());
		assertFalse(init.timerDialog.isShowing());
		assertEquals(R.drawable.button_help, background(init.settingsButton));
		assertEquals("180000", stored(init, "timer"));
		assertEquals(180000, WordMaestroInit.timerSeconds);

		init.findViewById(R.id.dictionarybutton).performClick();
		init.dictDialog.dismiss();
		init.settingsButton.performLongClick();
		assertTrue(init.timerDialog.isShowing());
		assertTrue(init.checkThree.isChecked());
		assertFalse(init.checkTwo.isChecked());

		WordMaestroInit.timerSeconds = 30000;
		WordMaestro game = play();
		assertEquals(180000, WordMaestroInit.timerSeconds);
		advance(4000);
		assertTrue(game.timerText.getText().toString(), game.timerText.getText().toString().matches("02 : 5\\d"));
	}
}
