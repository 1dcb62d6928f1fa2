// Stand-in for the Facebook client's request runner; it sends nothing.
package com.facebook.android;

public class AsyncFacebookRunner {
	final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}
}
