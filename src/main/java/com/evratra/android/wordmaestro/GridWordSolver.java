/*
 * Finds dictionary words that can be traced through a 4x4 letter grid by moving between
 * neighbouring cells without reusing a cell. buildPairs turns the grid into 84 directed neighbour
 * pairs, each a two-letter key with its from and to cells as "row,col" strings, and also builds a
 * quoted key list for SQL. queryDictionary uses that list to fetch, for each distinct grid letter,
 * words whose adjacent letter pairs all occur somewhere in the grid. collectUnusedCells then runs
 * addWord on each candidate. addWord asks a findPathN backtracking search to chain the pairs into
 * one path on the shared pathStack, then records the word, its path and the cells it touched. The
 * calls must follow that order after construction, because each step reads state that the step
 * before it fills.
 */
package com.evratra.android.wordmaestro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;

public class GridWordSolver {

	/**
	 * Grid letters in row-major order, so cell index i sits at row i/4 and column i%4; buildPairs
	 * reads indexes 0 to 15, so the constructor string needs at least 16 characters.
	 */
	public char[] letters	   	=	null;
	/**
	 * After buildPairs this holds every neighbour key as a lowercase quoted SQL literal, joined by
	 * commas and ready to drop into each IN (...) clause of queryDictionary.
	 */
	String pairKeyList			=   "'au'";	// placeholder entry; buildPairs strips it off again
	String text					=   "";
	/**
	 * Cells of the path being tried, as "row,col" strings; each findPathN fills it and, on
	 * success, leaves exactly one entry per word letter for addWord to pop.
	 */
	Stack pathStack				=   null;

	/**
	 * Distinct grid letters as Character values; queryDictionary issues one query per element, so
	 * a letter that appears on several cells is queried once.
	 */
	Set letterSet				=	new HashSet();

	/**
	 * Words returned by queryDictionary; they pass the pair filter but may still have no valid
	 * path on the grid.
	 */
	ArrayList candidates		=   null;
	/**
	 * upperWords and paths only grow together inside addWord, so the same index in both refers to
	 * the same word.
	 */
	ArrayList upperWords		=   null;
	ArrayList paths				=   null;

	private int			state	=	0;
	private boolean[]   flags	=	null;
	private StringBuilder builder   =   null;

	private Context context								=	null;
	private SQLiteDatabase database						=	null;
	private SQLiteDatabase secondDatabase				=   null;
	private SQLiteDatabase thirdDatabase				=   null;
	/**
	 * "row,col" strings of every cell used by at least one placed word; because this is a set, a
	 * cell shared by several words counts once.
	 */
	HashSet usedCells									= 	new HashSet();
	/**
	 * Cells missing from usedCells, filled in row-major order by collectUnusedCells.
	 */
	ArrayList unusedCells								=	new ArrayList();
	WordList wordList									=   null;

	public int counter									=	0;
	/**
	 * 84 is the number of directed neighbour pairs on a 4x4 grid: 4 corners with 3 neighbours, 8
	 * edge cells with 5 and 4 inner cells with 8 give 12 + 40 + 32. The arrays are parallel, so
	 * slot n is one step from pairFrom[n] to pairTo[n] that spells pairKeys[n].
	 */
	public String pairKeys[]							=   new String[84];
	public String pairFrom[]							=   new String[84];
	public String pairTo[]								=	new String[84];
	public int    pairWeights[]							=	new int[84];
	/**
	 * Scratch output of findCells, cleared and refilled on every call; fromCells and toCells stay
	 * index-aligned.
	 */
	public ArrayList fromCells				    =   new ArrayList();
	public ArrayList toCells					=   new ArrayList();
	public String alphabet						=	"abcdefghijklmnopqrstuvwxyz";

	/**
	 * Opens the language database and records the grid but builds no pairs; buildPairs has to run
	 * before queryDictionary or any path search.
	 */
	public GridWordSolver(String str, Context ctx){
		this.context = ctx;

		// initialize database
		database 		    = this.context.openOrCreateDatabase(WordMaestroInit.languageFileName, Context.MODE_PRIVATE, null);



		// Assign the gridlet to the member variable
		letters = str.toCharArray();
		// Done here so the letter set exists before queryDictionary iterates it.
		fillLetters();

		candidates			=	new ArrayList();
		upperWords 			=   new ArrayList();
		paths				=   new ArrayList();
		pathStack			=   new Stack();



	}

	/**
	 * Adds to the existing set, so a repeated letter or a second call adds nothing new; a grid
	 * holding three 'e' cells puts one 'e' in the set.
	 */
	public void fillLetters(){
		// Fill the letterSet with letters
		for (int i=0; i<letters.length; i++){
			letterSet.add(letters[i]);
		}
	}

	/**
	 * Tries to place one word on the grid and, if a path exists, records it in paths, upperWords
	 * and usedCells; a word with no path leaves all three unchanged.
	 */
	public void addWord(String word){

		StringBuilder path = new StringBuilder("");
		// One entry per overlapping two-letter slice: "cats" gives "ca", "at", "ts", so a word of
		// n letters yields n-1 pairs.
		String[] pairs = new String[word.length()-1];
		// first prepare the word pairs
		for (int i = 0; i <= word.length()-2; i++){
			pairs[i] = word.substring(i, i+2);
		}
		// Then search the grid for a path matching the pairs
		boolean pathResult = findPath(pairs);

		// if a path is found, add the word and its path
		if (pathResult == true){
			// findPath leaves pairs+1 cells on the stack, which equals word.length(), so this loop
			// empties exactly the cells of the found path.
			for (int i=0; i<word.length(); i++){
				// The stack returns the last pushed cell first, so the stored path runs from the
				// cell of the word's final letter back to its first; "cat" on 0,0 then 0,1 then
				// 0,2 is stored as "0,2;0,1;0,0".
				String itemAtPath = ((String)pathStack.pop());
				path.append(";"+itemAtPath);

				usedCells.add(itemAtPath);
			}

			// Drops the leading ';' that the first append put in.
			paths.add(path.toString().substring(1,path.length()));
			// Only the displayed form changes; the path keeps one cell per original letter, so
			// "qat" has a three-cell path and is shown as QUAT.
			word = word.replaceAll("q", "qu");
			upperWords.add(word.toUpperCase());
		}

	}

	/**
	 * Dispatches on pair count: 2 to 8 pairs, meaning words of 3 to 9 letters. Any other count
	 * returns false, so a longer word that passes queryDictionary's 16-letter limit never gets a
	 * path.
	 */
	public boolean findPath(String[] pairs){
		boolean result = false;
		// choose function based on length
		if (pairs.length == 2){
			result = findPath2(pairs);
		}
		else if (pairs.length == 3){
			result = findPath3(pairs);
		}
		else if (pairs.length == 4){
			result = findPath4(pairs);
		}
		else if (pairs.length == 5){
			result = findPath5(pairs);
		}
		else if (pairs.length == 6){
			result = findPath6(pairs);
		}
		else if (pairs.length == 7){
			result = findPath7(pairs);
		}
		else if (pairs.length == 8){
			result = findPath8(pairs);
		}

		return result;
	}

	// prepares the required 84 letter pairs to use in the subsetting
	public void buildPairs(){
		// Next free slot in the parallel arrays; after all 16 cells it has reached exactly 84.
		int pNo = 0;

		for (int i = 0; i<16; i++){
			// first compute all neighbour positions

			// for home
			int row = i/4;
			// Each neighbour below is tested by index bounds and by its column distance from this
			// cell; a distance above 1 means the index wrapped to the opposite edge of another
			// row.
			int col = i%4;
			// for left
			int left			 = i-1;
			// Example: cell 4 is row 1, column 0, and its left index 3 is column 3, distance 3, so
			// it is skipped. Java's % keeps the sign, so for cell 0 left_col is -1, but the left
			// >= 0 test rejects that case first.
			int left_col		 = left%4;
			int left_colDiff	 = Math.max(col, left_col) - Math.min(col, left_col);
			int left_row		 = left/4;
			// for upper left
			int upleft			 = i-5;
			int upleft_col		 = upleft%4;
			int upleft_colDiff	 = Math.max(col, upleft_col) - Math.min(col, upleft_col);
			int upleft_row		 = upleft/4;
			// for up
			int up			 	 = i-4;
			int up_col		 	 = up%4;
			int up_colDiff	 	 = Math.max(col, up_col) - Math.min(col, up_col);
			int up_row		 	 = up/4;
			// for upper right
			int upright			 = i-3;
			// For cell 7 (row 1, column 3) upright is 4, which is column 0 at distance 3, so this
			// diagonal is rejected as a wrap.
			int upright_col		 = upright%4;
			int upright_colDiff	 = Math.max(col, upright_col) - Math.min(col, upright_col);
			int upright_row		 = upright/4;
			// for right
			int right			 = i+1;
			int right_col		 = right%4;
			int right_colDiff	 = Math.max(col, right_col) - Math.min(col, right_col);
			int right_row		 = right/4;
			// for down right
			int downright			= i+5;
			int downright_col		= downright%4;
			int downright_colDiff	= Math.max(col, downright_col) - Math.min(col, downright_col);
			int downright_row		= downright/4;
			// for down
			int down			 	= i+4;
			int down_col		 	= down%4;
			int down_colDiff	 	= Math.max(col, down_col) - Math.min(col, down_col);
			int down_row		 	= down/4;
			// for lower left
			int downleft			= i+3;
			int downleft_col		= downleft%4;
			int downleft_colDiff	= Math.max(col, downleft_col) - Math.min(col, downleft_col);
			int downleft_row		= downleft/4;




			// start appending
			if (left >= 0 && left_colDiff <= 1){
				// The key is this cell's letter followed by the neighbour's, so each undirected
				// edge appears twice, once per direction, and a word can cross it either way.
				pairKeys[pNo] = ""+letters[i]+letters[left];
				pairFrom[pNo] = row+","+col;
				pairTo[pNo] = left_row+","+left_col;
				// Lowercased for SQL; two edges with the same letters add the same literal twice,
				// which IN treats the same as once.
				pairKeyList = pairKeyList+","+sqlLiteral(pairKeys[pNo].toLowerCase());
				pNo++;
			}
			if (upleft >= 0 && upleft_colDiff <= 1){
				pairKeys[pNo] = ""+letters[i]+letters[upleft];
				pairFrom[pNo] = row+","+col;
				pairTo[pNo] = upleft_row+","+upleft_col;
				pairKeyList = pairKeyList+","+sqlLiteral(pairKeys[pNo].toLowerCase());
				pNo++;
			}
			if (up >= 0 && up_colDiff <= 1){
				pairKeys[pNo] = ""+letters[i]+letters[up];
				pairFrom[pNo] = row+","+col;
				pairTo[pNo] = up_row+","+up_col;
				pairKeyList = pairKeyList+","+sqlLiteral(pairKeys[pNo].toLowerCase());
				pNo++;
			}
			if (upright >= 0 && upright_colDiff <= 1){
				pairKeys[pNo] = ""+letters[i]+letters[upright];
				pairFrom[pNo] = row+","+col;
				pairTo[pNo] = upright_row+","+upright_col;
				pairKeyList = pairKeyList+","+sqlLiteral(pairKeys[pNo].toLowerCase());
				pNo++;
			}
			if (right < 16 && right_colDiff <= 1){
				pairKeys[pNo] = ""+letters[i]+letters[right];
				pairFrom[pNo] = row+","+col;
				pairTo[pNo] = right_row+","+right_col;
				pairKeyList = pairKeyList+","+sqlLiteral(pairKeys[pNo].toLowerCase());
				pNo++;
			}
			if (downright < 16 && downright_colDiff <= 1){
				pairKeys[pNo] = ""+letters[i]+letters[downright];
				pairFrom[pNo] = row+","+col;
				pairTo[pNo] = downright_row+","+downright_col;
				pairKeyList = pairKeyList+","+sqlLiteral(pairKeys[pNo].toLowerCase());
				pNo++;
			}
			if (down < 16 && down_colDiff <= 1){
				pairKeys[pNo] = ""+letters[i]+letters[down];
				pairFrom[pNo] = row+","+col;
				pairTo[pNo] = down_row+","+down_col;
				pairKeyList = pairKeyList+","+sqlLiteral(pairKeys[pNo].toLowerCase());
				pNo++;
			}
			if (downleft < 16 && downleft_colDiff <= 1){
				pairKeys[pNo] = ""+letters[i]+letters[downleft];
				pairFrom[pNo] = row+","+col;
				pairTo[pNo] = downleft_row+","+downleft_col;
				pairKeyList = pairKeyList+","+sqlLiteral(pairKeys[pNo].toLowerCase());
				pNo++;
			}

		}
		// Cuts the first five characters, the placeholder literal and its comma, so the list
		// starts at the first real key.
		pairKeyList = pairKeyList.substring(5, pairKeyList.length());


	}

	/**
	 * Wraps a value as an SQL string literal and doubles any single quote inside so it cannot end
	 * the literal early; it's becomes 'it''s'.
	 */
	private static String sqlLiteral(String value){
		return "'" + value.replace("'", "''") + "'";
	}

	/**
	 * Wraps a name as a quoted SQL identifier and doubles embedded double quotes, so the table
	 * name built from a grid letter stays one identifier.
	 */
	private static String sqlIdentifier(String name){
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/**
	 * Collects every placement of a two-letter key by scanning all 84 slots; the match ignores
	 * case, so grid letters and dictionary words may differ in case. buildPairs must run first,
	 * because an unfilled slot is null and calling equalsIgnoreCase on it throws
	 * NullPointerException. A key that occurs nowhere leaves both lists empty.
	 */
	public void findCells(String key){
		fromCells.clear();
		toCells.clear();
		for (int i=0; i<84; i++){
			if ((pairKeys[i]).equalsIgnoreCase(key)){
				fromCells.add(pairFrom[i]);
				toCells.add(pairTo[i]);
			}
		}

	}

	// Searches for a chain of adjacent, unrepeated cells matching the pairs; the path is left on pathStack
	public boolean findPath2(String[] pairs){
		// Two pairs means a three-cell path; placements are tried in slot order and the search
		// returns on the first complete chain.
		boolean found = false;

		// findCells overwrites the shared lists, so each result is copied into its own arrays
		// before the next key is looked up.
		findCells(pairs[0]);

		String[] fc0 = new String[fromCells.size()];
		String[] tc0 = new String[toCells.size()];

		for (int i = 0; i<fromCells.size(); i++){
			fc0[i] = (String)fromCells.get(i);
			tc0[i] = (String)toCells.get(i);
		}

		findCells(pairs[1]);
		String[] fc1 = new String[fromCells.size()];
		String[] tc1 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc1[i] = (String)fromCells.get(i);
			tc1[i] = (String)toCells.get(i);
		}

		if (fc1 != null && tc0 != null){


			// Each placement of the first pair is a possible start; its two cells always differ
			// because they are neighbours.
			for (int i = 0; i<tc0.length; i++){
				// Clears the previous attempt so the used-cell check below sees only this start's
				// cells.
				pathStack.clear();

				pathStack.push(fc0[i]);
				pathStack.push(tc0[i]);

				for (int j=0; j<fc1.length; j++){
					// A placement of the next pair fits when it starts on the cell where the chain
					// currently ends and ends on a cell the chain has not used yet.
					if((tc0[i].equals(fc1[j])) && !pathStack.contains(tc1[j])){

						pathStack.push(tc1[j]);
						// The stack now holds the three cells in letter order for addWord.
						return true;
					}
				}
			}

		}

		// On failure the stack may still hold cells from the last attempt; addWord reads it only
		// after true, and the next search clears it at its first start.
		return found;
	}

	/**
	 * Same search as findPath2, one level deeper.
	 */
	public boolean findPath3(String[] pairs){
		boolean found = false;

		findCells(pairs[0]);
		String[] fc0 = new String[fromCells.size()];
		String[] tc0 = new String[toCells.size()];

		for (int i = 0; i<fromCells.size(); i++){
			fc0[i] = (String)fromCells.get(i);
			tc0[i] = (String)toCells.get(i);
		}

		findCells(pairs[1]);
		String[] fc1 = new String[fromCells.size()];
		String[] tc1 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc1[i] = (String)fromCells.get(i);
			tc1[i] = (String)toCells.get(i);
		}

		findCells(pairs[2]);
		String[] fc2 = new String[fromCells.size()];
		String[] tc2 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc2[i] = (String)fromCells.get(i);
			tc2[i] = (String)toCells.get(i);
		}

		if (fc1 != null && tc0 != null && fc2 != null){


			for (int i = 0; i<tc0.length; i++){
				pathStack.clear();

				pathStack.push(fc0[i]);
				pathStack.push(tc0[i]);

				for (int j=0; j<fc1.length; j++){

					if((tc0[i].equals(fc1[j])) && !pathStack.contains(tc1[j])){
						pathStack.push(tc1[j]);

						for (int k = 0; k<fc2.length; k++){
							if ((tc1[j].equals(fc2[k])) && !pathStack.contains(tc2[k])){
								pathStack.push(tc2[k]);

								return true;
							}
						}
						// Backtracks: removes the second-pair cell that led nowhere, so the next j
						// extends only the first pair's two cells.
						pathStack.pop();
					}
				}
			}

		}

		return found;
	}

	// Queries each letter's dictionary table for words made only of the grid's letter pairs
	public void queryDictionary(){

		int ltr = 0;

		Iterator iter = letterSet.iterator();

		while (iter.hasNext()){
			// Queries the table named dict plus the lowercased letter. SUBSTR(word, k, 2) is the
			// slice starting at letter k; for "cats" the slices at 1, 2 and 3 give "ca", "at" and
			// "ts", and from position 4 on each CASE yields '1', which SQLite treats as true.
			// Because the first two slices are unconditional, a word needs at least three letters.
			// The filter only checks that each slice sits somewhere on the grid, not that the
			// slices chain; addWord checks that.
			String query = "SELECT word FROM "+ sqlIdentifier("dict"+ Character.toLowerCase((Character)iter.next())) +" WHERE" +
			"\tSUBSTR( word, 1, 2 ) IN ("+pairKeyList+") AND " +
			"\tSUBSTR( word, 2, 2 ) IN ("+pairKeyList+") AND " +
			"CASE WHEN LENGTH(word)>=4 THEN SUBSTR(word,3,2) IN ("+pairKeyList+") ELSE '1' END AND " +
			"CASE WHEN LENGTH(word)>=5 THEN SUBSTR(word,4,2) IN ("+pairKeyList+") ELSE '1' END AND " +
			"CASE WHEN LENGTH(word)>=6 THEN SUBSTR(word,5,2) IN ("+pairKeyList+") ELSE '1' END AND " +
			"CASE WHEN LENGTH(word)>=7 THEN SUBSTR(word,6,2) IN ("+pairKeyList+") ELSE '1' END AND " +
			"CASE WHEN LENGTH(word)>=8 THEN SUBSTR(word,7,2) IN ("+pairKeyList+") ELSE '1' END AND " +
			"CASE WHEN LENGTH(word)>=9 THEN SUBSTR(word,8,2) IN ("+pairKeyList+") ELSE '1' END AND " +
			"CASE WHEN LENGTH(word)>=10 THEN SUBSTR(word,9,2) IN ("+pairKeyList+") ELSE '1' END AND " +
			"CASE WHEN LENGTH(word)>=11 THEN SUBSTR(word,10,2) IN ("+pairKeyList+") ELSE '1' END AND " +
			"CASE WHEN LENGTH(word)>=12 THEN SUBSTR(word,11,2) IN ("+pairKeyList+") ELSE '1' END AND " +
			"CASE WHEN LENGTH(word)>=13 THEN SUBSTR(word,12,2) IN ("+pairKeyList+") ELSE '1' END AND " +
			"CASE WHEN LENGTH(word)>=14 THEN SUBSTR(word,13,2) IN ("+pairKeyList+") ELSE '1' END AND " +
			"CASE WHEN LENGTH(word)>=15 THEN SUBSTR(word,14,2) IN ("+pairKeyList+") ELSE '1' END AND " +
			"CASE WHEN LENGTH(word)>=16 THEN SUBSTR(word,15,2) IN ("+pairKeyList+") ELSE '1' END AND " +
			"LENGTH(word) <=16";

			Cursor	myCursor = database.rawQuery(query, null);
			if (myCursor != null && myCursor.getCount() > 0){
				while(myCursor.moveToNext()){
						// Every returned word is appended, and words from all letters accumulate
						// in one list.
						candidates.add(myCursor.getString(0));
				}
			}
			myCursor.close();
			ltr++;
		}
		// Closes the database after the last letter, so this instance's database cannot serve a
		// second call.
		database.close();
	}

	/**
	 * Four pairs, for five-letter words. Each deeper loop pushes one cell; when that loop runs
	 * out, the pop after it removes the cell before the enclosing loop tries its next placement.
	 */
	public boolean findPath4(String[] pairs){

		findCells(pairs[0]);
		String[] fc0 = new String[fromCells.size()];
		String[] tc0 = new String[toCells.size()];

		for (int i = 0; i<fromCells.size(); i++){
			fc0[i] = (String)fromCells.get(i);
			tc0[i] = (String)toCells.get(i);
		}

		findCells(pairs[1]);
		String[] fc1 = new String[fromCells.size()];
		String[] tc1 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc1[i] = (String)fromCells.get(i);
			tc1[i] = (String)toCells.get(i);
		}

		findCells(pairs[2]);
		String[] fc2 = new String[fromCells.size()];
		String[] tc2 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc2[i] = (String)fromCells.get(i);
			tc2[i] = (String)toCells.get(i);
		}

		findCells(pairs[3]);
		String[] fc3 = new String[fromCells.size()];
		String[] tc3 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc3[i] = (String)fromCells.get(i);
			tc3[i] = (String)toCells.get(i);
		}

		if (tc3 != null && fc1 != null && tc0 != null && fc2 != null && fc3 != null){


			for (int i = 0; i<tc0.length; i++){
				pathStack.clear();

				pathStack.push(fc0[i]);
				pathStack.push(tc0[i]);

				for (int j=0; j<fc1.length; j++){

					if((tc0[i].equals(fc1[j])) && !pathStack.contains(tc1[j])){
						pathStack.push(tc1[j]);

						for (int k = 0; k<fc2.length; k++){
							if ((tc1[j].equals(fc2[k])) && !pathStack.contains(tc2[k])){
								pathStack.push(tc2[k]);

								for (int l = 0; l<fc3.length; l++){
									if ((tc2[k].equals(fc3[l])) && !pathStack.contains(tc3[l])){
										pathStack.push(tc3[l]);
										return true;
									}
								}

								// Backtracks out of the third pair after no fourth pair fits.
								if (pathStack != null){
									pathStack.pop();
								}
							}
						}

						// Backtracks out of the second pair after no third pair led to a full
						// chain.
						if (pathStack != null){
							pathStack.pop();
						}
					}
				}
			}

		}
		return false;
	}

	/**
	 * Returns the live list, not a copy; its entries match getPaths by index.
	 */
	public ArrayList getUpperWords(){
		return upperWords;
	}

	/**
	 * Seven pairs for eight-letter words, using the same push, check and pop pattern as findPath4
	 * with three more levels.
	 */
	public boolean findPath7(String[] pairs){

		findCells(pairs[0]);
		String[] fc0 = new String[fromCells.size()];
		String[] tc0 = new String[toCells.size()];

		for (int i = 0; i<fromCells.size(); i++){
			fc0[i] = (String)fromCells.get(i);
			tc0[i] = (String)toCells.get(i);
		}

		findCells(pairs[1]);
		String[] fc1 = new String[fromCells.size()];
		String[] tc1 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc1[i] = (String)fromCells.get(i);
			tc1[i] = (String)toCells.get(i);
		}

		findCells(pairs[2]);
		String[] fc2 = new String[fromCells.size()];
		String[] tc2 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc2[i] = (String)fromCells.get(i);
			tc2[i] = (String)toCells.get(i);
		}

		findCells(pairs[3]);
		String[] fc3 = new String[fromCells.size()];
		String[] tc3 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc3[i] = (String)fromCells.get(i);
			tc3[i] = (String)toCells.get(i);
		}

		findCells(pairs[4]);
		String[] fc4 = new String[fromCells.size()];
		String[] tc4 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc4[i] = (String)fromCells.get(i);
			tc4[i] = (String)toCells.get(i);
		}

		findCells(pairs[5]);
		String[] fc5 = new String[fromCells.size()];
		String[] tc5 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc5[i] = (String)fromCells.get(i);
			tc5[i] = (String)toCells.get(i);
		}

		findCells(pairs[6]);
		String[] fc6 = new String[fromCells.size()];
		String[] tc6 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc6[i] = (String)fromCells.get(i);
			tc6[i] = (String)toCells.get(i);
		}

		if (tc5 != null && tc4 != null && tc3 != null && fc6 != null && fc5 != null && fc1 != null && tc0 != null && fc4 != null && fc2 != null && fc3 != null){


			for (int i = 0; i<tc0.length; i++){
				pathStack.clear();

				pathStack.push(fc0[i]);
				pathStack.push(tc0[i]);

				for (int j=0; j<fc1.length; j++){

					if((tc0[i].equals(fc1[j])) && !pathStack.contains(tc1[j])){
						pathStack.push(tc1[j]);

						for (int k = 0; k<fc2.length; k++){
							if ((tc1[j].equals(fc2[k])) && !pathStack.contains(tc2[k])){
								pathStack.push(tc2[k]);

								for (int l = 0; l<fc3.length; l++){
									if ((tc2[k].equals(fc3[l])) && !pathStack.contains(tc3[l])){
										pathStack.push(tc3[l]);

										for (int m = 0; m<fc4.length; m++){
											if ((tc3[l].equals(fc4[m])) && !pathStack.contains(tc4[m])){
												pathStack.push(tc4[m]);

												for (int n = 0; n<fc5.length; n++){
													if ((tc4[m].equals(fc5[n])) && !pathStack.contains(tc5[n])){
														pathStack.push(tc5[n]);

														for (int o = 0; o<fc6.length; o++){
															if ((tc5[n].equals(fc6[o])) && !pathStack.contains(tc6[o])){
																pathStack.push(tc6[o]);

																// The stack holds eight cells, one per letter.
																return true;
															}
														}

														// Each pop removes the cell pushed just before the
														// loop that failed. The pops must mirror the pushes,
														// or the used-cell check and addWord's pop count go
														// wrong.
														if (pathStack != null){
															pathStack.pop();
														}
													}
												}

												if (pathStack != null){
													pathStack.pop();
												}
											}
										}

										if (pathStack != null){
											pathStack.pop();
										}
									}
								}

								if (pathStack != null){
									pathStack.pop();
								}
							}
						}

						if (pathStack != null){
							pathStack.pop();
						}
					}
				}
			}

		}
		return false;
	}

	/**
	 * Each entry lists cells as "row,col" joined by ';', with the last letter's cell first, for
	 * example "0,2;0,1;0,0".
	 */
	public ArrayList getPaths(){
		return paths;
	}

	/**
	 * Five pairs for six-letter words, same pattern as findPath4.
	 */
	public boolean findPath5(String[] pairs){

		findCells(pairs[0]);
		String[] fc0 = new String[fromCells.size()];
		String[] tc0 = new String[toCells.size()];

		for (int i = 0; i<fromCells.size(); i++){
			fc0[i] = (String)fromCells.get(i);
			tc0[i] = (String)toCells.get(i);
		}

		findCells(pairs[1]);
		String[] fc1 = new String[fromCells.size()];
		String[] tc1 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc1[i] = (String)fromCells.get(i);
			tc1[i] = (String)toCells.get(i);
		}

		findCells(pairs[2]);
		String[] fc2 = new String[fromCells.size()];
		String[] tc2 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc2[i] = (String)fromCells.get(i);
			tc2[i] = (String)toCells.get(i);
		}

		findCells(pairs[3]);
		String[] fc3 = new String[fromCells.size()];
		String[] tc3 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc3[i] = (String)fromCells.get(i);
			tc3[i] = (String)toCells.get(i);
		}

		findCells(pairs[4]);
		String[] fc4 = new String[fromCells.size()];
		String[] tc4 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc4[i] = (String)fromCells.get(i);
			tc4[i] = (String)toCells.get(i);
		}

		if (tc3 != null && fc1 != null && tc0 != null && fc4 != null && fc2 != null && fc3 != null){


			for (int i = 0; i<tc0.length; i++){
				pathStack.clear();

				pathStack.push(fc0[i]);
				pathStack.push(tc0[i]);

				for (int j=0; j<fc1.length; j++){

					if((tc0[i].equals(fc1[j])) && !pathStack.contains(tc1[j])){
						pathStack.push(tc1[j]);

						for (int k = 0; k<fc2.length; k++){
							if ((tc1[j].equals(fc2[k])) && !pathStack.contains(tc2[k])){
								pathStack.push(tc2[k]);

								for (int l = 0; l<fc3.length; l++){
									if ((tc2[k].equals(fc3[l])) && !pathStack.contains(tc3[l])){
										pathStack.push(tc3[l]);

										for (int m = 0; m<fc4.length; m++){
											if ((tc3[l].equals(fc4[m])) && !pathStack.contains(tc4[m])){
												pathStack.push(tc4[m]);
												return true;
											}
										}

										if (pathStack != null){
											pathStack.pop();
										}
									}
								}

								if (pathStack != null){
									pathStack.pop();
								}
							}
						}

						if (pathStack != null){
							pathStack.pop();
						}
					}
				}
			}

		}
		return false;
	}

	/**
	 * Stays empty until collectUnusedCells runs.
	 */
	public ArrayList getUnusedCells(){
		return unusedCells;
	}

	/**
	 * Six pairs for seven-letter words, same pattern as findPath4.
	 */
	public boolean findPath6(String[] pairs){

		findCells(pairs[0]);
		String[] fc0 = new String[fromCells.size()];
		String[] tc0 = new String[toCells.size()];

		for (int i = 0; i<fromCells.size(); i++){
			fc0[i] = (String)fromCells.get(i);
			tc0[i] = (String)toCells.get(i);
		}

		findCells(pairs[1]);
		String[] fc1 = new String[fromCells.size()];
		String[] tc1 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc1[i] = (String)fromCells.get(i);
			tc1[i] = (String)toCells.get(i);
		}

		findCells(pairs[2]);
		String[] fc2 = new String[fromCells.size()];
		String[] tc2 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc2[i] = (String)fromCells.get(i);
			tc2[i] = (String)toCells.get(i);
		}

		findCells(pairs[3]);
		String[] fc3 = new String[fromCells.size()];
		String[] tc3 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc3[i] = (String)fromCells.get(i);
			tc3[i] = (String)toCells.get(i);
		}

		findCells(pairs[4]);
		String[] fc4 = new String[fromCells.size()];
		String[] tc4 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc4[i] = (String)fromCells.get(i);
			tc4[i] = (String)toCells.get(i);
		}

		findCells(pairs[5]);
		String[] fc5 = new String[fromCells.size()];
		String[] tc5 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc5[i] = (String)fromCells.get(i);
			tc5[i] = (String)toCells.get(i);
		}

		if (tc4 != null && tc3 != null && fc5 != null && fc1 != null && tc0 != null && fc4 != null && fc2 != null && fc3 != null){


			for (int i = 0; i<tc0.length; i++){
				pathStack.clear();

				pathStack.push(fc0[i]);
				pathStack.push(tc0[i]);

				for (int j=0; j<fc1.length; j++){

					if((tc0[i].equals(fc1[j])) && !pathStack.contains(tc1[j])){
						pathStack.push(tc1[j]);

						for (int k = 0; k<fc2.length; k++){
							if ((tc1[j].equals(fc2[k])) && !pathStack.contains(tc2[k])){
								pathStack.push(tc2[k]);

								for (int l = 0; l<fc3.length; l++){
									if ((tc2[k].equals(fc3[l])) && !pathStack.contains(tc3[l])){
										pathStack.push(tc3[l]);

										for (int m = 0; m<fc4.length; m++){
											if ((tc3[l].equals(fc4[m])) && !pathStack.contains(tc4[m])){
												pathStack.push(tc4[m]);

												for (int n = 0; n<fc5.length; n++){
													if ((tc4[m].equals(fc5[n])) && !pathStack.contains(tc5[n])){
														pathStack.push(tc5[n]);
														return true;
													}
												}

												if (pathStack != null){
													pathStack.pop();
												}
											}
										}

										if (pathStack != null){
											pathStack.pop();
										}
									}
								}

								if (pathStack != null){
									pathStack.pop();
								}
							}
						}

						if (pathStack != null){
							pathStack.pop();
						}
					}
				}
			}

		}
		return false;
	}

	/**
	 * Eight pairs for nine-letter words, the longest case findPath dispatches; same push, check
	 * and pop pattern.
	 */
	public boolean findPath8(String[] pairs){

		findCells(pairs[0]);
		String[] fc0 = new String[fromCells.size()];
		String[] tc0 = new String[toCells.size()];

		for (int i = 0; i<fromCells.size(); i++){
			fc0[i] = (String)fromCells.get(i);
			tc0[i] = (String)toCells.get(i);
		}

		findCells(pairs[1]);
		String[] fc1 = new String[fromCells.size()];
		String[] tc1 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc1[i] = (String)fromCells.get(i);
			tc1[i] = (String)toCells.get(i);
		}

		findCells(pairs[2]);
		String[] fc2 = new String[fromCells.size()];
		String[] tc2 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc2[i] = (String)fromCells.get(i);
			tc2[i] = (String)toCells.get(i);
		}

		findCells(pairs[3]);
		String[] fc3 = new String[fromCells.size()];
		String[] tc3 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc3[i] = (String)fromCells.get(i);
			tc3[i] = (String)toCells.get(i);
		}

		findCells(pairs[4]);
		String[] fc4 = new String[fromCells.size()];
		String[] tc4 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc4[i] = (String)fromCells.get(i);
			tc4[i] = (String)toCells.get(i);
		}

		findCells(pairs[5]);
		String[] fc5 = new String[fromCells.size()];
		String[] tc5 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc5[i] = (String)fromCells.get(i);
			tc5[i] = (String)toCells.get(i);
		}

		findCells(pairs[6]);
		String[] fc6 = new String[fromCells.size()];
		String[] tc6 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc6[i] = (String)fromCells.get(i);
			tc6[i] = (String)toCells.get(i);
		}

		findCells(pairs[7]);
		String[] fc7 = new String[fromCells.size()];
		String[] tc7 = new String[toCells.size()];

		for (int i = 0; i < fromCells.size(); i++){
			fc7[i] = (String)fromCells.get(i);
			tc7[i] = (String)toCells.get(i);
		}

		if (tc6 != null && tc5 != null && tc4 != null && tc3 != null && fc6 != null && fc5 != null && fc1 != null && tc0 != null && fc4 != null && fc2 != null && fc3 != null && fc7 != null){


			for (int i = 0; i<tc0.length; i++){
				pathStack.clear();

				pathStack.push(fc0[i]);
				pathStack.push(tc0[i]);

				for (int j=0; j<fc1.length; j++){

					if((tc0[i].equals(fc1[j])) && !pathStack.contains(tc1[j])){
						pathStack.push(tc1[j]);

						for (int k = 0; k<fc2.length; k++){
							if ((tc1[j].equals(fc2[k])) && !pathStack.contains(tc2[k])){
								pathStack.push(tc2[k]);

								for (int l = 0; l<fc3.length; l++){
									if ((tc2[k].equals(fc3[l])) && !pathStack.contains(tc3[l])){
										pathStack.push(tc3[l]);

										for (int m = 0; m<fc4.length; m++){
											if ((tc3[l].equals(fc4[m])) && !pathStack.contains(tc4[m])){
												pathStack.push(tc4[m]);

												for (int n = 0; n<fc5.length; n++){
													if ((tc4[m].equals(fc5[n])) && !pathStack.contains(tc5[n])){
														pathStack.push(tc5[n]);

														for (int o = 0; o<fc6.length; o++){
															if ((tc5[n].equals(fc6[o])) && !pathStack.contains(tc6[o])){
																pathStack.push(tc6[o]);

																for (int p = 0; p<fc7.length; p++){
																	if ((tc6[o].equals(fc7[p])) && !pathStack.contains(tc7[p])){
																		pathStack.push(tc7[p]);
																		// Nine cells are on the stack, one per letter.
																		return true;
																	}
																}

																if (pathStack != null){
																	pathStack.pop();
																}
															}
														}

														if (pathStack != null){
															pathStack.pop();
														}
													}
												}

												if (pathStack != null){
													pathStack.pop();
												}
											}
										}

										if (pathStack != null){
											pathStack.pop();
										}
									}
								}

								if (pathStack != null){
									pathStack.pop();
								}
							}
						}

						if (pathStack != null){
							pathStack.pop();
						}
					}
				}
			}

		}
		return false;
	}

	/**
	 * Final step: places every candidate, then lists grid cells that no placed word touched.
	 * Running it twice repeats addWord for every candidate and appends duplicates to paths,
	 * upperWords and unusedCells.
	 */
	public void collectUnusedCells(){

		// candidates is filled by queryDictionary, so calling this first leaves every list empty
		// and marks all 16 cells unused.
		for (int i = 0; i<candidates.size(); i++){
			String word = (String) candidates.get(i);
			addWord(word);
		}

		String tempStr = usedCells.toString().replaceAll(", ", "', '");
		tempStr = "'"+tempStr.substring(1, tempStr.length()-1)+"'";

		for (int row = 0; row < 4; row++){
			for (int col = 0; col < 4; col++){
				// Uses the same "row,col" format as pairFrom and pairTo, so the lookup matches the
				// strings addWord stored.
				if (!usedCells.contains(""+row+","+col)){
					unusedCells.add(row+","+col);

				}
			}
		}

	}
}
