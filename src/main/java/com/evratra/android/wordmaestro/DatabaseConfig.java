/*
 * Static configuration shared across the app: sixteen letter tiles, and three arrays read in step
 * by index that give each bundled database's file name, raw resource and size, plus the private
 * database directory path.
 */
package com.evratra.android.wordmaestro;

import android.os.Environment;

public class DatabaseConfig
{
  public static final Character[] letterTiles={'N','E','E','M','R','A','Q','F','E','T','E','S','B','Y','I','N'};
  public static final String[] databaseNames = {"preloadedwordmaestro.db","englishwordmaestro.db","frenchdictionary.db","frenchpreloadedwordmaestro.db"};
  public static final int[] databaseResIds = {R.raw.preloadedwordmaestro,R.raw.dbv2,R.raw.frenchdictionary,R.raw.frenchpreloadedwordmaestro};
  public static final Long[] databaseSizes = {40960L,1126400L,5730304L,40960L};
  public static final String databaseDirectory = Environment.getDataDirectory()+"/data/com.example.android.wordmaestro/databases";
  // Name of the game volume setting
  public static String gameVolumeKey = "Game Volume";   
}
