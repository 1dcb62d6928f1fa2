/*
 * Each handled message sets the static adsDisabled flag and at once posts another message 0 to
 * this handler, so one message keeps it repeating.
 */
package com.evratra.android.wordmaestro;

import android.os.Handler;
import android.os.Message;

 class RepeatingHandler extends Handler {
	 	final WordMaestroInit activity;
 	RepeatingHandler(WordMaestroInit input){this.activity=input;}
  
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
	}

	public void handleMessage(Message msg) {
		WordMaestroInit.adsDisabled=true;
		sendMessage(obtainMessage(0));
		super.handleMessage(msg);
	}
  
}
