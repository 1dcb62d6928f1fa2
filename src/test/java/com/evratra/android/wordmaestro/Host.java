/*
 * Base for the Robolectric tests, driving the real activities as a user would. Before each test it
 * gives every MediaPlayer a day-long clip, holds AsyncTask work on a paused executor and puts back
 * the app's statics. launch and next build each screen and keep its controller in last, which the
 * tests pause and resume. play and finishGame chain these steps from the menu to a game and on to
 * its results.
 */
package com.evratra.android.wordmaestro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**
 * The host's part that the tests share: media info for MediaPlayer, background work run on
 * demand, time, touches, and the way a user goes from the start to each screen.
 */
abstract class Host {
	PausedExecutorService background;
	/** The controller of the activity that launch or next made last. */
	ActivityController<? extends Activity> last;

	@Before
	public void setUpHost() {
		// MediaInfo(86400000, 0) is a 24-hour clip with no preparation delay, so the music never
		// reaches its end during a test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		// The app's statics outlive a test in this JVM; these are the values a fresh start has.
		WordMaestroInit.languageFileName = DatabaseConfig.databaseNames[1];
		// timerSeconds holds milliseconds: 30000 is a 30-second turn.
		WordMaestroInit.timerSeconds = 30000;
		WordMaestroInit.musicEnabled = true;
		WordMaestroInit.soundEnabled = true;
	}

	/** Runs what is due now, background work included. */
	void settle() {
		// A finished task may post to the main thread, and that may start another task, so the two
		// are run in turn until a pass runs no task.
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (background.runAll() > 0);
	}

	/** Lets time pass in steps of 250 ms. */
	void advance(long millis) {
		// Time moves 250 ms at a time with a settle after each step, so millis is rounded up:
		// advance(200) moves one full step.
		for (long t = 0; t < millis; t += 250) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			settle();
		}
	}

	WordMaestroInit launch() {
		last = Robolectric.buildActivity(WordMaestroInit.class).setup();
		settle();
		return (WordMaestroInit) last.get();
	}

	/** The activity that from started last, created and shown. */
	<T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each started screen can be
		// taken only once. If nothing was started, the intent is null and the next line fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		last = controller;
		settle();
		return controller.get();
	}

	/** From the start: Play, then the intro's drag over its five tiles. */
	WordMaestro play() {
		return play(launch());
	}

	WordMaestro play(WordMaestroInit init) {
		init.findViewById(R.id.slidekeyview).performClick();
		WordMaestroStart start = next(init, WordMaestroStart.class);
		drag(start, start.wordViews);
		advance(200);
		return next(start, WordMaestro.class);
	}

	/** Lets the game run on, the player passing, until the game is over and its results open. */
	WordList finishGame(WordMaestro game) {
		// Runs up to an hour of game time in one-minute steps, stopping at either game over
		// dialog. The 3.5 s after that let the dialog close and the results start.
		for (int minute = 0; minute < 60 && game.gameOverDialog == null && game.gameOverLandDialog == null; minute++)
			advance(60000);
		advance(3500);
		return next(game, WordList.class);
	}

	/** A finger put down on the first view, moved over each view in turn and lifted. */
	static void drag(Activity activity, View... views) {
		long now = SystemClock.uptimeMillis();
		// The first move is on the first view, so that view is selected like the rest, and the
		// lift comes where the last move ended. One downTime marks all the events as a single
		// gesture.
		float[] at = centre(views[0]);
		touch(activity, MotionEvent.ACTION_DOWN, now, at);
		for (View view : views)
			touch(activity, MotionEvent.ACTION_MOVE, now, at = centre(view));
		touch(activity, MotionEvent.ACTION_UP, now, at);
	}

	static void touch(Activity activity, int action, long downTime, float[] at) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The board's cells of stored word i, in the order that spells it (paths are stored last cell first). */
	static View[] storedWord(WordMaestro game, int i) {
		String[] path = ((String) game.readWordPositions().get(i)).split(";");
		View[] cells = new View[path.length];
		for (int k = 0; k < path.length; k++)
			cells[k] = game.letterViews[cell(path[path.length - 1 - k])];
		return cells;
	}

	/** "row,col" as a board index. */
	static int cell(String rowCol) {
		// Four cells per row: "3,1" is 3*4+1 = 13.
		return Integer.parseInt(rowCol.split(",")[0]) * 4 + Integer.parseInt(rowCol.split(",")[1]);
	}

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static float[] centre(View view) {
		int[] location = new int[2];
		view.getLocationInWindow(location);
		// Window coordinates are what the activity's dispatchTouchEvent takes.
		return new float[] {location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f};
	}
}
