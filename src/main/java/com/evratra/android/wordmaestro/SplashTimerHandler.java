/*
 * Each handled message at once posts another message 0 to this handler with no delay, so a single
 * message keeps it looping.
 */
package com.evratra.android.wordmaestro;

import android.os.Handler;
import android.os.Message;

 class SplashTimerHandler extends Handler {
		final WordMaestroStart activity;
 		SplashTimerHandler(WordMaestroStart newActivity){this.activity=newActivity;} 
  
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
	}

	public void handleMessage(Message msg) {
		sendMessage(obtainMessage(0));
		super.handleMessage(msg);
	}
 
}
