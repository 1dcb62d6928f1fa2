/*
 * Applies the music and sound checkboxes of the settings screen to the static WordMaestroInit
 * flags, showing a toast made of the music or sound label followed by the on or off text. The
 * previous states are kept, so the volume and applySettings are touched only when a flag actually
 * changed.
 */
package com.evratra.android.wordmaestro;

import android.media.AudioManager;
import android.view.View;
import android.widget.Toast;

class SoundToggleListener implements View.OnClickListener {
	final SeekBarVolume settings;

	SoundToggleListener(SeekBarVolume input) {
		this.settings = input;
	}

	public void onClick(View v) {
		boolean originalMusicState = WordMaestroInit.musicEnabled;
		boolean originalSoundState = WordMaestroInit.soundEnabled;
		String onOffString = "";
		if (v.getId() == R.id.musicon) {
			String offMessage = settings.getResources().getString(
					R.string.offtext);
			WordMaestroInit.musicEnabled = settings.musicCheck.isChecked();
			if (WordMaestroInit.musicEnabled) {
				offMessage = settings.getResources().getString(R.string.ontext);
			}
			onOffString = settings.getResources().getString(
					R.string.toastmusic)
					+ " " + offMessage;
			Toast.makeText(settings.getApplicationContext(), onOffString,
					Toast.LENGTH_SHORT).show();
		}
		if (v.getId() == R.id.soundon) {
			String offMessage = settings.getResources().getString(
					R.string.offtext);
			WordMaestroInit.soundEnabled = settings.soundCheck.isChecked();
			if (WordMaestroInit.soundEnabled) {
				offMessage = settings.getResources().getString(R.string.ontext);
			}
			onOffString = settings.getResources().getString(
					R.string.toastsound)
					+ " " + offMessage;
			Toast.makeText(settings.getApplicationContext(), onOffString,
					Toast.LENGTH_SHORT).show();

		}
		// Turning sound off sets the music stream volume to 0; turning it back on restores
		// savedVolume.
		if (originalSoundState != WordMaestroInit.soundEnabled) {
		if(WordMaestroInit.soundEnabled) settings.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				WordMaestroInit.savedVolume, AudioManager.FLAG_PLAY_SOUND);
		else settings.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
		}
		// Clicks from any other view leave both flags unchanged, so nothing is reapplied.
		if(originalMusicState != WordMaestroInit.musicEnabled || originalSoundState != WordMaestroInit.soundEnabled) settings.applySettings();
	}
}
