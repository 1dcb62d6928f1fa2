/*
 * Builds a random board in the constructor by taking one random face from each of the 16 dice;
 * getBoard returns that fixed string and also empties the selected-word and used-position lists.
 */
package com.evratra.android.wordmaestro;

import java.util.ArrayList;
import java.util.Random;

public class BoardGenerator implements BoardSource {
	Random random=null; 
	String board="";
	java.util.List selectedWords=null;
	java.util.List usedPositions=null;
	int score=0;
	int level=0;
	int wrongGuesses=0;
	
	@Override
	public String getBoard() {
		// Each call clears both lists, so a caller finds them empty after fetching the board.
		this.usedPositions.clear();
		this.selectedWords.clear();
		return this.board;
	}
	
	
	  
	
	 public   BoardGenerator () {
		  random=new Random();
		  selectedWords=new ArrayList<String>();
		  usedPositions = new ArrayList<String>();
		  // one random face from each of the 16 dice
		  for (int i = 0; i < 16; i++) {
			  int j=random.nextInt(6);
			  this.board+=dice[i][j];
		  }
	 } 

}
