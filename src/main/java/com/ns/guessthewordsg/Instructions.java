/*
 * Shows the how-to-play picture full screen with no title bar, and leads back to the main menu.
 * The close image plays a click and then opens the main menu. The back key runs the default back
 * handling first and then opens the same menu, with no click. The screen reports its start and
 * stop to analytics. The click player is released when the screen is destroyed.
 */
package com.ns.guessthewordsg;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * How to play: one picture, and a close button back to the main menu.
 */
public class Instructions extends Activity {

	MediaPlayer musicPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds the layout, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.instructions);

		// MediaPlayer.create returns null if the sound cannot be prepared, which is why onDestroy
		// checks for null before releasing.
		musicPlayer = MediaPlayer.create(Instructions.this, R.raw.normal_click);

		ImageView close = (ImageView) findViewById(R.id.IVinstruction_close);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				toMainMenu();
			}
		});
	}

	/**
	 * The menu is started by its action string, so the manifest's intent filter decides which
	 * screen opens. overridePendingTransition(0, 0) right after startActivity turns off the switch
	 * animation. finish() keeps this screen off the back stack.
	 */
	void toMainMenu() {
		Intent myIntent = new Intent("com.ns.guessthewordsg.MAINMENU");
		startActivity(myIntent);
		overridePendingTransition(0, 0);
		Instructions.this.finish();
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
		super.onBackPressed();
		toMainMenu();
	}
	
}
