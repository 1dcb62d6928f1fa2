/*
 * Restarts background music after a MediaPlayer error: releases the shared static player, builds a
 * new one from the backgroundmusic resource, and starts it looping.
 */
package com.evratra.android.wordmaestro;

import android.media.MediaPlayer;

class BackgroundMusicErrorListener
    implements MediaPlayer.OnErrorListener {
  final SeekBarVolume volume;
  BackgroundMusicErrorListener(SeekBarVolume activity) {
    volume = activity;
  }
  public boolean onError(MediaPlayer player, int what, int extra) {
    // Recreate the background music player and restart it
    WordMaestroInit.mediaPlayer.release();
    WordMaestroInit.mediaPlayer = 
        MediaPlayer.create(volume, R.raw.backgroundmusic);
    // The new player has no listeners, so the activity's errorListener is attached again to make
    // later errors restart music too.
    WordMaestroInit.mediaPlayer.setOnErrorListener(
        volume.errorListener);
    WordMaestroInit.mediaPlayer.start();
    WordMaestroInit.mediaPlayer.setLooping(true);
    return false;
  }
}
