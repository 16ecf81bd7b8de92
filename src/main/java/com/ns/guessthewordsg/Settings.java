/*
 * Settings hub with three text options and a close button, each of which plays a click sound
 * first. One option opens the user settings screen on top of this one. Two open web pages in a
 * browser through ACTION_VIEW intents. Close and back both return to the category menu and finish
 * this screen. The shared click player lives from onCreate until onDestroy releases it, and
 * onStart and onStop report the screen to analytics.
 */
package com.ns.guessthewordsg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class Settings extends Activity{
	TextView mySettings,contactUs,suggestUs;
	MediaPlayer musicPlayer;
	boolean isSoundOn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(
	            WindowManager.LayoutParams.FLAG_FULLSCREEN,
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.settings);
		mySettings = (TextView)findViewById(R.id.TVMySettings);
		contactUs = (TextView)findViewById(R.id.TVContactUs);
		suggestUs = (TextView)findViewById(R.id.TVSuggestUs);
		ImageView close = (ImageView)findViewById(R.id.IVCloseButtonYellow);
		
		// A single player is shared by all four click listeners.
		musicPlayer = MediaPlayer.create(this, R.raw.normal_click);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Forque.ttf");
		mySettings.setTypeface(tf);
		contactUs.setTypeface(tf);
		suggestUs.setTypeface(tf);
		
		mySettings.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
		    	musicPlayer.start();
		    	Intent myIntent = new Intent("com.ns.guessthewordsg.USERSETTINGS");
				// This screen is not finished here, so returning from user settings comes back to
				// it.
				startActivity(myIntent);
		    }
		}); 
		
		contactUs.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				musicPlayer.start();
				// Hands the page to whichever app handles web links, while this screen stays open
				// underneath.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.puzzleworks.example/contact-us/"));
				Settings.this.startActivity(browserIntent);
		   }
		});
		
		suggestUs.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				musicPlayer.start();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.puzzleworks.example/guessthewordsg/suggest-a-deck/"));
				Settings.this.startActivity(browserIntent);
			 }
		 });
		
		close.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
		    	musicPlayer.start();
		    	// Close behaves like back: it opens the category menu without animation and
		    	// finishes this screen.
		    	Intent myIntent = new Intent("com.ns.guessthewordsg.CATEGORYMENU");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				Settings.this.finish();
		    }
		}); 
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();	
		/** Release MediaPlayer so it doesn't leak resources */
		if(musicPlayer != null){
			musicPlayer.release();
		}
	}
	@Override
	public void onBackPressed() {
	    // The default back handling finishes this screen, and the category menu is then started
	    // explicitly so back does not drop to the screen below.
	    super.onBackPressed();
		Intent myIntent = new Intent("com.ns.guessthewordsg.CATEGORYMENU");
		startActivity(myIntent);
		overridePendingTransition(0, 0);
		Settings.this.finish();
	}
	
	//Google Analytics
	@Override
    public void onStart() {
        super.onStart();  // Call the superclass method first.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();  // Call the superclass method first.
        EasyTracker.getInstance(this).activityStop(this);
    }
}
