/*
 * Stores decks in a static list that each constructor call resets, and looks one up by id,
 * returning the first match or null.
 */
package com.ns.entity;

import java.util.ArrayList;

public class DeckManager {

	static ArrayList<Deck> deckList;
	
	public DeckManager(){
		
		deckList = new ArrayList<Deck>();
	}
	
	public static void add(Deck deck)
	{
		deckList.add(deck);
	}
	
	public static Deck getDeck(String deckID){
	
		
		for(Deck thisDeck : deckList)
		{
			
			String thisID = thisDeck.getID();
			if(thisID.equals(deckID))
			{
				return thisDeck;
			}
		}
	
		return null;
	}
	
	
}
