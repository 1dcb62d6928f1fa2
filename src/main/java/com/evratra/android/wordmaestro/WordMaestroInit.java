/*
 * Runs the game's opening screen: it builds a full-screen menu scaled to the display, shows banner
 * and interstitial ads, plays looping background music and click sounds, and opens the game,
 * volume screen, timer, dictionary-language and how-to-play dialogs. onCreate fixes the order:
 * views first, then the ad, the settings, dictionary and score databases, listeners, sounds and
 * music, and last the first-run language prompt. Settings live in a one-row SQLite table whose
 * values are copied into static fields (volume, timer, sound and music flags) and into dictLang,
 * which picks the dictionary file name. The activity swaps the music stream volume to the app's
 * level on resume and back to the device's level on pause or exit. On a configuration change it
 * rebuilds the screen and reopens any open dialog in its variant for the new orientation.
 */
package com.evratra.android.wordmaestro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * The activity is its own click, long-click and touch listener; onTouch returns false, so touches
 * are never consumed here.
 */
public class WordMaestroInit extends Activity implements View.OnTouchListener, View.OnClickListener, View.OnLongClickListener {
	ImageView gameVolumeButton = null;
	ImageView dictionaryButton = null;
	TextView gameVolumeText = null;
	TextView playText = null;
	TextView settingsText = null;
	TextView dictionaryText = null;
	LinearLayout adViewLayout = null;
	LinearLayout buttonsLayout = null;
	Bitmap firstPageBitmap = null;
	Bitmap scaledBitmap = null;
	RelativeLayout mainLayout = null;
	/**
	 * Static, so the player outlives one activity instance; startBackgroundMusic releases any
	 * earlier player before creating the next one.
	 */
	static MediaPlayer mediaPlayer;
	ImageView theme_view = null;
	boolean adStarted;
	/**
	 * Dialog id used by the long click on the settings button; it is kept apart from ids 6 to 9,
	 * which pick the dictionary and how-to-play dialogs.
	 */
	static final int TIMER_DIALOG = 1;
	/**
	 * Set by onBackPressed and cleared by onResume; onPause recycles the background bitmap only
	 * while it is true.
	 */
	boolean exiting;
	CheckBox checkTwo;
	CheckBox checkThree;
	CheckBox checkFour;
	CheckBox checkFive;
	CheckBox checkFifteen;
	CheckBox checkThirty;
	public int screenWidth;
	public int screenHeight;
	InterstitialAd adInterstitial;
	AdView bannerAd;
	/**
	 * Default written into the settings table's timer column, then replaced by loadSettings with
	 * the stored value from column 1.
	 */
	static long timerSeconds = 30000;
	static WordMaestroInit instance = null;
	/**
	 * Becomes true when initDictionary finds the first missing database file; from then on
	 * onCreate and onConfigurationChanged skip initDictionary, and onConfigurationChanged skips
	 * creating and adding the banner ad.
	 */
	boolean firstRunCopying = false;
	SQLiteDatabase settingsDb = null;
	public static boolean firstLaunch = true;
	ProgressDialog progressDialog = null;
	AlertDialog alertDialog = null;
	ProgressDialog secondProgressDialog = null;
	Dialog dictDialog = null;
	/**
	 * Each playSound call posts a SoundStopTask to this handler 3000 ms after the sound starts.
	 */
	Handler soundHandler = new RepeatingHandler(this);
	/**
	 * Collects every stream id that SoundPool.play returns, in play order.
	 */
	Vector streamIds = new Vector();
	/**
	 * Maps a sound index (0 to 5) to the sample id SoundPool.load returned; a fresh map is made by
	 * each initSoundPool call.
	 */
	private HashMap soundIds;
	/**
	 * Recreates the pool and loads the six raw resources so that index i plays sound_res_ids[i];
	 * index 0 is the click sound used by every menu button. It runs in onCreate and again on each
	 * configuration change.
	 */
	protected void loadSounds() {
		initSoundPool(this);
		for (int i = 0; i < MAX_NUM_SOUNDS; i++) {
				loadSound(i, sound_res_ids[i]);
		}
	}
	SQLiteDatabase unusedDb = null;
	Dialog spareDialog = null;
	static boolean adsDisabled = false;
	/**
	 * Read from column 3 of the settings row; background music plays only when this and
	 * soundEnabled are both true.
	 */
	public static boolean musicEnabled = true;
	/**
	 * Read from column 2; when false, startBackgroundMusic and onResume set the music stream to 0,
	 * which also mutes the SoundPool effects.
	 */
	public static boolean soundEnabled = true;
	/**
	 * Column 0 of the settings row, or the current music stream level when the table has no row.
	 */
	public static int savedVolume = 0;
	public static String createDictTableSql = "CREATE TABLE IF NOT EXISTS dict";
	public static String dictColumnSql = " (word TEXT)";
	String wordBuffer = "";
	String[] alphabetBetween = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s",
			"t", "u", "v", "w", "x", "y", "z"};
	StringBuffer textBuffer = null;
	/**
	 * Starts as databaseNames[1]; startBackgroundMusic switches to [1] for English and [2] for
	 * French and keeps the old value when dictLang matches neither.
	 */
	public static String languageFileName = DatabaseConfig.databaseNames[1];
	/**
	 * Holds the stored dictionary setting, the text "freshinstall" on a new table, or the device
	 * display language when the table is empty; it is compared case-insensitively with the two
	 * names below.
	 */
	String dictLang = "";
	/**
	 * Locale.getDisplayLanguage names a language in the device's own locale, so a device set to
	 * French reports this spelling and an English one reports "English".
	 */
	String frenchLang = "français";
	String englishLang = "English";
	Bitmap themeBitmap = null;
	InputStream aInput = null;
	BufferedReader aReader = null;
	static ImageView settingsButton = null;

	Typeface downloadLightFont = null;
	/**
	 * Scale factor for the layout: the shorter screen side divided by 240, so a 480 by 800 screen
	 * gives 2.0.
	 */
	static float realDensity = 0;
	int densityDpi = 0;
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}
	
	/**
	 * Each call builds a new interstitial for the given unit id and replaces the previous one; its
	 * events go to an InterstitialAdListener bound to this activity.
	 */
	protected void loadAd(String res) {
		adInterstitial = new InterstitialAd(this);
		adInterstitial.setAdUnitId(res);
		AdRequest adRequest = new AdRequest.Builder().build();
		adInterstitial.loadAd(adRequest);
		adInterstitial.setAdListener(new InterstitialAdListener(this));
	}
	
	/**
	 * Measures the display, inflates the menu and caches every view, so it must run before the
	 * other setup methods that read these fields; on a configuration change it runs again and
	 * inflates a fresh view tree.
	 */
	protected void setupLayout() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		densityDpi = dm.densityDpi;
		// The full-screen flag is set before setContentView so the first layout pass already uses
		// the whole screen.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.wordmaestroinit);
		Display screenDisplay = this.getWindow().getWindowManager().getDefaultDisplay();
		// These sizes follow the current orientation, so width and height swap when the device is
		// rotated.
		screenWidth = screenDisplay.getWidth();
		screenHeight = screenDisplay.getHeight();
		realDensity = (float)Math.min(screenWidth, screenHeight)/240;
		adViewLayout = (LinearLayout) findViewById(R.id.adviewLayout);
		theme_view = (ImageView) findViewById(R.id.themeview);
		gameVolumeButton = (ImageView) findViewById(R.id.gamevolume);
		settingsButton = (ImageView) findViewById(R.id.settingsbutton);
		mainLayout = (RelativeLayout) findViewById(R.id.main_lay);
		buttonsLayout = (LinearLayout) findViewById(R.id.buttonslayoutinner);
		slideKeyView = (ImageView) findViewById(R.id.slidekeyview);
		dictionaryButton = (ImageView) findViewById(R.id.dictionarybutton);
		gameVolumeText = (TextView) findViewById(R.id.gamevolumetext);
		settingsText = (TextView) findViewById(R.id.settings_text);
		playText = (TextView) findViewById(R.id.play_text);
		dictionaryText = (TextView) findViewById(R.id.dictionary_text);

			// In landscape the button column is held to half the screen width, e.g. 400 px on an
			// 800 px wide screen.
			if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				LayoutParams adsparams = buttonsLayout.getLayoutParams();
				adsparams.width = screenWidth/2;
				buttonsLayout.setLayoutParams(adsparams);
			}
		downloadLightFont = Typeface.createFromAsset(this.getAssets(), "Noteworthy-Light.ttf");
		gameVolumeText.setTypeface(downloadLightFont);
		settingsText.setTypeface(downloadLightFont);
		playText.setTypeface(downloadLightFont);
		dictionaryText.setTypeface(downloadLightFont);
		// setTextSize takes scaled pixels, which the platform multiplies by densityDpi/160 and the
		// font scale, so dividing by densityDpi/160 here leaves a pixel size of about 10 ×
		// realDensity; with realDensity 2.0 at 240 dpi the value is 13.3, and Math.max keeps it at
		// least 10.
		double finalTextSize = 10 * realDensity * 160/(densityDpi);
		gameVolumeText.setTextColor(0xffffffff);
		gameVolumeText.setTextSize((float)Math.max(10, finalTextSize));
		settingsText.setTextColor(0xffffffff);
		settingsText.setTextSize((float)Math.max(10, finalTextSize));
		playText.setTextColor(0xffffffff);
		playText.setTextSize((float)Math.max(10, finalTextSize));
		dictionaryText.setTextColor(0xffffffff);
		dictionaryText.setTextSize((float)Math.max(10, finalTextSize));
		// Sizes are given for a 240 px short side and grow with realDensity: at 2.0 the play key
		// becomes 328 by 60 px and the three small buttons 122 by 40 px.
		LayoutParams slideparams = slideKeyView.getLayoutParams();
		slideparams.width = (int) ((164 * realDensity));
		slideparams.height = (int) ((30 * realDensity));
		slideKeyView.setLayoutParams(slideparams);
		LayoutParams volumeparams = gameVolumeButton.getLayoutParams();
		volumeparams.width = (int) ((61 * realDensity));
		volumeparams.height = (int) ((20 * realDensity));
		gameVolumeButton.setLayoutParams(volumeparams);
		LayoutParams settingsparams = settingsButton.getLayoutParams();
		settingsparams.width = (int) ((61 * realDensity));
		settingsparams.height = (int) ((20 * realDensity));
		settingsButton.setLayoutParams(settingsparams);
		LayoutParams dictionaryparams = dictionaryButton.getLayoutParams();
		dictionaryparams.width = (int) ((61* realDensity));
		dictionaryparams.height = (int) ((20* realDensity));
		dictionaryButton.setLayoutParams(dictionaryparams);
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait and landscape each have their own menu artwork.
			firstPageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.firstpage);
		}
		else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			firstPageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.firstpage_land);
		}
		// The artwork is stretched to the exact screen size, ignoring its aspect ratio; the
		// decoded source is recycled right away because only the scaled copy is shown.
		scaledBitmap = Bitmap.createScaledBitmap(firstPageBitmap, screenWidth, screenHeight, true);
		firstPageBitmap.recycle();
		firstPageBitmap = null;
		theme_view.setImageBitmap(scaledBitmap);
	}

	/**
	 * Builds a new banner and starts loading it; it is not on screen until addAdView, and callers
	 * destroy any earlier banner first, as onConfigurationChanged does.
	 */
	protected void createBannerAd() {
		bannerAd = new AdView(this);
		bannerAd.setAdSize(AdSize.f);
		bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);
	}
	/**
	 * Needs both setupLayout (for adViewLayout) and createBannerAd (for bannerAd) to have run.
	 */
	protected void addAdView() {
		adViewLayout.addView(bannerAd);
	}
	private ImageView slideKeyView = null;
	@Override
	public void onClick(View viewGroup) {//Here you will handle your button clicks.
		switch(viewGroup.getId()) {
			case R.id.slidekeyview:
				playSound(0);
				slideKeyView.setBackgroundResource(R.drawable.button_play_on);
				slideKeyView.setEnabled(false);
				Intent lIntent = new Intent(this, WordMaestroStart.class);
				startActivity(lIntent);
				this.finish();
				if(bannerAd != null) {
					bannerAd.destroy();					
				}
				break;
			case R.id.dictionarybutton:
				playSound(0);
				dictionaryButton.setBackgroundResource(R.drawable.button_dictionary_on);
				if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					showDialog(7);
				}
				else {
					showDialog(6);
				}
				break;
			case R.id.gamevolume:
				playSound(0);
				gameVolumeButton.setBackgroundResource(R.drawable.button_sound_on);
				Intent volumeIntent = new Intent(this,SeekBarVolume.class);
				startActivity(volumeIntent);
				break;
			case R.id.settingsbutton:
				playSound(0);
				settingsButton.setBackgroundResource(R.drawable.button_help_on);
				if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					showDialog(9);
				}
				else {
					showDialog(8);
				}
				break;
			default:
				break;
		}
	}
	@Override
	public boolean onLongClick(View viewGroup) {
		settingsButton.setBackgroundResource(R.drawable.button_help_on);
		showDialog(TIMER_DIALOG);
		return true;
	}
	/**
	 * Creates tbl_settings with defaults taken from the current music volume and timerSeconds, and
	 * inserts a row only when the table is empty, so the table holds one row that saveTimer and
	 * saveDictionary update without a WHERE clause. The column order volume, timer, sound, music,
	 * dictionary is what loadSettings reads by position.
	 */
	public void initSettingsDatabase() {
		settingsDb = openOrCreateDatabase("settings.db", MODE_PRIVATE, null);
		AudioManager audio_manager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		int ourVolume = (audio_manager).getStreamVolume(AudioManager.STREAM_MUSIC);
		// The DEFAULT values are used only when the table is first created; IF NOT EXISTS leaves
		// an existing table and its row untouched.
		String initQuery = "create table if not exists tbl_settings(volume int(10)" + " DEFAULT " + ourVolume + ",timer int(10) DEFAULT " + (int)timerSeconds + ",sound int(1) DEFAULT 1, music int(1) DEFAULT 1,dictionary varchar2(15) DEFAULT freshinstall)";
		settingsDb.execSQL(initQuery);
		String selectQuery = "SELECT * FROM tbl_settings";
		Cursor cursor = settingsDb.rawQuery(selectQuery, null);
		if(cursor.getCount() == 0) {
			ContentValues cv = new ContentValues();
			cv.put("volume", ourVolume);
			cv.put("timer", timerSeconds);
			cv.put("sound", 1);
			cv.put("music", 1);
			cv.put("dictionary", "freshinstall");
			settingsDb.insert("tbl_settings", null, cv);
		}
		cursor.close();
		settingsDb.close();
	}
	/**
	 * Must run after initSettingsDatabase; it reads the first row by column index into the static
	 * fields and dictLang, and a stored 1 means on while any other number means off.
	 */
	public void loadSettings() {
		settingsDb = openOrCreateDatabase("settings.db", MODE_PRIVATE, null);
		String selectQuery = "SELECT * FROM tbl_settings";
		Cursor cursor = settingsDb.rawQuery(selectQuery,null);
		if(cursor.getCount() > 0) {
			cursor.moveToFirst();
			savedVolume = cursor.getInt(0);
			timerSeconds = cursor.getInt(1);
			int tmpSound = cursor.getInt(2);
			soundEnabled = tmpSound == 1 ? true : false;
			int tmpMusic = cursor.getInt(3);
			musicEnabled = tmpMusic == 1 ? true : false;
			dictLang = cursor.getString(4);
			cursor.close();
		}
		else {
			if(cursor != null) {
				cursor.close();
				// With no row, the current music stream level and the device display language are
				// used instead.
				AudioManager audio_manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				savedVolume = audio_manager.getStreamVolume(AudioManager.STREAM_MUSIC);
				Locale current = Locale.getDefault();
				dictLang = current.getDisplayLanguage();
			}
		}
		settingsDb.close();
	}
	
	/**
	 * The device's music stream level, captured by startBackgroundMusic before the app's level is
	 * applied; onPause and onBackPressed write it back.
	 */
	public static int originalVolume = 0;
	@Override
	protected void onPause() {
		if((exiting) && ((scaledBitmap != null) && !(scaledBitmap.isRecycled()))) {
			scaledBitmap.recycle();
		}
		mediaPlayer.pause();
		if(bannerAd != null) {
			bannerAd.pause();					
		}
		AudioManager audio_manager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		audio_manager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
		super.onPause();
	}
	
	/**
	 * Needs loadSettings to have run, since it reads soundEnabled, savedVolume and dictLang. It
	 * records the device level, then applies savedVolume, or 0 when sound is off, and chooses the
	 * dictionary file from dictLang.
	 */
	public void startBackgroundMusic() {
		AudioManager audio_manager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		originalVolume = audio_manager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if(soundEnabled) {
			audio_manager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
		}
		else {
			audio_manager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		}
		if(dictLang.equalsIgnoreCase(englishLang)) {
			languageFileName = DatabaseConfig.databaseNames[1];
		}
		if(dictLang.equalsIgnoreCase(frenchLang)) {
			languageFileName = DatabaseConfig.databaseNames[2];
		}
		// The player is started and then paused when music or sound is off. It is already
		// playing-capable, so onResume can simply call start(). A player from an earlier start is
		// released first.
		if(mediaPlayer != null) mediaPlayer.release();
		mediaPlayer = MediaPlayer.create(this, R.raw.backgroundmusic);
		mediaPlayer.start();
		mediaPlayer.setLooping(true);
		if(!musicEnabled || !soundEnabled) {
			mediaPlayer.pause();
		}
	}
	
	@Override
	protected void onResume() {
		// Undoes onPause: the music stream goes back to the app's level, e.g. savedVolume 9 here
		// and the device's earlier 5 again on the next pause. Music resumes only when both music
		// and sound are on.
		exiting = false;
		gameVolumeButton.setBackgroundResource(R.drawable.button_sound);
		if(musicEnabled && soundEnabled) {
			mediaPlayer.start();
			mediaPlayer.setLooping(true);
		}
		if(bannerAd != null) {
			bannerAd.resume();					
		}
		AudioManager audio_manager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		audio_manager.setStreamVolume(AudioManager.STREAM_MUSIC, soundEnabled ? savedVolume : 0, 0);
		super.onResume();
	}
	/**
	 * The update has no WHERE clause, so it changes every row, which is the single row
	 * initSettingsDatabase created; timerSeconds itself is not changed here.
	 */
	public void saveTimer(int timer) {
		settingsDb = openOrCreateDatabase("settings.db", MODE_PRIVATE, null);
		ContentValues cv = new ContentValues();
		cv.put("timer", timer);
		settingsDb.update("tbl_settings", cv, null, null);
		settingsDb.close();
	}

	/**
	 * Writes the chosen language to the single settings row; dictLang in memory is left as it was.
	 */
	public void saveDictionary(String lang) {
		settingsDb = openOrCreateDatabase("settings.db", MODE_PRIVATE, null);
		ContentValues cv = new ContentValues();
		cv.put("dictionary", lang);
		settingsDb.update("tbl_settings", cv, null, null);
		settingsDb.close();
	}
	/**
	 * The settings button gets both listeners: a tap opens how-to-play and a long press opens the
	 * timer dialog.
	 */
	protected void bindClickListeners() {
		gameVolumeButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		settingsButton.setOnLongClickListener(this);
		slideKeyView.setOnClickListener(this);
		dictionaryButton.setOnClickListener(this);
	}
	
	/**
	 * One listener serves both language boxes and the done button in both dictionary dialogs.
	 */
	public View.OnClickListener languageListener = new DictionaryLanguageListener(this);
	boolean dictionaryReady = false;
	/**
	 * Only the first entry starts checked; onPrepareDialog copies these flags onto the timer boxes
	 * each time the dialog is shown.
	 */
	boolean[] timerChecked = {true, false, false, false, false, false};
	/**
	 * dictionary.db is deleted on every call when it exists. The files in the app's databases
	 * folder are checked separately.
	 */
	protected void initDictionary() {
		if(dictionaryDbFile.exists()) {
			this.deleteDatabase("dictionary.db");
		}
		// The first missing file only prepares the progress dialog; a missing file found after that starts the extraction task
		for(int count = 0; count < DatabaseConfig.databaseNames.length; count++) {
			// getDatabasePath resolves each name in the app's own databases folder.
			File aFile = getDatabasePath(DatabaseConfig.databaseNames[count]);
			if(!aFile.exists()) {
				if(firstRunCopying) {
					// The task receives this activity; marking dictionaryCopied keeps
					// dictionaryReady false, and the break ends the scan after one task is
					// started. Example: with the first two names missing, the first prepares the
					// dialog and sets firstRunCopying, and the second starts the task.
					new DictionaryExtractTask(this).execute(null, null, null);
					dictionaryCopied = true;
					break;
				}
				// The dialog is only built here, as a 0 to 100 horizontal bar that cannot be
				// cancelled; nothing in this method shows it.
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage(getResources().getString(R.string.initializingsettings));
				progressDialog.setCancelable(false);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setMax(100);
				firstRunCopying = true;
				// The banner is destroyed as soon as a missing file is found.
				if(bannerAd != null) {
					bannerAd.destroy();				
				}
			}
		}
		// True when this call started no extraction task, for example when no file is missing or
		// when only one file is missing.
		if(!dictionaryCopied) {
			dictionaryReady = true;
		}
	}
	
	/**
	 * Equal to the length of sound_res_ids, which loadSounds walks by index.
	 */
	private static final int MAX_NUM_SOUNDS = 6;
	int sound_res_ids[] = { R.raw.select2, R.raw.success, R.raw.repeat, R.raw.lost, R.raw.scroll, R.raw.points };
	/**
	 * Prompts for a dictionary language only while the stored value is still "freshinstall": id 6
	 * in portrait and id 7 otherwise.
	 */
	protected void showStartupDialog() {
		if(dictLang.equalsIgnoreCase("freshinstall")) {
			if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				showDialog(6);
			}
			else {
				showDialog(7);
			}
		}
	}
	/**
	 * Indices whose load was requested; playSound ignores any index not listed. It is never
	 * cleared, so each loadSounds call adds the same indices again, which contains does not mind.
	 */
	private Vector loadedSounds = new Vector(); 
	 SoundPool soundPool = null;
	    private AudioManager audioManager = null;
	    private Context appContext = null;
	    @Override
	    protected void onDestroy() {
	    	if(bannerAd != null) {
	    		bannerAd.destroy();	    	
	    	}
	    	super.onDestroy();
	    }
	    @Override
	    protected void onStop() {
	    	super.onStop();
	    }
	    public void initSoundPool(Context context) {
	        this.appContext = context;
	        // At most 20 simultaneous streams. They play on STREAM_MUSIC, so the volume set
	        // through AudioManager applies to them too. The pool of an earlier call is released.
	        if(this.soundPool != null) this.soundPool.release();
	        this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	        this.soundIds = new HashMap();
	        // playSound reads the music stream levels through this manager.
	        this.audioManager = (AudioManager) this.appContext.getSystemService(Context.AUDIO_SERVICE);
	    }
	    /**
	     * SoundPool.load is asynchronous, so the index is marked as usable when loading is
	     * requested, not when it finishes.
	     */
	    public void loadSound(int index, int sound_resource_id) {
	        loadedSounds.add(index);
	        soundIds.put(index, soundPool.load(appContext, sound_resource_id, 1));
	    }
	    /**
	     * Sound 0 plays at share 1.0 whatever the stream level; other sounds use the current level
	     * over the maximum, e.g. 6 of 15 gives 0.4. Either way the stream volume applies on top,
	     * so a muted stream silences the click too. Each sound plays once at normal rate and
	     * priority 1.
	     */
	    public void playSound(int index) {
	        if(loadedSounds.contains(index)) {
		        int playStreamVolume = (audioManager).getStreamVolume(AudioManager.STREAM_MUSIC);
	            if(index == 0) {
	            	playStreamVolume = (audioManager).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            }
	            // SoundPool takes a volume from 0 to 1, so the level is a share of the maximum.
	            float level = playStreamVolume / (float)(audioManager).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            int streamID = soundPool.play(((Integer) this.soundIds.get(index)).intValue(), level, level, 1, 0, 1.0F);
	            streamIds.add(streamID);
	            soundHandler.postDelayed(new SoundStopTask(this), 3000);
	        }
	    }
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		loadSounds();
		if(bannerAd != null) {
			bannerAd.destroy();				
		}
		setupLayout();
		if(!firstRunCopying) {
			createBannerAd();
		}
		if(!firstRunCopying) {
			addAdView();
		}
		initSettingsDatabase();
		if(!firstRunCopying) {
			initDictionary();
		}
		bindClickListeners();
		
		// showDialog keeps one dialog per id, so onCreateDialog runs on the first request for an
		// id and later requests reuse it and call onPrepareDialog. An open dialog in the old
		// orientation is dismissed and the variant for the new orientation is shown.
		if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if(dictionaryDialogShown) {
				dictionaryDialogLandscape.dismiss();
				showDialog(6);
			}
			if(howToPlayShown) {
				howToPlayDialogLandscape.dismiss();
				showDialog(8);
			}
		}
		else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if(dictionaryDialogShown) {
				dictDialog.dismiss();
				showDialog(7);
			}
			if(howToPlayShown) {
				howToPlayDialog.dismiss();
				showDialog(9);
			}
		}
		// With no portrait dictionary dialog created yet, the first-run language prompt is offered
		// again for the new orientation.
		if(dictDialog == null) {
			showStartupDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setupLayout();
		createBannerAd();
		addAdView();
		initSettingsDatabase();
		loadSettings();
		if(!firstRunCopying) {
			initDictionary();
		}
		initScoreDatabase();
		bindClickListeners();
		loadSounds();
		startBackgroundMusic();
		showStartupDialog();
	}

	SQLiteDatabase scoreDatabase = null;
	/**
	 * Creates the score table and, when it is empty, one row with score "0-0" and zero games
	 * played and won.
	 */
	protected void initScoreDatabase() {
		scoreDatabase = openOrCreateDatabase("scoredb.db", MODE_PRIVATE, null);
		String createStmt = "CREATE TABLE IF NOT EXISTS score(id INTEGER PRIMARY KEY AUTOINCREMENT ,score VARCHAR DEFAULT '0-0', gamesplayed INTEGER DEFAULT 0, gameswon INTEGER DEFAULT 0)";
		scoreDatabase.execSQL(createStmt);
		Cursor cursor = scoreDatabase.query("score", null, null, null, null, null, null);
		if((cursor == null) || ((cursor.getCount() == 0))) {
			ContentValues cv = new ContentValues();
			cv.put("score", "0-0");
			cv.put("gamesplayed", 0);
			cv.put("gameswon", 0);
			scoreDatabase.insert("score", null, cv);
		}
		cursor.close();
		scoreDatabase.close();
	}
	/**
	 * Ids 6 and 8 are the portrait dialogs and 7 and 9 their landscape variants; onClick and
	 * onConfigurationChanged choose between them by orientation.
	 */
	protected static final int DICTIONARY_DIALOG = 6;
	protected static final int DICTIONARY_DIALOG_LANDSCAPE = 7;
	protected static final int HOWTOPLAY_DIALOG = 8;
	protected static final int HOWTOPLAY_DIALOG_LANDSCAPE = 9;
	/**
	 * Absolute path checked by initDictionary; when the file exists, "dictionary.db" is removed
	 * through deleteDatabase.
	 */
	File dictionaryDbFile = new File(Environment.getDataDirectory() + "/data/com.example.android.wordmaestro/databases/dictionary.db");
	List<File> wordList = new ArrayList<File>();
	/**
	 * Set by both dictionary dialog builders and read by onConfigurationChanged to decide which
	 * dialog to reopen.
	 */
	boolean dictionaryDialogShown = false;
	 /**
	  * Builds and shows the portrait language dialog on a transparent full-screen window. The
	  * artwork is screen wide and 0.894 times as tall, e.g. 480 px wide gives 429 px; the done
	  * button uses the same 61 by 20 base size as the menu buttons.
	  */
	 public Dialog createDictionaryDialog() {
		 	dictionaryDialogShown = true;
		 	dictDialog = new Dialog(WordMaestroInit.this);
			// Window features must be requested before setContentView.
			dictDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dictDialog.setContentView(R.layout.dictionarydialog);
			dictDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dictDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			RelativeLayout aLayout = (RelativeLayout) dictDialog.findViewById(R.id.dictionaryouterlayout);
			LayoutParams params = aLayout.getLayoutParams();
			params.width = screenWidth;
			params.height = screenHeight;
			aLayout.setLayoutParams(params);
			ImageView dictionarybacklayout = (ImageView) dictDialog.findViewById(R.id.dictionarylistlayout);
			LayoutParams listParams = dictionarybacklayout.getLayoutParams();
			Bitmap dictionarybackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wordmaestrotheme);
			listParams.width = screenWidth;
			listParams.height = (int) (0.894f * listParams.width);
			Bitmap scaledbackBitmap = Bitmap.createScaledBitmap(dictionarybackBitmap, listParams.width, listParams.height, true);
			dictionarybacklayout.setLayoutParams(listParams);
			dictionarybackBitmap.recycle();
			dictionarybacklayout.setImageBitmap(scaledbackBitmap);
			ImageView dictionarySelectDoneButton = (ImageView) dictDialog.findViewById(R.id.dictionaryselectdonebutton);
			LayoutParams selectDoneParams = dictionarySelectDoneButton.getLayoutParams();
			selectDoneParams.width = (int) (61 * realDensity);
			selectDoneParams.height = (int) (20 * realDensity);
			dictionarySelectDoneButton.setLayoutParams(selectDoneParams);
			TextView dictionarytext = (TextView) dictDialog.findViewById(R.id.dictionarytext);
			dictionarytext.setTypeface(downloadLightFont);
			dictionarytext.setTextSize(Math.max(10, 10 * realDensity * 160/(densityDpi)));
			dictDialog.setTitle(this.getResources().getString(R.string.dictionarypreference));
			dictDialog.show();
			return dictDialog;
	 }
	 /**
	  * Landscape variant with the same layout, fitted to the screen height: at 480 px high the box
	  * is 429 px wide and the artwork 429 by 240 px, with a 30 by 15 base size for the done
	  * button.
	  */
	 public Dialog createLandscapeDictionaryDialog() {
		 	dictionaryDialogShown = true;
		 	dictionaryDialogLandscape = new Dialog(WordMaestroInit.this);
			dictionaryDialogLandscape.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dictionaryDialogLandscape.setContentView(R.layout.dictionarydialog);
			dictionaryDialogLandscape.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dictionaryDialogLandscape.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			RelativeLayout aLayout = (RelativeLayout) dictionaryDialogLandscape.findViewById(R.id.dictionaryouterlayout);
			LayoutParams params = aLayout.getLayoutParams();
			params.height = screenHeight;
			params.width = (int) (0.894f * screenHeight);
			aLayout.setLayoutParams(params);
			ImageView dictionarybacklayout = (ImageView) dictionaryDialogLandscape.findViewById(R.id.dictionarylistlayout);
			LayoutParams listParams = dictionarybacklayout.getLayoutParams();
			Bitmap dictionarybackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wordmaestrotheme);
			listParams.height = (int) (0.50f * screenHeight);
			listParams.width = (int) (0.894f * screenHeight);
			Bitmap scaledbackBitmap = Bitmap.createScaledBitmap(dictionarybackBitmap, listParams.width, listParams.height, true);
			dictionarybacklayout.setLayoutParams(listParams);
			dictionarybackBitmap.recycle();
			dictionarybacklayout.setImageBitmap(scaledbackBitmap);
			ImageView dictionarySelectDoneButton = (ImageView) dictionaryDialogLandscape.findViewById(R.id.dictionaryselectdonebutton);
			LayoutParams selectDoneParams = dictionarySelectDoneButton.getLayoutParams();
			selectDoneParams.width = (int) (30 * realDensity);
			selectDoneParams.height = (int) (15 * realDensity);
			dictionarySelectDoneButton.setLayoutParams(selectDoneParams);
			TextView dictionarytext = (TextView) dictionaryDialogLandscape.findViewById(R.id.dictionarytext);
			dictionarytext.setTypeface(downloadLightFont);
			dictionarytext.setTextSize(Math.max(10, 10 * realDensity * 160/(densityDpi)));
			dictionaryDialogLandscape.setTitle(this.getResources().getString(R.string.dictionarypreference));
			dictionaryDialogLandscape.show();
			return dictionaryDialogLandscape;
	 }
	 /**
	  * Shows the rules on a transparent full-screen window that a touch outside cancels through
	  * cancelListener. Heading and lines use base sizes 20 and 15 in the same formula as
	  * setupLayout, with no lower limit; at realDensity 2.0 and 240 dpi that gives 26.7 and 20.
	  */
	 public Dialog createHowToPlayDialog() {
		 	howToPlayShown = true;
		 	howToPlayDialog = new Dialog(WordMaestroInit.this);
		 	howToPlayDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		 	howToPlayDialog.setContentView(R.layout.howtoplaydialog);
		 	howToPlayDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 	howToPlayDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		 	howToPlayDialog.setCanceledOnTouchOutside(true);
		 	howToPlayDialog.setOnCancelListener(cancelListener);
		 	RelativeLayout aLayout = (RelativeLayout) howToPlayDialog.findViewById(R.id.howtoplayouterlayout);
		 	LayoutParams params = aLayout.getLayoutParams();
		 	params.width = screenWidth;
		 	params.height = screenHeight;
		 	aLayout.setLayoutParams(params);
		 	TextView howToPlayHeading = (TextView) howToPlayDialog.findViewById(R.id.howtoplayheading);
		 	howToPlayHeading.setTypeface(downloadLightFont);
		 	howToPlayHeading.setTextSize(20*realDensity * 160/(densityDpi));
		 	howToPlayHeading.setTextColor(Color.BLACK);
		 	TextView howToPlayLine1 = (TextView) howToPlayDialog.findViewById(R.id.howtoplayline1);
		 	howToPlayLine1.setTypeface(downloadLightFont);
		 	howToPlayLine1.setTextSize(15*realDensity * 160/(densityDpi));
		 	howToPlayLine1.setTextColor(Color.WHITE);
		 	TextView howToPlayLine2 = (TextView) howToPlayDialog.findViewById(R.id.howtoplayline2);
		 	howToPlayLine2.setTypeface(downloadLightFont);
		 	howToPlayLine2.setTextSize(15*realDensity * 160/(densityDpi));
		 	howToPlayLine2.setTextColor(Color.WHITE);
		 	TextView howToPlayLine3 = (TextView) howToPlayDialog.findViewById(R.id.howtoplayline3);
		 	howToPlayLine3.setTypeface(downloadLightFont);
		 	howToPlayLine3.setTextSize(15*realDensity * 160/(densityDpi));
		 	howToPlayLine3.setTextColor(Color.WHITE);
		 	TextView howToPlayLine4 = (TextView) howToPlayDialog.findViewById(R.id.howtoplayline4);
		 	howToPlayLine4.setTypeface(downloadLightFont);
		 	howToPlayLine4.setTextSize(15*realDensity * 160/(densityDpi));
		 	howToPlayLine4.setTextColor(Color.WHITE);
		 	TextView howToPlayLine5 = (TextView) howToPlayDialog.findViewById(R.id.howtoplayline5);
		 	howToPlayLine5.setTypeface(downloadLightFont);
		 	howToPlayLine5.setTextSize(15*realDensity * 160/(densityDpi));
		 	howToPlayLine5.setTextColor(Color.WHITE);
		 	TextView howToPlayLine6 = (TextView) howToPlayDialog.findViewById(R.id.howtoplayline6);
		 	howToPlayLine6.setTypeface(downloadLightFont);
		 	howToPlayLine6.setTextSize(15*realDensity * 160/(densityDpi));
		 	howToPlayLine6.setTextColor(Color.WHITE);
			howToPlayDialog.show();
			return howToPlayDialog;
	 }
	 /**
	  * Same as the portrait version except for the howtoplaydialogland layout.
	  */
	 public Dialog createLandscapeHowToPlayDialog() {
		 	howToPlayShown = true;
			howToPlayDialogLandscape = new Dialog(WordMaestroInit.this);
			howToPlayDialogLandscape.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			howToPlayDialogLandscape.setContentView(R.layout.howtoplaydialogland);
			howToPlayDialogLandscape.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			howToPlayDialogLandscape.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			howToPlayDialogLandscape.setCanceledOnTouchOutside(true);
			howToPlayDialogLandscape.setOnCancelListener(cancelListener);
			RelativeLayout aLayout = (RelativeLayout) howToPlayDialogLandscape.findViewById(R.id.howtoplayouterlayout);
			LayoutParams params = aLayout.getLayoutParams();
			params.width = screenWidth;
			params.height = screenHeight;
			aLayout.setLayoutParams(params);
			TextView howToPlayHeading = (TextView) howToPlayDialogLandscape.findViewById(R.id.howtoplayheading);
			howToPlayHeading.setTypeface(downloadLightFont);
			howToPlayHeading.setTextSize(20*realDensity * 160/(densityDpi));
			howToPlayHeading.setTextColor(Color.BLACK);
			TextView howToPlayLine1 = (TextView) howToPlayDialogLandscape.findViewById(R.id.howtoplayline1);
			howToPlayLine1.setTypeface(downloadLightFont);
			howToPlayLine1.setTextSize(15*realDensity * 160/(densityDpi));
			howToPlayLine1.setTextColor(Color.WHITE);
			TextView howToPlayLine2 = (TextView) howToPlayDialogLandscape.findViewById(R.id.howtoplayline2);
			howToPlayLine2.setTypeface(downloadLightFont);
			howToPlayLine2.setTextSize(15*realDensity * 160/(densityDpi));
			howToPlayLine2.setTextColor(Color.WHITE);
			TextView howToPlayLine3 = (TextView) howToPlayDialogLandscape.findViewById(R.id.howtoplayline3);
			howToPlayLine3.setTypeface(downloadLightFont);
			howToPlayLine3.setTextSize(15*realDensity * 160/(densityDpi));
			howToPlayLine3.setTextColor(Color.WHITE);
			TextView howToPlayLine4 = (TextView) howToPlayDialogLandscape.findViewById(R.id.howtoplayline4);
			howToPlayLine4.setTypeface(downloadLightFont);
			howToPlayLine4.setTextSize(15*realDensity * 160/(densityDpi));
			howToPlayLine4.setTextColor(Color.WHITE);
			TextView howToPlayLine5 = (TextView) howToPlayDialogLandscape.findViewById(R.id.howtoplayline5);
			howToPlayLine5.setTypeface(downloadLightFont);
			howToPlayLine5.setTextSize(15*realDensity * 160/(densityDpi));
			howToPlayLine5.setTextColor(Color.WHITE);
			TextView howToPlayLine6 = (TextView) howToPlayDialogLandscape.findViewById(R.id.howtoplayline6);
			howToPlayLine6.setTypeface(downloadLightFont);
			howToPlayLine6.setTextSize(15*realDensity * 160/(densityDpi));
			howToPlayLine6.setTextColor(Color.WHITE);
			howToPlayDialogLandscape.show();
			return howToPlayDialogLandscape;
	 }
	 CheckBox englishCheck = null;
	 CheckBox frenchCheck = null;
	 boolean dictionaryCopied = false;
	 /**
	  * Given to the timer and how-to-play dialogs here, and attached to every dialog again in
	  * onPrepareDialog.
	  */
	 public DialogInterface.OnCancelListener cancelListener = new DialogCancelListener(this);
	private View.OnClickListener slideKeyListener = new DictionaryCloseListener(this);
	/**
	 * Set by both how-to-play builders and read by onConfigurationChanged.
	 */
	boolean howToPlayShown = false;
	@Override
	protected Dialog onCreateDialog(int id) { 
		Dialog dialog = null;
		super.onCreateDialog(id);
		switch(id) {
			case TIMER_DIALOG:
				timerDialog = new Dialog(WordMaestroInit.this);
				if(timerDialog != null) {
					timerDialog.setContentView(R.layout.customdialog);
					timerDialog.setTitle(this.getResources().getString(R.string.timertext));
					timerDialog.setCanceledOnTouchOutside(true);
					timerDialog.setOnCancelListener(cancelListener);
					timerDialog.show();
				}
				dialog = timerDialog;
				break;
			case DICTIONARY_DIALOG:
				dialog = createDictionaryDialog();
				break;
			case DICTIONARY_DIALOG_LANDSCAPE:
				dialog = createLandscapeDictionaryDialog();
				break;
			case HOWTOPLAY_DIALOG:
				dialog = createHowToPlayDialog();
				break;
			case HOWTOPLAY_DIALOG_LANDSCAPE:
				dialog = createLandscapeHowToPlayDialog();
				break;
			default:
				break;
		}
		return dialog;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		dialog.setOnCancelListener(cancelListener);
		switch (id) {
		case TIMER_DIALOG:
			// New checkbox listeners are attached on each showing, replacing the previous ones.
			checkTwo = (CheckBox) timerDialog.findViewById(R.id.chkTwo);
			checkThree = (CheckBox) timerDialog.findViewById(R.id.chkThree);
			checkFour =  (CheckBox) timerDialog.findViewById(R.id.chkFour);
			checkFive =  (CheckBox) timerDialog.findViewById(R.id.chkFive);
			checkFifteen = (CheckBox) timerDialog.findViewById(R.id.chkFifteen);
			checkThirty =  (CheckBox) timerDialog.findViewById(R.id.chkThirty);
			// timerChecked positions map in order to the 2, 3, 4, 5, 15 and 30 boxes.
			checkTwo.setChecked(timerChecked[0]);
			checkThree.setChecked(timerChecked[1]);
			checkFour.setChecked(timerChecked[2]);
			checkFive.setChecked(timerChecked[3]);
			checkFifteen.setChecked(timerChecked[4]);
			checkThirty.setChecked(timerChecked[5]);
			checkTwo.setOnClickListener(new TwoMinuteListener(this));
			checkThree.setOnClickListener(new ThreeMinuteListener(this));
			checkFour.setOnClickListener(new FourMinuteListener(this));
			checkFive.setOnClickListener(new FiveMinuteListener(this));
			checkFifteen.setOnClickListener(new FifteenMinuteListener(this));
			checkThirty.setOnClickListener(new ThirtyMinuteListener(this));			
			break;
		case DICTIONARY_DIALOG:
			englishCheck = (CheckBox) dictDialog.findViewById(R.id.langenglish);
			frenchCheck =  (CheckBox) dictDialog.findViewById(R.id.langfrench);
			// "freshinstall" means no language was chosen yet, so the device language decides: a
			// French device yields "français" and ticks French, while any other language ticks
			// English.
			String ourDictLang = dictLang.equalsIgnoreCase("freshinstall") ? Locale.getDefault().getDisplayLanguage() : dictLang;
			if(ourDictLang.equalsIgnoreCase(frenchLang)) {
				frenchCheck.setChecked(true);
				englishCheck.setChecked(false);
			}
			else {
				frenchCheck.setChecked(false);
				englishCheck.setChecked(true);
			}
			frenchCheck.setOnClickListener(languageListener);
			englishCheck.setOnClickListener(languageListener);
			ImageView dictionarySelectDoneButton = (ImageView) dictDialog.findViewById(R.id.dictionaryselectdonebutton);
			dictionarySelectDoneButton.setOnClickListener(languageListener);
			break;
		case DICTIONARY_DIALOG_LANDSCAPE:
			englishCheck = (CheckBox) dictionaryDialogLandscape.findViewById(R.id.langenglish);
			frenchCheck =  (CheckBox) dictionaryDialogLandscape.findViewById(R.id.langfrench);
			String dlang = dictLang.equalsIgnoreCase("freshinstall") ? Locale.getDefault().getDisplayLanguage() : dictLang;
			if(dlang.equalsIgnoreCase(frenchLang)) {
				frenchCheck.setChecked(true);
				englishCheck.setChecked(false);
			}
			else {
				frenchCheck.setChecked(false);
				englishCheck.setChecked(true);
			}
			frenchCheck.setOnClickListener(languageListener);
			englishCheck.setOnClickListener(languageListener);
			ImageView selectDoneButton = (ImageView) dictionaryDialogLandscape.findViewById(R.id.dictionaryselectdonebutton);
			selectDoneButton.setOnClickListener(languageListener);
			break;
		default:
			break;
		}
	}
	Dialog dictionaryDialogLandscape = null;
	Dialog timerDialog = null;
	Dialog howToPlayDialog = null;
	Dialog howToPlayDialogLandscape = null;
	@Override
	public void onStart() {
		super.onStart();
		if(!adStarted) {
			System.out.println("In onStart()");
			loadAd("YOUR_START_INTERSTITIAL_AD_UNIT_ID");
			adStarted = true;
		}
	}
	@Override
	public void onBackPressed() {
		exiting = true;
		if(bannerAd != null) {
			bannerAd.destroy();				
		}
		loadAd("YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID");
		AudioManager audio_manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audio_manager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
		super.onBackPressed();
	}
}
