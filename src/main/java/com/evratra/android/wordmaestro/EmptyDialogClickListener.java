/*
 * Dialog button handler that does nothing, so a press only lets the dialog close.
 */
package com.evratra.android.wordmaestro;

import android.content.DialogInterface;

class EmptyDialogClickListener 
    implements DialogInterface.OnClickListener {
  final WordMaestro maestro;
  EmptyDialogClickListener(WordMaestro activity) {
    maestro = activity;
  }
  public void onClick(DialogInterface dialog, int which) {
  }
}
