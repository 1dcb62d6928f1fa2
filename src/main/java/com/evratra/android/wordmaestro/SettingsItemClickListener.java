/*
 * Opens the SeekBarVolume screen when the tapped settings row shows the sound label; taps on any
 * other row do nothing.
 */
package com.evratra.android.wordmaestro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

// This class is instantiated to register an event listener on the context menu items
class SettingsItemClickListener implements AdapterView.OnItemClickListener {
	final WordMaestro context;
	
	SettingsItemClickListener(WordMaestro context)
	{
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		  // Matches the displayed text against the localized string, ignoring case, so the check
		  // follows the current language instead of the row position.
		  if(((TextView)view).getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.soundtext)))
	      {
	        Intent i= new Intent(view.getContext(), SeekBarVolume.class);
	        context.startActivity(i);	        			 				
	      }
	}

}
