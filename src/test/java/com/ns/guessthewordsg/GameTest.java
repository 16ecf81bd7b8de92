package com.ns.guessthewordsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The device's part for every test (media info for the sounds, an accelerometer), and the game's
 * start: screens are followed the way Android joins them, through the manifest's filters.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	Application app;
	Sensor accelerometer;
	final Map<Activity, ActivityController<? extends Activity>> opened = new HashMap<>();

	@Before
	public void device() {
		app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).addSensor(accelerometer);
	}

	SensorManager sensors() {
		return (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
	}

	/** From the game's start, the launcher activity as the manifest names it, to the main menu. */
	MainMenu start() throws Exception {
		open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()));
		long end = System.currentTimeMillis() + 15000;
		while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		return (MainMenu) follow();
	}

	/** From the start, through the main menu's Play, to the description of one category. */
	Activity category(int id) throws Exception {
		start().findViewById(R.id.BPlay).performClick();
		follow().findViewById(id).performClick();
		return follow();
	}

	/** A description's Play, then the countdown once the phone is upright, to the round. */
	Game play(Activity description) throws Exception {
		description.findViewById(R.id.IBsmallPlay).performClick();
		Countdown countdown = (Countdown) follow();
		assertEquals("Place on Forehead", text(countdown, R.id.TVcountdown));
		tilt(0);
		idle(5);
		return (Game) follow();
	}

	/** Opens the screen that the last started intent resolves to through the manifest. */
	Activity follow() throws Exception {
		Intent next = shadowOf(app).getNextStartedActivity();
		assertNotNull("no screen was started", next);
		return open(next);
	}

	/** The screen that the last started intent resolves to through the manifest, not yet opened. */
	String nextScreen() {
		ResolveInfo ri = app.getPackageManager().resolveActivity(shadowOf(app).peekNextStartedActivity(), 0);
		return ri == null ? null : ri.activityInfo.name.replace("com.ns.guessthewordsg.", "");
	}

	Activity open(Intent intent) throws Exception {
		ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
		assertNotNull("the manifest has no filter for " + intent, ri);
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(
				Class.forName(ri.activityInfo.name).asSubclass(Activity.class), intent).setup();
		opened.put(screen.get(), screen);
		return screen.get();
	}

	/** What Android does to a finished screen once the next one is up. */
	void destroy(Activity screen) {
		opened.get(screen).pause().stop().destroy();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	void tilt(float z) {
		shadowOf(sensors()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {0, 9, z}).build());
		idle(0);
	}

	void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
