// Stand-in for the Facebook client's request runner; it sends nothing.
package com.evratra.android.social;

public class DbConfig {
	final BoardStore store;

	public DbConfig(BoardStore store) {
		this.store = store;
	}
}
