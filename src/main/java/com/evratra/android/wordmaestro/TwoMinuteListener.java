/*
 * Handles the two-minute timer checkbox. A click that leaves it checked sets slot 0 of
 * timerChecked alone, unchecks the other five boxes, shows a toast, dismisses the timer dialog and
 * sets timerSeconds to 120000 milliseconds (120000 / 60000 = 2 minutes).
 */
package com.evratra.android.wordmaestro;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class TwoMinuteListener implements View.OnClickListener {
	final WordMaestroInit activity;

	TwoMinuteListener(WordMaestroInit input) {
		this.activity = input;
	}

	public void onClick(View v) {
		activity.playSound(0);
		Log.i("", "Click Two " + activity.checkTwo.isChecked());
		if (v.getId() == R.id.chkTwo) {
			if (activity.checkTwo.isChecked()) {
				activity.timerChecked[0] = true;activity.timerChecked[1] = false;
				activity.timerChecked[2] = false;activity.timerChecked[3] = false;
				activity.timerChecked[4] = false;activity.timerChecked[5] = false;

				activity.checkTwo.setChecked(true);
				activity.checkThree.setChecked(false);
				activity.checkFour.setChecked(false);
				activity.checkFive.setChecked(false);
				activity.checkFifteen.setChecked(false);
				activity.checkThirty.setChecked(false);
				 
			     Toast.makeText(activity.getApplicationContext(), R.string.twominutes,Toast.LENGTH_SHORT).show(); 


				activity.timerDialog.dismiss();
				WordMaestroInit.timerSeconds = 120000;
			}

		}
		// This runs for every click, so unchecking the box saves the earlier timerSeconds once
		// more and still resets the help button.
		activity.settingsButton.setBackgroundResource(R.drawable.button_help);
		activity.saveTimer((int) WordMaestroInit.timerSeconds);
	}

}
