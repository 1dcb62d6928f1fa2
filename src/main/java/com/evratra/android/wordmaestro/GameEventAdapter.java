/*
 * MenuAdapter adds a new instance to SessionNotifier's logout listeners each time it builds the
 * social row.
 */
package com.evratra.android.wordmaestro;

import com.evratra.android.social.LogoutListener;

// Receives logout events; both callbacks do nothing
public class GameEventAdapter implements LogoutListener {
	final WordMaestro context;
	
	public GameEventAdapter(WordMaestro context)
	{
		this.context = context;
	}

	@Override
	public void onLogoutStart() {}
	
	@Override
	public void onLogoutFinish() {}

}
