/*
 * Runs a two-sided word game on a 4x4 letter grid, where the player and the maestro take turns
 * claiming cells by tracing words through adjacent letters. Touch moves caught in
 * dispatchTouchEvent go to selectCellAt, which maps the point to a cell, and then through
 * selectCell, updateNeighbors and moveSelection to addLetterToWord, which grows or cuts the traced
 * path and previews the scores. Lifting the finger calls submitWord, which checks the word against
 * a dictionary table, requires at least one free cell, and moves the path's cells to the side
 * whose turn it is. Board letters, locked positions and the board's word lists come from SQLite
 * tables matched on boardKey, so generateBoard must run before loadBoard and the other readers.
 * onCreate and onConfigurationChanged rebuild the screen starting with initViews, bindCells and
 * layoutBoard, in that order.
 */
package com.evratra.android.wordmaestro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evratra.android.social.LoginButton;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class WordMaestro extends Activity
implements View.OnTouchListener, BoardSource {

	/**
	 * The board's characters in row-major order, so the cell at row r and column c is at index
	 * r*4+c; generateBoard fills it from the board table, and every cell index in this class uses
	 * the same numbering.
	 */
	static List letters = null;

	ImageButton reshuffleButton = null;
	ImageButton pauseButton = null;

	/**
	 * One view per cell, indexed like letters; bindCells fills it from cellIds after initViews has
	 * set the content view.
	 */
	TextView[] letterViews = null;
	private TextView scoreText = null;
	TextView timerText = null;
	TextView maestroScoreText = null;
	TextView playerScoreText = null;
	private TextView turnText = null;
	TextView formedWordText = null;
	private TextView gameOverLine1 = null;
	private TextView gameOverLine2 = null;
	private TextView gameOverLine3 = null;
	private TextView gameOverLine4 = null;
	private TextView playerText = null;
	private TextView maestroText = null;
	GridWordSolver moveHandler = null;

	public TextView messageText = null;
	/**
	 * Filled only by buildBoardSnapshot from a freshly built BoardGenerator.
	 */
	String boardSnapshot = null;

	/**
	 * Each word accepted by submitWord, stored with every Q expanded to QU; submitWord uses it to
	 * tell a repeated word from a new one.
	 */
	static List formedWords = null;
	/**
	 * "row,col" strings for the path being traced, kept in step with selectedIndices; submitWord
	 * replaces it with a new empty list after every release.
	 */
	List selectionPath = new ArrayList();
	/**
	 * For each accepted word, its path as "row,col" pairs joined by ';', in the same order as
	 * formedWords.
	 */
	static List formedWordPaths = null;
	ViewGroup.LayoutParams[] cellLayoutParams = null;
	Random random = null;
	private ListView wordListView = null;
	Random secondRandom = null;
	Thread timerThread = null;

	LinearLayout topPanel, scoreBar, wordBar, pausedLayout, backgroundLayout = null;

	SQLiteDatabase gameDb = null;
	SQLiteDatabase secondaryDb = null;
	SQLiteDatabase boardDb = null;

	AlertDialog pauseDialog = null;
	Dialog gameOverDialog = null;
	Dialog gameOverLandDialog = null;
	android.app.AlertDialog.Builder dialogBuilder = null;
	Typeface fontTypeface = null;

	CountdownHandler maestroTimer = null;
	ExitHandler gameOverTimer = null;
	WordTickHandler wordTickHandler = null;

	PopupWindow popupMenu;
	ImageButton listButton;
	String[] popupItems;

	/**
	 * Starts from WordMaestroInit.timerSeconds; submitWord sets it to 0 when a word is accepted
	 * and onPause sets it from pausedTime.
	 */
	long elapsedTime = WordMaestroInit.timerSeconds;
	long turnStartTime = 0;

	/**
	 * lastRow/lastCol are the last accepted step of a drag and currentRow/currentCol the candidate
	 * step; moveSelection compares the two and commitSelection copies current into last.
	 */
	int lastRow = 0, lastCol = 0, currentRow = 0, currentCol = 0;
	/**
	 * Each row's sum of character codes as a decimal string, built by generateBoard.
	 */
	String[] rowSums = null;
	String[] letterNames = new String[16];

	/**
	 * Cell indices of the traced path in touch order, parallel to selectionPath; addLetterToWord
	 * cuts it back when the drag returns onto a cell already in it.
	 */
	List<Integer> selectedIndices = new ArrayList<Integer>();
	String currentWord = "";
	int screenWidth = 0, cellCount = 16, spareCounter = 0;
	/**
	 * Layout ids in row-major order, so position i here is board index i.
	 */
	int[] cellIds = {R.id.number1, R.id.number2, R.id.number3, R.id.number4,
	    			 R.id.number5, R.id.number6, R.id.number7, R.id.number8,
	    			 R.id.number9, R.id.number10, R.id.number11, R.id.number12,
	    			 R.id.number13, R.id.number14, R.id.number15, R.id.number16};
	/**
	 * cellPadding starts at 20, initViews sets it to 13, and selectCellAt replaces it with 11.9%
	 * of the cell width on every touch.
	 */
	private int displayWidth = 0, displayHeight = 0, boardMarginX = 0, boardTop = 0, cellPadding = 20, innerPadding = 50;
	/**
	 * updateNeighbors re-enables every cell and then disables only the cell it just handled, so
	 * further ACTION_MOVE events inside that same cell do not select it again.
	 */
	boolean[] cellEnabled = {true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true};
	boolean[] cellSelectable = {true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true};
	/**
	 * Indices of cells the drag must skip, built by loadBoard from the board's unused positions;
	 * selectCellAt ignores them and addLetterToWord never repaints them.
	 */
	static ArrayList lockedCells;
	/**
	 * inputEnabled gates all touch handling; firstTouch makes moveSelection seed lastRow/lastCol
	 * from the first cell of a drag and is set again on ACTION_UP.
	 */
	boolean inputEnabled = true, exiting = true, resumable = true, firstTouch = true, boardReady = true;
	static boolean gameActive = true;
	long pausedTime = 0;

	LoginButton loginButton = null;
	Facebook facebook = null;

	AsyncFacebookRunner facebookRunner = null;
	SQLiteDatabase scoreDatabase = null;
	private String lastScoreWord = "";
	float scale = 0f;
	Typeface textTypeface, timerTypeface = null;
	InterstitialAd interstitialAd;

	static MediaPlayer soundPlayer;
	SoundPool soundPool = null;
	private HashMap soundIds = null;
	private AudioManager audioManager = null;
	private Context appContext = null;
	private Vector loadedSounds = new Vector();
	Vector<Integer> playingStreams = new Vector<Integer>();
	int[] soundResIds = {R.raw.select2, R.raw.success, R.raw.repeat, R.raw.lost, R.raw.scroll, R.raw.points};

	LinearLayout wordPaneLayout = null;
	LinearLayout lowerLayout;
	LinearLayout boardAdsLayout = null;
	LinearLayout phoneAdLayout;

	/**
	 * Committed scores, each equal to the number of cells that side owns; submitWord recomputes
	 * them after every release, and onPrepareDialog compares them to choose the game-over message.
	 */
	public static int playerScore = 0, maestroScore = 0;
	/**
	 * Per-word tallies; onResume zeroes them and submitWord adds the word's length as points for 3
	 * to 7 letters, and 10 for anything longer.
	 */
	static int wordPoints = 0, threeLetterWords = 0, fourLetterWords = 0, fiveLetterWords = 0;
	static int sixLetterWords = 0, sevenLetterWords = 0, longWords = 0;

	AdView adView = null;

	/**
	 * Accepted words and their "row,col;row,col" paths; resetGame clears all four lists at the
	 * start of onCreate.
	 */
	static ArrayList<String> playerWords = new ArrayList<String>();
	static ArrayList<String> maestroWords = new ArrayList<String>();
	static ArrayList<String> playerWordPositions = new ArrayList<String>();
	static ArrayList<String> maestroWordPositions = new ArrayList<String>();

	boolean alive = true;
    /**
     * The same letters as a [row][col] grid, filled by generateBoard.
     */
    public Character[][] boardGrid = new Character[4][4];

    public SaveBoardTask saveBoardTask = null;
    public WordSearchTask wordSearchTask = null;
    int wordsFormed = 0, spareA = 0, spareB = 0;
    String formedWordPath = "";
    int screenDensity = 0;
    ArrayList unusedPositions = null;
    /**
     * Selects whose cells a traced path takes over, both in the live preview of addLetterToWord
     * and in the ownership change of submitWord; startPlayerTurn sets it to true.
     */
    boolean playerTurn = true;
    /**
     * Scores previewed while a path is traced; addLetterToWord adjusts them cell by cell and
     * submitWord resets them to the committed scores.
     */
    public int livePlayerScore = 0;
    public int liveMaestroScore = 0;
    public int cellsToReveal = 0;
    ArrayList unusedCells = new ArrayList();
    /**
     * Cell indices owned by each side; submitWord adds a claimed cell to one list and removes it
     * from the other in the same step.
     */
    ArrayList playerCells = new ArrayList();
    ArrayList maestroCells = new ArrayList();
    ArrayList unusedIndices = new ArrayList();
    /**
     * Cells owned by nobody and not locked, rebuilt by computeFreeCells at the start of every
     * submitWord.
     */
    ArrayList<Integer> freeCells = new ArrayList<Integer>();

    int cellSize = 0;
    /**
     * playSound posts the sound-stop task on wordHandler; showToast posts the maestro's start on
     * maestroHandler.
     */
    Handler wordHandler = new TickHandler(this);
    Handler maestroHandler = new RefreshHandler(this);
    String[] maestroPathCells = null;
    String spareString = null;
    int spareInt = 0;

    boolean dialogShowing = false;
    /**
     * layoutBoard decodes the cloud picture and scales it to three cells wide by 0.61 of that
     * high; showToast uses the scaled copy as its image.
     */
    Bitmap cloudBitmap = null;
    Bitmap scaledCloudBitmap = null;
    float cellTextSize;

    float toastTextSize = 0.0F;
    /**
     * The board's letters joined into one string; generateBoard builds it by appending each
     * letter, and every board query matches pb_board against it.
     */
    String boardKey = "";
    /**
     * The cell last chosen by selectCellAt, the reference for its adjacency test; ACTION_UP resets
     * it to 0,0.
     */
    int selectedRow = 0, selectedCol = 0;

    public WordMaestro(){
    	// The shared static lists are replaced with empty ones each time the activity is
    	// constructed, so a new instance starts with no letters, words or paths.
    	letters = new ArrayList();
    	formedWordPaths = new ArrayList();
    	random = new Random();
    	formedWords = new ArrayList();
    	secondRandom = new Random();
    	letterViews = new TextView[16];
    }

	/**
	 * Needs gameOverLine1 to gameOverLine4 to already point at the views of the game-over dialog
	 * being shown, which onPrepareDialog sets just before calling this.
	 */
	private void showDefeat(){
		// The looping background music is paused so the one-shot result sound plays alone.
		WordMaestroInit.mediaPlayer.pause();
		gameOverLine1.setText(getResources().getString(R.string.sorry));
		gameOverLine1.setTextSize(30.0f * scale);
		gameOverLine2.setText(getResources().getString(R.string.youlose));
		gameOverLine2.setTextSize(15.0f * scale);
		gameOverLine3.setText(getResources().getString(R.string.score));
		gameOverLine3.setTextSize(20.0f * scale);
		gameOverLine4.setText(playerScore+"-"+maestroScore);
		gameOverLine4.setTextSize(20.0f * scale);
		soundPlayer = MediaPlayer.create(this, R.raw.gamelost);
		soundPlayer.start();
		soundPlayer.setLooping(false);
	}
	/**
	 * Listeners are built once per instance; bindListeners attaches them again after each
	 * initViews.
	 */
	View.OnClickListener listClickListener = new ListButtonClickListener(this);

	View.OnClickListener pauseClickListener = new PauseClickListener(this);
	View.OnClickListener reshuffleClickListener = new RestartClickListener(this);
	AbsListView.OnScrollListener scrollListener = new WordMaestroScrollListener(this);
	/** The listener dismiss. */
	PopupWindow.OnDismissListener dismissListener = new PopupDismissListener(this);

	/** The list item listener. */
	AdapterView.OnItemClickListener popupItemListener = new SettingsItemClickListener(this);
	private ArrayAdapter createAdapter(String[] items)
	{
		// MenuAdapter gets this activity twice, once as its context and once as its owner, plus
		// the popup's item strings.
		return new MenuAdapter(this, this, android.R.layout.simple_list_item_1, items);
	}

	private void selectCellAt(MotionEvent event, boolean hiddenBoard){

		// Padding and gap scale with the screen; with scale 2 and screenWidth 360, outerPadding is
		// 40 and cellWidth is (360 - 80) / 4 = 70.
		int outerPadding = (int)(20 * scale);
    	int gapBetweenLayouts = (int)(5 * scale);
    	int cellWidth = (screenWidth - (outerPadding * 2)) / 4;
		ViewGroup.LayoutParams params = topPanel.getLayoutParams();

		boardMarginX = outerPadding;
    	// The board starts below the top panel, so its height plus the gap is the y of the first
    	// row.
    	boardTop = params.height + gapBetweenLayouts;

		// Each cell's hit band is shrunk by cellPadding on both sides: for cellWidth 160,
		// cellPadding is 19, hitLeft is 40+19 = 59 and rightStart is 40-19 = 21, so column 0
		// accepts 59 < x < 181 and column 1 accepts 219 < x < 341. A drag crossing the 38 px gap
		// between them selects nothing until it is well inside the next cell.
		cellPadding = (int)(cellWidth * 0.119f);
    	// Rows follow the same scheme; the top edge is moved up a further 5 px, so each row's hit
    	// band starts slightly higher than the padding alone would give.
    	float hitLeft = boardMarginX + cellPadding, hitTop = boardTop + cellPadding - 5;
    	float touchX = event.getX(), touchY = event.getY();
    	float cellDimension = cellWidth, bottomStart = boardTop - cellPadding, rightStart = boardMarginX - cellPadding;
    	boolean[] paths = new boolean[16];
    	paths[0] = hitLeft < touchX && touchX < rightStart &&
    	hitTop < touchY && touchY < bottomStart;
		int i;

    	// Geometry is computed before this check, but nothing is selected while input is disabled.
    	if(!inputEnabled)
    		return;

    	boolean isPartialTouch = false;
		// The first cell whose band contains the point and passes the checks is selected, and both
		// loops stop there.
		for(i = 0; i < 4;i++){
			for(int j = 0; j < 4;j++){
		    	if(hitLeft + (j*cellDimension) < touchX && touchX < rightStart + ((j+1)*(cellDimension))
		    			&& (hitTop+ (i*cellDimension)) < touchY && touchY < bottomStart + (cellDimension * (i + 1))){
		    		// Locked cells are skipped as if the point missed them.
		    		if(!lockedCells.contains((i * 4) + j)){
		    			// only cells next to the last selected one extend a started path
		    			if((Math.max(selectedRow, i) - Math.min(selectedRow, i) > 1
		    					|| Math.max(selectedCol, j) - Math.min(selectedCol, j) > 1)
		    					&& selectionPath.size() != 0){
		    				continue;
		    			}
			    		// Recording the chosen cell here makes it the reference for the adjacency
			    		// test of the next move event.
			    		selectedCol = j;
			    		selectedRow = i;
			    		selectCell((i * 4) + j);
		    			isPartialTouch = true;
		    			break;
		    		}
		    		else{
		    			continue;
		    		}
		    	}
			}
			// Only the inner loop is left by break, so this flag ends the outer loop too.
			if(isPartialTouch)
				break;
		}
    }

	/**
	 * Paints a cell being touched with the bordered drawable for its owner: dark blue for the
	 * player, dark orange for the maestro, white otherwise. A Q cell hides its text and uses the
	 * _qu variant of the drawable instead.
	 */
	private void updateCellStyle(int cellIndex)
    {
		if(letters.get(cellIndex).toString().equalsIgnoreCase("Q")){
			if(playerCells.contains(cellIndex)){
				letterViews[cellIndex].setTextColor(Color.TRANSPARENT);
				letterViews[cellIndex].setBackgroundResource(R.drawable.base_darkbluewithborder_qu);
			}
			else if(maestroCells.contains(cellIndex)){
				letterViews[cellIndex].setTextColor(Color.TRANSPARENT);
				letterViews[cellIndex].setBackgroundResource(R.drawable.base_darkorangewithborder_qu);
			}
			else{
				letterViews[cellIndex].setTextColor(Color.TRANSPARENT);
				letterViews[cellIndex].setBackgroundResource(R.drawable.base_whitewithborder_qu);
			}
		}
		else{
			if(playerCells.contains(cellIndex)){
				letterViews[cellIndex].setTextColor(Color.WHITE);
				letterViews[cellIndex].setBackgroundResource(R.drawable.base_darkbluewithborder);
			}
			else if(maestroCells.contains(cellIndex)){
				letterViews[cellIndex].setTextColor(Color.WHITE);
				letterViews[cellIndex].setBackgroundResource(R.drawable.base_darkorangewithborder);
			}
			else{
				letterViews[cellIndex].setTextColor(Color.BLACK);
				letterViews[cellIndex].setBackgroundResource(R.drawable.base_whitewithborder);
			}
		}
    }

	/**
	 * Entry point from selectCellAt for a chosen cell index.
	 */
	private void selectCell(int cellIndex)
    {
    	updateNeighbors(cellIndex);    	
    }

	/**
	 * Converts the index into row index/4 and column index%4 (index 6 gives row 1, column 2) and
	 * passes it to moveSelection, but only while the cell is enabled. Afterwards every cell is
	 * enabled again and this one disabled, so staying inside the same cell does not repeat it,
	 * while moving away and coming back does.
	 */
	private void updateNeighbors(int cellIndex)
    {
		if(cellIndex == 0 && cellEnabled[cellIndex]){
			moveSelection(0, 0, cellIndex);
		}
		else if(cellIndex == 1 && cellEnabled[cellIndex]){
			moveSelection(0, 1, cellIndex);
		}
		else if(cellIndex == 2 && cellEnabled[cellIndex]){
			moveSelection(0, 2, cellIndex);
		}
		else if(cellIndex == 3 && cellEnabled[cellIndex]){
			moveSelection(0, 3, cellIndex);
		}

		if(cellIndex == 4 && cellEnabled[cellIndex]){
			moveSelection(1, 0, cellIndex);
		}
		else if(cellIndex == 5 && cellEnabled[cellIndex]){
			moveSelection(1, 1, cellIndex);
		}
		else if(cellIndex == 6 && cellEnabled[cellIndex]){
			moveSelection(1, 2, cellIndex);
		}
		else if(cellIndex == 7 && cellEnabled[cellIndex]){
			moveSelection(1, 3, cellIndex);
		}

		if(cellIndex == 8 && cellEnabled[cellIndex]){
			moveSelection(2, 0, cellIndex);
		}
		else if(cellIndex == 9 && cellEnabled[cellIndex]){
			moveSelection(2, 1, cellIndex);
		}
		else if(cellIndex == 10 && cellEnabled[cellIndex]){
			moveSelection(2, 2, cellIndex);
		}
		else if(cellIndex == 11 && cellEnabled[cellIndex]){
			moveSelection(2, 3, cellIndex);
		}

		if(cellIndex == 12 && cellEnabled[cellIndex]){
			moveSelection(3, 0, cellIndex);
		}
		else if(cellIndex == 13 && cellEnabled[cellIndex]){
			moveSelection(3, 1, cellIndex);
		}
		else if(cellIndex == 14 && cellEnabled[cellIndex]){
			moveSelection(3, 2, cellIndex);
		}
		else if(cellIndex == 15 && cellEnabled[cellIndex]){
			moveSelection(3, 3, cellIndex);
		}
		// Re-enabling runs even when the cell was disabled, so the disabled flag always ends up on
		// the latest cell handled.
		for(int i = 0 ; i < cellEnabled.length ; i ++){
			cellEnabled[i] = true;
		}
		cellEnabled[cellIndex] = false;
    }

	/**
	 * Sizes the board from the display: in landscape the width is halved so the board uses half
	 * the screen. With 720 px width and scale 3, outerPadding is 60 and cellSize is (720 - 120) /
	 * 4 = 150. Text sizes are pixel sizes times 160/dpi, the sp value TextView.setTextSize takes;
	 * at 320 dpi a cell's text is 150*0.6*160/320 = 45. Must follow initViews, which sets scale
	 * and finds the views.
	 */
	private void layoutBoard()
    {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenDensity = metrics.densityDpi;
		// The word pane gets the same outer padding left and right as the board, and the small gap
		// above and below.
		LinearLayout.LayoutParams wordPaneLayoutParams = (LinearLayout.LayoutParams)wordPaneLayout.getLayoutParams();
		int outerPadding = (int)(20 * scale);
		
		int gapBetweenLayouts = (int)(5 * scale);
		wordPaneLayoutParams.setMargins(outerPadding, gapBetweenLayouts, outerPadding, gapBetweenLayouts);
		wordPaneLayout.setLayoutParams(wordPaneLayoutParams);

		ViewGroup.LayoutParams params = topPanel.getLayoutParams();
		DisplayMetrics metric = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
		cellLayoutParams = new ViewGroup.LayoutParams[letterViews.length];
		int height = metric.heightPixels;
		screenWidth = metric.widthPixels;
		if(height < screenWidth){
			screenWidth = screenWidth/2;
		}
		cellSize = (screenWidth - (outerPadding * 2)) /4;
		// Every cell is made square at cellSize by reusing and changing its own layout parameters.
		for(int i = 0; i < letterViews.length; i++){
			cellLayoutParams[i] = letterViews[i].getLayoutParams();
			cellLayoutParams[i].width = cellSize;
			cellLayoutParams[i].height = cellLayoutParams[i].width;
			letterViews[i].setLayoutParams(cellLayoutParams[i]);
		}
		// Both score boxes take cell 0's parameters, so each is one cell square.
		maestroScoreText.setLayoutParams(cellLayoutParams[0]);
		playerScoreText.setLayoutParams(cellLayoutParams[0]);
		// The turn and formed-word texts span two cells; the formed-word text is also one cell
		// high.
		turnText.setWidth(cellSize * 2);
		formedWordText.setWidth(cellSize * 2);
		formedWordText.setHeight(cellSize);

		cloudBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cloud);
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			// The cloud is three cells wide and 0.61 of that high; showToast sizes its text box to
			// the same height.
			scaledCloudBitmap = Bitmap.createScaledBitmap(cloudBitmap, cellSize * 3, (int)(cellSize * 3 * 0.61f), true);
		}
		else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			scaledCloudBitmap = Bitmap.createScaledBitmap(cloudBitmap, cellSize * 3, (int)(cellSize * 3 * 0.61f), true);
		}
		ViewGroup.LayoutParams layoutParams = wordBar.getLayoutParams();
		// This uses screenWidth, which is halved in landscape, so the word bar is as high as the
		// board.
		layoutParams.height = (this.screenWidth - (outerPadding * 2)) + (2 * gapBetweenLayouts);
		wordBar.setLayoutParams(layoutParams);

		// The timer text fills about 60% of the top panel's height.
		timerText.setTextSize((int)(((double)params.height * 0.6) * 160 / screenDensity));

		cellTextSize = (int)(((double)cellSize * 0.60) * 160 / screenDensity);;

		// About a third of the cloud's height, times 0.6: for cellSize 150 at 320 dpi,
		// 150*3*0.61*0.33*0.6*160/320 is 27.17, truncated to 27.
		toastTextSize = (int)((cellSize * 3) * 0.61f * 0.33 * 0.6 * 160 /screenDensity);

		scoreText.setTextSize(cellTextSize);
		playerScoreText.setTextSize(cellTextSize);
		maestroScoreText.setTextSize(cellTextSize);
		// The player and maestro labels and the turn text use 45% of the cell text size; the
		// formed word uses 60%.
		playerText.setTextSize((float)(cellTextSize * 0.45));
		maestroText.setTextSize((float)(cellTextSize * 0.45));
		turnText.setTextSize((float)(cellTextSize * 0.45));
		formedWordText.setTextSize(cellTextSize * 0.6f);

		int heightDp = (int)(this.displayHeight * (160 / (float)screenDensity));
		int widthDp = (int)(this.displayWidth * (160 / (float)screenDensity));

    }


    /**
     * Handles the end of a drag. A word of at least three cells is looked up in the dictionary and
     * then sorted into one of four outcomes: accepted, repeated, without a free cell, or unknown.
     * Each outcome paints the path cells and plays a sound. Only an accepted word changes
     * ownership, the word lists and the tallies. Afterwards the committed scores are recomputed
     * from cell ownership and the path state is cleared for the next drag.
     */
    private void submitWord(){
		boolean isValidPath = false;

    	DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenDensity = metrics.densityDpi;

    	// Free cells are computed before anything changes ownership, so the check below sees the
    	// board as it was before this word.
    	this.computeFreeCells();
    	
		// currentWord holds one character per cell, so this length is the number of cells traced;
		// one or two cells fall through to the last branch.
		if(currentWord.length() > 2){

	        // onPause closes the dictionary database, so it is reopened here when needed.
	        if(!gameDb.isOpen()){
	        	gameDb = openOrCreateDatabase(WordMaestroInit.languageFileName, 
	            							  MODE_PRIVATE, null);
	        }
			// The lookup uses the collapsed spelling and the table named "dict" plus the word's
			// first letter in lower case; a word beginning with a gives table dicta.
			currentWord = currentWord.replaceAll("QU", "Q");
			Cursor cursor = gameDb.query(("dict" + currentWord.toString().toLowerCase().charAt(0)), null,
										 "word ='" + currentWord.toString().toLowerCase() + "'", 
										 null,
										 null,
										 null, null);
			// After the lookup every Q becomes QU, so formedWords and playerWords hold the
			// expanded spelling and the repeat check compares like with like. The lengths used for
			// scoring below are also of this form: a three-cell path Q, I, T becomes QUIT and
			// scores 4.
			currentWord = currentWord.replaceAll("Q", "QU");
			
			// the word has to use at least one cell nobody owns yet
			for(int i = 0;i < this.freeCells.size();i++){
				for(int j = 0;j < this.selectedIndices.size();j++){
					if(this.freeCells.get(i) == this.selectedIndices.get(j)){
						isValidPath = true;
						break;
					}
				}
			}			
			// Acceptance needs a dictionary hit, a word not formed before, and at least one free
			// cell on the path.
			if(cursor != null && cursor.getCount() !=0 && !formedWords.contains(currentWord) && isValidPath){

				int cell = -1;
				for(int i = 0; i < this.selectedIndices.size(); i++){
					cell = this.selectedIndices.get(i);
					if(letters.get(this.selectedIndices.get(i)).toString().equalsIgnoreCase("Q")){
						letterViews[this.selectedIndices.get(i)].setTextColor(Color.TRANSPARENT);
						letterViews[this.selectedIndices.get(i)].setBackgroundResource(R.drawable.base_success_qu);
					}
					else{
						letterViews[this.selectedIndices.get(i)].setTextColor(Color.WHITE);
						letterViews[this.selectedIndices.get(i)].setBackgroundResource(R.drawable.base_success);
					}
					// Builds ";0,0;0,1;1,1" for a three-cell path; the leading ';' is stripped
					// with substring(1) when the path is stored.
					this.formedWordPath += ";" + this.selectionPath.get(i);
					// The side whose turn it is takes every cell on the path, including cells the
					// other side owned.
					if(playerTurn){
						if(!this.playerCells.contains(cell)){
							this.playerCells.add(cell);
						}
						if(this.maestroCells.contains(cell)){
							this.maestroCells.remove(this.maestroCells.indexOf(cell));
						}
					}
					else{
						if(!this.maestroCells.contains(cell)){
							this.maestroCells.add(cell);
						}
						if(this.playerCells.contains(cell)){
							this.playerCells.remove(this.playerCells.indexOf(cell));
						}
					}
				}
				
	        	this.playSound(1);

				// The points tally below counts the expanded spelling: a 5-letter word adds 5, and
				// a 9-letter word adds 10.
				wordsFormed++;
				if(currentWord.length() == 3){
					threeLetterWords ++;
					wordPoints += 3;
				}
				else if(currentWord.length() == 4){
					fourLetterWords ++;
					wordPoints += 4;
				}
				else if(currentWord.length() == 5){
					fiveLetterWords ++;
					wordPoints += 5;
				}
				else if(currentWord.length() == 6){
					sixLetterWords ++;
					wordPoints += 6;
				}
				else if(currentWord.length() == 7){
					sevenLetterWords ++;
					wordPoints += 7;
				}
				else if(currentWord.length() > 7){
					longWords ++;
					wordPoints += 10;
				}
				playerWords.add(currentWord);
				this.playerWordPositions.add(this.formedWordPath.substring(1, this.formedWordPath.length()));
				formedWords.add(currentWord);

				formedWordPaths.add(this.formedWordPath.substring(1, this.formedWordPath.length()));

				currentWord = "";
				// An accepted word resets the elapsed time and its display.
				elapsedTime = 0;
				timerText.setText("00: 00");
			}
			else if(formedWords.contains(currentWord) && isValidPath){
				for(int i = 0;i < this.selectedIndices.size();i++){
					if(letters.get(this.selectedIndices.get(i)).toString().equalsIgnoreCase("Q")){
						letterViews[this.selectedIndices.get(i)].setTextColor(Color.TRANSPARENT);
						letterViews[this.selectedIndices.get(i)].setBackgroundResource(R.drawable.base_repeat_qu);
					}
					else{
						letterViews[this.selectedIndices.get(i)].setTextColor(Color.WHITE);
						letterViews[this.selectedIndices.get(i)].setBackgroundResource(R.drawable.base_repeat);
					}
				}
	        	this.playSound(2);
			}
			else if(!isValidPath){
				for(int i = 0;i < this.selectedIndices.size();i++){
					if(letters.get(this.selectedIndices.get(i)).toString().equalsIgnoreCase("Q")){
						letterViews[this.selectedIndices.get(i)].setTextColor(Color.TRANSPARENT);
						letterViews[this.selectedIndices.get(i)].setBackgroundResource(R.drawable.base_unsuccess_qu);
					}
					else{
						letterViews[this.selectedIndices.get(i)].setTextColor(Color.WHITE);
						letterViews[this.selectedIndices.get(i)].setBackgroundResource(R.drawable.base_unsuccess);
					}
				}
	        	this.playSound(3);
				AlertDialog dialog = new AlertDialog.Builder(this).create();
				dialog.setTitle(getResources().getString(R.string.alertdialogtitle)); 
				dialog.setMessage(getResources().getString(R.string.alertmessage)); 
				dialog.setButton(getResources().getString(R.string.okbutton), 
								 new EmptyDialogClickListener(this));
				dialog.show();
			}
			else{
				for(int i = 0;i < this.selectedIndices.size();i++){
					if(letters.get(this.selectedIndices.get(i)).toString().equalsIgnoreCase("Q")){
						letterViews[this.selectedIndices.get(i)].setTextColor(Color.TRANSPARENT);
						letterViews[this.selectedIndices.get(i)].setBackgroundResource(R.drawable.base_unsuccess_qu);
					}
					else{
						letterViews[this.selectedIndices.get(i)].setTextColor(Color.WHITE);
						letterViews[this.selectedIndices.get(i)].setBackgroundResource(R.drawable.base_unsuccess);
					}
				}
	        	this.playSound(3);
			}
			// Every branch of a word of three or more cells clears the word, closes the cursor and
			// posts the colour update, so the result colours stay on screen for 200 ms first.
			currentWord = "";
			cursor.close();
			letterViews[0].postDelayed(new WordColorUpdateTask(this), 200);
		}
		else{
			// Paths of one or two cells are painted as failures; the lost sound plays only when at
			// least one cell was touched, so a release without a selection stays silent.
			for(int i = 0;i < this.selectedIndices.size();i++){
				if(letters.get(this.selectedIndices.get(i)).toString().equalsIgnoreCase("Q")){
					letterViews[this.selectedIndices.get(i)].setTextColor(Color.TRANSPARENT);
					letterViews[this.selectedIndices.get(i)].setBackgroundResource(R.drawable.base_unsuccess_qu);
				}
				else{
					letterViews[this.selectedIndices.get(i)].setTextColor(Color.WHITE);
					letterViews[this.selectedIndices.get(i)].setBackgroundResource(R.drawable.base_unsuccess);
				}
			}
			if(this.currentWord.length() > 0){
				this.playSound(3);
			}
			currentWord = "";
			letterViews[0].postDelayed(new WordColorRefreshTask(this), 200);
		}
		

		// Scores are cell counts: if the player owns 7 cells and the maestro 5, the score reads
		// 7-5. Resetting the live scores here drops any preview left from the drag.
		playerScore = playerCells.size();
		maestroScore = maestroCells.size();
		livePlayerScore = playerScore;
		liveMaestroScore = maestroScore;

		playerScoreText.setText(playerScore+"");
		maestroScoreText.setText(maestroScore+"");
		
		// A fresh list replaces the old one, so the next drag starts with an empty path.
		selectionPath = null;
		selectionPath = new ArrayList();
		this.formedWordPath = "";

    }
    /**
     * Like showDefeat, needs the game-over line fields set by onPrepareDialog.
     */
    private void showVictory(){
		WordMaestroInit.mediaPlayer.pause();
		gameOverLine1.setText(getResources().getString(R.string.awesomevictory));
		gameOverLine1.setTextSize(30.0f * scale);
		gameOverLine2.setText(getResources().getString(R.string.youhavewon));
		gameOverLine2.setTextSize(15.0f * scale);
		gameOverLine3.setText(getResources().getString(R.string.score));
		gameOverLine3.setTextSize(20.0f * scale);
		gameOverLine4.setText(playerScore+"-"+maestroScore);
		gameOverLine4.setTextSize(20.0f * scale);
		soundPlayer = MediaPlayer.create(this, R.raw.applause);
		soundPlayer.start();
		soundPlayer.setLooping(false);
    }
    /**
     * Only three of the four lines are set; gameOverLine2 keeps whatever text its layout gives it.
     */
    private void showDraw(){
		WordMaestroInit.mediaPlayer.pause();
		gameOverLine1.setText(getResources().getString(R.string.itsadraw));
		gameOverLine1.setTextSize(30.0f * scale);
		gameOverLine3.setText(getResources().getString(R.string.score));
		gameOverLine3.setTextSize(20.0f * scale);
		gameOverLine4.setText(playerScore+"-"+maestroScore);
		gameOverLine4.setTextSize(20.0f * scale);
		soundPlayer = MediaPlayer.create(this, R.raw.gamedraw);
		soundPlayer.start();
		soundPlayer.setLooping(false);
    }
    
    /**
     * Clears the shared static word lists and letters and zeroes the static scores; onCreate calls
     * it before prepareBoard reads a new board.
     */
    public void resetGame(){
    	this.playerWords.clear();
    	this.maestroWords.clear();
    	this.playerWordPositions.clear();
    	this.maestroWordPositions.clear();
    	this.letters.clear();
    	this.playerScore = 0; this.maestroScore = 0;
    }
    /**
     * Only types registered through loadSound are played. Types follow soundResIds: 0 select, 1
     * success, 2 repeat, 3 lost, 4 scroll, 5 points. Type 0 plays at the stream's maximum volume
     * and the others at its current volume. A WordMaestroStopSoundTask is posted 3 s after each play.
     */
    public void playSound(int soundType){

		// A type that was never loaded is silently ignored.
		if (this.loadedSounds.contains(soundType)) {
			int streamVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if(soundType == 0){
				streamVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			}
			// SoundPool takes a volume from 0 to 1, so the level is a share of the maximum.
			float level = streamVolume / (float)this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// With a current volume of 9 out of a maximum of 15 the level is 0.6; type 0 always
			// gets 1.0. Priority 1, no loop, normal rate.
			int streamId = this.soundPool.play(((Integer)soundIds.get(soundType)).intValue(), level, level, 1, 0, 1.0F);
			// Stream ids are kept in playingStreams for the stop task posted on the next line.
			playingStreams.add(streamId);
			wordHandler.postDelayed(new WordMaestroStopSoundTask(this), 3000);
        }
    	
    }
	/**
	 * Registers a sound type and maps it to the sample id SoundPool.load returns; initSound must
	 * run first, since it creates soundPool and soundIds. SoundPool.load works asynchronously, so
	 * playing right after loading may not sound yet.
	 */
	public void loadSound(int soundType, int soundId) {
		loadedSounds.add(soundType);
		soundIds.put(soundType, this.soundPool.load(this.appContext, soundId, 1));
    }

    /**
     * Accepts (x, y) as the next step of a drag when it is the last accepted cell itself or one of
     * its eight neighbours; the nine branches below cover exactly those offsets. An accepted step
     * paints the cell, plays the select sound, adds the letter and commits it as the new last
     * cell. A farther cell is ignored: from (1,1), a touch at (3,2) is two rows away and leaves
     * the state unchanged.
     */
    public void moveSelection(int x, int y, int position){

       	// The first cell of a drag seeds both last and current, so it matches the same-cell branch
       	// and is always accepted.
       	if(firstTouch){
    		lastRow = x;
    		lastCol = y;
			currentRow = x;
			currentCol = y;
			firstTouch = false;
    	}
    	else{
			currentRow = x;
			currentCol = y;
    	}

		// Staying on the last cell still reaches addLetterToWord, which appends it only when the
		// path has fewer than two cells and otherwise cuts the path back to it.
		if(currentRow == lastRow && currentCol == lastCol){
        	updateCellStyle(position);
        	this.playSound(0);
			addLetterToWord(currentRow, currentCol, position);
			commitSelection();
		}
		else if(currentRow == (lastRow - 1) && currentCol == (lastCol - 1)){
        	updateCellStyle(position);
        	this.playSound(0);
			addLetterToWord(currentRow, currentCol, position);
			commitSelection();
		}
		else if(currentRow == (lastRow + 1) && currentCol == (lastCol + 1)){
        	updateCellStyle(position);
        	this.playSound(0);
			addLetterToWord(currentRow, currentCol, position);
			commitSelection();
		}
		else if(currentRow == lastRow && currentCol == (lastCol - 1)){
        	updateCellStyle(position);
        	this.playSound(0);
			addLetterToWord(currentRow, currentCol, position);
			commitSelection();
		}
		else if(currentCol == lastCol && currentRow == (lastRow - 1)){
        	updateCellStyle(position);
        	this.playSound(0);
			addLetterToWord(currentRow, currentCol, position);
			commitSelection();
		}
		else if(currentRow == lastRow && currentCol == (lastCol + 1)){
        	updateCellStyle(position);
        	this.playSound(0);
			addLetterToWord(currentRow, currentCol, position);
			commitSelection();
		}
		else if(currentCol == lastCol && currentRow == (lastRow + 1)){
        	updateCellStyle(position);
        	this.playSound(0);
			addLetterToWord(currentRow, currentCol, position);
			commitSelection();
		}
		else if(currentRow == (lastRow - 1) && currentCol == (lastCol + 1)){
        	updateCellStyle(position);
        	this.playSound(0);
			addLetterToWord(currentRow, currentCol, position);
			commitSelection();
		}
		else if(currentCol == (lastCol - 1) && currentRow == (lastRow + 1)){
        	updateCellStyle(position);
        	this.playSound(0);
			addLetterToWord(currentRow, currentCol, position);
			commitSelection();
		}
    }
	/**
	 * Sets up a pool of up to 20 simultaneous streams on the music stream; must run before
	 * loadSound and playSound.
	 */
	public void initSound(Context context) {
		appContext = context;
		soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
		soundIds = new HashMap();
		audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    }
    /**
     * Shows a message in the turn text and as a centred, long custom toast whose picture is the
     * scaled cloud. The text box is three cells wide in portrait and four in landscape, and as
     * high as the cloud. When the message is the maestro's turn string, the maestro's work is
     * started 4 s later through maestroHandler.
     */
    public void showToast(String string)
    {
		turnText.setText(string);
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toastmessagelayout, (ViewGroup) findViewById(R.id.toast_layout_root));
		TextView textView = (TextView) layout.findViewById(R.id.text);
		textView.setText(string);
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			textView.setWidth(cellSize * 3);
		}
		else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			textView.setWidth(cellSize * 4);
		}
		textView.setTypeface(textTypeface);
		textView.setTextSize(toastTextSize);
		textView.setHeight((int)(cellSize * 3 * 0.61f));
		ImageView imageView = (ImageView) layout.findViewById(R.id.toastimage);
		imageView.setImageBitmap(scaledCloudBitmap);
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
		if(string.equalsIgnoreCase(getResources().getString(R.string.maestroturn))){
			maestroHandler.postDelayed(new StartAsyncTaskRunnable(this), 4000);
		}
    }
    /**
     * Shows the committed scores without recomputing them, for instance after
     * onConfigurationChanged rebuilds the views.
     */
    public void updateScores()
    {
		playerScoreText.setText(playerScore+"");
		maestroScoreText.setText(maestroScore+"");
    }
    /**
     * Extends or cuts the traced word and previews the scores. While the path has fewer than two
     * cells, the cell is appended without checks. A cell already on the path cuts the path back to
     * it, undoing each removed cell's effect on the previews. Any other cell is appended. When a
     * cell is added during the player's turn, the player gains 1 unless already owning it and the
     * maestro loses 1 if it owned it; the maestro's turn mirrors this. For example, a path over a
     * free cell, a player cell and a maestro cell previews player +2, maestro -1.
     */
    public void addLetterToWord(int x, int y, int cellIndex)
    {
		int letterIndex = 0;
		if(selectedIndices.size() > 1){
			if(selectedIndices.contains(cellIndex)){
				// moving back onto the path cuts it after that cell
				letterIndex = selectedIndices.indexOf(cellIndex);
				this.currentWord = this.currentWord.substring(0, letterIndex + 1);
				// Removing from the end keeps the lower indices valid; remove(int) here takes a
				// position, not a value.
				for(int i = selectedIndices.size() - 1;i > letterIndex;i--){
					selectedIndices.remove(i);
					// The removed cell's index is rebuilt from its "row,col" string, for example
					// "2,1" gives 9.
					String[] rowCol = ((String)this.selectionPath.get(i)).split(",");
					if(playerTurn){
						if(!this.playerCells.contains((Integer.parseInt(rowCol[0]) * 4)+ Integer.parseInt(rowCol[1]))){
							livePlayerScore--;
						}
						if(this.maestroCells.contains((Integer.parseInt(rowCol[0]) * 4 + Integer.parseInt(rowCol[1])))){
							liveMaestroScore++;
						}
					}
					else{
						if(!this.maestroCells.contains((Integer.parseInt(rowCol[0]) * 4 + Integer.parseInt(rowCol[1])))){
							liveMaestroScore--;
						}
						if(this.playerCells.contains((Integer.parseInt(rowCol[0]) * 4 + Integer.parseInt(rowCol[1])))){
							livePlayerScore++;
						}
					}
					this.selectionPath.remove(i);
				}
			}
			else if(!selectedIndices.contains(cellIndex)){
				this.currentWord += letters.get(cellIndex);
				selectedIndices.add(cellIndex);
				this.selectionPath.add(x + "," + y);

				if(playerTurn){
					if(!this.playerCells.contains(x * 4 + y)){
						livePlayerScore++;
					}
					if(this.maestroCells.contains(x * 4 + y)){
						liveMaestroScore--;
					}
				}
				else{
					if(!this.maestroCells.contains(x * 4 + y)){
						liveMaestroScore++;
					}
					if(this.playerCells.contains(x * 4 + y)){
						livePlayerScore--;
					}
				}
			}
		}
		else{
			this.currentWord += letters.get(cellIndex);
			selectedIndices.add(cellIndex);
			this.selectionPath.add(x + "," + y);
			if(playerTurn){
				if(!this.playerCells.contains(x * 4 + y)){
					livePlayerScore++;
				}
				if(this.maestroCells.contains(x * 4 + y)){
					liveMaestroScore--;
				}
			}
			else{
				if(!this.maestroCells.contains(x * 4 + y)){
					liveMaestroScore++;
				}
				if(this.playerCells.contains(x * 4 + y)){
					livePlayerScore--;
				}
			}
		}

		// The displayed word shows each Q as QU.
		formedWordText.setText(currentWord.replaceAll("Q", "QU"));
		playerScoreText.setText(livePlayerScore+"");
		maestroScoreText.setText(liveMaestroScore+"");

		// Every cell neither on the path nor locked is repainted with its owner's drawable without
		// a border, so cells dropped by a cut lose their highlight; path cells keep the bordered
		// style from updateCellStyle.
		for(int i = 0;i < 16;i++){
			if(!selectedIndices.contains(i) && !lockedCells.contains(i)){
				if(letters.get(i).toString().equalsIgnoreCase("Q")){
					if(this.playerCells.contains(i)){
						letterViews[i].setTextColor(Color.TRANSPARENT);
						letterViews[i].setBackgroundResource(R.drawable.base_darkblue_qu);
					}
					else if(this.maestroCells.contains(i)){
						letterViews[i].setTextColor(Color.TRANSPARENT);
						letterViews[i].setBackgroundResource(R.drawable.base_darkorange_qu);
					}
					else{
						letterViews[i].setTextColor(Color.TRANSPARENT);
						letterViews[i].setBackgroundResource(R.drawable.base_white_qu);
					}
				}
				else{
					if(this.playerCells.contains(i)){
						letterViews[i].setTextColor(Color.WHITE);
						letterViews[i].setBackgroundResource(R.drawable.base_darkblue);
					}
					else if(this.maestroCells.contains(i)){
						letterViews[i].setTextColor(Color.WHITE);
						letterViews[i].setBackgroundResource(R.drawable.base_darkorange);
					}
					else{
						letterViews[i].setTextColor(Color.BLACK);
						letterViews[i].setBackgroundResource(R.drawable.base_white);
					}
				}
			}
		}
    }
    /**
     * Creates, requests and listens to an interstitial ad for the given unit id; onBackPressed
     * calls it just before finishing.
     */
    protected void loadAd(String adId){
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(adId);
		AdRequest requestBuilder = new AdRequest.Builder().build();
		interstitialAd.loadAd(requestBuilder);
		interstitialAd.setAdListener(new InterstitialListener(this));
    }

    /**
     * Turns the board's unused positions into lockedCells and paints every unlocked cell with its
     * letter and owner colour; locked cells are left as the layout draws them. Needs generateBoard
     * (for boardKey and letters), bindCells (for letterViews) and layoutBoard (for cellSize) to
     * have run, and finally shows the reshuffle button.
     */
    public void loadBoard(){
    	unusedPositions = new ArrayList();
    	String tempString = 0 + "," + 0;
    	unusedPositions = this.readUnusedPositions();
    	lockedCells = new ArrayList();
    	// Positions are "row,col" with one digit each, so characters 0 and 2 give row and column:
    	// "2,3" becomes 2*4+3 = 11.
    	for(int count = 0; count < unusedPositions.size(); count++){
    		String[] cells = ((String)unusedPositions.get(count)).split(",");
    		// positions are stored as "row,col"
    		lockedCells.add((Integer.parseInt(((String)unusedPositions.get(count)).substring(0, 1)) * 4
    					   +Integer.parseInt(((String)unusedPositions.get(count)).substring(2, 3))));
    	}

		if(this.displayWidth > this.displayHeight){
			int width = this.displayWidth / 2;
    	}

		// The cell text size depends on cellSize, which layoutBoard sets, so layoutBoard has to
		// run before this.
		cellTextSize = (int)(((double)cellSize * 0.60) * 160 / screenDensity);;

    	for(int i = 0;i < letters.size();i++){
    		if(lockedCells == null || !lockedCells.contains(i)){
    			// Q cells hold just "Q" as text, made transparent, with a _qu background drawable.
    			if(letters.get(i).toString().equalsIgnoreCase("Q")){
    				letterViews[i].setTextSize(cellTextSize);
    				letterViews[i].setText("Q");
    				if(playerCells != null && playerCells.contains(i)){
        				letterViews[i].setTextColor(Color.TRANSPARENT);
        				letterViews[i].setBackgroundResource(R.drawable.base_darkblue_qu);
    				}
    				else if(maestroCells != null && maestroCells.contains(i)){
        				letterViews[i].setTextColor(Color.TRANSPARENT);
        				letterViews[i].setBackgroundResource(R.drawable.base_darkorange_qu);
    				}
    				else{
        				letterViews[i].setTextColor(Color.TRANSPARENT);
        				letterViews[i].setBackgroundResource(R.drawable.base_white_qu);
    				}
    			}
    			else{
    				letterViews[i].setTextSize(cellTextSize);
    				letterViews[i].setText(letters.get(i) + "");
    				if(playerCells != null && playerCells.contains(i)){
        				letterViews[i].setTextColor(Color.WHITE);
        		    	letterViews[i].setBackgroundResource(R.drawable.base_darkblue);
    				}
    				else if(maestroCells != null && maestroCells.contains(i)){
        				letterViews[i].setTextColor(Color.WHITE);
        		    	letterViews[i].setBackgroundResource(R.drawable.base_darkorange);
    				}
    				else{
        				letterViews[i].setTextColor(Color.BLACK);
        				letterViews[i].setBackgroundResource(R.drawable.base_white);
    				}
    			}
    		}
    	}
		reshuffleButton.setVisibility(View.VISIBLE);		
    }

	/**
	 * Inflates the game layout full screen and looks up every view. Because each call makes a new
	 * layout, all view references, listeners and sizes must be set again afterwards, which is why
	 * onCreate and onConfigurationChanged follow it with bindCells, layoutBoard and bindListeners.
	 */
	protected void initViews(){
		System.gc();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.wordmaestro);		
		lowerLayout = (LinearLayout) findViewById(R.id.part2);
		wordPaneLayout = (LinearLayout) findViewById(R.id.word_pane_layout);
		topPanel = (LinearLayout) findViewById(R.id.top_panel);
    	scoreBar = (LinearLayout) findViewById(R.id.boggle_scorebar);
    	wordBar = (LinearLayout) findViewById(R.id.boggle_word_bar);
    	pausedLayout = (LinearLayout) findViewById(R.id.hiddenonpause);
    	phoneAdLayout = (LinearLayout) findViewById(R.id.phone_add_layout);
    	timerText = (TextView) findViewById(R.id.timertext);
    	scoreText = (TextView) findViewById(R.id.score);
    	reshuffleButton = (ImageButton) findViewById(R.id.reshuffle);
		backgroundLayout = (LinearLayout) findViewById(R.id.backimage);
    	pauseButton = (ImageButton) findViewById(R.id.pausebutton);
    	maestroScoreText = (TextView) findViewById(R.id.maestroscore);
    	playerScoreText = (TextView) findViewById(R.id.playerscore);
    	turnText = (TextView) findViewById(R.id.turntext);
    	formedWordText = (TextView) findViewById(R.id.formedwordtext);
    	playerText = (TextView) findViewById(R.id.playertext);
    	maestroText = (TextView) findViewById(R.id.maestrotext);
        listButton = (ImageButton) findViewById(R.id.listbutton);

		// Portrait and landscape use different background pictures.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
    		backgroundLayout.setBackgroundResource(R.drawable.wordmaestrotheme);
		}
		else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
    		backgroundLayout.setBackgroundResource(R.drawable.wordmaestrotheme_land);
		}

		displayWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		displayHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		// The shorter display side divided by 240; a 720 x 1280 display gives scale 3, which all
		// padding and text sizes are multiplied by.
		scale = (Math.min(displayWidth, displayHeight)) / 240f;
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenDensity = metrics.densityDpi;

		cellPadding = 13;

    	timerTypeface = Typeface.createFromAsset(getAssets(), "Noteworthy-Light.ttf");
    	textTypeface = Typeface.createFromAsset(getAssets(), "Noteworthy-Light.ttf");
    	fontTypeface = Typeface.createFromAsset(getAssets(), "Noteworthy-Light.ttf");

		// The reshuffle button stays hidden until loadBoard has painted the board.
		reshuffleButton.setVisibility(View.GONE);
		playerScoreText.setTextColor(Color.WHITE);

		maestroScoreText.setTextColor(Color.WHITE);

    	playerText.setTypeface(textTypeface);
    	maestroText.setTypeface(textTypeface);
    	playerScoreText.setTypeface(textTypeface);
    	playerScoreText.setText("0");

		maestroScoreText.setTypeface(textTypeface);
    	maestroScoreText.setText("0");

    	formedWordText.setTypeface(textTypeface);
    	turnText.setTypeface(textTypeface);
    	
		ViewGroup.LayoutParams params = topPanel.getLayoutParams();

		// This value is replaced below, before anything reads it.
		cellTextSize = Math.max(13.0f, scale * 10.0f * 160 / screenDensity);
		timerText.setTypeface(timerTypeface);
		scoreText.setTypeface(timerTypeface);

		List menuItems = new ArrayList();
		menuItems.add(getResources().getString(R.string.soundtext));
		menuItems.add(getResources().getString(R.string.facebook));
		this.popupItems = new String[menuItems.size()];
		menuItems.toArray(this.popupItems);
		// The size bindCells gives every cell: with scale 3 at 320 dpi it is 24*3*160/320 = 36.
		cellTextSize = 24.0f * scale * 160 / screenDensity;
		// The popup menu holds two entries, sound and facebook, in that order.
		popupMenu = this.createPopup();
	}


    /**
     * Touches are handled here, before any view sees them: each ACTION_MOVE tries to select a cell
     * and ACTION_UP submits the path. ACTION_DOWN is ignored, so the first cell is picked on the
     * first move event. On release the adjacency reference goes back to 0,0 and firstTouch is set,
     * so the next drag starts fresh. The event is still passed on to the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        if(inputEnabled){
	        switch (event.getAction()){
	            case MotionEvent.ACTION_MOVE:
	        		selectCellAt(event, false);
	                break;
	            case MotionEvent.ACTION_UP:
	            	selectedCol = 0; selectedRow = 0;
	        		submitWord();
	        		firstTouch = true;
	                break;
	            default:
	                break;
	        }
        }
        return super.dispatchTouchEvent(event);
    }
	protected void loadSounds(){
		this.initSound(this);
		for (int i = 0; i < 6; i++) {
			this.loadSound(i, this.soundResIds[i]);
		}
	}
	/**
	 * Returns false so the cell views never consume a touch; selection is driven entirely by
	 * dispatchTouchEvent.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		return false;
	}
    /**
     * Binds each cell view in cellIds order, so letterViews[i] is board index i, and applies the
     * size and typeface set by initViews.
     */
    protected void bindCells(){
    	for(int i = 0;i < this.cellIds.length;i++){
        	letterViews[i] = (TextView)findViewById(this.cellIds[i]);
        	letterViews[i].setOnTouchListener(this);
        	letterViews[i].setTextSize(cellTextSize);
        	letterViews[i].setTypeface(textTypeface);
        	letterViews[i].setTextColor(Color.parseColor("#54240e"));
        }        	
    }
    protected void bindListeners(){
    	listButton.setOnClickListener(listClickListener);
		pauseButton.setOnClickListener(pauseClickListener);
    	reshuffleButton.setOnClickListener(reshuffleClickListener);
    }
    /**
     * Kept apart from generateBoard so onCreate can call it as one step.
     */
    protected void prepareBoard(){
    	generateBoard();
    }
	/**
	 * Reads the highest non-zero score row and keeps its second column in lastScoreWord; an empty
	 * table leaves lastScoreWord as it was. The database is closed again at the end.
	 */
	protected void loadScore(){
		scoreDatabase = openOrCreateDatabase("scoredb.db", MODE_PRIVATE, null);
		Cursor cursor = 
			scoreDatabase.rawQuery("SELECT * FROM score WHERE score NOT IN(0) " +
								   "ORDER BY score DESC", null);
		if(cursor.getCount() > 0){
			cursor.moveToFirst();
			lastScoreWord = cursor.getString(1);
		}
		cursor.close();
		scoreDatabase.close();
	}
    /**
     * Chooses the banner by display size in dp, pixels times 160/dpi. A 1600 x 2560 display at 320
     * dpi is 800 x 1280 dp and gets a banner in the board ad layout; 720 x 1280 at 320 dpi is 360
     * x 640 dp and goes to the phone ad layout.
     */
    protected void loadAds(){
		int heightDp = (int)(this.displayHeight * (160 / (float)screenDensity));
		int widthDp = (int)(this.displayWidth * (160 / (float)screenDensity));
		// The banner of an earlier call is destroyed before a new one is made.
		if (this.adView != null)
			this.adView.destroy();
		if((heightDp >= 750 && widthDp >= 640) || (heightDp >= 500 && widthDp >= 1280)){

	    	boardAdsLayout = (LinearLayout) findViewById(R.id.boggle_board_ads);
	       	this.adView = new AdView(this);
	        adView.setAdSize(AdSize.d);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			AdRequest adRequest = new AdRequest.Builder().build();
			if(this.adView != null){
				this.adView.loadAd(adRequest);
				boardAdsLayout.addView(this.adView);
			}
        }
		else{
	    	phoneAdLayout = (LinearLayout) findViewById(R.id.phone_add_layout);
	       	this.adView = new AdView(this);
	        adView.setAdSize(AdSize.f);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			AdRequest adRequest = new AdRequest.Builder().build();
			if(this.adView != null){
				this.adView.loadAd(adRequest);
				phoneAdLayout.addView(this.adView);
			}
		}
    }
    /**
     * Builds the focusable settings popup: a list of popupItems with item and dismiss listeners,
     * 250 px wide, its height -2 meaning WRAP_CONTENT.
     */
    public PopupWindow createPopup()
    {
		PopupWindow menu = new PopupWindow(this);
		ListView listView = new ListView(this);
		listView.setAdapter(this.createAdapter(this.popupItems));
		listView.setOnItemClickListener(this.popupItemListener);
		menu.setFocusable(true);
		menu.setWidth(250);
		menu.setHeight(-2);
		menu.setContentView(listView);
		menu.setOnDismissListener(this.dismissListener);
		return menu;
    }
    /**
     * Loads the first stored board, builds boardKey from its letters, and fills rowSums and
     * boardGrid. The board must have at least 16 letters; with fewer, as when the table is empty
     * and readBoardLetters returns an empty list, the first letters.get out of range throws.
     */
    public void generateBoard(){
    	letters = this.readBoardLetters();
    	for(int i = 0; i < letters.size();i++){
    		this.boardKey += letters.get(i);
    	}

    	rowSums = new String[4];
    	rowSums[0] = new String();
    	rowSums[1] = new String();
    	rowSums[2] = new String();
    	rowSums[3] = new String();
    	
    	// sum of the character codes of each board row
    	rowSums[0] = ((Integer)(((Character)letters.get(0)).charValue() +
    						   ((Character)letters.get(1)).charValue() +
    						   ((Character)letters.get(2)).charValue() +
    						   ((Character)letters.get(3)).charValue())).toString();
    	rowSums[1] = ((Integer)(((Character)letters.get(4)).charValue() +
    						   ((Character)letters.get(5)).charValue() +
    						   ((Character)letters.get(6)).charValue() +
    						   ((Character)letters.get(7)).charValue())).toString();
    	rowSums[2] = ((Integer)(((Character)letters.get(8)).charValue() +
    						   ((Character)letters.get(9)).charValue() +
    						   ((Character)letters.get(10)).charValue() +
    						   ((Character)letters.get(11)).charValue())).toString();
    	rowSums[3] = ((Integer)(((Character)letters.get(12)).charValue() +
    						   ((Character)letters.get(13)).charValue() +
    						   ((Character)letters.get(14)).charValue() +
    						   ((Character)letters.get(15)).charValue())).toString();
    	
    	int letterIndex = 0;
		for(int x = 0; x < 4 ;x++){
			// The letterIndex < 16 guard stops the fill after 16 letters.
			for(int y = 0; y < 4 && letterIndex < 16; y++){
				this.boardGrid[x][y] = ((Character)this.letters.get(letterIndex++)).charValue();
    		}
    	}
	}
	/**
	 * Shows the "your turn" message, sets turnStartTime 3.5 s ahead and schedules the countdown's
	 * first tick after the same 3500 ms. maestroTimer must exist already; onCreate creates it just
	 * before calling this.
	 */
	public void startPlayerTurn(){
    	this.showToast(getResources().getString(R.string.yourturn));
		this.turnStartTime = System.currentTimeMillis() + 3500L;
		this.maestroTimer.scheduleTick(3500L);
		this.playerTurn = true;
	}	
	/**
	 * Opens the board database, choosing databaseNames[0] when the language file is
	 * databaseNames[1] and databaseNames[3] otherwise. Returns the characters of the board with
	 * the lowest pb_id, one Character each, or an empty list when there is no row. The database is
	 * closed at the end, so each reader opens it again.
	 */
	public ArrayList readBoardLetters(){
		ArrayList letters = new ArrayList();
		if((this.boardDb == null) || (!this.boardDb.isOpen()))
		{
			if(WordMaestroInit.languageFileName.equalsIgnoreCase(DatabaseConfig.databaseNames[1]))
				this.boardDb = openOrCreateDatabase(DatabaseConfig.databaseNames[0], MODE_PRIVATE, null);
			else
				this.boardDb = openOrCreateDatabase(DatabaseConfig.databaseNames[3], MODE_PRIVATE, null);
		}
		letters.clear();
		Cursor cursor = this.boardDb.rawQuery("SELECT pb.pb_board FROM tbl_pboard pb ORDER BY pb.pb_id ASC", null);
		if ((cursor != null) && (cursor.getCount() > 0)){
			cursor.moveToFirst();
			String brd = cursor.getString(cursor.getColumnIndex("pb_board"));
			for(int i = 0; i < brd.length() ;i++)
				letters.add(Character.valueOf(brd.charAt(i)));
		}
		cursor.close();
		this.boardDb.close();
		return letters;
	}
	/**
	 * Returns the distinct ';'-separated "row,col" entries of pb_posunused for the board matching
	 * boardKey; a missing row or a null column gives an empty list. Like the other readers, it
	 * closes boardDb when done.
	 */
	public ArrayList readUnusedPositions(){
		ArrayList positions = new ArrayList();
		if(!this.boardDb.isOpen())
		{
			if(WordMaestroInit.languageFileName.equalsIgnoreCase(DatabaseConfig.databaseNames[1]))
				this.boardDb = openOrCreateDatabase(DatabaseConfig.databaseNames[0], MODE_PRIVATE, null);
			else
				this.boardDb = openOrCreateDatabase(DatabaseConfig.databaseNames[3], MODE_PRIVATE, null);
		}
		Cursor cursor = this.boardDb.rawQuery("SELECT pb.pb_posunused FROM tbl_pboard pb " +
											   "WHERE pb.pb_board = '" + this.boardKey + "'", null);
		if ((cursor != null) && (cursor.getCount() > 0)){
			cursor.moveToFirst();
			String unusedPositions = cursor.getString(cursor.getColumnIndex("pb_posunused"));
			if(unusedPositions != null){
				String[] unusedCells = unusedPositions.split(";");
				for(int i = 0;i < unusedCells.length;i++)
				{
					if(!positions.contains(unusedCells[i]))
					{
						positions.add(unusedCells[i]);
					}
				}
			}
		}
		cursor.close();
		this.boardDb.close();
		return positions;
	}
	/**
	 * Leaving the game: the background save task is cancelled, the banner destroyed, the
	 * dictionary closed and the music volume restored from WordMaestroInit.originalVolume. An
	 * interstitial load is started before the activity finishes.
	 */
	@Override
	public void onBackPressed(){

	    super.onBackPressed();
	    alive = false;
	    exiting = false;
	    if(this.saveBoardTask != null){
	    	this.saveBoardTask.cancel(true);
	    	this.saveBoardTask = null;
	    }
        if (this.adView != null) {
          this.adView.destroy();
        }
        if(gameDb.isOpen()){
        	gameDb.close();
        }
        AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, WordMaestroInit.originalVolume, 0);
	    loadAd("ca-app-pub-0000000000000000/1111111111");
	    finish();
	}
	/**
	 * Rebuilds the whole screen for the new orientation without restarting the activity; the
	 * board, ownership and scores live in fields and survive, and loadBoard and updateScores
	 * repaint them. loadAds runs after layoutBoard here, and bindListeners before loadBoard.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
			int orientation = newConfig.orientation;
		}
		initViews();
		bindCells();
		layoutBoard();
		loadAds();
		bindListeners();
		loadBoard();
		updateScores();
		// Shows the reshuffle button when the current board has stored words.
		if(this.readWordsForBoard().size() > 0){
			reshuffleButton.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Sets up a new game. The statics are reset and the board is read first, so boardKey is set
	 * before loadBoard and the readers use it. When tbl_pboard holds fewer than five boards,
	 * SaveBoardTask is started in the background. The dictionary database is opened for
	 * submitWord, and the countdown handler is created before startPlayerTurn, which needs it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    resetGame();
		prepareBoard();
		{
			// The same language-based choice of database file as in readBoardLetters.
			if (WordMaestroInit.languageFileName.equalsIgnoreCase(DatabaseConfig.databaseNames[1]))
			{
				boardDb = openOrCreateDatabase(DatabaseConfig.databaseNames[0], MODE_PRIVATE, null);
			}
			else
			{
				boardDb = openOrCreateDatabase(DatabaseConfig.databaseNames[3], MODE_PRIVATE, null);
			}
			Cursor localCursor =
			    boardDb.query("tbl_pboard", null, null, null, null, null, null);
			if ((localCursor == null) || (localCursor.getCount() < 5))
			{
				saveBoardTask = new SaveBoardTask(this);
				saveBoardTask.execute(new Void[0]);
			}
			localCursor.close();
			initViews();
			bindCells();
			layoutBoard();
			loadBoard();
			loadAds();
			gameActive = true;
			boardReady = true;
			wordsFormed = 0;
			loadScore();
			gameDb = openOrCreateDatabase(WordMaestroInit.languageFileName,
                    MODE_PRIVATE, null);
			timerThread = null;
			maestroTimer = new CountdownHandler(this);
			bindListeners();
			startPlayerTurn();
			loadSounds();
		}
	}
	/**
	 * Builds the managed dialogs: id 0 is the pause dialog, 8 the portrait game-over dialog and 9
	 * the landscape one. The framework calls this once per id and onPrepareDialog on every show.
	 * Each dialog is also shown directly while it is built.
	 */
	@Override
	protected Dialog onCreateDialog(int id){
	    Dialog dialog = null;
	    switch(id) {
	    case 0:
			// Opening the pause dialog marks the game as not resumable until onResume sets the
			// flag again.
			resumable = false;
			dialogBuilder = new AlertDialog.Builder(this);
	        dialogBuilder.setTitle(this.getResources().getString(R.string.app_name));
	        dialogBuilder.setMessage(this.getResources().getString(R.string.gamepaused));
	        dialogBuilder.setPositiveButton(this.getResources().getString(R.string.gameresumed),
				 new ResumeDialogClickListener(this));
	        pauseDialog = dialogBuilder.create();
	        pauseDialog.show();
	        dialog = pauseDialog;
	        break; 
	    case 8:
	    	dialog = createGameOverDialog();
	        break;
	    case 9:
	    	dialog = createGameOverLandDialog();
	        break;
	    }
	    return dialog;
	}
	@Override
	protected void onDestroy()
	{
	    if (adView != null) {
	        this.adView.destroy();
	    }
	    super.onDestroy();
	}

	/**
	 * Closing the dictionary here is why submitWord reopens it; the music volume goes back to the
	 * value saved before the game.
	 */
	@Override
	protected void onPause()
	{
		this.gameDb.close();
		gameActive = false;
		resumable = false;
		elapsedTime = this.pausedTime;
		WordMaestroInit.mediaPlayer.pause();

		if (this.adView != null) {
			this.adView.pause();
		}
        AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, WordMaestroInit.originalVolume, 0);
		super.onPause();
	}
	/**
	 * Runs before every showing of a game-over dialog: it points the four line fields at that
	 * dialog's views, fills them as a victory, draw or defeat by comparing the static scores, and
	 * schedules the exit 3.5 s later. The line fields must be reset here each time, since the
	 * portrait and landscape dialogs hold different views.
	 */
	@Override
	protected void onPrepareDialog(int dialogId, Dialog dialog){
	    super.onPrepareDialog(dialogId, dialog);
	    switch(dialogId){
	    case 8:

	    	gameOverLine1 = (TextView) this.gameOverDialog.findViewById(R.id.gameoverline1);
	    	gameOverLine2 = (TextView) this.gameOverDialog.findViewById(R.id.gameoverline2);
	    	gameOverLine3 = (TextView) this.gameOverDialog.findViewById(R.id.gameoverline3);
	    	gameOverLine4 = (TextView) this.gameOverDialog.findViewById(R.id.gameoverline4);

			if(playerScore > maestroScore)
				showVictory();
			else if(playerScore == maestroScore)
				showDraw();
			else
				showDefeat();
			
	    	this.gameOverTimer = new ExitHandler(this);
	    	gameOverTimer.scheduleExit(3500L);
	        
	        break;
	    case 9:

	    	gameOverLine1 = (TextView) this.gameOverLandDialog.findViewById(R.id.gameoverline1);
	    	gameOverLine2 = (TextView) this.gameOverLandDialog.findViewById(R.id.gameoverline2);
	    	gameOverLine3 = (TextView) this.gameOverLandDialog.findViewById(R.id.gameoverline3);
	    	gameOverLine4 = (TextView) this.gameOverLandDialog.findViewById(R.id.gameoverline4);

			if(playerScore > maestroScore)
				showVictory();
			else if(playerScore == maestroScore)
				showDraw();
			else
				showDefeat();
			
	    	this.gameOverTimer = new ExitHandler(this);
	    	gameOverTimer.scheduleExit(3500L);
	        
	        break;
	    }
	}
	/**
	 * Zeroes the per-word tallies, re-enables input and restarts the looping music only when both
	 * music and sound are on. The music volume is set to WordMaestroInit.savedVolume, or to 0 when
	 * sound is off.
	 */
	@Override
	protected void onResume()
	{
		wordPoints = 0;
		inputEnabled = true;
		threeLetterWords = 0;
		fourLetterWords = 0;
		fiveLetterWords = 0;
		sixLetterWords = 0;
		sevenLetterWords = 0;
		longWords = 0;

  
		if (WordMaestroInit.musicEnabled && WordMaestroInit.soundEnabled)
		{
			WordMaestroInit.mediaPlayer.start();
			WordMaestroInit.mediaPlayer.setLooping(true);
		}
		resumable = true;
		// The turn clock restarts from the moment of resuming.
		this.turnStartTime = System.currentTimeMillis();
		if (this.adView != null)
			this.adView.resume();
        AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, WordMaestroInit.soundEnabled ? WordMaestroInit.savedVolume : 0, 0);
		super.onResume();
	}
	/**
	 * Returns the distinct stored words of the board matching boardKey, joining tbl_pboard and
	 * tbl_pwords on pb_id. With no rows the loop runs zero times and the list is empty.
	 */
	public ArrayList readWordsForBoard()
	{
		ArrayList words = new ArrayList();
		if (!this.boardDb.isOpen())
		{
			if (WordMaestroInit.languageFileName
					.equalsIgnoreCase(DatabaseConfig.databaseNames[1]))
				this.boardDb = openOrCreateDatabase(
						DatabaseConfig.databaseNames[0], MODE_PRIVATE, null);
			else
				this.boardDb = openOrCreateDatabase(
						DatabaseConfig.databaseNames[3], MODE_PRIVATE, null);
		}
		Cursor cursor = this.boardDb
				.rawQuery(
						"SELECT pw.pw_word AS words FROM tbl_pboard pb, tbl_pwords pw WHERE pb.pb_id = pw.pb_id AND pb.pb_board = '"
								+ this.boardKey + "'", null);
		if ((cursor != null) && (cursor.getCount() > 0))
		{
			cursor.moveToFirst();
		}
		for (int i = 0; i < cursor.getCount(); i++)
		{
			String str = cursor.getString(cursor
					.getColumnIndex("words"));
			if (!words.contains(str))
			{
				words.add(str);
			}
			cursor.moveToNext();
		}
		cursor.close();
		this.boardDb.close();
		return words;
	}
	/**
	 * Returns the stored word positions of the current board in pw_id order; unlike
	 * readWordsForBoard it keeps duplicates, so entries stay in step with the rows.
	 */
	public ArrayList readWordPositions()
	{
		ArrayList words = new ArrayList();
		if(!this.boardDb.isOpen())
		{
			if(WordMaestroInit.languageFileName.equalsIgnoreCase(DatabaseConfig.databaseNames[1]))
				this.boardDb = openOrCreateDatabase(DatabaseConfig.databaseNames[0], MODE_PRIVATE, null);
			else
				this.boardDb = openOrCreateDatabase(DatabaseConfig.databaseNames[3], MODE_PRIVATE, null);
		}
		words.clear();
		Cursor cursor = this.boardDb.rawQuery("SELECT pw.pw_wordpositions FROM tbl_pboard pb, tbl_pwords pw " +
											   "WHERE pb.pb_id = pw.pb_id AND pb.pb_board = '" + this.boardKey + "' " +
											   "ORDER BY pw.pw_id ASC", null);
		if ((cursor != null) && (cursor.getCount() > 0)){
			cursor.moveToFirst();
		}
		for(int i = 0; i < cursor.getCount(); i ++)
		{
			String str = cursor.getString(cursor.getColumnIndex("pw_wordpositions"));
			words.add(str);
			cursor.moveToNext();
		}
		cursor.close();
		this.boardDb.close();
		return words;
	}
	/**
	 * Makes the candidate step the reference for the next adjacency test; moveSelection calls it
	 * only after accepting a step.
	 */
	public void commitSelection(){
		lastRow = currentRow;
		lastCol = currentCol;
	}

	/**
	 * Rebuilds freeCells as every board index owned by neither side and not locked. For example,
	 * with the player owning 0 and 1, the maestro 4 and cell 5 locked, it holds every index except
	 * 0, 1, 4 and 5. found is reassigned from playerCells at the start of each pass, so a true
	 * value does not carry over to the next cell.
	 */
	public void computeFreeCells(){

	    this.freeCells.clear();
	    boolean found = false;
		for(int i = 0; i < letters.size(); i ++){
			this.freeCells.add(i);
			if(playerCells != null)
				found = playerCells.contains(i);
			if(maestroCells != null)
				found = found || maestroCells.contains(i);
			if(lockedCells != null)
				found = found || lockedCells.contains(i);
			if(found){
				// The index just added is the last element, so indexOf finds and removes that one.
				this.freeCells.remove(this.freeCells.indexOf(i));
			}
		}
	}
	/**
	 * Builds and shows the portrait game-over dialog full screen with a transparent window, its
	 * content sized to the whole display. Each line gets the text typeface at max(10,
	 * scale*10*160/dpi), so scale 3 at 480 dpi gives 10. onPrepareDialog then fills in the text.
	 */
	public Dialog createGameOverDialog(){
		dialogShowing = true;
    	gameOverDialog = new Dialog(this);
    	gameOverDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    	gameOverDialog.setContentView(R.layout.gameoverdialog);
    	gameOverDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
    	WindowManager.LayoutParams.FLAG_FULLSCREEN);
        gameOverDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout contentLayout = 
        (RelativeLayout) gameOverDialog.findViewById(R.id.gameoverouterlayout);
		ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
    	params.width = this.displayWidth;
    	params.height = this.displayHeight;
        contentLayout.setLayoutParams(params);
		TextView line1 = 
    		(TextView) gameOverDialog.findViewById(R.id.gameoverline1);
		line1.setTypeface(this.textTypeface);
		line1.setTextSize(Math.max(10.0f, scale * 10.0f * 160 / screenDensity));

		TextView line2 = 
    		(TextView) gameOverDialog.findViewById(R.id.gameoverline2);
		line2.setTypeface(this.textTypeface);
		line2.setTextSize(Math.max(10.0f, scale * 10.0f * 160 / screenDensity));

		TextView line3 = 
    		(TextView) gameOverDialog.findViewById(R.id.gameoverline3);
		line3.setTypeface(this.textTypeface);
		line3.setTextSize(Math.max(10.0f, scale * 10.0f * 160 / screenDensity));

		TextView line4 = 
    		(TextView) gameOverDialog.findViewById(R.id.gameoverline4);
		line4.setTypeface(this.textTypeface);
		line4.setTextSize(Math.max(10.0f, scale * 10.0f * 160 / screenDensity));

		gameOverDialog.show();
		return gameOverDialog;
	}
	/**
	 * The landscape counterpart of createGameOverDialog, identical except for its layout, which
	 * has its own line views.
	 */
	public Dialog createGameOverLandDialog(){
		dialogShowing = true;
    	gameOverLandDialog = new Dialog(this);
    	gameOverLandDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    	gameOverLandDialog.setContentView(R.layout.gameoverdialogland);
    	gameOverLandDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    	WindowManager.LayoutParams.FLAG_FULLSCREEN);
        gameOverLandDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout contentLayout =
        (RelativeLayout) gameOverLandDialog.findViewById(R.id.gameoverouterlayout);
		ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
    	params.width = this.displayWidth;
    	params.height = this.displayHeight;
        contentLayout.setLayoutParams(params);

		TextView line1 = 
    		(TextView) gameOverLandDialog.findViewById(R.id.gameoverline1);
		line1.setTypeface(this.textTypeface);
		line1.setTextSize(Math.max(10.0f, scale * 10.0f * 160 / screenDensity));
		TextView line2 = 
    		(TextView) gameOverLandDialog.findViewById(R.id.gameoverline2);
		line2.setTypeface(this.textTypeface);
		line2.setTextSize(Math.max(10.0f, scale * 10.0f * 160 / screenDensity));
		TextView line3 = 
    		(TextView) gameOverLandDialog.findViewById(R.id.gameoverline3);
		line3.setTypeface(this.textTypeface);
		line3.setTextSize(Math.max(10.0f, scale * 10.0f * 160 / screenDensity));
		TextView line4 = 
    		(TextView) gameOverLandDialog.findViewById(R.id.gameoverline4);
		line4.setTypeface(this.textTypeface);
		line4.setTextSize(Math.max(10.0f, scale * 10.0f * 160 / screenDensity));

		gameOverLandDialog.show();
		return gameOverLandDialog;
	}
	/**
	 * Fills boardSnapshot with a board from a new BoardGenerator; nothing else in this class reads
	 * it.
	 */
	public void buildBoardSnapshot() {

    	BoardGenerator boardGenerator = new BoardGenerator();
        this.boardSnapshot = boardGenerator.getBoard();
    }
	/**
	 * The board in play, its letters in board order.
	 */
	@Override
	public String getBoard() {
		// Returns boardKey, which generateBoard builds from the board table; BoardSource callers
		// get the same string the board queries match on.
		return boardKey;
	}
}
