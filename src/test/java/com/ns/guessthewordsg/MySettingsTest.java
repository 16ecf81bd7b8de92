/*
 * Covers How to Play and the My Settings preferences. mySettings() reaches the preference screen
 * from the start through the categories' settings button. choose() taps a preference by its place
 * in the list and then an entry in its dialog. From the tests' use, place 0 is sound and place 1
 * is the round's duration. Sound off must mute music at once and again after a new start, while
 * ring and alarm stay audible. The chosen duration becomes the round's clock.
 */
package com.ns.guessthewordsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.ns.entity.SettingManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MySettingsTest extends GameTest {

	@Test
	public void howToPlayOpensFromTheMainMenuAndClosesBackToIt() throws Exception {
		start().findViewById(R.id.IVinstructions).performClick();
		Activity instructions = follow();
		assertTrue(instructions instanceof Instructions);
		instructions.findViewById(R.id.IVinstruction_close).performClick();
		// The close click finishes How to Play before the main menu opens.
		assertTrue(instructions.isFinishing());
		assertTrue(follow() instanceof MainMenu);
	}

	@Test
	public void soundOffMutesAtOnceAndTheNextStartKeepsIt() throws Exception {
		// Entry 1 of the sound list turns sound off. The test expects the music stream to be muted
		// at once, not on the next start.
		choose(mySettings(), 0, 1);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertFalse(SettingManager.getSoundStatus());

		// A second start must read the stored choice and mute again.
		start();
		assertFalse(SettingManager.getSoundStatus());
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		// Only the music stream is muted; ring and alarm are left as they were.
		assertFalse("calls and alarms still sound", audio.isStreamMute(AudioManager.STREAM_RING)
				|| audio.isStreamMute(AudioManager.STREAM_ALARM));
	}

	@Test
	public void theDurationChosenIsTheRoundsLength() throws Exception {
		// Entry 2 of the duration list gives 90 seconds, which shows as "90" on the timer when the
		// round opens.
		choose(mySettings(), 1, 2);
		assertEquals("90", text(play(category(R.id.kopitiam)), R.id.TVtimer));
	}

	/** From the start, through the categories' settings button and My Settings. */
	Activity mySettings() throws Exception {
		start().findViewById(R.id.BPlay).performClick();
		follow().findViewById(R.id.IVSettings).performClick();
		follow().findViewById(R.id.TVMySettings).performClick();
		return follow();
	}

	/** Taps the setting at that place in the list, then the entry in its dialog. */
	void choose(Activity settings, int position, int entry) {
		((UserSettings) settings).getPreferenceScreen().onItemClick(null, null, position, 0);
		// The dialog is taken as the latest one Robolectric recorded, so choose() must run right
		// after the tap that opened it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		// the list posts its dismiss to the dialog's window, which Robolectric does not attach
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// Runs the posted work so the preference change and its listener take effect before the
		// test goes on.
		idle(0);
	}
}
