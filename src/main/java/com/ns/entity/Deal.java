/*
 * Holds a deal's id and an ordered list of decks, added one at a time and handed out as the live
 * list.
 */
package com.ns.entity;

import java.util.ArrayList;

public class Deal {

	String id;
	ArrayList<Deck> containedDecks;
	
	public Deal(String id){
		this.id = id;
		this.containedDecks = new ArrayList<Deck>();
	}
	
	public void addDeck(Deck thisDeck){
		containedDecks.add(thisDeck);
	}
	
	public String getID()
	{
		return id;
	}
	
	public ArrayList<Deck> getDecks(){
		return containedDecks;
	}
	
	
}
