/*
 * Tracks owned decks in a static list that each constructor call resets; isContains scans it for a
 * deck id, and getOwnDecks hands out the list itself.
 */
package com.ns.entity;

import java.util.ArrayList;

public class InventoryManager {

	static ArrayList<Deck> ownedDecks;
	
	public InventoryManager(){
		ownedDecks = new ArrayList<Deck>();
	}
	
	public static void addDeck(Deck deck){
		ownedDecks.add(deck);
	}
	
	public static ArrayList<Deck> getOwnDecks(){
		return ownedDecks;
	}
	
	public static boolean isContains(String id){
		
		for(Deck thisDeck : ownedDecks){
			if(thisDeck.getID().equals(id)){
				return true;
			}
		}
		
		return false;
	}
	
}
