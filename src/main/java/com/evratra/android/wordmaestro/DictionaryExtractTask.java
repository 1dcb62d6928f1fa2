/*
 * Runs extraction on the AsyncTask worker thread while the progress dialog, shown in onPreExecute,
 * is updated on the UI thread through publishProgress. On completion the task dismisses the
 * dialog, flags the dictionary as ready, ends first-run copying, and creates and adds the banner
 * ad.
 */
package com.evratra.android.wordmaestro;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

 /**
  * Unzips the bundled dictionaries into the app's databases folder, reporting percent progress; files
  * already present are left alone.
  */
 public class DictionaryExtractTask extends AsyncTask<Void, String, Void> {
	 	final WordMaestroInit activity;
	 	public DictionaryExtractTask(WordMaestroInit input){this.activity=input;}

	protected Void extractDictionaries(Void... unused) {
		// The folder is taken as the parent of the first database path and is created when absent.
		File dbDir = activity.getDatabasePath(DatabaseConfig.databaseNames[0]).getParentFile();
		if (!dbDir.exists())
			dbDir.mkdir();

		long totalBytes = 0;
       
		// The first pass fills wordList in databaseNames order, so index i lines up with
		// databaseSizes[i] and databaseResIds[i]; it sums the sizes of missing files only.
		for (int i = 0; i < DatabaseConfig.databaseNames.length; i++) {
			activity.wordList.add(activity.getDatabasePath(DatabaseConfig.databaseNames[i]));
			if (!activity.wordList.get(i).exists())
				totalBytes += DatabaseConfig.databaseSizes[i];
		}
		long progressBytes = 0;
		for (int i = 0; i < DatabaseConfig.databaseNames.length; i++) {
			if (!activity.wordList.get(i).exists()) {
				try {
					activity.wordList.get(i).createNewFile();
					// Every entry in the zip is written back to back into the one output file.
					ZipInputStream zin = new ZipInputStream(
							activity.getResources().openRawResource(DatabaseConfig.databaseResIds[i]));
					FileOutputStream bw = new FileOutputStream(activity.wordList.get(i));
					 
					ZipEntry ze = null;

					int dictionaryEntry = 0;
					while ((ze = zin.getNextEntry()) != null) {
						byte[] buffer = new byte[1024];
						int read = zin.read(buffer);

						while (read != -1) {
							progressBytes += read;
							// Percent is the bytes read so far times 100, divided by the total and
							// truncated: with 4000 bytes missing, 2000 read gives "50". When no
							// file is missing, totalBytes stays 0, but then no extraction runs.
							publishProgress(new String[] { ""
									+ ((int) ((progressBytes * 100l) / totalBytes)) });
							bw.write(buffer, 0, read);
							read = zin.read(buffer);
						}
						zin.closeEntry();
						dictionaryEntry++;
					}
					zin.close();
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
					// A partly written file is removed, so the next start unzips it again.
					activity.wordList.get(i).delete();
				}
			}
		}
		 
		
		return null;
	}

	protected void onExtractDone(Void result) {
		super.onPostExecute(result);
		 
		activity.progressDialog.dismiss();
		activity.dictionaryReady = true;
		activity.firstRunCopying=false;
		activity.createBannerAd();
		activity.addAdView();
		cancel(true);
	}

	protected void onExtractProgress(String... progress) {
		super.onProgressUpdate(progress);
		
		activity.progressDialog.setProgress(Integer.parseInt(progress[0]));
	}

	protected Void doInBackground(Void... v) {
		Void result = extractDictionaries(v);
		return result;
	}

	protected void onPostExecute(Void result) {
		onExtractDone(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog.setProgress(0);
		activity.progressDialog.show();
	}

	protected void onProgressUpdate(String... progress) {
		onExtractProgress(progress);
	}
}
