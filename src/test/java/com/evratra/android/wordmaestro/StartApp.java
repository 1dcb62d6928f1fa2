/*
 * Runs as a single Robolectric test. It gives the media players a fixed duration, holds AsyncTasks
 * on an executor it controls, and builds the activity named by the package's launch intent. It
 * then alternates between idling the main looper and running the held tasks until a round runs
 * none. Finally, it prints the activity's view tree and, if one is showing, the latest dialog's
 * tree.
 */
package com.evratra.android.wordmaestro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start here, with Robolectric as its host: it launches the manifest's MAIN/LAUNCHER
 * activity, lets the first-launch work finish and prints what the screen then shows. The README's
 * start command runs it; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		// The host's part: media info for MediaPlayer, and background work run to its end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
		PausedExecutorService background = new PausedExecutorService();
		// AsyncTasks queue on this paused executor instead of running by themselves, so the loop
		// below decides when they run.
		ShadowPausedAsyncTask.overrideExecutor(background);
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Idling can start new background tasks, and finishing those can post more work to the
		// looper. Both are therefore drained in turn until runAll finds nothing to run.
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (background.runAll() > 0);
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog gives null when no dialog was ever shown, and a dismissed dialog fails
		// the isShowing check.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			print(dialog.getWindow().getDecorView());
		}
	}

	/**
	 * Prints depth first and skips any view that is not visible, together with its whole subtree.
	 * A TextView with text prints that text, marked [button] if it is clickable. Any other
	 * clickable view with an id prints its resource entry name, and views matching neither print
	 * nothing but are still searched.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println((view.isClickable() ? "[button] " : "") + ((TextView) view).getText());
		else if (view.isClickable() && view.getId() != View.NO_ID)
			System.out.println("[button] " + view.getResources().getResourceEntryName(view.getId()));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
