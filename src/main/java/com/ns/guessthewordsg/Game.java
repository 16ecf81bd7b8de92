package com.ns.guessthewordsg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.ns.entity.DeckManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The round: the deck's cards one at a time in a shuffled order until the time is up or the cards
 * run out. Tilting the phone face down scores the card, face up passes it.
 */
public class Game extends Activity implements SensorEventListener {
	/** Declare all attributes */
	CountDownTimer countdown;
	TextView wordText, timerText;
	long timeRemaining;
	MediaPlayer correctPlayer;
	MediaPlayer passPlayer;
	MediaPlayer gameendPlayer;
	String category;

	ArrayList<String> cards;
	ArrayList<String> wordList = new ArrayList<String>();
	ArrayList<String> resultList = new ArrayList<String>();
	int current = 0;
	int score = 0;

	float sensorZ;

	/** A card counts only after the phone was upright again. */
	boolean isUpright = false;
	boolean isFinished = false;

	SensorManager sm = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		correctPlayer = MediaPlayer.create(Game.this, R.raw.correct);
		passPlayer = MediaPlayer.create(Game.this, R.raw.pass);
		gameendPlayer = MediaPlayer.create(Game.this, R.raw.gameend);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		category = bundle.getString("Category");
		setContentView(R.layout.game);
		/** Set Text Views */
		wordText = (TextView) findViewById(R.id.TVword);
		timerText = (TextView) findViewById(R.id.TVtimer);
		wordText.setTextColor(Color.parseColor("#ffcc00"));
		getWindow().getDecorView().setBackgroundColor(Color.parseColor("#793141"));
		/** Set Text Font */
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/Forque.ttf");
		wordText.setTypeface(tf);
		timerText.setTypeface(tf);

		/** Shuffle a copy, so the deck itself keeps its order */
		cards = new ArrayList<String>(DeckManager.getDeck(category).getCards());
		Collections.shuffle(cards);
		wordText.setText(cards.get(current));

		/** Round length in seconds, chosen in My Settings */
		String duration = PreferenceManager.getDefaultSharedPreferences(this).getString("duration", "60");
		timeRemaining = Integer.parseInt(duration) * 1000L;
	}

	public void initTimer(long milis){
		countdown = new CountDownTimer(milis, 1000){
			public void onFinish() {
				timerText.setText("0");
				endGame();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				timeRemaining = millisUntilFinished;
				timerText.setText((millisUntilFinished + 999) / 1000 + "");
			}
		}.start();
	}

	/** Records the card on screen and shows the next one, or ends the round when none is left. */
	void answer(String result, MediaPlayer sound){
		isUpright = false;
		sound.start();
		wordList.add(cards.get(current));
		resultList.add(result);
		if("correct".equals(result)){
			score++;
		}
		current++;
		if(current == cards.size()){
			endGame();
		}else{
			wordText.setText(cards.get(current));
		}
	}

	void endGame(){
		if(isFinished){
			return;
		}
		isFinished = true;
		if(countdown != null){
			countdown.cancel();
		}
		/** The result screen comes at once, so the end sound frees itself when done */
		gameendPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		gameendPlayer.start();
		Intent myIntent = new Intent("com.ns.guessthewordsg.RESULTMENU");
		myIntent.putStringArrayListExtra("Word", wordList);
		myIntent.putStringArrayListExtra("Result", resultList);
		myIntent.putExtra("Score", score + "");
		myIntent.putExtra("Category", category.replace("_preview", ""));
		startActivity(myIntent);
		overridePendingTransition(0,0);
		finish();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		sensorZ = sensorEvent.values[2];
		if(isFinished){
			return;
		}
		if(Math.abs(sensorZ) < 1){
			isUpright = true;
		}else if(isUpright && sensorZ <= -7){
			answer("correct", correctPlayer);
		}else if(isUpright && sensorZ >= 7){
			answer("pass", passPlayer);
		}
	}

	@Override
	public void onStart(){
		super.onStart();
		/** Get an Analytics Tracker */
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop(){
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent myIntent = new Intent("com.ns.guessthewordsg.CATEGORYMENU");
		startActivity(myIntent);
		overridePendingTransition(0,0);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.w("DESTROY", "Destroying Game.java");
		if(countdown != null){
			countdown.cancel();
		}
		/** Release MediaPlayers so they don't leak resources */
		correctPlayer.release();
		passPlayer.release();
		if(!isFinished){
			gameendPlayer.release();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		/** Stop the clock and the sensor until the screen comes back */
		if(countdown != null){
			countdown.cancel();
		}
		sm.unregisterListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Register the accelerometer listener
		sm = (SensorManager)getSystemService(SENSOR_SERVICE);
		if(sm.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0){
			Sensor s = sm.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
			sm.registerListener(this, s, SensorManager.SENSOR_DELAY_GAME);
		}
		if(!isFinished){
			initTimer(timeRemaining);
		}
	}
}
