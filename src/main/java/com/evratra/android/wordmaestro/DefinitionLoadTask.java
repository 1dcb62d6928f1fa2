package com.evratra.android.wordmaestro;

import android.os.AsyncTask;

import java.util.List;

import net.jeremybrooks.knicker.AccountApi;
import net.jeremybrooks.knicker.KnickerException;
import net.jeremybrooks.knicker.WordApi;
import net.jeremybrooks.knicker.dto.Definition;
import net.jeremybrooks.knicker.dto.TokenStatus;

/**
 * Looks up definitions of definitionWord off the UI thread and shows them in WordList's static
 * views when done.
 */
public class DefinitionLoadTask extends
AsyncTask<Void, Void, Void> {
  final WordList list;
  public DefinitionLoadTask(WordList activity) {
    super();
    list = activity;
  }
  protected Void loadDefinitions(Void... params) {
    TokenStatus apiConfig = null;
    List<Definition> definitionList = null; 
    String resultMessage = null;
    // A null word skips the lookup and leaves definitionText unchanged, yet showDefinitions still
    // runs.
    if (list.definitionWord != null) {
      try {
        apiConfig = AccountApi.apiTokenStatus();
      } catch (KnickerException error) {
        error.printStackTrace();
      }        
      // Quit the app when the API check reports failure
      if (apiConfig != null) {
        if (!apiConfig.isValid()) {
          System.exit(1);
        }
      }
      try {
        definitionList = WordApi.definitions(
            list.definitionWord.toLowerCase());
      } catch (KnickerException error2) {
        error2.printStackTrace();
      }
      resultMessage = list.getResources().
          getString(R.string.txtdefinitions) + ":\n"; 
      // With two results the text is the header and ":\n", then "1) " and "2) " lines, each part of
      // speech, ": ", text.
      if (definitionList != null) {
        int count = 0;
        for (Definition item : definitionList) {
          ++count; 
          resultMessage += (count + ") " +  
              item.getPartOfSpeech() + ": " + item.getText() + "\n");                
        }
      }
      // Written on the worker thread and read in onPostExecute on the UI thread.
      list.definitionText = resultMessage; 
    }   
    return null;
  }
  protected void showDefinitions(Void result) {
    super.onPostExecute(result);
    WordList.meaningWordView.setText(list.definitionWord); 
    WordList.meaningTextView.setText(list.definitionText); 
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
