/*
 * Handles the thirty-minute timer checkbox. On a click that leaves it checked, it marks slot 5 of
 * timerChecked, unchecks the other five boxes, shows a toast, dismisses the timer dialog and sets
 * timerSeconds to 1800000 milliseconds (1800000 / 60000 = 30 minutes), which still fits the int
 * cast.
 */
package com.evratra.android.wordmaestro;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class ThirtyMinuteListener implements View.OnClickListener {
	final WordMaestroInit activity;

	ThirtyMinuteListener(WordMaestroInit input) {
		this.activity = input;
	}

	public void onClick(View v) {
		activity.playSound(0);
		Log.i("", "Click Thirty " + activity.checkThirty.isChecked());
		if (v.getId() == R.id.chkThirty) {
			if (activity.checkThirty.isChecked()) {
				activity.timerChecked[0] = false;activity.timerChecked[1] = false;
				activity.timerChecked[2] = false;activity.timerChecked[3] = false;
				activity.timerChecked[4] = false;activity.timerChecked[5] = true;

				activity.checkTwo.setChecked(false);
				activity.checkThree.setChecked(false);
				activity.checkFour.setChecked(false);
				activity.checkFive.setChecked(false);
				activity.checkFifteen.setChecked(false);
				activity.checkThirty.setChecked(true);
				 
			     Toast.makeText(activity.getApplicationContext(), R.string.thirtyminutes,Toast.LENGTH_SHORT).show(); 


				activity.timerDialog.dismiss();
				WordMaestroInit.timerSeconds = 1800000;
			}

		}
		// This runs on every click, so an unchecking click saves the earlier timerSeconds again
		// and still resets the help button.
		activity.settingsButton.setBackgroundResource(R.drawable.button_help);
		activity.saveTimer((int) WordMaestroInit.timerSeconds);
	}

}
