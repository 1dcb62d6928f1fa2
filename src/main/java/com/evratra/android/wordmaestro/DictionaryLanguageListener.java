/*
 * Applies a dictionary language choice from the English or French checkbox or the Done button. The
 * checked language is selected, its database file name is set, a toast is shown and the dialog for
 * the current orientation is dismissed. The choice is saved only when dictLang actually changed.
 */
package com.evratra.android.wordmaestro;

import android.content.res.Configuration;
import android.view.View;
import android.widget.Toast;

class DictionaryLanguageListener implements android.view.View.OnClickListener {
    final WordMaestroInit activity;

    DictionaryLanguageListener(WordMaestroInit input) {
        activity = input;
    }

    public void onClick(View view) {
        activity.playSound(0);
        String originalLanguage = activity.dictLang;
        // English maps to databaseNames[1]. If both boxes are checked when Done is pressed, this
        // block unchecks French first, so the French block's test fails and English wins.
        if (view.getId() == R.id.langenglish && activity.englishCheck.isChecked() || view.getId() == R.id.dictionaryselectdonebutton && activity.englishCheck.isChecked()) {
            activity.englishCheck.setChecked(true);
            activity.frenchCheck.setChecked(false);
            Toast.makeText(activity.getApplicationContext(), R.string.englishdictionaryselected, Toast.LENGTH_SHORT).show();
            activity.dictLang = activity.englishLang;
            WordMaestroInit.languageFileName = DatabaseConfig.databaseNames[1];
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                activity.dictionaryDialogLandscape.dismiss();
            else
                activity.dictDialog.dismiss();
            activity.dictionaryDialogShown = false;
            activity.dictionaryButton.setBackgroundResource(R.drawable.button_dictionary);
        }
        // French maps to databaseNames[2]; this block runs only when French is still checked after
        // the English block.
        if (view.getId() == R.id.langfrench && activity.frenchCheck.isChecked() || view.getId() == R.id.dictionaryselectdonebutton && activity.frenchCheck.isChecked()) {
            activity.frenchCheck.setChecked(true);
            activity.englishCheck.setChecked(false);
            Toast.makeText(activity.getApplicationContext(), R.string.frenchdictionaryselected, Toast.LENGTH_SHORT).show();
            activity.dictLang = activity.frenchLang;
            WordMaestroInit.languageFileName = DatabaseConfig.databaseNames[2];
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                activity.dictionaryDialogLandscape.dismiss();
            else
                activity.dictDialog.dismiss();
            activity.dictionaryDialogShown = false;
            activity.dictionaryButton.setBackgroundResource(R.drawable.button_dictionary);
        }
        // A click that leaves a box unchecked runs neither block, so dictLang stays the same and
        // nothing is saved; the comparison ignores case.
        if (!originalLanguage.equalsIgnoreCase(activity.dictLang))
            activity.saveDictionary(activity.dictLang);
    }
}
