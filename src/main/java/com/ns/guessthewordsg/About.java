/*
 * Shows the about screen with a custom font and three image buttons, each playing one shared click
 * sound. Two buttons open web pages in a browser and one returns to the main menu. Returning, by
 * button or back key, starts the main menu activity by its action string with no transition
 * animation and finishes this one. Analytics tracking starts in onStart and stops in onStop, and
 * the click player is released in onDestroy.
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

public class About extends Activity {

	MediaPlayer musicPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.about);

		// One player serves all three buttons, and it is released only in onDestroy.
		musicPlayer = MediaPlayer.create(About.this, R.raw.normal_click);

		// set the text font
		TextView about = (TextView) findViewById(R.id.TVabout);
		// The font file is read from the app's assets folder.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Forque.ttf");
		about.setTypeface(tf);

		// buttons
		ImageView aboutFB = (ImageView) findViewById(R.id.IVaboutFB);
		ImageView aboutNS = (ImageView) findViewById(R.id.IVaboutNS);
		ImageView aboutBack = (ImageView) findViewById(R.id.IVabout_back);

		aboutFB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				musicPlayer.start();

				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.facebook.com/examplegamepage"));
				startActivity(browserIntent);
			}
		});

		aboutNS.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				musicPlayer.start();

				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.studio.example/game"));
				startActivity(browserIntent);

			}
		});

		aboutBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				musicPlayer.start();

				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.MAINMENU");
				startActivity(myIntent);
				// Passing zero for both animations suppresses the screen transition.
				overridePendingTransition(0, 0);
				About.this.finish();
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
	public void onStart() 
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() 
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onBackPressed() {
		// The default back handling finishes this activity; the main menu is then started
		// explicitly so that it becomes the destination.
		super.onBackPressed();
		
		Intent myIntent = new Intent("com.ns.guessthewordsg.MAINMENU");
		startActivity(myIntent);
		overridePendingTransition(0, 0);
		About.this.finish();
        
	}
	
}
