package com.evratra.android.wordmaestro;

import android.os.Bundle;

import com.evratra.android.social.DialogFailure;
import com.evratra.android.social.PageDialogListener;
import com.evratra.android.social.RequestError;

/**
 * Every dialog callback is empty; only the callback that created it is kept.
 */
class FacebookCallbackAdapter implements PageDialogListener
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
	public void onRequestError(RequestError arg0) {			
	}
	
	@Override
	public void onComplete(Bundle arg0) {		
	}
	
	@Override
	public void onDialogError(DialogFailure arg0) {		
	}

}
