/*
 * Handles the three-minute timer checkbox. When a click leaves it checked, it sets only slot 1 of
 * timerChecked, clears the other five boxes, shows a toast, stores 180000 in timerSeconds, a
 * millisecond count (180000 / 60000 = 3 minutes), and closes the timer dialog.
 */
package com.evratra.android.wordmaestro;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class ThreeMinuteListener implements View.OnClickListener {
	final WordMaestroInit activity;

	ThreeMinuteListener(WordMaestroInit input) {
		this.activity = input;
	}

	public void onClick(View v) {
		activity.playSound(0);
		Log.i("", "Click Three " + activity.checkThree.isChecked());
		if (v.getId() == R.id.chkThree) {
			if (activity.checkThree.isChecked()) {
				activity.timerChecked[0] = false;activity.timerChecked[1] = true;
				activity.timerChecked[2] = false;activity.timerChecked[3] = false;
				activity.timerChecked[4] = false;activity.timerChecked[5] = false;

				activity.checkTwo.setChecked(false);
				activity.checkThree.setChecked(true);
				activity.checkFour.setChecked(false);
				activity.checkFive.setChecked(false);
				activity.checkFifteen.setChecked(false);
				activity.checkThirty.setChecked(false);
				 
			     Toast.makeText(activity.getApplicationContext(), R.string.threeminutes,Toast.LENGTH_SHORT).show(); 


				WordMaestroInit.timerSeconds = 180000;
				activity.timerDialog.dismiss();
			}

		}
		// Reached on every click, so a click that unchecks the box saves the previous timerSeconds
		// again and still restores the help button.
		activity.settingsButton.setBackgroundResource(R.drawable.button_help);
		activity.saveTimer((int) WordMaestroInit.timerSeconds);
	}
}
