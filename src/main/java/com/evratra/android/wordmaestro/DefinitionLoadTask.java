package com.evratra.android.wordmaestro;

import android.os.AsyncTask;

import java.util.List;

import a.a.a.a_2;
import a.a.a.f;
import a.a.a.h;
import a.a.a.a.b;
import a.a.a.a.c;

/**
 * Looks up definitions of unusedString off the UI thread and shows them in WordList's static views
 * when done.
 */
public class DefinitionLoadTask extends
AsyncTask<Void, Void, Void> {
  final WordList list;
  public DefinitionLoadTask(WordList activity) {
    super();
    list = activity;
  }
  protected Void loadDefinitions(Void... params) {
    c apiConfig = null;
    List<b> definitionList = null; 
    String resultMessage = null;
    // A null word skips the lookup and leaves lastWord unchanged, yet showDefinitions still runs.
    if (list.unusedString != null) {
      try {
        apiConfig = a_2.a();
      } catch (f error) {
        error.printStackTrace();
      }        
      // Quit the app when the API check reports failure
      if (apiConfig != null) {
        if (!apiConfig.a()) {
          System.exit(1);
        }
      }
      try {
        definitionList = h.a(
            list.unusedString.toLowerCase());
      } catch (f error2) {
        error2.printStackTrace();
      }
      resultMessage = list.getResources().
          getString(R.string.txtdefinitions) + ":\n"; 
      // With two results the text is the header and ":\n", then "1) " and "2) " lines, each b(),
      // ": ", a().
      if (definitionList != null) {
        int count = 0;
        for (b item : definitionList) {
          ++count; 
          resultMessage += (count + ") " +  
              item.b() + ": " + item.a() + "\n");                
        }
      }
      // Written on the worker thread and read in onPostExecute on the UI thread.
      list.lastWord = resultMessage; 
    }   
    return null;
  }
  protected void showDefinitions(Void result) {
    super.onPostExecute(result);
    WordList.meaningWordView.setText(list.unusedString); 
    WordList.meaningTextView.setText(list.lastWord); 
  }
  protected void updateProgress(Void... values) {
    super.onProgressUpdate(values);
  }
  @Override
  protected Void doInBackground(Void... params) {
    return loadDefinitions(params);
  }        
  @Override
  protected void onCancelled() {
    super.onCancelled();
  }
  @Override
  protected void onPostExecute(Void result) {
    showDefinitions(result);
  }
  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    // onPreExecute runs on the UI thread before doInBackground, so the property is set before the
    // lookup starts.
    System.setProperty("WORDNIK_API_KEY", "YOUR_WORDNIK_API_KEY");
  }
  @Override
  protected void onProgressUpdate(Void... values) {
    updateProgress(values);
  }
}
