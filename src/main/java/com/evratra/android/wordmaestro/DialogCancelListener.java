/*
 * When a dialog is cancelled, restores the help and dictionary buttons to their normal backgrounds
 * and clears both shown flags on the activity, whichever dialog was open.
 */
package com.evratra.android.wordmaestro;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final WordMaestroInit activity;

	DialogCancelListener(WordMaestroInit input) {
		this.activity = input;
	}

	public void onCancel(DialogInterface dialog) {
		activity.settingsButton.setBackgroundResource(R.drawable.button_help);
		activity.dictionaryButton
				.setBackgroundResource(R.drawable.button_dictionary);
		activity.dictionaryDialogShown = false;
		activity.howToPlayShown = false;
	}

}
