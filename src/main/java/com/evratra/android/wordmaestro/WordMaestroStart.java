package com.evratra.android.wordmaestro;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Vector;

/**
 * Intro screen that shows word selection: the user drags across five tiles to select them left to
 * right, and lifting the finger starts StartButtonTask after 100 ms.
 */
public class WordMaestroStart extends Activity
{	
	// Five tiles that demonstrate correct word selection
	TextView wordViews[] = null, titleView=null, sloganView=null, slideSelectTextView=null; 
	TextView line1View=null, line2View=null, line3View=null, firstTileView = null;
	ImageView slideSelectImageView = null;
	Bitmap slideSelectBitmap = null;
	LinearLayout wordsLayout = null, secondaryLayout = null;
	LinearLayout adViewLayout = null;
	RelativeLayout slideSelectLayout = null;
	AdView adView=null;
	InterstitialAd interstitialAd;
	Typeface tileFont=null;
    Typeface labelFont=null;
    Bitmap tileBitmap=null, selectBitmap=null;
    
    // Scale ratio is the smaller screen dimension per 240 reference pixels
  	// To calculate sizes of UI items
  	float ratio=0,ratio2=0;
  	// This is the estimated width of a tile
  	int tileWidth=0;
  	int screenWidth = 0, screenHeight = 0;
    // IDs of the wordViews in the layout
    private int[] tileIds = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5};
    // Selection state of each tile, false while the tile is selected
    boolean[] selected = {true, true, true, true, true};
    // For playing sounds
    SoundPool pool = null;
    // Maps a sound index to its SoundPool sound id
    private HashMap soundIdMap = null;
    // AudioManager for playing sounds
    private AudioManager audioManager = null;
    private Context context = null;
    // Id's of the sounds
    private Vector<Integer> soundIds = new Vector<Integer>();
    // Stream ids of the played sounds
    Vector<Integer> streamIds = new Vector<Integer>();
    int[] soundIdArray = {R.raw.select2,R.raw.success};
    float textSize2=0;
    // Flag for touch events
    boolean touching = true;
    // Number of tiles selected so far
    int handleCounter = 0;
    int density = 0;
    // -----------------------------CONFIGURE LAYOUT-----------------------------------------
    protected void setupLayout()
    {	
    	//----use the below code for the density of the layout----         
        DisplayMetrics metrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density=metrics.densityDpi;  
        
		// Fullscreen mode since we won't use notification bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 	WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Display the wordmaestrostart.xml layout
		setContentView(R.layout.wordmaestrostart);
		// Get screen dimensions at runtime
		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		// Sizes scale with the shorter screen side measured against 240 reference pixels; for
		// example, 480x800 gives 2.0 and 240x320 gives 1.0.
		ratio = Math.min(screenWidth,screenHeight)/240f;
		// Get font for letters in word tiles
		tileFont = Typeface.createFromAsset(getAssets(),"Noteworthy-Light.ttf");
		// Font for labels
		labelFont = Typeface.createFromAsset(getAssets(),"Noteworthy-Light.ttf");		
		// Tiles that display the example word
		wordViews = new TextView[5];		
		
		wordsLayout = (LinearLayout) findViewById(R.id.boggle_start_words);
		
		slideSelectLayout = (RelativeLayout) findViewById(R.id.slideandselectimagelayout);
		slideSelectImageView = (ImageView) findViewById(R.id.slideandselectimageview);
		
		line1View = (TextView) findViewById(R.id.viewline1);
		line2View = (TextView) findViewById(R.id.viewline2);
		line3View = (TextView) findViewById(R.id.viewline3);
		
		slideSelectTextView = (TextView) findViewById(R.id.slideandselecttextview);
		
		
		//---tile size---
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {					    			      
			// Portrait fits seven tile widths across the screen; 480 px wide gives tileWidth = 68 after
			// integer division.
			tileWidth = screenWidth/7;
		    // setTextSize takes sp, so multiplying by 160/densityDpi turns a pixel size into sp;
		    // ratio 2.0 at 240 dpi gives 40*160/240, about 26.7.
		    textSize2 = ratio*20*160/density;
        } 
		else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {		    	
			// Landscape fits twelve tile widths, so 800 px wide gives tileWidth = 66.
			tileWidth = screenWidth/12;
			textSize2 = ratio*20*160/density;
        }
		
		//---for menu text size---
		 int line1Size = (int)(ratio*20*160/density);		 
	     line1View.setTextColor(Color.WHITE);
	     line1View.setTextSize(line1Size);
	     line1View.setTypeface(labelFont);
	     
	     line3View.setTextColor(Color.WHITE);
	     line3View.setTextSize(line1Size);
	     line3View.setTypeface(labelFont);
	     
		 //---for labels---
	     int labelTextSize = (int)(10*ratio*160/density);

		 slideSelectTextView.setTextColor(Color.WHITE);
		 slideSelectTextView.setTextSize(labelTextSize);
		 slideSelectTextView.setTypeface(labelFont);
		 
		 line2View.setTextColor(Color.WHITE);
		 line2View.setTextSize(labelTextSize);
		 line2View.setTypeface(labelFont);
		 
		 Log.i("", "Ratio : "+ratio);	
				
		// Initialize variables and update dimensions of the tiles
	    for (int i = 0; i < wordViews.length; i++)
	    {
	        wordViews[i] = (TextView)findViewById(tileIds[i]);
	        wordViews[i].setTypeface(tileFont);
	        wordViews[i].setTextColor(Color.parseColor("#000000"));	
	        // Letter height is 60% of the tile edge, converted from pixels to sp the same way.
	        wordViews[i].setTextSize((float)(0.6*tileWidth*160/density));
	        
	        ViewGroup.LayoutParams params=wordViews[i].getLayoutParams();
            // Tiles are square, tileWidth by tileWidth, so the touch bounds below can use tileWidth
            // for both width and column step.
            params.width=tileWidth;
            params.height=tileWidth;
            wordViews[i].setLayoutParams(params);	        
	    }
	    
		// In landscape only the width changes; the height stays as the layout file sets it.
		ViewGroup.LayoutParams params=slideSelectLayout.getLayoutParams();
	    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    {
	      params.width=tileWidth*7;
	      params.height=tileWidth*7;
	    }
	    else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
	    {
	      params.width=tileWidth*6;
	    }
	    slideSelectLayout.setLayoutParams(params);		
		slideSelectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slideandselectimage);
		// The demo image is always 5 tiles square, whatever size its container gets.
		Bitmap slideSelectBitmapTemp = Bitmap.createScaledBitmap(slideSelectBitmap,tileWidth*5,tileWidth*5, true); 
		slideSelectImageView.setImageBitmap(slideSelectBitmapTemp);	    
	    
	    params=wordsLayout.getLayoutParams();
	    
	    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    {
	      params.width=tileWidth*7;
	    }
	    else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
	    {
	      params.width=tileWidth*6;
	    }
	    // The tile row is twice a tile high in both orientations.
	    params.height=tileWidth*2;
	    wordsLayout.setLayoutParams(params);
	    
	    
	    // dispatchTouchEvent measures every column from this view, so setupLayout must run before
	    // any touch arrives.
	    firstTileView = (TextView)findViewById(tileIds[0]);
    }
    
    // This plays the tile click and word found sounds
  	public void playSound(int id)
  	{
  	  // If id is specified, play the appropriate sound
	  if(soundIds.contains(id))
	  {		
		// Only ids registered through loadSound reach here, so map.get returns a SoundPool id for
		// them.
		int actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		
		// SoundPool takes a volume from 0 to 1, so the level is a share of the maximum.
		float level = actualVolume / (float)audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int streamId = pool.play((Integer)soundIdMap.get(id), level, level, 1, 0, 1f);
		streamIds.add(streamId);
	
		// The stream id stays in streamIds, and StopPendingSoundTask is posted 200 ms after each
		// play.
		delayHandler.postDelayed(new StopPendingSoundTask(this), 200);
	  }
  	}
  
	// Here we load the sound file  	
	public void loadSound(int id, int resId)
	{
	  // The id is registered before its sound has finished loading; the map holds the id that
	  // SoundPool.load returns.
	  soundIds.add(id);
	  soundIdMap.put(id, pool.load(context, resId, 1));
	}
  
	public void initSound(Context context)
	{
	  
	  // Creates a new pool and map on every call, so it must run before loadSound; soundIds is not
	  // cleared. The pool of an earlier call is released.
	  this.context = context;
	  if (pool != null) pool.release();
	  // Up to 20 simultaneous streams on the music stream.
	  pool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	  soundIdMap = new HashMap();
	  audioManager = (AudioManager) this.context.getSystemService(AUDIO_SERVICE);
	}  
    
  	// Handler for the delayed sound tasks
  	Handler delayHandler = new SplashTimerHandler(this);
  	
  	protected void loadAd(String adId){
  		interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adId);
    
    
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
    
        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
    
        interstitialAd.setAdListener(new StartAdListener(this));
  	}
        
    protected void initSounds()
    {
        // Initialize sounds
        initSound(this);
        // Index 0 plays select2 and index 1 plays success; playSound(0) is the tile sound.
        for(int i=0; i < 2; i++)
        {
          loadSound(i, soundIdArray[i]);
        }        
    }  
    
    protected void loadBanner(){
    	
        // adViewLayout must exist in the current content view; each call adds a new AdView to it
        // and destroys the one before.
        adViewLayout = (LinearLayout) findViewById(R.id.adViewLayout);
        if (adView != null) adView.destroy();
        
        adView = new AdView(this);
        adView.setAdSize(AdSize.f);        		
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
		adViewLayout.addView(adView);
        
    }    
    
    @Override
  	// Handle taps    
    public boolean dispatchTouchEvent(MotionEvent event)
    {
      // Tile bounds come from screen coordinates, while getX and getY are window-relative; the two
      // match here because the window is fullscreen.
      int[] location = new int[2];       
      firstTileView.getLocationOnScreen(location);
      
      float eventx = event.getX();
      float eventy = event.getY();
      
      // Bounds of the tile row, starting at the first tile
      final float startyTile = location[1];
      final float startxTile = location[0];
      final float endyTile = location[1] + firstTileView.getHeight();      
      // Columns are taken as contiguous from the first tile, each tileWidth wide: column k spans
      // startx+k*tileWidth to startx+(k+1)*tileWidth.
      int tileSize = tileWidth;
      
      switch (event.getAction())
      {
        case MotionEvent.ACTION_DOWN:
        		touching = true;
        	    break;
        
        case MotionEvent.ACTION_UP:
        	    touching = false;
        	    // Lifting the finger resets the count, but tile backgrounds and selected are left
        	    // as they are.
        	    handleCounter = 0;
        	    wordViews[0].postDelayed(new StartButtonTask(this), 100);
        	    break;
        
        case MotionEvent.ACTION_MOVE:  
        	 
        	    // handleCounter counts the tiles selected from the left. Entering column k selects
        	    // tile k only when exactly k tiles are selected. Entering it with k+2 selected
        	    // deselects tile k+1.
        	    if(eventx > startxTile+tileSize*4 && eventy>startyTile && eventx < startxTile+tileSize*5 && eventy < endyTile)
        	    {
        	      // Only the last tile also checks touching.
        	      if(touching && handleCounter == 4)
        	      {
        	    	wordViews[4].setBackgroundResource(R.drawable.base_whitewithborder);
        	        handleCounter++;
        	        selected[4] = false;
        	        playSound(0);
	      }
        	    }
        	    if(eventx > startxTile+tileSize*3 && eventy>startyTile && eventx < startxTile+tileSize*4 && eventy < endyTile)
	  {
	    if(handleCounter == 5)
	    {
	      wordViews[4].setBackgroundResource(R.drawable.base_white);
	      handleCounter--;
	      selected[4] = true;
	      playSound(0);
	    }
	    
	    if(handleCounter == 3)
	    {
	      wordViews[3].setBackgroundResource(R.drawable.base_whitewithborder);
	      handleCounter++;
	      selected[3] = false;
	      playSound(0);
	    }
	  }
        	    if(eventx > startxTile+tileSize*2 && eventy>startyTile && eventx < startxTile+tileSize*3 && eventy < endyTile)
	  {
	    if(handleCounter == 4)
	    {
	      wordViews[3].setBackgroundResource(R.drawable.base_white);
	      handleCounter--;
	      selected[3] = true;
	      playSound(0);
	    }
	    
	    if(handleCounter == 2)
	    {
	      wordViews[2].setBackgroundResource(R.drawable.base_whitewithborder);
	      handleCounter++;
	      selected[2] = false;
	      playSound(0);
	    }
	  }
        	    if(eventx > startxTile+tileSize && eventy>startyTile && eventx < startxTile+tileSize*2 && eventy < endyTile)
	  {
	    if(handleCounter == 3)
	    {
	      wordViews[2].setBackgroundResource(R.drawable.base_white);
	      handleCounter--;
	      selected[2] = true;
	      playSound(0);
	    }
	    
	    if(handleCounter == 1)
	    {
	      wordViews[1].setBackgroundResource(R.drawable.base_whitewithborder);
	      handleCounter++;
	      selected[1] = false;
	      playSound(0);
	    }
	  }
        	    if(eventx > startxTile && eventy>startyTile && eventx < startxTile+tileSize && eventy < endyTile)
	  {
	    if(handleCounter == 2)
	    {
	      wordViews[1].setBackgroundResource(R.drawable.base_white);
	      handleCounter--;
	      selected[1] = true;
	      playSound(0);
	    }
	    
	    if(handleCounter == 0)
	    {
	      wordViews[0].setBackgroundResource(R.drawable.base_whitewithborder);
	      handleCounter++;
	      selected[0] = false;
	      playSound(0);
	    }
	  }        	    
        	    break;
        
        default:
			break;
        
      }
      // The event is always passed on so child views still receive it.
      return super.dispatchTouchEvent( event );
    } 
  	
@Override
public void onBackPressed() {
	if (adView != null) {
		adView.destroy();
	}
	// The interstitial load is requested just before the activity finishes.
	loadAd("YOUR_INTERSTITIAL_AD_UNIT_ID");
	AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	// Puts the music volume back to originalVolume before leaving; onPause does the same.
	audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, WordMaestroInit.originalVolume, 0);
	finish();
}
  

  		@Override
        public void onConfigurationChanged(Configuration newConfig) {
                super.onConfigurationChanged(newConfig);

                        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT)
                        {                              
                                int orientation = newConfig.orientation;
                        }
                        // Every configuration change rebuilds the content view and all view
                        // references, adds another banner and reloads the sounds.
                        setupLayout();
                        	                            
                		loadBanner();
                		
                	    initSounds();
        }
  	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, which setupLayout calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setupLayout runs first because loadBanner looks up adViewLayout in the content view it
		// sets.
		setupLayout();
		loadBanner();
		initSounds();
}

@Override
public void onDestroy(){
	super.onDestroy();
	if (adView != null) adView.destroy();


}

	@Override
	protected void onPause()
	{
	  super.onPause();
	  WordMaestroInit.mediaPlayer.pause();
	  if (adView != null) {
		  adView.pause();
	  }
	  AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	  audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, WordMaestroInit.originalVolume, 0);
	
	  
	}	


/**
 * Called when the activity is about to start interacting with the user.
 * In our case we begin playing music if enabled
 */
@Override
protected void onResume()
{
  super.onResume();
	// Start playing music if enabled
  if(WordMaestroInit.musicEnabled && WordMaestroInit.soundEnabled)
  {
    // Music restarts only when enabled and loops from then on.
    WordMaestroInit.mediaPlayer.start();
    WordMaestroInit.mediaPlayer.setLooping(true);
  }
  if (adView != null) {

        adView.resume();

	  }
   System.out.println("In onResume()");
    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    // While this screen is visible the music stream uses savedVolume, or 0 with sound off; leaving
    // restores originalVolume.
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, WordMaestroInit.soundEnabled ? WordMaestroInit.savedVolume : 0, 0);

}
	

}
