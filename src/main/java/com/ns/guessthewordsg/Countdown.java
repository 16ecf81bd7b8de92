/*
 * Shows a "Place on Forehead" prompt, waits for the accelerometer to report the phone standing
 * upright, then runs a three-second audible countdown and hands off to the game screen. The
 * `initiate` flag links the lifecycle to the sensor: `onResume` and `onPause` arm it, and
 * `onSensorChanged` uses it up to start one countdown. `timeRemaining` follows each tick, so a
 * countdown cut short by a pause restarts from that point on resume. The Category and Preview
 * extras received here are passed on unchanged to the game intent.
 */
package com.ns.guessthewordsg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class Countdown extends Activity implements SensorEventListener {
	/** Declare all attributes */
	CountDownTimer countdown;
	TextView gameText;
	/**
	 * Milliseconds left in the current countdown, rewritten on every tick so `onResume` can
	 * rebuild the timer from the last value seen.
	 */
	int timeRemaining;
	MediaPlayer countdownPlayer;
	MediaPlayer gamestartPlayer;
	float mAccel;
	float mAccelCurrent;
	float mAccelLast;
	String category;
	String preview; 

	SoundPool sp;
	int[] soundIds = new int[10];
	float volume = 100;

	float sensorX, sensorY, sensorZ;

	/**
	 * Arms the sensor trigger; clearing it as soon as a countdown starts stops a run of sensor
	 * events from starting several timers.
	 */
	boolean initiate = false;
	boolean isFinished = false;

	SensorManager sm = null;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		countdownPlayer = MediaPlayer.create(Countdown.this, R.raw.countdown);
		gamestartPlayer = MediaPlayer.create(Countdown.this, R.raw.gamestart);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		category = bundle.getString("Category");
		preview = bundle.getString("Preview");
		setContentView(R.layout.countdown);
		/** Set Text View */
		gameText = (TextView) findViewById(R.id.TVcountdown);
		sensorZ = 0; sensorY = 0; sensorX = 0;
		gameText.setText("Place on Forehead");
		gameText.setTextColor(Color.parseColor("#ffcc00"));
		getWindow().getDecorView().setBackgroundColor(Color.parseColor("#793141"));
		/** Set Text Font */
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/Forque.ttf");
		gameText.setTypeface(tf);

		// Up to 10 simultaneous streams; loading is asynchronous and the returned ids go into the
		// first two slots.
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundIds[0] = sp.load(this, R.raw.countdown, 1);
		soundIds[1] = sp.load(this, R.raw.gamestart, 1);
	}

	/**
	 * Each call builds a fresh one-second-tick timer for the given duration, so callers can
	 * restart from either the full 3000 ms or a saved remainder.
	 */
	public void initCountdown(int milis){
		/** Play the countdown sound */
		countdownPlayer.start();

		/** Set timeRemaining */
		timeRemaining = milis;

		countdown = new CountDownTimer(milis, 1000){
			// Shows "Go!", then waits one more second before starting the game activity and
			// finishing this one.
			public void onFinish() {
				gamestartPlayer.start();
				gameText.setText("Go!");
				isFinished = true;

				/** 1 Second Delay */
				handler.postDelayed(new Runnable() {
					public void run() {
						Intent myIntent = new Intent("com.ns.guessthewordsg.GAME");
						myIntent.putExtra("Category", category);
						myIntent.putExtra("Preview", preview);
						startActivity(myIntent);
						overridePendingTransition(0,0);
						finish();
					}
				}, 1000);
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, so a tick reporting 1800 ms displays "1" and one
				// reporting 2999 ms displays "2".
				gameText.setText(millisUntilFinished/1000 + "");
				timeRemaining = (int) millisUntilFinished;
			}
		}.start();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		//We check if the sensor has changed by a sufficient level
		sensorZ = sensorEvent.values[2];
		// Accelerometer values are in m/s²; a z reading under 1 in magnitude means gravity lies
		// almost wholly along x and y, so the screen faces outward as when held against a
		// forehead.
		if(Math.abs(sensorZ) < 1 && initiate){
			initCountdown(3000);
			Log.w("Called", "3000");
			initiate = false;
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
		Log.w("DESTROY", "Destroying Countdown.java");
		sm.unregisterListener(this);
		/** Cancel countdown */
		if(countdown != null){
			countdown.cancel();
		}
		/** Release MediaPlayer so it doesn't leak resources */
		if(countdownPlayer != null){
			countdownPlayer.release();
		}
		if(gamestartPlayer != null){
			gamestartPlayer.release();
		}
		sp.release();

	}

	@Override
	protected void onPause() {
		super.onPause();
		/** Cancel countdown */
		if(countdown != null){
			countdown.cancel();
		}

		if(countdownPlayer != null){
			countdownPlayer.pause();
		}
		/** The game starts again from the countdown on resume */
		handler.removeCallbacksAndMessages(null);
		sm.unregisterListener(this);
		// Tells `onResume` that a cancelled timer should be restarted.
		initiate = true;
	}


	@Override
	protected void onResume() {
		super.onResume();
		Log.w("Resume", "Resume");

		// Register the accelerometer listener
		sm = (SensorManager)getSystemService(SENSOR_SERVICE);
		// Registers only when an accelerometer exists; with none, no sensor event arrives and the
		// countdown is never started from here.
		if(sm.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0){
			Sensor s = sm.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
			sm.registerListener(this, s, SensorManager.SENSOR_DELAY_GAME);
		}

		/** Continue Countdown */
		if(initiate && countdown != null){
			Log.w("Here", "initiate");
			initCountdown(timeRemaining);
			countdownPlayer.start();
			initiate = false;
		}else{
			initiate = true;
		}
	}
}
