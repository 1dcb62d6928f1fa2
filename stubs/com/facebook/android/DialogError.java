// Stand-in for the Facebook client: a failed dialog.
package com.facebook.android;

public class DialogError extends Throwable {
}
