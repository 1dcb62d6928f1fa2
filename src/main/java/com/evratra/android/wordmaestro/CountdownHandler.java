package com.evratra.android.wordmaestro;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

/**
 * Drives the turn timer: it ticks every 900 ms while time remains and polls every second while
 * paused.
 */
public class CountdownHandler extends Handler
{
	// Reference to the WordMaestro class for message handling and accessing various identifiers and resources
	final WordMaestro context;
	
	public CountdownHandler(WordMaestro context)
	{
		this.context = context;
	}
	
	public void scheduleTick(long delay)
	{	  	  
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
	  if(context.resumable && context.alive)
	  {
	    // Show the remaining time of the turn
	    context.pausedTime = context.elapsedTime-(System.currentTimeMillis()-context.turnStartTime);
	    
	    if(context.pausedTime > 0)
	    {
	      if(context.pausedTime  / 1000 / 60 != 0)
	      {
	        // Seconds under 10 get a leading zero, and minutes always get one, so 10 minutes shows
	        // "010".
	        if(((context.pausedTime / 1000) % 60) > 9)	      
	          context.timerText.setText("0"+ context.pausedTime  / 1000 / 60 + " : " + (context.pausedTime  / 1000) % 60);
	        else
	    	    context.timerText.setText("0"+ context.pausedTime  / 1000 / 60 + " :0" + (context.pausedTime  / 1000) % 60);
	      }
	      else
	      {
	          if(((context.pausedTime / 1000) % 60) > 9)	      
	            context.timerText.setText("0"+ context.pausedTime  / 1000 / 60 + ": " + (context.pausedTime  / 1000) % 60);
	          else
	    	    context.timerText.setText("0"+ context.pausedTime  / 1000 / 60 + ":0" + (context.pausedTime  / 1000) % 60);	    
	      }

	      scheduleTick(900);
	    }
	    else
	    {
	      if(context.inputEnabled && context.alive)
	      {
	         // Time is up, so the turn passes to the other side
	         context.playerTurn = !context.playerTurn;
	      	  
	         context.boardReady = false; 	  
	      	 // The board refresh runs 200 ms later, posted through a letter view.
	      	 context.letterViews[0].postDelayed(new BoardRefresher(this), 200);
	          context.computeFreeCells();
	          // While free cells remain the turn passes; when none remain, the game ends and the
	          // score is recorded.
	          if(context.freeCells.size() > 0)
	          {                  
	    	    if(context.playerTurn)
	    	      context.showToast(context.getResources().getString(R.string.yourturn));
	    	    else
	    	      context.showToast(context.getResources().getString(R.string.maestroturn));
	    	    
	    	    // The next turn starts once the message has been shown
	    	    context.turnStartTime = System.currentTimeMillis() + 3500L;
	    	    context.elapsedTime = WordMaestroInit.timerSeconds;
	    	    // The next tick falls when the new turn starts, so its first reading is the full
	    	    // timerSeconds.
	    	    context.maestroTimer.scheduleTick(3500L);
	          } 	
	          else
	          {
	            context.inputEnabled = false;
	            context.secondaryDb = context.openOrCreateDatabase("scoredb.db", Context.MODE_PRIVATE, null);
			    Cursor scoreCursor = context.secondaryDb.query("score", null, null, null, null, null, null);
			    boolean updateScore = true;
                // Read previous score to check for a new high or recent placing
			    if(scoreCursor != null && scoreCursor.getCount() > 0)
			    {
			      scoreCursor.moveToFirst();
			    	
			      String[] scoreArray = {};
			      int topScore;                
			    	
			      // The stored score reads "player-maestro", as in "42-30"; only the player part
			      // is compared.
			      scoreArray = scoreCursor.getString(1).split("-");			    	
			      topScore = Integer.parseInt(scoreArray[0]);
			      if(topScore < WordMaestro.playerScore)			      
			    	updateScore = true;
			      else
			    	updateScore = false;
			    }
			    scoreCursor.close();
			    ContentValues v = new ContentValues();
			    // A win needs strictly more points, so a tie only counts as played.
			    if(WordMaestro.playerScore > WordMaestro.maestroScore)
			      context.secondaryDb.execSQL("UPDATE score SET gameswon = gameswon+1,gamesplayed=gamesplayed+1");
			    else 
			      context.secondaryDb.execSQL("UPDATE score SET gamesplayed=gamesplayed+1");      
			    
                v.put("score", String.valueOf(WordMaestro.playerScore)+"-"+String.valueOf(WordMaestro.maestroScore)); 
          
                // Only a higher player score overwrites the stored one; with an empty table both
                // updates change no rows.
                if(updateScore)
                  context.secondaryDb.update("score", v, null, null);
                
                context.secondaryDb.close();

	    	    // The dialog opens after the score database is closed, in the form for the orientation.
	    	    context.showDialog(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 9 : 8);
	           }
	        }
	      }
		}
        else
        {
          // While paused, the timer polls once a second; once alive is false, ticking stops.
          if(context.resumable == false)
            scheduleTick(1000);
        }
	}
}
