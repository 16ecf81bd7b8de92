/*
 * Shows the main menu with three controls, and each one plays a click sound and then opens another
 * screen by intent action: the category menu, the about screen or the instructions. Each handler
 * suppresses the transition animation and finishes this activity, so the menu does not stay on the
 * back stack. The click player is released in onDestroy, and onStart and onStop report the screen
 * to Google Analytics through EasyTracker.
 */
package com.ns.guessthewordsg;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;

public class MainMenu extends Activity {

	MediaPlayer musicPlayer;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                          WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mainmenu);
		 ImageButton play = (ImageButton) findViewById(R.id.BPlay);
		 ImageButton about = (ImageButton) findViewById(R.id.BAbout);
		 ImageView instructions = (ImageView) findViewById(R.id.IVinstructions);
		 // Created once and shared by all three handlers, and it stays usable until onDestroy
		 // releases it.
		 musicPlayer = MediaPlayer.create(this, R.raw.normal_click);
		 //action to Move to Category Menu			 
		 play.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				musicPlayer.start();
				Intent myIntent = new Intent("com.ns.guessthewordsg.CATEGORYMENU");
				startActivity(myIntent);
				// overridePendingTransition must follow startActivity to replace that launch's
				// animation, and 0,0 means none.
				MainMenu.this.overridePendingTransition(0,0);
				MainMenu.this.finish();
			}			
		});	
		 //action to Move to About Menu 
		 about.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				musicPlayer.start();
				Intent myIntent = new Intent("com.ns.guessthewordsg.ABOUT");
				startActivity(myIntent);
				MainMenu.this.overridePendingTransition(0,0);
				MainMenu.this.finish();
			}			
		});	
		 //action to Move to Instruction Menu 
		 instructions.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				musicPlayer.start();
				Intent myIntent = new Intent("com.ns.guessthewordsg.INSTRUCTIONS");
				startActivity(myIntent);
				MainMenu.this.overridePendingTransition(0,0);
				MainMenu.this.finish();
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
	
	/** Called when started */
	@Override
	public void onStart() {
	    super.onStart();
	    // activityStart here and activityStop in onStop bracket the time this screen is visible
	    // for analytics.
	    EasyTracker.getInstance(this).activityStart(this);
	    
	}

	/** Called when stopped */
	@Override
	public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
}
