package com.evratra.android.wordmaestro;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class ExitHandler extends Handler
{
	// Reference to the WordMaestro class for message handling and accessing various identifiers and resources
	final WordMaestro context;
	
	public ExitHandler(WordMaestro context)
	{
		this.context = context;
	}
	
	public void scheduleExit(long delay)
	{	  	  
	  // Drops any pending exit, so only the most recent schedule fires.
	  removeMessages(0);
	  sendMessageDelayed(obtainMessage(0), delay);
	}
	 
	@Override
	public void dispatchMessage(Message arg) 
	{ 
	  super.dispatchMessage(arg);
	}
	
	@Override
	public void handleMessage(Message msg)
	{
	  // Closes the game database, releases the sound player and resumes music if music and sound
	  // are on, then finishes and opens WordList.
	  if(context.gameDb.isOpen())
	    context.gameDb.close();
	    
	  if(WordMaestro.soundPlayer != null)
	    WordMaestro.soundPlayer.release();
	  
	  if(WordMaestroInit.musicEnabled && WordMaestroInit.soundEnabled)
	    WordMaestroInit.mediaPlayer.start();
	  
	  context.finish();
	  
	  Intent myIntent = new Intent(context,
	                               WordList.class);
	  
	  (context.gameOverDialog != null ? context.gameOverDialog : context.gameOverLandDialog).dismiss();
	  
	  context.startActivity(myIntent);
	}
}
