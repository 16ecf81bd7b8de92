/*
 * Shows the end-of-round screen. It reads the word list, the per-word results, the category and
 * the score text from the launching intent and shows the score. It then reveals the words one by
 * one, green for those marked "correct" and red otherwise. A one-shot Timer fires after one second
 * and hands off to the main-thread Handler, which reposts the reveal step every second until every
 * result has been shown. Menu and back both lead to the category menu, and replay reopens the
 * description screen for the same category; each of these finishes this activity.
 */
package com.ns.guessthewordsg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ResultMenu extends Activity{
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it can
	 * safely change views.
	 */
	private final Handler handler = new Handler();
	private final Timer timer = new Timer();
	/**
	 * Parallel lists: the word at index i was judged by the result at index i, and the reveal step
	 * reads both with the same counter.
	 */
	ArrayList<String> wordList,resultList;
	String category;
	MediaPlayer musicPlayer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(
	            WindowManager.LayoutParams.FLAG_FULLSCREEN,
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent intent = getIntent();
		// getExtras is used without a null check, so the launching intent must carry the Word,
		// Result, Category and Score extras.
		Bundle bundle= intent.getExtras();
		wordList = bundle.getStringArrayList("Word");
		resultList = bundle.getStringArrayList("Result");
		category = bundle.getString("Category");
		String scoreText = bundle.getString("Score");
		Log.w("score",scoreText);
		setContentView(R.layout.resultmenu);
		musicPlayer = MediaPlayer.create(this, R.raw.normal_click);
		TextView score = (TextView)findViewById(R.id.TVScore);
		TextView menu = (TextView)findViewById(R.id.TVMenu);
		TextView replay = (TextView)findViewById(R.id.TVReplay);
		//Custom text font
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Forque.ttf");
		score.setTypeface(tf);
		score.setText(scoreText);
		menu.setTypeface(tf);
		replay.setTypeface(tf);
		
		menu.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
			    	musicPlayer.start();
			    	// Opens the category menu by its action string with no transition animation,
			    	// then finishes so the result screen is not left on the back stack.
			    	Intent myIntent = new Intent("com.ns.guessthewordsg.CATEGORYMENU");
					startActivity(myIntent);
					overridePendingTransition(0, 0);
					ResultMenu.this.finish();
			    }
		});
		
		replay.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
			    	musicPlayer.start();
			    	Intent myIntent = new Intent("com.ns.guessthewordsg.DESCRIPTIONMENU");
			    	// Passes the finished round's category on so the description screen can
			    	// restart the same deck.
			    	myIntent.putExtra("Category",category);
					startActivity(myIntent);
					overridePendingTransition(0, 0);
					ResultMenu.this.finish();
			    }
		});

       // Reveal the words one at a time after a short delay
       timer.schedule(task, 1000);

	}
	
	@Override
	public void onBackPressed() {
	    // The default back handling finishes this activity; the category menu is then started
	    // explicitly so back leads there.
	    super.onBackPressed();
		Intent myIntent = new Intent("com.ns.guessthewordsg.CATEGORYMENU");
		startActivity(myIntent);
		overridePendingTransition(0, 0);
		ResultMenu.this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/** Release MediaPlayer so it doesn't leak resources */
		if(musicPlayer != null){
			musicPlayer.release();
		}
	}
	
	private final TimerTask task= new TimerTask() {
        // Index of the next word to reveal; it persists across every repost because the inner
        // runnable reads this field of the task.
        private int counter = 0;

        @Override
        public void run() {
            // Only this first step comes from the timer thread; the posted runnable then reposts
            // itself on the handler, so every view change runs on the main thread.
            handler.post(new Runnable() {
                public void run() {
                	// With no results nothing is added and counter stays 0, which equals the size,
                	// so the timer is cancelled at once.
                	if(resultList.size()==0){
                	}else{
                		TextView thisTextView = new TextView(ResultMenu.this);
                		String thisWord = wordList.get(counter);
                		String thisResult =resultList.get(counter);
                		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Forque.ttf");
                		thisTextView.setTypeface(tf);
                		thisTextView.setPadding(0, 5, 0, 5);
                		thisTextView.setText(thisWord);
                		thisTextView.setTextSize(40);
                		thisTextView.setGravity(Gravity.CENTER);
                		if(thisResult.equals("correct"))
                			thisTextView.setTextColor(Color.parseColor("#48c85d"));
                		else
                			thisTextView.setTextColor(Color.parseColor("#ca4038"));
                		LinearLayout layout = (LinearLayout)findViewById(R.id.layoutResultChild);
                		layout.addView(thisTextView);
                		final ScrollView scrollview = (ScrollView)findViewById(R.id.scrollLayout);
                		// The scroll is posted so it runs after the new row has been laid out;
                		// scrolling right away could stop short of it.
                		scrollview.post(new Runnable() {
                		    @Override
                		    public void run() {
                		        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                		    }
                		});
                		counter++;
                	}
                    // Example with three words: rows appear at about 1, 2 and 3 seconds; after the
                    // third row counter is 3, the size, so the timer is cancelled and nothing more
                    // is posted.
                    if(counter == resultList.size())
                            timer.cancel();
                    else
                    {
                            handler.postDelayed(this, 1000);
                    }
                }
            });
        }
    };
    /**
     * Each run appends a row showing "1" to layoutResult and reposts itself after 2000 ms, so once
     * posted it repeats until removed from the handler.
     */
    Runnable updateTextRunnable = new Runnable()
    {
        @Override
        public void run()
        {
    		TextView thisTextView = new TextView(ResultMenu.this);
    		thisTextView.setText("1");
    		LinearLayout layout = (LinearLayout)findViewById(R.id.layoutResult);
    		layout.addView(thisTextView);
            handler.postDelayed(this, 2000);
        }
    };
	//Google Analytics
	@Override
    public void onStart() {
        super.onStart();  // Call the superclass method first.
        // Reports the screen start to the analytics tracker; it pairs with activityStop in onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();  // Call the superclass method first.
        EasyTracker.getInstance(this).activityStop(this);
    }
}
