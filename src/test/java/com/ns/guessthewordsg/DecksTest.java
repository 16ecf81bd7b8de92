/*
 * Runs the real start through the launcher and then checks what got loaded. Every listed id exists
 * with a name, a description and at least five cards. The free decks are flagged free and the sold
 * decks are not. Each sold deck has a preview deck whose cards all belong to it. Deals one to
 * seven contain no unloaded (null) decks.
 */
package com.ns.guessthewordsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ns.entity.Deal;
import com.ns.entity.DealManager;
import com.ns.entity.Deck;
import com.ns.entity.DeckManager;

import org.junit.Test;

public class DecksTest extends GameTest {

	/**
	 * Sold decks: each must not be free and must have an id_preview deck.
	 */
	static final String[] SOLD = {"armylingo", "thetvkid", "famouscharacters", "bornin90s", "schoollife",
			"moviemarathon", "mandopop101", "kpopfever", "mandopopsingers", "superheroes", "mambokings",
			"famouspeople", "pokemonmaster", "allaboutkpop", "drivinginsg", "sgtownsandestates"};
	static final String[] FREE = {"merryxmas", "singapore2014", "appswelove", "sglovesacronyms", "jobstreet",
			"ourhistory", "arcadetime", "chengyudadian", "gongxigongxi", "animalkingdom", "actionaction",
			"cartoonuniverse", "brandswelove", "sightsinsingapore", "localcelebrity", "popsongs2000s",
			"sosingaporeanslangs", "bornin80s", "astudent", "kopitiam", "makantime", "singapore2013"};

	@Test
	public void theStartLoadsEveryDeckAndEveryDealIsWhole() throws Exception {
		start();
		for (String id : FREE) {
			assertTrue(id, loaded(id).isFree());
		}
		for (String id : SOLD) {
			assertFalse(id, loaded(id).isFree());
			// The preview is a subset of the full deck, so a try never shows a card the bought
			// deck lacks.
			assertTrue(loaded(id).getCards().containsAll(loaded(id + "_preview").getCards()));
		}
		// The ids come from "deal00" plus i, which only gives well-formed ids for i up to 9; the
		// loop covers 1 to 7.
		for (int i = 1; i <= 7; i++) {
			Deal deal = DealManager.getDeal("deal00" + i);
			assertFalse(deal.getID(), deal.getDecks().contains(null));
		}
	}

	/**
	 * Fails the test unless the deck was loaded with its own id, a name, a description and at
	 * least five cards.
	 */
	Deck loaded(String id) {
		Deck deck = DeckManager.getDeck(id);
		assertEquals(id, deck.getID());
		assertNotNull(id, deck.getName());
		assertNotNull(id, deck.getDescription());
		assertTrue(id, deck.getCards().size() >= 5);
		return deck;
	}
}
