/*
 * Plays whole rounds through the real screens, feeding accelerometer values with tilt(). A z near
 * 0 marks the phone upright, z of -9 scores the card and z of 9 passes it. A card counts only
 * after the phone has been upright again. The round ends either when the countdown reaches zero or
 * when the cards run out, and the result screen lists each card in its colour. Pausing stops both
 * the clock and the sensor. The duration preference sets the length of the round.
 */
package com.ns.guessthewordsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ns.entity.DeckManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RoundTest extends GameTest {

	@Test
	public void aRoundFromPlayEndsWhenTimeRunsOutAndShowsEachCardsResult() throws Exception {
		Game game = play(category(R.id.kopitiam));
		// With no duration stored, the round lasts the default 60 seconds.
		assertEquals("60", text(game, R.id.TVtimer));
		List<String> shown = new ArrayList<String>();
		// Each card needs tilt(0) first. The repeated tilt(z) is ignored because answering clears
		// the upright flag. Score, then score, then pass gives a score of 2.
		for (float z : new float[] {-9, -9, 9}) {
			tilt(0);
			shown.add(text(game, R.id.TVword));
			tilt(z);
			tilt(z);
		}
		// After 59 seconds nothing has started yet. One more second reaches zero and opens the
		// result screen.
		idle(59);
		assertNull(shadowOf(app).peekNextStartedActivity());
		idle(1);
		ResultMenu result = (ResultMenu) follow();
		assertEquals("2", text(result, R.id.TVScore));
		// The round shuffles a copy of the cards, so the deck's own first three cards keep their
		// order.
		assertEquals("the deck keeps its order", Arrays.asList("Kopi O", "Kopi C", "Teh Tarik"),
				DeckManager.getDeck("kopitiam").getCards().subList(0, 3));

		// Waits both in real time and in main-looper time before reading the result screen's word
		// list.
		Thread.sleep(1500);
		idle(3);
		LinearLayout words = (LinearLayout) result.findViewById(R.id.layoutResultChild);
		assertEquals(3, words.getChildCount());
		// Green for the two scored cards and red for the pass, in the order they were shown.
		int[] colours = {0xff48c85d, 0xff48c85d, 0xffca4038};
		for (int i = 0; i < 3; i++) {
			TextView word = (TextView) words.getChildAt(i);
			assertEquals(shown.get(i), word.getText().toString());
			assertEquals(colours[i], word.getCurrentTextColor());
		}
	}

	@Test
	public void aPreviewRoundEndsWhenItsCardsRunOutAndReplaysTheBaseCategory() throws Exception {
		// Try goes straight to the game with the preview deck, with no countdown in between.
		category(R.id.superheroes).findViewById(R.id.IBsmallTry).performClick();
		Game game = (Game) follow();
		List<String> preview = DeckManager.getDeck("superheroes_preview").getCards();
		for (int i = 0; i < preview.size(); i++) {
			tilt(0);
			assertTrue(preview.contains(text(game, R.id.TVword)));
			// The first card is scored and the rest are passed, giving a score of 1. Answering the
			// last card ends the round, because the position then equals the number of cards.
			tilt(i == 0 ? -9 : 9);
		}
		ResultMenu result = (ResultMenu) follow();
		assertEquals("1", text(result, R.id.TVScore));
		// The round passes the category with "_preview" removed, so Replay opens the full deck's
		// description.
		result.findViewById(R.id.TVReplay).performClick();
		Activity description = follow();
		assertEquals(DeckManager.getDeck("superheroes").getDescription(), text(description, R.id.TVDescription));
	}

	@Test
	public void aPausedRoundStopsItsClockAndBackLeavesForTheCategories() throws Exception {
		Game game = play(category(R.id.makantime));
		idle(10);
		String word = text(game, R.id.TVword);
		// onPause cancels the clock and unregisters the sensor, so neither 60 seconds of idling
		// nor a tilt ends the round or changes the card.
		game.onPause();
		idle(60);
		tilt(0);
		tilt(-9);
		assertNull(shadowOf(app).peekNextStartedActivity());
		assertEquals(word, text(game, R.id.TVword));
		game.onResume();
		// The remaining time saved on the last tick, about 50 seconds after idling 10, restarts
		// the clock; (50000 + 999) / 1000 shows "50", not "60".
		assertEquals("50", text(game, R.id.TVtimer));
		game.onBackPressed();
		assertEquals("CategoryMenu", nextScreen());
	}

	@Test
	public void aCountdownPausedBeforeThePhoneIsPlacedWaitsForIt() throws Exception {
		category(R.id.makantime).findViewById(R.id.IBsmallPlay).performClick();
		Countdown countdown = (Countdown) follow();
		// Pausing and resuming before the phone is placed must not start the round by itself.
		countdown.onPause();
		countdown.onResume();
		idle(5);
		assertNull(shadowOf(app).peekNextStartedActivity());
		assertEquals("Place on Forehead", text(countdown, R.id.TVcountdown));
		tilt(0);
		idle(5);
		assertTrue(follow() instanceof Game);
	}

	@Test
	public void theDurationPreferenceSetsTheRoundsLength() throws Exception {
		// The preference is stored as the string "30"; the round parses it and multiplies by 1000,
		// giving 30000 ms.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("duration", "30").commit();
		Game game = play(category(R.id.makantime));
		assertEquals("30", text(game, R.id.TVtimer));
		idle(29);
		assertNull(shadowOf(app).peekNextStartedActivity());
		idle(1);
		assertTrue(follow() instanceof ResultMenu);
	}
}
