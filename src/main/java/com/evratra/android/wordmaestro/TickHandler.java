/*
 * Each handled message at once posts a new what=0 message back to this handler, so it re-runs
 * continuously after the first delivery.
 */
package com.evratra.android.wordmaestro;

import android.os.Handler;
import android.os.Message;

class TickHandler extends Handler
{
	final WordMaestro context;
	
	TickHandler(WordMaestro context)
	{
		this.context = context;
	}
	@Override
	public void dispatchMessage(Message arg) { super.dispatchMessage(arg);}
	
	@Override
	public void handleMessage(Message msg)
	{
 		  sendMessage(obtainMessage(0));
 		  
	      super.handleMessage(msg);
	}
}
