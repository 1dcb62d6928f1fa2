/*
 * Handles the five-minute timer checkbox. When a click leaves it checked, it sets only slot 3 of
 * timerChecked, clears the other five boxes, shows a toast, closes the timer dialog and stores
 * 300000 in timerSeconds, a millisecond count (300000 / 60000 = 5 minutes).
 */
package com.evratra.android.wordmaestro;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class FiveMinuteListener implements View.OnClickListener {
	final WordMaestroInit activity;

	FiveMinuteListener(WordMaestroInit input) {
		this.activity = input;
	}

	public void onClick(View v) {
		activity.playSound(0);
		Log.i("", "Click Five " + activity.checkFive.isChecked());
		if (v.getId() == R.id.chkFive) {
			if (activity.checkFive.isChecked()) {
				activity.timerChecked[0] = false;activity.timerChecked[1] = false;
				activity.timerChecked[2] = false;activity.timerChecked[3] = true;
				activity.timerChecked[4] = false;activity.timerChecked[5] = false;

				activity.checkTwo.setChecked(false);
				activity.checkThree.setChecked(false);
				activity.checkFour.setChecked(false);
				activity.checkFive.setChecked(true);
				activity.checkFifteen.setChecked(false);
				activity.checkThirty.setChecked(false);
				 
			     Toast.makeText(activity.getApplicationContext(), R.string.fiveminutes,Toast.LENGTH_SHORT).show(); 


				activity.timerDialog.dismiss();
				WordMaestroInit.timerSeconds = 300000;
			}

		}
		// Reached on every click, so a click that unchecks the box saves the previous timerSeconds
		// again and still restores the help button.
		activity.settingsButton.setBackgroundResource(R.drawable.button_help);
		activity.saveTimer((int) WordMaestroInit.timerSeconds);
	}

}
