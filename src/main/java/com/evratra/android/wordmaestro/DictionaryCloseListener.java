/*
 * Closes the dictionary dialog on click: plays sound 0, dismisses the landscape or portrait dialog
 * to match the current orientation, restores the dictionary button and clears its shown flag.
 */
package com.evratra.android.wordmaestro;

import android.content.res.Configuration;
import android.view.View;

class DictionaryCloseListener implements View.OnClickListener {
	final WordMaestroInit activity;
	DictionaryCloseListener(WordMaestroInit newActivity){this.activity=newActivity;}

	public void onClick(View v) {
		activity.playSound(0);
		 
		
		if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		
		activity.dictionaryDialogLandscape.dismiss();
        else activity.dictDialog.dismiss();
		activity.dictionaryButton.setBackgroundResource(R.drawable.button_dictionary);
		activity.dictionaryDialogShown = false;
	}
}
