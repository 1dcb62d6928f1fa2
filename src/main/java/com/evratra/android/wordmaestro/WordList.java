/*
 * Shows the end-of-game screen: a 4×4 tile board sized from the screen, the saved board's words
 * with their tile positions, the best stored score, sounds, and banner and interstitial ads.
 * onCreate and onConfigurationChanged run the same chain: loadSounds, initViews, start the two
 * timer handlers, layoutTiles, loadScore, loadBannerAd, loadInterstitial. The order matters
 * because initViews sets the views, screen sizes and boardSize that the later steps read, and its
 * word loaders leave wordDatabase non-null for removeSavedBoard. Game state is read from static
 * fields of WordMaestro and WordMaestroInit, such as letters, lockedCells, scores, wordPoints, the
 * media player and volumes. The listener, handler and stop-sound objects are each constructed with
 * this activity.
 */
package com.evratra.android.wordmaestro;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class WordList extends Activity
{
	/**
	 * These static fields hold the definition title and text views and are shared by every
	 * instance of the class; each initViews call points them at the views of the newly inflated
	 * layout.
	 */
	static TextView meaningWordView = null;
    static TextView meaningTextView = null;
    static String[] wordArray = null;
    int pendingCount;
    InterstitialAd interstitialAd;
    ListView firstListView = null;
    ListView secondListView = null;
    ViewGroup.LayoutParams wordsLayoutParams = null;
    ViewGroup.LayoutParams topLayoutParams = null;
    ViewGroup.LayoutParams bottomLayoutParams = null;
    ViewGroup.LayoutParams newGameLayoutParams = null;
    ViewGroup.LayoutParams boggleLayoutParams = null;
    ViewGroup.LayoutParams sidebarLayoutParams = null;
    /**
     * One entry per tile, filled by layoutTiles with each tile's params resized to tileSize.
     */
    ViewGroup.LayoutParams[] tileLayoutParams = null;
    ViewGroup.LayoutParams rowLayoutParams = null;
    Bitmap titleBitmap = null;
    Bitmap scaledTitleBitmap = null;
    ImageView gameOverThemeView = null;
    ImageView titleImageView = null;
    Typeface primaryTypeface = null;
    Typeface tileTypeface = null;
    TextView possibleWordsView = null;
    TextView userWordsView = null;
    TextView yourWordsCountView = null;
    TextView yourWordsCountTxtView = null;
    TextView extraTextView = null;
    /**
     * Holds 16 tiles in row-major order (index = row*4 + column). layoutTiles fills it only when
     * WordMaestro.letters is non-empty, and styleTiles and highlightWords need it filled, since a
     * null entry would throw.
     */
    TextView[] tileViews = null;
    TextView bestScoreTextView = null;
    TextView yourScoreView = null;
    TextView myScoreView = null;
    TextView bestScoreValueView = null;
    String definitionText = null;
    /**
     * Tile view ids in row-major order; position i here is the same board index i used by
     * WordMaestro.letters, lockedCells and highlightWords.
     */
    int[] tileIds = { R.id.imageView1, R.id.imageView2,
    	            R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6,
    	            R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10,
    	            R.id.imageView11, R.id.imageView12,
    	            R.id.imageView13, R.id.imageView14, R.id.imageView15, R.id.imageView16 };
    int screenWidth = 0;
    int screenHeight = 0;
    int spareCounterG = 0;
    /**
     * Sound key i plays soundIds[i]; loadSounds loads keys 0 to 5, and key 5 gets the looping
     * treatment in playSound.
     */
    int[] soundIds = new int[]{R.raw.select,R.raw.success,R.raw.repeat,R.raw.lost,R.raw.scroll,R.raw.points};
    int pointsCounted = 0;
    int lastPlayerTopItem = 0;
    int lastMaestroTopItem = 0;
    /**
     * Board side length in pixels, computed in initViews; tileSize is a quarter of it, so four
     * tiles fill a row.
     */
    int boardSize = 0;
    int tileSize = 0;
    LinearLayout topLayout = null;
    LinearLayout bottomLayout = null;
    LinearLayout row1Layout = null;
    LinearLayout row2Layout = null;
    LinearLayout row3Layout = null;
    LinearLayout row4Layout = null;
    LinearLayout adViewLayout = null;
    LinearLayout innerLayout = null;
    RelativeLayout statisticsColumn = null;
    RelativeLayout boggleRelativeLayout = null;
    LinearLayout boggleLinearLayout = null;
    SQLiteDatabase spareDatabase = null;
    SQLiteDatabase scoreDatabase = null;
    SQLiteDatabase wordDatabase = null;
    List unusedList = null;
    /**
     * Not the display density: initViews sets it to the shorter screen side divided by 240, so a
     * 480×800 screen gives 2.0.
     */
    float density = 0;
    Button newGameButton = null;
    private List cachedWords = null;
    LinearLayout sidebarLayout = null;
    LinearLayout gameOverAdLayout = null;
    AdView adView = null;
    Typeface noteworthyTypeface = null;

    SoundPool soundPool = null; 
    /**
     * Maps a sound key to the id that SoundPool.load returned for it; initSoundPool replaces the
     * map along with the pool.
     */
    private HashMap soundIdMap = null;
    private AudioManager audioManager = null;
    private Context appContext = null;
    /**
     * Keys passed to loadSound; playSound ignores any key that is not in here.
     */
    private Vector loadedSoundKeys = new Vector();
    /**
     * Stream ids of sounds started by playSound, other than key 5; each add is followed by a
     * posted WordListStopSoundTask.
     */
    Vector<Integer> playingStreamIds = new Vector<Integer>();	    
    /**
     * Created when the activity is constructed, so delayed tasks run on that thread's looper.
     */
    private Handler handler = new Handler();
    private int soundCounter = 0;
    private AdView bannerAdView = null;
    WordListSecondaryHandler wordTimer = null;
    WordListPrimaryHandler scoreTimer = null;
    /**
     * Replaced in initViews by 100000 × wordPoints.
     */
    long timeLimit = 3000;
    long startTime = 0;
    long elapsedTime = 0;
    String bestScoreWord = "";
    boolean soundOn = true;
    ArrayList pastWords = null;
    ArrayList wordPositions = null;
    /**
     * Base text size in sp, set in initViews; the definition views use it with minimums of 10 and
     * 20.
     */
    double scaledSize = 0;
    String definitionWord = null;
    ScrollView meaningScrollView = null;
    public DefinitionLoadTask definitionTask = null;
    int densityDpi = 0;
    float meaningTitleSize = 0;
    String wordPath = null;
    boolean soundLoaded = false;
    boolean paused = false;
    LinearLayout meaningLayout = null;
    /**
     * The listener objects are built with this activity and attached to the lists and the button
     * by bindListeners.
     */
    AbsListView.OnScrollListener scrollListener = new WordListScrollListener(this);
    AdapterView.OnItemClickListener boardItemListener = new WordListPlainItemClickListener(this);
    AdapterView.OnItemClickListener wordItemListener = new WordListDefinitionItemClickListener(this);
    View.OnClickListener buttonClickListener = new WordListBackClickListener(this);

    /**
     * Scans the whole list and keeps overwriting p, so it returns the last matching index, or -1
     * when nothing matches or the list is empty; for ["a","b","a"] and "a" it returns 2. s must be
     * non-null because s.equals is called.
     */
    public int indexOfWord(String s, List list) {
		int p = -1;
		for(int pre = 0; pre < list.size(); pre++){
			if(s.equals(list.get(pre))) p = pre;
		}
		return p;
    }

    // ---------------------------------------------------------------------------
	// Views are initialised here.
	// ---------------------------------------------------------------------------
    protected void initViews(){
        // The fullscreen flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.wordlist);
	    DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    densityDpi = metrics.densityDpi;
	    // These are raw pixel sizes in the current orientation, so width and height swap on
	    // rotation; this is why onConfigurationChanged runs initViews again.
	    screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
	    screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
	    density = Math.min(screenWidth,screenHeight)/240f;
      	// Converts 7 × density from pixels to an sp-like size. For a 480×800 screen at 240 dpi,
      	// density is 2.0 and scaledSize is 14 × 160 / 240 ≈ 9.33.
      	scaledSize = (7*density)*160/densityDpi;
	    // Half the width less margins, capped at 4/9 of the height. Portrait 480×800 gives min(230
	    // − 10, 355) = 220, so tiles are 55 px; landscape 800×480 gives min(380, 213) = 213, so
	    // tiles are 53 px.
	    boardSize = Math.min((screenWidth-20)/2-10, screenHeight*4/9);
	    tileSize = boardSize/4;
	    gameOverAdLayout = (LinearLayout)findViewById(R.id.gameoveradviewlay);
	    sidebarLayout = (LinearLayout)findViewById(R.id.sidebarlayout);
	    yourWordsCountView = (TextView)findViewById(R.id.yourwordscount);
	    yourWordsCountTxtView = (TextView)findViewById(R.id.yourwordscount_txt);
	    newGameButton = (Button)findViewById(R.id.newgame);
	    gameOverThemeView = (ImageView)findViewById(R.id.game_over_theme);
	    titleImageView = (ImageView)findViewById(R.id.gametitleimageview);
	    bestScoreTextView = (TextView)findViewById(R.id.bestscoretext);
	    yourScoreView = (TextView)findViewById(R.id.yourscorevalue);
	    myScoreView = (TextView)findViewById(R.id.myscore);
	    bestScoreValueView = (TextView)findViewById(R.id.bestscorevalue);
	    topLayout = (LinearLayout)findViewById(R.id.linearLayout1);
	    bottomLayout = (LinearLayout)findViewById(R.id.linearLayout2);
	    innerLayout = (LinearLayout)findViewById(R.id.innerlayout1);
	    statisticsColumn = (RelativeLayout)findViewById(R.id.statisticscolumn);
	    meaningScrollView = (ScrollView)findViewById(R.id.meaningtextscrollview);
	    meaningWordView = (TextView)findViewById(R.id.meaningword);
	    meaningTextView = (TextView)findViewById(R.id.meaningtext);
	    firstListView = (ListView)findViewById(R.id.listView1);
	    secondListView = (ListView)findViewById(R.id.listView2);
	    possibleWordsView = (TextView)findViewById(R.id.possiblewords);
	    userWordsView = (TextView)findViewById(R.id.userwords);
	    row1Layout = (LinearLayout)findViewById(R.id.row1);
	    row2Layout = (LinearLayout)findViewById(R.id.row2);
	    row3Layout = (LinearLayout)findViewById(R.id.row3);
	    row4Layout = (LinearLayout)findViewById(R.id.row4);
	    
	    // The same font asset is loaded three times, into primaryTypeface, tileTypeface and
	    // noteworthyTypeface.
	    primaryTypeface = Typeface.createFromAsset(getAssets(),"Noteworthy-Light.ttf");
	    tileTypeface = Typeface.createFromAsset(getAssets(),"Noteworthy-Light.ttf");
	    adViewLayout = (LinearLayout)findViewById(R.id.adviewLayout);
	    newGameLayoutParams = newGameButton.getLayoutParams();
	    sidebarLayoutParams = sidebarLayout.getLayoutParams();
	    wordsLayoutParams = firstListView.getLayoutParams();
	    topLayoutParams = topLayout.getLayoutParams();
	    bottomLayoutParams = bottomLayout.getLayoutParams();
		cachedWords = new ArrayList();
		tileViews = new TextView[16];
		tileLayoutParams = new ViewGroup.LayoutParams[tileViews.length];
		noteworthyTypeface = Typeface.createFromAsset(getAssets(),"Noteworthy-Light.ttf");
    		
	    // Time limit in milliseconds, scaled by the points of the last game; wordPoints 3 gives
	    // 300000.
	    timeLimit = (100000*WordMaestro.wordPoints);
	    startTime = System.currentTimeMillis();
	    // Both loaders reopen wordDatabase if needed and close it when done. loadPastWords drops
	    // repeated words while loadWordPositions keeps every row, so list indices line up only
	    // when no word repeats.
	    pastWords = loadPastWords();
	    wordPositions = loadWordPositions();
	    // Any orientation other than portrait or landscape leaves the theme background unchanged.
	    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
	    	gameOverThemeView.setBackgroundResource(R.drawable.wordmaestrotheme);
	    }
	    else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
	    {
	    	gameOverThemeView.setBackgroundResource(R.drawable.wordmaestrotheme_land);
	    }
	    
	    newGameLayoutParams.width = (int)(50 * density);
	    newGameLayoutParams.height = (int)(24 * density);
	    newGameButton.setLayoutParams(newGameLayoutParams);
	    
	    meaningTextView.setTypeface(primaryTypeface);
	    // The definition text never goes below 10 sp, and the title below 20 sp; meaningTitleSize
	    // keeps the title size for the landscape height formula.
	    meaningTextView.setTextSize((float)Math.max(10, scaledSize));
	    meaningTextView.setTextColor(Color.parseColor("#000000"));
	    meaningWordView.setTypeface(primaryTypeface);
	    meaningTitleSize = (float)Math.max(20, 2*scaledSize);
	    meaningWordView.setTextSize((float)Math.max(20, 2*scaledSize));
	    meaningWordView.setTextColor(Color.parseColor("#000000"));
	    possibleWordsView.setTextColor(Color.parseColor("#54240E"));
	    possibleWordsView.setTypeface(primaryTypeface);
	    // Text sizes follow max(floor, base × density × 160 / dpi); with the 240 dpi, density 2.0
	    // example, 12 × 2 × 160 / 240 = 16 sp.
	    possibleWordsView.setTextSize(Math.max(14, 12*density*160/densityDpi));
	    userWordsView.setTextColor(Color.parseColor("#000000"));
	    userWordsView.setTypeface(primaryTypeface);
	    userWordsView.setTextSize(Math.max(14, 12*density*160/densityDpi));
	    bestScoreTextView.setTypeface(primaryTypeface);
	    bestScoreTextView.setTextColor(Color.parseColor("#000000"));
	    bestScoreTextView.setTextSize(Math.max(10, 10*density*160/densityDpi));
	    myScoreView.setTypeface(primaryTypeface);
	    myScoreView.setTextSize(Math.max(10, 10*density*160/densityDpi));
	    yourWordsCountTxtView.setTextSize(Math.max(10, 10*density*160/densityDpi));
	    yourWordsCountTxtView.setTypeface(primaryTypeface);
	    bestScoreValueView.setTypeface(primaryTypeface);
	    bestScoreValueView.setTextSize(Math.max(14, 12*density*160/densityDpi));
	    // At first creation bestScoreWord is still "", and loadScore replaces this text soon
	    // after.
	    bestScoreValueView.setText(""+bestScoreWord);
	    yourScoreView.setTypeface(primaryTypeface);
	    yourScoreView.setTextSize(Math.max(14, 12*density*160/densityDpi));
	    yourScoreView.setText("0");
	    yourWordsCountView.setTextSize(Math.max(14, 12*density*160/densityDpi));
	    yourWordsCountView.setTypeface(primaryTypeface);
	    // A cache color hint of 0 is transparent, so the list backgrounds still show while the
	    // lists scroll.
	    firstListView.setCacheColorHint(0);
	    secondListView.setCacheColorHint(0);  
	    ViewGroup.LayoutParams svLayoutParams = meaningScrollView.getLayoutParams();
	    titleBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.wordmaestrotitle);
	    ViewGroup.LayoutParams innerLayoutParams = innerLayout.getLayoutParams();
	    ViewGroup.LayoutParams statisticsColumnParams = statisticsColumn.getLayoutParams();
	    int adHeight = 0;
	    // Works out to the larger of 14 and scaledSize truncated to an int; in landscape it is
	    // kept free below the inner layout.
	    int luxus = Math.max(14, (int)Math.max(10, scaledSize));
	    // The same boggle_played id is cast to LinearLayout here and to RelativeLayout below, so
	    // each branch relies on the layout inflated for that orientation; the wrong cast would
	    // throw ClassCastException.
	    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    {
	        boggleLinearLayout = (LinearLayout)findViewById(R.id.boggle_played);
	    	boggleLayoutParams = boggleLinearLayout.getLayoutParams();
	    	boggleLayoutParams.width = screenWidth;
		    // The definition scroll area gets the board height less the title size and 10 px; with
		    // boardSize 220 and a title of max(20, 18.67) = 20, that is 190 px.
		    svLayoutParams.height = (boardSize - (int)Math.max(20, 2*scaledSize)) - 10;
		    svLayoutParams.width = screenWidth/2;
		    // The title is scaled to 18.7% by 1/12 of the screen height; an 800 px tall screen
		    // gives 149×66.
		    scaledTitleBitmap = Bitmap.createScaledBitmap(titleBitmap, (int)(screenHeight*0.187f), screenHeight/12, true);
		    topLayoutParams.height = screenHeight*10/60;
		    bottomLayoutParams.height = screenHeight*10/60;
		}
	    else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
	    {
	    	// Under 1200 dp of width, room is kept for the ad: the larger of 8000/dpi pixels and
	    	// the ad layout's current height, which can still be 0 before the first layout pass.
	    	// For 800 px at 240 dpi (533 dp) that is about 33 px; wider screens keep 0.
	    	adHeight = ((screenWidth*160f/densityDpi) < 1200) ?(int)(Math.max(8000f/densityDpi, gameOverAdLayout.getHeight())) : 0;
	    	boggleRelativeLayout = (RelativeLayout)findViewById(R.id.boggle_played);
	    	boggleLayoutParams = boggleRelativeLayout.getLayoutParams();
	    	scaledTitleBitmap = Bitmap.createScaledBitmap(titleBitmap, screenWidth/4, (int)(screenWidth*0.111), true);
	    	// Height left under the title, board and definition title, less 30 px; 480 − 88 − 213
	    	// − 20 − 30 = 129 px in the 800×480 example.
	    	svLayoutParams.height = screenHeight - (int)((screenWidth*0.111))- boardSize - (int)meaningTitleSize - 30;
	    	innerLayoutParams.width = screenWidth;
		    // Inner height is the screen less the ad and text margin, and the top and bottom areas
		    // each get a quarter of it, e.g. (480 − 33 − 14) / 4 = 108 px.
		    innerLayoutParams.height = screenHeight - adHeight - luxus;
		    topLayoutParams.width = screenWidth/2;
		    topLayoutParams.height = (innerLayoutParams.height)/4;
		    bottomLayoutParams.width = screenWidth/2;
		    bottomLayoutParams.height = (innerLayoutParams.height)/4;
		}
	    meaningScrollView.setLayoutParams(svLayoutParams);
	    titleImageView.setImageBitmap(scaledTitleBitmap);
    	innerLayout.setLayoutParams(innerLayoutParams);
	}
    
	// ---------------------------------------------------------------------------
	// Simple sound player
	// ---------------------------------------------------------------------------
    public void playSound(int soundKey)
    {
    	 // Keys that loadSound never added are ignored.
    	 if(loadedSoundKeys.contains(soundKey))
    	 {
	    	 int gain = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	    	 if(soundKey == 0) gain = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	    	 // SoundPool takes a volume from 0 to 1, so the level is a share of the maximum.
	    	 float level = gain / (float)audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	    	 // Key 5 repeats wordPoints − 1 times, so it sounds wordPoints times in all, e.g. 3
	    	 // for wordPoints 3. It is kept out of playingStreamIds and gets no stop task; a loop
	    	 // count of −1 would repeat forever, which is why onCreate plays it only when
	    	 // wordPoints > 0.
	    	 if(soundKey == 5)
	    	 {
	    		 soundPool.play(((Integer)soundIdMap.get(soundKey)).intValue(), level, level, 1, WordMaestro.wordPoints-1, 1.0f);
	    	 }
	    	 else
	    	 {
		    	 // Other sounds play once at priority 1. Their stream id is recorded, and a
		    	 // WordListStopSoundTask is posted 5 ms later.
		    	 int stream = soundPool.play(((Integer)soundIdMap.get(soundKey)).intValue(), level, level, 1, 0, 1.0f);	    	 
		    	 playingStreamIds.add(stream);
		         handler.postDelayed(new WordListStopSoundTask(this), 5);  
	    	 }
    	 }
    }
    
    // ---------------------------------------------------------------------------
	// Simple sound loader
	// ---------------------------------------------------------------------------
    public void loadSound(int soundKey, int soundRawId){ 
    	// SoundPool.load loads in the background, so a play call made before loading ends may not
    	// be heard. The key is added to the vector again on each call, which contains() does not
    	// mind.
    	loadedSoundKeys.add(soundKey);
    	soundIdMap.put(soundKey, soundPool.load(appContext, soundRawId, 1));
    }
    
    // ---------------------------------------------------------------------------
	// Simple sound pool initialiser
	// ---------------------------------------------------------------------------
    public void initSoundPool(Context context) {
    	 // Releasing the old pool frees its sounds, and the map is replaced because old sound ids
    	 // do not belong to the new pool; the new pool allows up to 20 streams at once on the
    	 // music stream.
    	 appContext = context;
    	 if(soundPool != null) soundPool.release();
    	 soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
    	 soundIdMap = new HashMap();
    	 audioManager = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);    	
    }
    
    // ---------------------------------------------------------------------------
	// Simple interstitial ad loader
	// ---------------------------------------------------------------------------
    protected void loadInterstitial(String advertisementId)
    {
    	// A new interstitial object is built on each call and starts loading at once; the listener
    	// is attached only after loadAd.
    	interstitialAd = new InterstitialAd(this);
    	interstitialAd.setAdUnitId(advertisementId);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	interstitialAd.loadAd(adRequest);
    	interstitialAd.setAdListener(new WordListAdListener(this));
    }
    
    // ---------------------------------------------------------------------------
 	// Tile styling
 	// ---------------------------------------------------------------------------
    public void styleTiles(TextView[] tileViews)
    {
        // Every tile is reset to the white style. A Q tile gets transparent text over the qu
        // drawable, so only the drawable shows the letter. Every entry of the array must be
        // non-null.
        for (int i = 0; i < tileViews.length; i++){        	
        	if(tileViews[i].getText().toString().equalsIgnoreCase("Q"))
        	{
        		tileViews[i].setTextColor(Color.TRANSPARENT);
        		tileViews[i].setBackgroundResource(R.drawable.base_white_qu);
        	}
        	else
        	{
        		tileViews[i].setTextColor(Color.BLACK);
                tileViews[i].setBackgroundResource(R.drawable.base_white);	
        	}
        }
    }
    
    // ---------------------------------------------------------------------------
 	// Sound loader interface.
 	// ---------------------------------------------------------------------------
    protected void loadSounds(){
    	// Every call releases the old SoundPool and builds a new one in soundPool.
    	initSoundPool(this);
    	// Keys 0 to 5 line up with the order of soundIds.
    	int i = 0;
    	for(i = 0; i < 6; i++) loadSound(i,soundIds[i]);    	
    }
        
    // ---------------------------------------------------------------------------
 	// Coloring esthetics
 	// ---------------------------------------------------------------------------
    public void highlightWords(String pattern)
    {
        String[] subWords = null;
        String[] tempPosition = null;
        // A pattern found in the player's saved positions colours its tiles dark blue; any other
        // pattern colours them dark orange.
        boolean ourOrProduct = WordMaestro.playerWordPositions.contains(pattern) ? true : false;
        int j = ourOrProduct ? 1 : -1;
        // The pattern holds row,column pairs split by semicolons, and each pair maps to index
        // row*4 + column; "0,1;1,2" lights tiles 1 and 6. A digit outside 0–3 keeps the previous
        // pair's value, or 0 for the first pair.
        subWords = pattern.split(";");
        int root = 0;
        int ordinate = 0;
        int first = 0;
        for (int index = 0; index < subWords.length; index++){
        	tempPosition = subWords[index].split(",");
        	if(tempPosition[0].equalsIgnoreCase("0")) root = 0;
    		if(tempPosition[0].equalsIgnoreCase("1")) root = 4;
    		if(tempPosition[0].equalsIgnoreCase("2")) root = 8;
    		if(tempPosition[0].equalsIgnoreCase("3")) root = 12;
    		if(tempPosition[1].equalsIgnoreCase("0")) ordinate = 0;
    		if(tempPosition[1].equalsIgnoreCase("1")) ordinate = 1;
    		if(tempPosition[1].equalsIgnoreCase("2")) ordinate = 2;
    		if(tempPosition[1].equalsIgnoreCase("3")) ordinate = 3;
    		first = root+ordinate;
    		if(j != -1){
    			if(tileViews[first].getText().toString().equalsIgnoreCase("Q"))
    			{
    			    tileViews[first].setTextColor(Color.TRANSPARENT);
    				tileViews[first].setBackgroundResource(R.drawable.base_darkblue_qu);	
    			}
    			else
    			{
    				tileViews[first].setTextColor(Color.WHITE);
    				tileViews[first].setBackgroundResource(R.drawable.base_darkblue);	
    			}
    		}
        	else{
        		if(tileViews[first].getText().toString().equalsIgnoreCase("Q"))
    			{
        			tileViews[first].setTextColor(Color.TRANSPARENT);
        			tileViews[first].setBackgroundResource(R.drawable.base_darkorange_qu);	
    			}
        		else
        		{
        			tileViews[first].setTextColor(Color.WHITE);
        			tileViews[first].setBackgroundResource(R.drawable.base_darkorange);	
        		}
        	}
        }
    }
    
    // ---------------------------------------------------------------------------
  	// Score loader
  	// ---------------------------------------------------------------------------
    protected void loadScore()
    {
    	int listSize = 0;
    	int foundCount = 0;
    	// The default "0-0" shows when the table has no other score; listSize and foundCount then
    	// stay 0.
    	bestScoreWord = "0-0";
    	scoreDatabase = this.openOrCreateDatabase("scoredb.db", MODE_PRIVATE, null);
    	// Rows scored "0-0" are skipped, and only the first row of the descending order is used.
    	Cursor sc = scoreDatabase.rawQuery("SELECT * FROM score WHERE score NOT IN('0-0') ORDER BY score DESC", null);
        if(sc.getCount() > 0)
        {
        	sc.moveToFirst();
        	// The row is read by column position (1 = score text, 2 = list size, 3 = found count),
        	// so this depends on the column order of the score table.
        	bestScoreWord = sc.getString(1);
        	listSize = sc.getInt(2);
        	foundCount = sc.getInt(3);
        }
        sc.close();
        scoreDatabase.close();
    	// The current game's score is shown as player-maestro, from static fields of WordMaestro.
    	yourScoreView.setText(""+WordMaestro.playerScore+"-"+WordMaestro.maestroScore);
    	bestScoreValueView.setText(bestScoreWord);
    	// Shown as found over total, e.g. "5 / 40".
    	yourWordsCountView.setText(""+foundCount+" / "+listSize);
    }
    
    // ---------------------------------------------------------------------------
  	// Past words loader.
  	// ---------------------------------------------------------------------------
    public ArrayList loadPastWords(){
    	ArrayList b = new ArrayList();
    	// The database name is chosen by comparing WordMaestroInit.languageFileName with
    	// databaseNames[1]: a match opens databaseNames[0], anything else opens databaseNames[3].
    	if(wordDatabase == null || !wordDatabase.isOpen())
    	{
    		if(WordMaestroInit.languageFileName.equalsIgnoreCase(DatabaseConfig.databaseNames[1]))
    		{
    			wordDatabase = this.openOrCreateDatabase(DatabaseConfig.databaseNames[0], MODE_PRIVATE, null);
    		}
    		else
    		{
    			wordDatabase = this.openOrCreateDatabase(DatabaseConfig.databaseNames[3], MODE_PRIVATE, null);
    		}
    	}
    	int j = 0;    	
    	// Only the board with pb_id 1 is read, in pw_id order, which is the same order
    	// loadWordPositions uses.
    	Cursor sc = wordDatabase.rawQuery("SELECT pw.pw_word AS words FROM tbl_pboard pb, tbl_pwords pw WHERE pb.pb_id = pw.pb_id AND pb.pb_id = 1 ORDER BY pw.pw_id ASC", null);
    	String t = null;
        // The cursor is moved to the first row only when there are rows; with none, the loop below
        // never runs.
        if(sc != null && sc.getCount() > 0){
        	sc.moveToFirst();
        }
        while(j < sc.getCount()){
	        	t = sc.getString(sc.getColumnIndex("words"));
	        	// A word already in the list is skipped, so the result keeps each word's first row
	        	// only.
	        	if(!b.contains(t)) b.add(t);
	        	sc.moveToNext();
	        	j++;
        }
        sc.close();
        // The database is closed on return, so the next loader or removeSavedBoard has to reopen
        // it.
        wordDatabase.close();
        return b;
    }
    
    // ---------------------------------------------------------------------------
  	// Word locations loader
  	// ---------------------------------------------------------------------------
    public ArrayList loadWordPositions(){
    	ArrayList b = new ArrayList();
    	if(wordDatabase == null || !wordDatabase.isOpen())
    	{
    		if(WordMaestroInit.languageFileName.equalsIgnoreCase(DatabaseConfig.databaseNames[1]))
    		{
    			wordDatabase = this.openOrCreateDatabase(DatabaseConfig.databaseNames[0], MODE_PRIVATE, null);
    		}
    		else
    		{
    			wordDatabase = this.openOrCreateDatabase(DatabaseConfig.databaseNames[3], MODE_PRIVATE, null);
    		}
    	}
    	// Unlike loadPastWords, every row is kept, duplicates included, one position pattern per
    	// row.
    	int j = 0;
    	b.clear();
    	Cursor cp = wordDatabase.rawQuery("SELECT pw.pw_wordpositions FROM tbl_pboard pb, tbl_pwords pw WHERE pb.pb_id = pw.pb_id AND pb.pb_id = 1 ORDER BY pw.pw_id ASC", null);
    	if(cp != null && cp.getCount() > 0){
    		cp.moveToFirst();
    	}
    	while(j < cp.getCount()){
    		b.add(cp.getString(cp.getColumnIndex("pw_wordpositions")));
    		cp.moveToNext();
    		j++;
    	}
    	cp.close();
    	wordDatabase.close();
    	return b;
    }
    
    // ---------------------------------------------------------------------------
  	// Tile layout
  	// ---------------------------------------------------------------------------
    protected void layoutTiles(){
		// Each of the four rows is sized to the board width by one tile height.
		rowLayoutParams = row1Layout.getLayoutParams();
	    rowLayoutParams.width = boardSize;
	    rowLayoutParams.height = tileSize;
	    row1Layout.setLayoutParams(rowLayoutParams);
	    rowLayoutParams = row2Layout.getLayoutParams();
	    rowLayoutParams.width = boardSize;
	    rowLayoutParams.height = tileSize;
	    row2Layout.setLayoutParams(rowLayoutParams);
	    rowLayoutParams = row3Layout.getLayoutParams();
	    rowLayoutParams.width = boardSize;
	    rowLayoutParams.height = tileSize;
	    row3Layout.setLayoutParams(rowLayoutParams);
	    rowLayoutParams = row4Layout.getLayoutParams();
	    rowLayoutParams.width = boardSize;
	    rowLayoutParams.height = tileSize;
	    row4Layout.setLayoutParams(rowLayoutParams);
	    sidebarLayoutParams.height = boardSize;
	    sidebarLayout.setLayoutParams(sidebarLayoutParams);
	    // When letters is empty the tiles are neither fetched nor filled, so tileViews keeps null
	    // entries.
	    if(WordMaestro.letters.size() > 0){
		    for (int index = 0; index < tileViews.length; index++)
		    {
		    	tileViews[index]  = (TextView)findViewById(tileIds[index]);
		    	tileLayoutParams[index] = tileViews[index].getLayoutParams();
		    	tileLayoutParams[index].width = tileSize;
		    	tileLayoutParams[index].height = tileSize;
		    	tileViews[index].setLayoutParams(tileLayoutParams[index]);
		    	tileViews[index].setTypeface(tileTypeface);
		    	// Tile text uses the same max(14, …) rule with a base of 14, giving 18.67 sp in
		    	// the 240 dpi example.
		    	tileViews[index].setTextSize(Math.max(14, 14*density*160/densityDpi));
		        // A locked cell shows no letter. Color.TRANSPARENT is 0, and a resource id of 0
		        // removes the tile's background.
		        if(!WordMaestro.lockedCells.contains(index))
		        {
		        	// A Q tile keeps "Q" as hidden text so styleTiles and highlightWords can
		        	// recognise it, while the qu drawable does the showing. Other letters get only
		        	// their text, and their colour and background stay as they were.
		        	if(((Character)WordMaestro.letters.get(index)).toString().equalsIgnoreCase("Q"))
		        	{
		        		tileViews[index].setTextColor(Color.TRANSPARENT);
		        		tileViews[index].setText("Q");		        		
		        		tileViews[index].setBackgroundResource(R.drawable.base_white_qu);
		        	}
		        	else tileViews[index].setText(""+((Character)WordMaestro.letters.get(index)).toString());
		        }
		        else
		        {
		        	tileViews[index].setText("");
		        	tileViews[index].setBackgroundResource(Color.TRANSPARENT);
		        }
		    }
	    }
	}
    
    // ---------------------------------------------------------------------------
  	// List select/scroll listener binder
  	// ---------------------------------------------------------------------------
    protected void bindListeners()
    {
    	// Both lists share one scroll listener; item clicks in the second list go to the plain
    	// listener and those in the first list to the definition listener.
    	secondListView.setOnScrollListener(scrollListener);
    	secondListView.setOnItemClickListener(boardItemListener);
    	firstListView.setOnScrollListener(scrollListener);
    	firstListView.setOnItemClickListener(wordItemListener);
        newGameButton.setOnClickListener(buttonClickListener);
    }
    
    // ---------------------------------------------------------------------------
  	// Show a banner ad
  	// ---------------------------------------------------------------------------
    protected void loadBannerAd()
    {
    	LinearLayout trgtLayout = null;
    	// These are the screen height and width in dp. The larger ad branch needs at least 750×640
    	// dp, or 500 dp of height with 1280 dp of width.
    	int dp_width = (int)(screenHeight*(160f/densityDpi));
    	int dl_width = (int)(screenWidth*(160f/densityDpi));
    	// The banner of an earlier call is destroyed before a new one is made.
    	if(bannerAdView != null) bannerAdView.destroy();
	    if(((dp_width >= 750 && dl_width >= 640)) || (dp_width >= 500 && dl_width >= 1280))
	    {
			// In the larger branch the banner goes into the game-over layout when the screen is
			// taller than wide, else into adviewLayout. For 800×1280 px at 160 dpi, the 1280 dp
			// height wins, so it goes to the game-over layout.
			trgtLayout = (dp_width > dl_width) ? (LinearLayout)findViewById(R.id.gameoveradviewlay) : (LinearLayout)findViewById(R.id.adviewLayout);
			bannerAdView = new AdView(this);
            bannerAdView.setAdSize(AdSize.d);
            bannerAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            if(bannerAdView != null)
            {
            	bannerAdView.loadAd(adRequest);
            	trgtLayout.addView(bannerAdView);
            }
	    }
	    else
	    {
	    	// Smaller screens, such as 480×800 at 240 dpi (533×320 dp), always get the banner in
	    	// the game-over layout.
	    	trgtLayout = (LinearLayout)findViewById(R.id.gameoveradviewlay);
			bannerAdView = new AdView(this);
            bannerAdView.setAdSize(AdSize.f);
            bannerAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            if(bannerAdView != null)
            {
            	bannerAdView.loadAd(adRequest);
            	trgtLayout.addView(bannerAdView);
            }
	    }
    }
    
    // ---------------------------------------------------------------------------
   	// Remove the current board and its words from the database.
   	// ---------------------------------------------------------------------------
    public void removeSavedBoard()
    {
    	// wordDatabase must be non-null here; the loaders run by initViews leave it set, although
    	// closed.
    	if(!wordDatabase.isOpen())
    	{
    		if(WordMaestroInit.languageFileName.equalsIgnoreCase(DatabaseConfig.databaseNames[1]))
    		{
    			wordDatabase = this.openOrCreateDatabase(DatabaseConfig.databaseNames[0], MODE_PRIVATE, null);
    		}
    		else
    		{
    			wordDatabase = this.openOrCreateDatabase(DatabaseConfig.databaseNames[3], MODE_PRIVATE, null);
    		}
    	}
    	String boardStreamTemp = "";
    	// The board key is the letters joined in index order, which is the form compared with
    	// pb_board.
    	for(int j = 0; j < WordMaestro.letters.size(); j++) boardStreamTemp += WordMaestro.letters.get(j);
    	Cursor cp = wordDatabase.query("tbl_pboard", null, "pb_board = ?", new String[]{boardStreamTemp}, null, null, null);
        int voi = 0;
        if(cp != null && cp.getCount() > 0){
        	cp.moveToFirst();
        	// Column 0 of the matching row is taken as the board id.
        	voi = cp.getInt(0);
        	// The board row is deleted only when at least one of its word rows was deleted.
        	if(wordDatabase.delete("tbl_pwords", "pb_id = "+voi, null) != 0) wordDatabase.delete("tbl_pboard", "pb_id = "+voi, null);
        }
        cp.close();
        wordDatabase.close();
    }
    
    // ---------------------------------------------------------------------------
   	// Back pressed
   	// ---------------------------------------------------------------------------
    @Override
   	public void onBackPressed(){
       	// The banner is destroyed, the music volume is put back to originalVolume, and the shared
       	// media player is released and set to null before the activity finishes.
       	// super.onBackPressed is not called; finish() ends the activity.
       	if(bannerAdView != null) bannerAdView.destroy();
    	loadInterstitial("YOUR_INTERSTITIAL_AD_UNIT_ID"); 
    	AudioManager audioManagerLocal =(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        audioManagerLocal.setStreamVolume(AudioManager.STREAM_MUSIC, WordMaestroInit.originalVolume, 0);
    	if(WordMaestroInit.mediaPlayer != null) WordMaestroInit.mediaPlayer.release();
    	WordMaestroInit.mediaPlayer = null;
    	this.finish();    	    	
	}
    
    // ---------------------------------------------------------------------------
   	// This is called upon configuration change in the OS (landscape/portrait layout change).
   	// Calls all the necessary methods and takes the necessary steps to relayout.
   	// ---------------------------------------------------------------------------
    @Override
    public void onConfigurationChanged(Configuration config) {
    	// This runs in place of a restart only for configuration changes the activity declares it
    	// handles.
    	super.onConfigurationChanged (config);
    	if (config.orientation != Configuration.ORIENTATION_PORTRAIT) 
    	{
    	    if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {}
    	}
    	    
    	// The whole setup runs again because initViews inflates the layout anew and the screen
    	// sizes have swapped, so every view field, tile and listener view reference must be found
    	// again. Unlike onCreate, this path neither replays the points sound nor resets
    	// pointsCounted.
    	loadSounds();
    	initViews();
		wordTimer = new WordListSecondaryHandler(this);
		scoreTimer = new WordListPrimaryHandler(this);
		wordTimer.postDelayedUpdate(0);
		scoreTimer.postDelayedUpdate(0);
    	layoutTiles();
		loadScore();
		loadBannerAd();
		loadInterstitial("YOUR_INTERSTITIAL_AD_UNIT_ID");
		if(WordMaestroInit.languageFileName.equalsIgnoreCase(DatabaseConfig.databaseNames[1]))
		{
			// The system property is set only when languageFileName matches databaseNames[1].
			System.setProperty("WORDNIK_API_KEY", "YOUR_WORDNIK_API_KEY");
		}
    }
    
    // ---------------------------------------------------------------------------
   	// This is called when the activity is first created.
   	// Calls all the necessary methods if not called upon a configuration change (see onConfigurationChanged).
   	// ---------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle icicle) {	
		super.onCreate(icicle);    
		// requestWindowFeature must come before setContentView, which initViews calls; a later
		// call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sounds are loaded first so that key 5 is registered by the time playSound(5) runs below.
		loadSounds();
		initViews();
		wordTimer = new WordListSecondaryHandler(this);
		scoreTimer = new WordListPrimaryHandler(this);
		wordTimer.postDelayedUpdate(0);
		scoreTimer.postDelayedUpdate(0);
    	layoutTiles();
		loadScore();
		loadBannerAd();
		loadInterstitial("YOUR_INTERSTITIAL_AD_UNIT_ID");
		if(WordMaestroInit.languageFileName.equalsIgnoreCase(DatabaseConfig.databaseNames[1]))
		{
			System.setProperty("WORDNIK_API_KEY", "YOUR_WORDNIK_API_KEY");
		}
		// The points sound plays once for each point; the lists' scroll highlight waits for
		// pointsCounted to reach wordPoints.
		if(WordMaestro.wordPoints > 0) playSound(5);
		pointsCounted = WordMaestro.wordPoints;
    }
    
    // ---------------------------------------------------------------------------
   	// Activity pauser.
   	// ---------------------------------------------------------------------------
    @Override
	protected void onPause(){
    	// While paused, the shared music and the banner are paused, and the music stream is set
    	// back to originalVolume.
    	if(WordMaestroInit.mediaPlayer != null) WordMaestroInit.mediaPlayer.pause();
    	if(bannerAdView != null) bannerAdView.pause();
    	AudioManager audioManagerLocal =(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        audioManagerLocal.setStreamVolume(AudioManager.STREAM_MUSIC, WordMaestroInit.originalVolume, 0);
        super.onPause();
	}
    
    // ---------------------------------------------------------------------------
   	// Activity resumer.
   	// ---------------------------------------------------------------------------
    @Override
    protected void onResume(){
    	super.onResume();
    	if(WordMaestroInit.musicEnabled && WordMaestroInit.soundEnabled)
    	{
    		// Music restarts only when both music and sound are enabled, and
    		// WordMaestroInit.mediaPlayer must then be non-null.
    		WordMaestroInit.mediaPlayer.start();
    		WordMaestroInit.mediaPlayer.setLooping(true);
    	}
    	if(bannerAdView != null) bannerAdView.resume();
    	AudioManager audioManagerLocal =(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // While this screen is showing, the music stream uses savedVolume, or 0 with sound off.
        audioManagerLocal.setStreamVolume(AudioManager.STREAM_MUSIC, WordMaestroInit.soundEnabled ? WordMaestroInit.savedVolume : 0, 0);
    }
}
