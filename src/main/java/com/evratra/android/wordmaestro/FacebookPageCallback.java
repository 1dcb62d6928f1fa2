/*
 * Reacts to social login: a successful login opens an FbDialog over the game activity on a fixed
 * page address, reporting to FacebookCallbackAdapter, while a failed login is ignored.
 */
package com.evratra.android.wordmaestro;

import com.evratra.android.social.LoginListener;
import com.facebook.android.FbDialog;

public class FacebookPageCallback implements LoginListener {					
    final WordMaestro context;
    
    public FacebookPageCallback(WordMaestro context)
	{
		this.context = context;
	}

	@Override
	public void onLoginFailure(String error) {}

	@Override
	public void onLoginSuccess() {
		FbDialog mPageViewDialog;
		mPageViewDialog = new FbDialog(context,
				"https://m.facebook.com/pages/example-page/000000000000000",				
				new FacebookCallbackAdapter(this));
		mPageViewDialog.show();
		
	}
}
