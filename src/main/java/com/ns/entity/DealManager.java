/*
 * Builds a fixed catalogue of seven deals from decks looked up by id in DeckManager, and finds a
 * deal by its id. The deal list is static and shared, so a DealManager must be constructed before
 * initDeals or getDeal is called. DeckManager must already hold its decks: an unknown deck id
 * makes getDeck return null, and that null is added to the deal as is. Constructing a DealManager
 * again replaces the list with an empty one.
 */
package com.ns.entity;

import java.util.ArrayList;

public class DealManager {

	/**
	 * Shared by every instance and by the static methods, and null until the constructor first
	 * runs.
	 */
	static ArrayList<Deal> deals;
	
	/**
	 * Each construction discards any deals already loaded, so initDeals must be called again
	 * afterwards.
	 */
	public DealManager(){
		deals = new ArrayList<Deal>();
	}
	
	/**
	 * Deals overlap heavily: deal002, deal004, deal005 and deal006 reuse the same Deck objects as
	 * deal001, so a change to one deck shows in every deal that holds it. Calling this twice
	 * appends duplicate ids, and getDeal then returns the first copy.
	 */
	public static void initDeals(){
		
		// The order of the addDeck calls sets the order in which getDecks returns the decks.
		Deal deal001 = new Deal("deal001");
		deal001.addDeck(DeckManager.getDeck("armylingo"));
		deal001.addDeck(DeckManager.getDeck("thetvkid"));
		deal001.addDeck(DeckManager.getDeck("famouscharacters"));
		deal001.addDeck(DeckManager.getDeck("bornin90s"));
		deal001.addDeck(DeckManager.getDeck("schoollife"));
		deals.add(deal001);
		
		Deal deal002 = new Deal("deal002");
		deal002.addDeck(DeckManager.getDeck("moviemarathon"));
		deal002.addDeck(DeckManager.getDeck("mandopop101"));
		deal002.addDeck(DeckManager.getDeck("kpopfever"));
		deal002.addDeck(DeckManager.getDeck("mandopopsingers"));
		deal002.addDeck(DeckManager.getDeck("armylingo"));
		deal002.addDeck(DeckManager.getDeck("thetvkid"));
		deal002.addDeck(DeckManager.getDeck("famouscharacters"));
		deal002.addDeck(DeckManager.getDeck("bornin90s"));
		deal002.addDeck(DeckManager.getDeck("schoollife"));
		deals.add(deal002);
		
		Deal deal003 = new Deal("deal003");
		deal003.addDeck(DeckManager.getDeck("mandopop101"));
		deal003.addDeck(DeckManager.getDeck("mandopopsingers"));
		deal003.addDeck(DeckManager.getDeck("moviemarathon"));
		deal003.addDeck(DeckManager.getDeck("kpopfever"));
		deal003.addDeck(DeckManager.getDeck("superheroes"));
		deal003.addDeck(DeckManager.getDeck("mambokings"));
		deals.add(deal003);
		
		Deal deal004 = new Deal("deal004");
		deal004.addDeck(DeckManager.getDeck("moviemarathon"));
		deal004.addDeck(DeckManager.getDeck("superheroes"));
		deal004.addDeck(DeckManager.getDeck("mambokings"));
		deal004.addDeck(DeckManager.getDeck("mandopop101"));
		deal004.addDeck(DeckManager.getDeck("kpopfever"));
		deal004.addDeck(DeckManager.getDeck("mandopopsingers"));
		deal004.addDeck(DeckManager.getDeck("armylingo"));
		deal004.addDeck(DeckManager.getDeck("thetvkid"));
		deal004.addDeck(DeckManager.getDeck("famouscharacters"));
		deal004.addDeck(DeckManager.getDeck("bornin90s"));
		deal004.addDeck(DeckManager.getDeck("schoollife"));
		deals.add(deal004);
		
		Deal deal005 = new Deal("deal005");
		deal005.addDeck(DeckManager.getDeck("moviemarathon"));
		deal005.addDeck(DeckManager.getDeck("superheroes"));
		deal005.addDeck(DeckManager.getDeck("mambokings"));
		deal005.addDeck(DeckManager.getDeck("mandopop101"));
		deal005.addDeck(DeckManager.getDeck("kpopfever"));
		deal005.addDeck(DeckManager.getDeck("mandopopsingers"));
		deal005.addDeck(DeckManager.getDeck("armylingo"));
		deal005.addDeck(DeckManager.getDeck("thetvkid"));
		deal005.addDeck(DeckManager.getDeck("famouscharacters"));
		deal005.addDeck(DeckManager.getDeck("bornin90s"));
		deal005.addDeck(DeckManager.getDeck("schoollife"));
		deals.add(deal005);
		
		// deal006 joins deal007's five decks with deal005's eleven, sixteen decks in all.
		Deal deal006 = new Deal("deal006");
		deal006.addDeck(DeckManager.getDeck("famouspeople"));
		deal006.addDeck(DeckManager.getDeck("pokemonmaster"));
		deal006.addDeck(DeckManager.getDeck("allaboutkpop"));
		deal006.addDeck(DeckManager.getDeck("drivinginsg"));
		deal006.addDeck(DeckManager.getDeck("sgtownsandestates"));
		deal006.addDeck(DeckManager.getDeck("moviemarathon"));
		deal006.addDeck(DeckManager.getDeck("superheroes"));
		deal006.addDeck(DeckManager.getDeck("mambokings"));
		deal006.addDeck(DeckManager.getDeck("mandopop101"));
		deal006.addDeck(DeckManager.getDeck("kpopfever"));
		deal006.addDeck(DeckManager.getDeck("mandopopsingers"));
		deal006.addDeck(DeckManager.getDeck("armylingo"));
		deal006.addDeck(DeckManager.getDeck("thetvkid"));
		deal006.addDeck(DeckManager.getDeck("famouscharacters"));
		deal006.addDeck(DeckManager.getDeck("bornin90s"));
		deal006.addDeck(DeckManager.getDeck("schoollife"));
		deals.add(deal006);
		
		Deal deal007 = new Deal("deal007");
		deal007.addDeck(DeckManager.getDeck("famouspeople"));
		deal007.addDeck(DeckManager.getDeck("pokemonmaster"));
		deal007.addDeck(DeckManager.getDeck("allaboutkpop"));
		deal007.addDeck(DeckManager.getDeck("drivinginsg"));
		deal007.addDeck(DeckManager.getDeck("sgtownsandestates"));
		deals.add(deal007);
		
	}
	
	/**
	 * A linear scan returns the first deal whose id matches, or null when none does; id must not
	 * be null because equals is called on it.
	 */
	public static Deal getDeal(String id)
	{
		
		for(Deal thisDeal : deals)
		{
			
			String thisID = thisDeal.getID();
			if(id.equals(thisID))
			{
				return thisDeal;
			}
		}
	
		return null;
	}
	
	
}
