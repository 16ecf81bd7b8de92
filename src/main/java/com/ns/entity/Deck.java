package com.ns.entity;

import java.util.ArrayList;

/**
 * One category of words: the id it is looked up by, its display name and description, whether it
 * is free, and its cards in the order they were added.
 */
public class Deck {

	String id;
	String name;
	String description;
	boolean isFree;
	ArrayList<String> cards;
	
	public Deck(String id){
		this.id = id;
		this.cards = new ArrayList<String>();
	}
	
	public String getID(){
		return id;
	}
	
	public String getName(){
		return name;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public String getDescription(){
		return description;
	}
	
	public void setDescription(String description){
		this.description = description;
	}
	
	public boolean isFree(){
		return isFree;
	}
	
	public void setIsFree(boolean isFree){
		this.isFree = isFree;
	}
	
	public void addCard(String card){
		cards.add(card);
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<String> getCards(){
		return cards;
	}
	
}
