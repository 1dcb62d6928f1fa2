/*
 * Stops the first stream recorded in streamIds and releases the sound pool; with no recorded
 * streams it does nothing.
 */
package com.evratra.android.wordmaestro;

class SoundStopTask implements Runnable {
	final WordMaestroInit activity;

	SoundStopTask(WordMaestroInit input) {
		this.activity = input;
	}

	public void run() {
		if (!activity.streamIds.isEmpty()) {
			activity.soundPool.stop(((Integer) activity.streamIds.firstElement()).intValue());
			activity.soundPool.release();
		}
	}
}
