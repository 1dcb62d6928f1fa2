/*
 * Handles the fifteen-minute timer checkbox. On a click that leaves it checked, it marks slot 4 of
 * timerChecked, unchecks the other five boxes, shows a toast, dismisses the timer dialog and sets
 * timerSeconds to 900000, which is milliseconds (900000 / 60000 = 15 minutes).
 */
package com.evratra.android.wordmaestro;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class FifteenMinuteListener implements View.OnClickListener {
	final WordMaestroInit activity;

	FifteenMinuteListener(WordMaestroInit input) {
		this.activity = input;
	}

	public void onClick(View v) {
		activity.playSound(0);
		Log.i("", "Click Fifteen " + activity.checkFifteen.isChecked());
		if (v.getId() == R.id.chkFifteen) {
			if (activity.checkFifteen.isChecked()) {
				activity.timerChecked[0] = false;activity.timerChecked[1] = false;
				activity.timerChecked[2] = false;activity.timerChecked[3] = false;
				activity.timerChecked[4] = true;activity.timerChecked[5] = false;

				activity.checkTwo.setChecked(false);
				activity.checkThree.setChecked(false);
				activity.checkFour.setChecked(false);
				activity.checkFive.setChecked(false);
				activity.checkFifteen.setChecked(true);
				activity.checkThirty.setChecked(false);
				 
			     Toast.makeText(activity.getApplicationContext(), R.string.fifteenminutes,Toast.LENGTH_SHORT).show(); 


				activity.timerDialog.dismiss();
				WordMaestroInit.timerSeconds = 900000;
			}

		}
		// This runs on every click, so an unchecking click saves the earlier timerSeconds again
		// and still resets the help button.
		activity.settingsButton.setBackgroundResource(R.drawable.button_help);
		activity.saveTimer((int) WordMaestroInit.timerSeconds);
	}

}
