/*
 * Follows the menus the way a player taps through them, opening each next screen from the intent
 * the last one started. It covers Play and About on the main menu and About's outside page and
 * back button. It also checks the colour and text of a category's description and the Play and Try
 * extras for free and sold decks. Further cases are the purchase result that unlocks a sold deck
 * and the settings screen's round trip through My Settings.
 */
package com.ns.guessthewordsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.ns.entity.InventoryManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MenusTest extends GameTest {

	@Test
	public void mainMenuPlayAndAboutOpenTheirScreens() throws Exception {
		MainMenu menu = start();
		menu.findViewById(R.id.BAbout).performClick();
		// Opening About finishes the main menu instead of keeping it behind.
		assertTrue(menu.isFinishing());
		assertEquals("About", nextScreen());
		// destroy() runs pause, stop and destroy, so onDestroy releases the click player;
		// Robolectric reports a released player as State.END.
		destroy(menu);
		assertEquals("the click sound is released", ShadowMediaPlayer.State.END, shadowOf(menu.musicPlayer).getState());
		// The destroyed menu can't be reused, so a fresh one is opened through its action.
		menu = (MainMenu) open(new Intent("com.ns.guessthewordsg.MAINMENU"));
		menu.findViewById(R.id.BPlay).performClick();
		assertTrue(follow() instanceof CategoryMenu);
	}

	@Test
	public void aboutOpensItsPagesAndGoesBack() throws Exception {
		start().findViewById(R.id.BAbout).performClick();
		Activity about = follow();
		about.findViewById(R.id.IVaboutFB).performClick();
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// Only the action and the https scheme are checked, not the address.
		assertEquals("https", page.getData().getScheme());
		about.findViewById(R.id.IVabout_back).performClick();
		assertTrue(follow() instanceof MainMenu);
	}

	@Test
	public void aCategoryOpensItsDescriptionInItsColour() throws Exception {
		Activity description = category(R.id.kopitiam);
		assertTrue(description instanceof DescriptionMenu);
		View layout = description.findViewById(R.id.layoutDescription);
		// The kopitiam description layout must have this exact opaque colour (ARGB 0xff0ab7b2) as
		// its background.
		assertEquals(0xff0ab7b2, ((ColorDrawable) layout.getBackground()).getColor());
		assertEquals("Order like a local at the coffee shop.",
				((TextView) description.findViewById(R.id.TVDescription)).getText().toString());
		description.findViewById(R.id.IBsmallBack).performClick();
		assertEquals("CategoryMenu", nextScreen());
	}

	@Test
	public void aFreeDeckPlaysWithoutTrying() throws Exception {
		Activity description = category(R.id.makantime);
		assertEquals(View.INVISIBLE, description.findViewById(R.id.IBsmallTry).getVisibility());
		description.findViewById(R.id.IBsmallPlay).performClick();
		Intent countdown = shadowOf(app).peekNextStartedActivity();
		assertEquals("makantime", countdown.getStringExtra("Category"));
		// Both extras are strings: the category id and "false" for a full round. The next screen
		// is the countdown, not the game.
		assertEquals("false", countdown.getStringExtra("Preview"));
		assertEquals("Countdown", nextScreen());
	}

	@Test
	public void buyingASoldDeckUnlocksItOnlyWhenTheStoreSaysPaid() throws Exception {
		Activity description = category(R.id.armylingo);
		description.findViewById(R.id.IBsmallPlay).performClick();
		// Play on a sold deck that is not owned starts no screen and leaves the inventory
		// unchanged.
		assertFalse(InventoryManager.isContains("armylingo"));
		assertEquals(null, shadowOf(app).peekNextStartedActivity());

		// Stands in for the store's answer: request code 10001 with RESULT_OK, delivered to the
		// description screen.
		shadowOf(description).callOnActivityResult(10001, Activity.RESULT_OK, new Intent());
		assertTrue(InventoryManager.isContains("armylingo"));
		// Once the deck is owned, the Try button is hidden and Play goes on to the countdown.
		assertEquals(View.INVISIBLE, description.findViewById(R.id.IBsmallTry).getVisibility());
		description.findViewById(R.id.IBsmallPlay).performClick();
		assertEquals("Countdown", nextScreen());
	}

	@Test
	public void trySendsThePreviewDeckToTheGame() throws Exception {
		// Try skips the countdown and starts the game straight away with the preview deck's id and
		// "true".
		category(R.id.superheroes).findViewById(R.id.IBsmallTry).performClick();
		Intent game = shadowOf(app).peekNextStartedActivity();
		assertEquals("com.ns.guessthewordsg.GAME", game.getAction());
		assertEquals("superheroes_preview", game.getStringExtra("Category"));
		assertEquals("true", game.getStringExtra("Preview"));
	}

	@Test
	public void settingsOpenMySettingsAndCloseToTheCategories() throws Exception {
		start().findViewById(R.id.BPlay).performClick();
		follow().findViewById(R.id.IVSettings).performClick();
		Activity settings = follow();
		settings.findViewById(R.id.TVMySettings).performClick();
		assertEquals("UserSettings", nextScreen());
		// Taking the My Settings intent off the queue lets the later follow() pick up the intent
		// started by the close button.
		shadowOf(app).getNextStartedActivity();
		// The settings screen stays open behind My Settings, so closing it later still works.
		assertFalse(settings.isFinishing());
		settings.findViewById(R.id.IVCloseButtonYellow).performClick();
		assertTrue(follow() instanceof CategoryMenu);
	}
}
