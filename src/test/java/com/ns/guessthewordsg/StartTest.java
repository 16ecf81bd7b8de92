/*
 * Tests that start() reaches the main menu with the decks loaded, and that every number in the
 * compiled resource class matches the resources the app packages.
 */
package com.ns.guessthewordsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.ns.entity.Deck;
import com.ns.entity.DeckManager;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void startLoadsTheDecksAndReachesTheMainMenu() throws Exception {
		MainMenu menu = start();
		assertNotNull(menu.findViewById(R.id.BPlay));
		System.out.println("Screen reached: " + menu.getClass().getSimpleName() + " (the main menu is up)");

		// The asserts pin armylingo's name, description, paid status and its first three cards in
		// order, so editing that deck's data means editing this test.
		Deck deck = DeckManager.getDeck("armylingo");
		assertEquals("armylingo", deck.getID());
		assertEquals("Army Lingo", deck.getName());
		assertEquals("Words every NSman knows from BMT to ROD.", deck.getDescription());
		assertFalse(deck.isFree());
		assertEquals(Arrays.asList("Sian", "Chao Keng", "Arrow"), deck.getCards().subList(0, 3));
	}

	@Test
	public void everyResourceThatRJavaNamesKeepsItsNumber() throws Exception {
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				int packaged = app.getResources().getIdentifier(field.getName(), type.getSimpleName(),
						app.getPackageName());
				// getIdentifier gives 0 for a name it can't find under that type, so such fields
				// are skipped; for example, id/BPlay must resolve to the same number as
				// R.id.BPlay.
				if (packaged != 0) {
					assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), packaged);
				}
			}
		}
	}
}
