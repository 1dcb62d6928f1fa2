/*
 * Done button of the volume screen: saves settings, then finishes the SeekBarVolume activity.
 */
package com.evratra.android.wordmaestro;

import android.view.View;

class VolumeDoneClickListener implements View.OnClickListener {
  final SeekBarVolume volume;
  VolumeDoneClickListener(SeekBarVolume activity) {
    volume = activity;
  }
  public void onClick(View view) {
    volume.saveSettings();
    volume.finish();
  }
}
