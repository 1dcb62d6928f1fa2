// Stand-in for the Facebook client: it only keeps the application id it was made for.
package com.evratra.android.social;

public class BoardStore {
	final String appId;

	public BoardStore(String appId) {
		this.appId = appId;
	}
}
