/*
 * Handles the four-minute timer checkbox. A click that leaves it checked sets slot 2 of
 * timerChecked alone, unchecks the other five boxes, shows a toast, dismisses the timer dialog and
 * sets timerSeconds to 240000 milliseconds (240000 / 60000 = 4 minutes).
 */
package com.evratra.android.wordmaestro;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class FourMinuteListener implements View.OnClickListener {
	final WordMaestroInit activity;

	FourMinuteListener(WordMaestroInit input) {
		this.activity = input;
	}

	public void onClick(View v) {
		activity.playSound(0);
		Log.i("", "Click Four " + activity.checkFour.isChecked());
		if (v.getId() == R.id.chkFour) {
			if (activity.checkFour.isChecked()) {
				activity.timerChecked[0] = false;activity.timerChecked[1] = false;
				activity.timerChecked[2] = true;activity.timerChecked[3] = false;
				activity.timerChecked[4] = false;activity.timerChecked[5] = false;

				activity.checkTwo.setChecked(false);
				activity.checkThree.setChecked(false);
				activity.checkFour.setChecked(true);
				activity.checkFive.setChecked(false);
				activity.checkFifteen.setChecked(false);
				activity.checkThirty.setChecked(false);
				 
			     Toast.makeText(activity.getApplicationContext(), R.string.fourminutes,Toast.LENGTH_SHORT).show(); 


				activity.timerDialog.dismiss();
				WordMaestroInit.timerSeconds = 240000;
			}

		}
		// This runs for every click, so unchecking the box saves the earlier timerSeconds once
		// more and still resets the help button.
		activity.settingsButton.setBackgroundResource(R.drawable.button_help);
		activity.saveTimer((int) WordMaestroInit.timerSeconds);
	}

}
