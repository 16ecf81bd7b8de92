/*
 * Records purchased SKU strings in a static list that each constructor call resets, and reports by
 * linear scan whether a given SKU was recorded.
 */
package com.ns.entity;

import java.util.ArrayList;

public class InAppPurchaseManager {

	static ArrayList<String> allPurchase;
	
	
	public InAppPurchaseManager(){
		allPurchase = new ArrayList<String>();
	}
	
	
	public static void addPurchase(String sku) {
		allPurchase.add(sku);
	}
	
	
	public static boolean isContains(String sku){
		
		for(String thisSku : allPurchase){
			
			if(thisSku.equals(sku))
			{
				return true;
			}
			
		}
		
		return false;
	}
	
}
