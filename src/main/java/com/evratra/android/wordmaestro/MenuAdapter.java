package com.evratra.android.wordmaestro;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evratra.android.social.LoginButton;
import com.evratra.android.social.SessionNotifier;
import com.evratra.android.social.SessionStorage;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

// This class is instantiated to provide custom layout and event handling for each type of menu
class MenuAdapter extends ArrayAdapter
{
	final WordMaestro context;
	
	MenuAdapter(WordMaestro context, Context c, int resource, String[] items)
	{
		super(c, resource, items);
		this.context = context;
	}
	
    @Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
    	String item = (String) getItem(position);
    	// The Facebook row is built afresh on every getView call. Each call creates a new client,
    	// restores the session and registers two more listeners. convertView is never reused.
    	if(item.equalsIgnoreCase(context.getResources().getString(R.string.facebook)))
    	{
    		context.loginButton = new LoginButton(context);  
    		context.facebook = new Facebook("YOUR_FACEBOOK_APP_ID");    		
    		context.facebookRunner = new AsyncFacebookRunner(context.facebook);
    		SessionStorage.restore(context.facebook, context);
    		SessionNotifier.addLoginListener(new FacebookPageCallback(context));
    		SessionNotifier.addLogoutListener(new GameEventAdapter(context));
    		context.loginButton.setBackgroundResource(R.drawable.face_book);
    		context.loginButton.init(context, context.facebook);  		    		
    		return context.loginButton;
    	}
    	else
    	{
	      // Other rows get a new 22 sp white TextView, with padding given in pixels.
	      TextView textView = new TextView(context);
	      textView.setText(item);

	      // Text size, padding and color
	      textView.setTextSize(22);
	      textView.setPadding(10, 10, 10, 10);
	      textView.setTextColor(Color.WHITE);
	      return(textView);
    	}
    	
	}
}
