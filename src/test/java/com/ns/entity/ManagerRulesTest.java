/*
 * Checks the static managers that the rest of the game depends on. Constructing a manager empties
 * its static contents, so each test begins by creating the managers it uses. DeckManager finds a
 * deck by exact id. Deals hold the very Deck objects that DeckManager has loaded, and a null marks
 * a deck that is not loaded. InventoryManager records owned decks without checking for duplicates.
 */
package com.ns.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules of the managers that the start, the description screen and the store rest on. */
public class ManagerRulesTest {

	@Test
	public void deckManagerFindsTheFirstDeckWithTheIdAndNullForNone() {
		// The managers' state is static and shared between tests, so this constructor call is what
		// gives the test an empty deck list.
		new DeckManager();
		Deck first = new Deck("kopitiam");
		DeckManager.add(first);
		// A second deck with the same id is stored too, but getDeck returns the first match.
		DeckManager.add(new Deck("kopitiam"));
		assertSame(first, DeckManager.getDeck("kopitiam"));
		// A preview id is a deck of its own and is never derived from the base deck's id.
		assertNull(DeckManager.getDeck("kopitiam_preview"));
		new DeckManager();
		assertNull(DeckManager.getDeck("kopitiam"));
	}

	@Test
	public void dealsShareTheDecksOfDeckManagerAndUnknownDealsAreNull() {
		new DeckManager();
		for (String id : new String[] {"armylingo", "famouspeople", "moviemarathon"}) {
			DeckManager.add(new Deck(id));
		}
		new DealManager();
		// Deals are built from the decks DeckManager holds at this moment. Here only three ids are
		// loaded, so deal001's five slots include nulls.
		DealManager.initDeals();
		Deal deal001 = DealManager.getDeal("deal001");
		assertEquals(5, deal001.getDecks().size());
		assertSame(DeckManager.getDeck("armylingo"), deal001.getDecks().get(0));
		assertNull("a deck that is not loaded stays a null in the deal", deal001.getDecks().get(1));
		// The same Deck object sits at index 0 of deal001 and at index 11 of deal006, so deals
		// share instances rather than copies.
		assertSame(deal001.getDecks().get(0), DealManager.getDeal("deal006").getDecks().get(11));
		assertEquals("deal007", DealManager.getDeal("deal007").getID());
		assertNull(DealManager.getDeal("deal008"));
	}

	@Test
	public void inventoryKnowsOwnedDecksByIdAndIsEmptiedByANewManager() {
		new InventoryManager();
		assertFalse(InventoryManager.isContains("armylingo"));
		Deck deck = new Deck("armylingo");
		InventoryManager.addDeck(deck);
		// The same deck added twice makes two entries, which is why callers check isContains
		// first.
		InventoryManager.addDeck(deck);
		assertTrue(InventoryManager.isContains("armylingo"));
		assertEquals("no duplicate check", 2, InventoryManager.getOwnDecks().size());
		new InventoryManager();
		assertFalse(InventoryManager.isContains("armylingo"));
	}
}
