/*
 * Reads and writes the static settings in WordMaestroInit that the other screens share, and drives
 * the shared mediaPlayer from them. setupLayout builds the views from those statics, the bar
 * writes savedVolume back, and applySettings and saveSettings act on the player and settings.db.
 * While this screen is paused the device gets its originalVolume back. On resume the game's volume
 * returns, or 0 with sound off.
 */
package com.evratra.android.wordmaestro;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;

/**
 * Sound settings: the seek bar sets the music-stream volume, the boxes switch music and sound, and
 * Done stores all three in tbl_settings.
 */
public class SeekBarVolume extends Activity implements SeekBar.OnSeekBarChangeListener {
	CheckBox musicCheck = null;
	CheckBox soundCheck = null;
	SeekBar volumeBar = null;
	AudioManager audioManager = null;
	MediaPlayer.OnErrorListener errorListener = new BackgroundMusicErrorListener(this);

	/**
	 * Runs from onCreate and again on each configuration change, so it must rebind every view and
	 * listener. The bar's maximum is the device's music-stream maximum, so savedVolume is a stream
	 * step, not a percentage.
	 */
	protected void setupLayout() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.seekbarvolume);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		volumeBar = (SeekBar) findViewById(R.id.volumebar);
		volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeBar.setProgress(WordMaestroInit.savedVolume);
		volumeBar.setOnSeekBarChangeListener(this);
		musicCheck = (CheckBox) findViewById(R.id.musicon);
		musicCheck.setChecked(WordMaestroInit.musicEnabled);
		musicCheck.setOnClickListener(new SoundToggleListener(this));
		soundCheck = (CheckBox) findViewById(R.id.soundon);
		soundCheck.setChecked(WordMaestroInit.soundEnabled);
		soundCheck.setOnClickListener(new SoundToggleListener(this));
		findViewById(R.id.volumedone).setOnClickListener(new VolumeDoneClickListener(this));
	}

	/**
	 * Music plays only while both music and sound are on, as startBackgroundMusic sets it up.
	 */
	public void applySettings() {
		if (WordMaestroInit.musicEnabled && WordMaestroInit.soundEnabled) {
			WordMaestroInit.mediaPlayer.start();
			WordMaestroInit.mediaPlayer.setLooping(true);
		} else {
			WordMaestroInit.mediaPlayer.pause();
		}
	}

	/**
	 * Booleans are stored as 1 or 0. An update with no where clause rewrites every row and inserts
	 * none, so the settings row must already exist.
	 */
	public void saveSettings() {
		SQLiteDatabase settingsDb = openOrCreateDatabase("settings.db", MODE_PRIVATE, null);
		ContentValues cv = new ContentValues();
		cv.put("volume", WordMaestroInit.savedVolume);
		cv.put("sound", WordMaestroInit.soundEnabled ? 1 : 0);
		cv.put("music", WordMaestroInit.musicEnabled ? 1 : 0);
		settingsDb.update("tbl_settings", cv, null, null);
		settingsDb.close();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is ignored, so a setProgress from code also applies. savedVolume always follows
		// the bar, but the stream only moves while sound is on, so with sound off the stream stays
		// at 0.
		WordMaestroInit.savedVolume = progress;
		if (WordMaestroInit.soundEnabled) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setupLayout();
		WordMaestroInit.mediaPlayer.setOnErrorListener(errorListener);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setupLayout();
	}

	@Override
	protected void onPause() {
		WordMaestroInit.mediaPlayer.pause();
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, WordMaestroInit.originalVolume, 0);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		applySettings();
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, WordMaestroInit.soundEnabled ? WordMaestroInit.savedVolume : 0, 0);
	}
}
