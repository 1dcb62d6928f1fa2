/*
 * Listener for the page dialog that FacebookPageCallback opens; every callback body is empty, so
 * cancelling, failing or completing the dialog changes nothing in the game.
 */
package com.evratra.android.wordmaestro;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

class FacebookCallbackAdapter implements Facebook.DialogListener
{				   
	final FacebookPageCallback handler;
	
	FacebookCallbackAdapter(FacebookPageCallback handler)
	{
		this.handler = handler;
	}
	
	@Override
	public void onCancel() {		
	}
	
	@Override
	public void onFacebookError(FacebookError error) {			
	}
	
	@Override
	public void onComplete(Bundle values) {		
	}
	
	@Override
	public void onError(DialogError error) {		
	}

}
