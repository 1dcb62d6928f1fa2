// Stand-in for the Facebook client: a failed dialog.
package com.evratra.android.social;

public class DialogFailure extends Exception {
}
