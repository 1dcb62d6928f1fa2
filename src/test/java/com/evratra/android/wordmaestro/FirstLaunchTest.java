/*
 * Drives the first start, the sound settings screen, and leaving and coming back to every screen.
 * It checks views, the shared statics of WordMaestroInit and the app's own SQLite files. Every
 * database check goes through row, which fails unless the query returns exactly one row, so a
 * duplicated settings or score row fails too. Screens are reached as a user would reach them,
 * through Host's launch and next.
 */
package com.evratra.android.wordmaestro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** First launch, sound settings, leaving and coming back. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest extends Host {
	/**
	 * Opens the database in the context's private storage and binds values to the query's ? marks
	 * in order. It returns the one row's columns as strings, so a count(*) comes back as "1".
	 */
	static String[] row(Context context, String database, String query, String... values) {
		SQLiteDatabase db = context.openOrCreateDatabase(database, Context.MODE_PRIVATE, null);
		Cursor cursor = db.rawQuery(query, values);
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		String[] columns = new String[cursor.getColumnCount()];
		for (int i = 0; i < columns.length; i++)
			columns[i] = cursor.getString(i);
		cursor.close();
		db.close();
		return columns;
	}

	static String text(android.app.Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * The first launch must finish its progress at 100 and close it, store "freshinstall" and
	 * "0-0", and leave every database non-empty. A second launch finds all of that done, so it
	 * makes no progress dialog and is ready at once.
	 */
	@Test
	public void firstLaunchMakesTheDatabasesUnzipsTheDictionariesAndShowsTheMenu() {
		WordMaestroInit init = launch();
		assertFalse(init.progressDialog.isShowing());
		assertEquals(100, init.progressDialog.getProgress());
		assertEquals("freshinstall", row(init, "settings.db", "SELECT dictionary FROM tbl_settings")[0]);
		assertEquals("0-0", row(init, "scoredb.db", "SELECT score FROM score")[0]);
		for (String name : DatabaseConfig.databaseNames)
			assertTrue(name, init.getDatabasePath(name).length() > 0);
		// Words sit in a table named by their first letter, so "bind" is looked up in dictb.
		assertEquals("1", row(init, DatabaseConfig.databaseNames[1], "SELECT count(*) FROM dictb WHERE word = ?", "bind")[0]);
		assertEquals(5, Integer.parseInt(row(init, DatabaseConfig.databaseNames[3], "SELECT count(*) FROM tbl_pboard")[0]));
		assertTrue(init.dictDialog.isShowing());
		assertTrue(WordMaestroInit.mediaPlayer.isPlaying());
		assertTrue(WordMaestroInit.mediaPlayer.isLooping());
		assertEquals("Play", ((TextView) init.findViewById(R.id.play_text)).getText().toString());
		assertEquals("Sound", ((TextView) init.findViewById(R.id.gamevolumetext)).getText().toString());
		assertEquals("Settings", ((TextView) init.findViewById(R.id.settings_text)).getText().toString());
		assertEquals("Dictionary", ((TextView) init.findViewById(R.id.dictionary_text)).getText().toString());
		assertTrue(init.findViewById(R.id.slidekeyview).hasOnClickListeners());

		WordMaestroInit again = launch();
		assertNull(again.progressDialog);
		assertTrue(again.dictionaryReady);
	}

	/**
	 * Volume 4 reaches the stream at once. Sound off drops the stream to 0 while savedVolume stays
	 * 4, so sound on brings 4 back. Music is clicked off, on and off again, ending off, so Done
	 * stores "4 1 0": volume 4, sound on, music off.
	 */
	@Test
	public void soundSettingsSetTheVolumeMusicAndSoundAndKeepThem() {
		WordMaestroInit init = launch();
		init.findViewById(R.id.gamevolume).performClick();
		SeekBarVolume settings = next(init, SeekBarVolume.class);
		AudioManager audio = (AudioManager) settings.getSystemService(Context.AUDIO_SERVICE);
		settings.volumeBar.setProgress(4);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		settings.musicCheck.performClick();
		assertEquals("Music off", ShadowToast.getTextOfLatestToast());
		assertFalse(WordMaestroInit.mediaPlayer.isPlaying());
		settings.soundCheck.performClick();
		assertEquals("Sound off", ShadowToast.getTextOfLatestToast());
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		settings.soundCheck.performClick();
		assertEquals("Sound on", ShadowToast.getTextOfLatestToast());
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		settings.musicCheck.performClick();
		settings.musicCheck.performClick();
		assertFalse(WordMaestroInit.mediaPlayer.isPlaying());
		settings.findViewById(R.id.volumedone).performClick();
		assertTrue(settings.isFinishing());
		String[] stored = row(settings, "settings.db", "SELECT volume, sound, music FROM tbl_settings");
		assertEquals("4 1 0", String.join(" ", stored));

		// The statics are set to the wrong values before relaunching, so the asserts show that the
		// values come back from settings.db.
		WordMaestroInit.savedVolume = 0;
		WordMaestroInit.musicEnabled = true;
		WordMaestroInit again = launch();
		assertEquals(4, WordMaestroInit.savedVolume);
		assertFalse(WordMaestroInit.musicEnabled);
		assertFalse(WordMaestroInit.mediaPlayer.isPlaying());

		// With sound off, coming back keeps the music paused and the volume at 0.
		again.findViewById(R.id.gamevolume).performClick();
		settings = next(again, SeekBarVolume.class);
		// Music goes back on and sound goes off, so this checks that sound off alone keeps the
		// player paused.
		settings.musicCheck.performClick();
		settings.soundCheck.performClick();
		settings.findViewById(R.id.volumedone).performClick();
		launch();
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(WordMaestroInit.mediaPlayer.isPlaying());
	}

	/**
	 * The error is raised while the settings screen's listener is on the player. The static must
	 * then hold a new player that plays and loops.
	 */
	@Test
	public void aMusicPlayerErrorRebuildsTheMusic() {
		WordMaestroInit init = launch();
		init.findViewById(R.id.gamevolume).performClick();
		next(init, SeekBarVolume.class);
		MediaPlayer broken = WordMaestroInit.mediaPlayer;
		shadowOf(broken).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertNotSame(broken, WordMaestroInit.mediaPlayer);
		assertTrue(WordMaestroInit.mediaPlayer.isPlaying());
		assertTrue(WordMaestroInit.mediaPlayer.isLooping());
	}

	/** Pausing gives the device its volume back and pauses the music; resuming puts the game's back. */
	void leaveAndComeBack(AudioManager audio) {
		ActivityController<? extends Activity> screen = last;
		screen.pause();
		// 7 is the device volume set before launch and 3 is the game's savedVolume. The screen's
		// class name labels a failing assert.
		assertEquals(screen.get().getClass().getSimpleName(), 7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(WordMaestroInit.mediaPlayer.isPlaying());
		screen.resume();
		assertEquals(screen.get().getClass().getSimpleName(), 3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(WordMaestroInit.mediaPlayer.isPlaying());
	}

	/**
	 * Walks the menu, settings, intro, game and results, pausing and resuming each one, with the
	 * device at 7 and the game at 3.
	 */
	@Test
	public void everyScreenGivesTheDeviceItsVolumeBackOnLeavingAndTakesTheGamesOnComingBack() {
		WordMaestroInit.savedVolume = 3;
		AudioManager audio = (AudioManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		WordMaestroInit init = launch();
		ActivityController<? extends Activity> menu = last;
		init.findViewById(R.id.gamevolume).performClick();
		SeekBarVolume settings = next(init, SeekBarVolume.class);
		settings.volumeBar.setProgress(3);
		leaveAndComeBack(audio);
		settings.findViewById(R.id.volumedone).performClick();
		// next left last on the settings screen, and Done only finishes that screen, so the menu's
		// controller is put back by hand.
		last = menu;
		leaveAndComeBack(audio);
		init.findViewById(R.id.slidekeyview).performClick();
		WordMaestroStart start = next(init, WordMaestroStart.class);
		leaveAndComeBack(audio);
		drag(start, start.wordViews);
		advance(250);
		WordMaestro game = next(start, WordMaestro.class);
		leaveAndComeBack(audio);
		WordList results = finishGame(game);
		leaveAndComeBack(audio);
		shadowOf(WordMaestroInit.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		results.onBackPressed();
		// Going back from the results screen must end the run with the device's own volume of 7 in
		// place.
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(results.isFinishing());
		last.pause();
	}
}
