/*
 * Builds and stores one board per run, chaining new runs until tbl_pboard holds five rows.
 * onPreExecute makes the board snapshot and a GridWordSolver over it on the main thread;
 * runInBackground runs the solver's three passes on a worker thread; saveBoard then inserts the
 * board row and its word rows and, if needed, starts the next task. Each run replaces
 * context.moveHandler and context.saveBoardTask and shares context.boardDb with later runs.
 */
package com.evratra.android.wordmaestro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.AsyncTask;

import java.util.ArrayList;

public class SaveBoardTask extends AsyncTask<Void,Void,Void>
{
  final WordMaestro context;
  
  public SaveBoardTask(WordMaestro context)
  {
	this.context = context;
  }
  
  // Time consuming operations run here
  protected Void runInBackground(Void... nothing)
  {
	System.currentTimeMillis();
	
    // A task cancelled by now skips the solver passes; AsyncTask then calls onCancelled instead of
    // onPostExecute, so no board is saved.
    if(!isCancelled())
    {
        context.moveHandler.buildPairs();
        context.moveHandler.queryDictionary();
        context.moveHandler.collectUnusedCells();
    }
    
    System.currentTimeMillis();
      
    return null;
  }

  protected void saveBoard(Void result)
  {
    super.onPostExecute(result);
    String query="";
    // Names of the positions that are not used
    ArrayList<String> unusedCellsName = new ArrayList<String>();
    unusedCellsName = context.moveHandler.getUnusedCells(); 
    String missingCells = "";
    
    // Joins the unused cell names with semicolons: names x and y give ";x;y", and the substring
    // below strips the first separator to "x;y". An empty list leaves "", and the column is left
    // out of the insert.
    for(int i = 0; i<unusedCellsName.size();i++)
    {
    	missingCells += ";"+unusedCellsName.get(i);
    }
    
    if(missingCells.length() > 0)
      missingCells=missingCells.substring(1, missingCells.length());
    
    ArrayList<String> wordPaths = new ArrayList<String>();
    wordPaths = context.moveHandler.getPaths();
    // Uppercase words obtained during query
    ArrayList<String> possibleUpperWords = new ArrayList<String>();
    possibleUpperWords = context.moveHandler.getUpperWords();
    
    
    // A chained run finds the connection still open, since it is closed only once five boards
    // exist. When closed, the English file reopens index 0, any other language index 3.
    if(!context.boardDb.isOpen())
    {
      if(WordMaestroInit.languageFileName.equalsIgnoreCase(DatabaseConfig.databaseNames[1]))
        context.boardDb = context.openOrCreateDatabase(DatabaseConfig.databaseNames[0], Context.MODE_PRIVATE, null);
      else
        context.boardDb = context.openOrCreateDatabase(DatabaseConfig.databaseNames[3], Context.MODE_PRIVATE, null);
    }

	ContentValues v = new ContentValues();
	v.put("pb_board", context.boardSnapshot);
	// Positions of unused cells
	if(missingCells.length() > 0)
	 v.put("pb_posunused", missingCells);
	
	// Insert the board in the pboard table and keep its row id
	Long latestRowId = context.boardDb.insert("tbl_pboard", null, v);    
    
    // wordPaths is read by the same index, so it must be at least as long. Two words give " UNION
    // SELECT 7,'CAT','p' UNION SELECT 7,'DOG','q'" for row id 7; dropping seven characters leaves
    // one INSERT ... SELECT. UNION also merges identical word/path pairs.
    for(int i = 0; i<possibleUpperWords.size();i++)
	  query += " UNION SELECT "+latestRowId+","+DatabaseUtils.sqlEscapeString(possibleUpperWords.get(i))+","+DatabaseUtils.sqlEscapeString(wordPaths.get(i));
    
    // Drop the leading " UNION "; a board with no words stores no word rows
    if(query.length() > 0)
    {
      query = query.substring(7,query.length());
      context.boardDb.execSQL("INSERT INTO 'tbl_pwords' ('pb_id','pw_word','pw_wordpositions') "+query); 
    }
    
    // After inserting a record - check the total number of records 
    // If less than five, repeat calling this task
    Cursor mCursor = context.boardDb.query("tbl_pboard", null, null, null, null, null, null);
    
    if(mCursor != null && mCursor.getCount() < 5)
    {
      mCursor.close();
      // The follow-up task replaces the activity's reference and reuses the still-open boardDb.
      context.saveBoardTask = new SaveBoardTask(context);
      context.saveBoardTask.execute();
    }
    else
    {
      mCursor.close();
      context.boardDb.close();    
    }

  }
  
  protected void updateProgress(Void... nothing)
  {
    super.onProgressUpdate(nothing);
  }  
    
  @Override
  protected Void doInBackground(Void... nothing)
  {
    return runInBackground(nothing);
  }
  
  @Override
  protected void onCancelled()
  {
    super.onCancelled();
    context.saveBoardTask = null;
  }

  @Override
  protected void onPostExecute(Void result)
  {
  	saveBoard(result);
  }
  
  @Override
  protected void onPreExecute()
  {
      // Board is generated in the main thread
      super.onPreExecute();
      context.buildBoardSnapshot();
      // A fresh solver for each run, over the snapshot just built; runInBackground and saveBoard
      // both read this instance.
      context.moveHandler = new GridWordSolver(context.boardSnapshot, context);
  }
  
  @Override
  protected void onProgressUpdate(Void... nothing)
  {
    updateProgress(nothing);
  }
  
}
