/*
 * Shows the middle store page, which sells the bundle named by currentPromo and links by animated
 * arrows to the store pages on either side. onCreate sets up the fullscreen layout, starts both
 * arrow animations, greys out the buy button when InAppPurchaseManager already records the code,
 * and starts billing setup, which queries inventory once it reports back. A buy tap launches the
 * purchase flow; a success, seen either by mPurchaseFinishedListener or as an OK result in
 * onActivityResult, disables the button and adds each deck of the matching Deal to
 * InventoryManager. onDestroy releases the click sound and the billing helper.
 */
package com.ns.guessthewordsg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;
import com.ns.entity.Deal;
import com.ns.entity.DealManager;
import com.ns.entity.Deck;
import com.ns.entity.InAppPurchaseManager;
import com.ns.entity.InventoryManager;
import com.ns.util.IabHelper;
import com.ns.util.IabResult;
import com.ns.util.Inventory;
import com.ns.util.Purchase;

import java.util.ArrayList;

/**
 * Store page with one buy button and two navigation arrows, left to the first page and right to
 * the next.
 */
public class Store1 extends Activity {
	Dialog dialog;
	ImageView buyall;
	//PURCHASE USE
	AnimationDrawable animationRightArrow;
	ImageView animationRightArrowImageView;
	AnimationDrawable animationLeftArrow;
	ImageView animationLeftArrowImageView;
	IabHelper mHelper;
	/**
	 * Read only once, when it is handed to the IabHelper constructor in onCreate.
	 */
	String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAn77zIpan5MttM2N+ktuVZK8Vn9iLpfPyJWVo7cvBupMn1aqLzjW6rYD05VSheEaeaFxArMdsEk4imhK1ZVmS1ajz9n+ngox5ovS/w9FmoBD+utQtTKYiwODatrB9+toKp89eds0G2GoYtxRuOep7tnWDq9BMji/Y47+APPvCVZu6WrVruHTz9FFI431A5R0TnGXNovS/NGp0RGbd4/WRMfjQLTrxhWSUb4Gi7iDk2t+2F5I9EQ09IUu5WgO30Nx2f3LNHox0lnubB7/grQv/cWEIFrok2lpOlHtJ7F8pim1wKYRw1kyjtnGr5SOP+PUOox1t6Zz5tpY1gcTR39LumQIDAQAB";
	/**
	 * Used as the owned check, as the product passed to the purchase flow, and as the DealManager
	 * key when granting decks, so all three follow this value.
	 */
	String currentPromo = "deal007";
	MediaPlayer musicPlayer;
	//END PURCHASE USE
	
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
	    super.onCreate(savedInstanceState); 
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	    setContentView(R.layout.store1);
	    // One player serves every tap; each start() replays the click, and onDestroy releases it.
	    musicPlayer = MediaPlayer.create(this, R.raw.normal_click);
	    
	    //GET INFO FROM XML
	    buyall = (ImageView) findViewById(R.id.IVStoreBuyAll0);
	    

		//ANIMATE RIGHT BUTTON
		animationRightArrowImageView = (ImageView) findViewById(R.id.animaterightarrow1);
		animationRightArrowImageView.setBackgroundResource(R.drawable.animaterightarrow);
		// The cast holds because the arrow animation resource was set as background on the line
		// before.
		animationRightArrow = (AnimationDrawable) animationRightArrowImageView.getBackground();
		animationRightArrow.start();
		//END ANIMATE
		//ANIMATE LEFT BUTTON
		animationLeftArrowImageView = (ImageView) findViewById(R.id.animateleftarrow1);
		animationLeftArrowImageView.setBackgroundResource(R.drawable.animateleftarrow);
		// Same pattern for the left arrow: the background must be set before it is read back and
		// cast.
		animationLeftArrow = (AnimationDrawable) animationLeftArrowImageView.getBackground();
		animationLeftArrow.start();
		//END ANIMATE
	    
		//CHECK WHETHER BOUGHT x DECK 
		if (InAppPurchaseManager.isContains(currentPromo)) {
			buyall.setImageResource(R.drawable.store_buyall_inactive);
			buyall.setEnabled(false);
		}
		
	    buyall.setOnClickListener(new View.OnClickListener() {
	    	@Override
	    	public void onClick(View v) {
	    		musicPlayer.start();
	            // Returns at once; the purchase outcome is delivered later to
	            // mPurchaseFinishedListener or onActivityResult.
	            buy(v, currentPromo);
			}
		});
	    
	    animationRightArrowImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent("com.ns.guessthewordsg.STORE2");
				startActivity(myIntent);
				// Slides left toward the following page; the left arrow below uses the mirror
				// transition for going back.
				overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
				finish();
			}
		});
	    
	    animationLeftArrowImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent("com.ns.guessthewordsg.STORE");
				startActivity(myIntent);
				overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
				// Finishing keeps this page from staying under the one just started.
				finish();
				
			}
		});
	    
	    //END BUTTON
	    
	    //PURCHASE PART
		Log.w("TAG", "Creating IAB helper.");
		try {
			mHelper = new IabHelper(this, base64EncodedPublicKey);
			// Setup reports back on a callback that reads mHelper, so the field is assigned before
			// startSetup runs.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					if (!result.isSuccess()) {
						// Oh noes, there was a problem.
						Log.w("TAG", "Problem setting up In-app Billing: " + result);
					}
					Log.w("TAG", "Hurray! Completed In-app Billing: " + result);
					// The inventory query is issued from the setup callback, once the helper has
					// reported back; its listener only logs the result.
					mHelper.queryInventoryAsync(mReceivedInventoryListener);
				}
			});
		} catch (Exception e) {
		}
	}//END OF ONCREATE
	
	/**
	 * Starts the billing flow with request code 10001 and an empty payload; mHelper must already
	 * exist from onCreate.
	 */
	public void buy(View view, String promoCode) {
			try {
			    mHelper.launchPurchaseFlow(this, promoCode, 10001, mPurchaseFinishedListener, "");
			    Log.w("TAG", "Purchasing..");
			} catch (Exception e) {
			}
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result, whatever the requestCode, is taken as a completed purchase of
		// currentPromo.
		if (resultCode == Activity.RESULT_OK) { 
			buyall.setImageResource(R.drawable.store_buyall_inactive);
			buyall.setEnabled(false);
			Deal thisDeal = DealManager.getDeal(currentPromo);
			ArrayList<Deck> thisDealList = thisDeal.getDecks();
			for (Deck thisDealDeck:thisDealList) {
				// Example: a deal of decks A, B and C with B owned adds only A and C, so handling
				// the same purchase here and in the listener grants each deck once.
				if (!InventoryManager.isContains(thisDealDeck.getID())) {
					InventoryManager.addDeck(thisDealDeck);
					Log.w("Add Into IM", thisDealDeck.getID());
				}		
			}
			return;
		} 
	}
	
	  IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
      = new IabHelper.OnIabPurchaseFinishedListener() {
      public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
	      // On failure the method returns early and the button stays enabled for another try.
	      if (result.isFailure()) {
	      // Handle error
	    	  Log.w("TAG", "Fail in Purchase in PurchaseListner");
	    	  return;
	      }		
	        	Log.w("TAG", "Succeeded in PurchaseListener");
	        	Log.w("Bought Liao",	"Bought Liao" + currentPromo);
	        	buyall.setImageResource(R.drawable.store_buyall_inactive);
				buyall.setEnabled(false);
				Deal thisDeal = DealManager.getDeal(currentPromo);
				ArrayList<Deck> thisDealList = thisDeal.getDecks();
				for (Deck thisDealDeck:thisDealList) {
					if (!InventoryManager.isContains(thisDealDeck.getID())) {
						InventoryManager.addDeck(thisDealDeck);
						Log.w("Add Into IM", thisDealDeck.getID());
					}		
				}
	        }
       };
	  
	  /**
	   * Logs whether the query worked; the returned inventory is not read.
	   */
	  IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		   
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
				
				// Is it a failure?
				if (result.isFailure()) {
					Log.w("TAG", "Failed to Query Inventory");
					return;
				}
				else Log.w("TAG", "Succeed to Query Inventory");
		    }
		    
		};
	  
	  @Override
		protected void onDestroy() {
			super.onDestroy();
			/** Release MediaPlayer so it doesn't leak resources */
			if(musicPlayer != null){
				musicPlayer.release();
			}
			try {
				// Disposed and then set to null so the field no longer refers to a released
				// helper.
				if (mHelper != null) mHelper.dispose();
				mHelper = null;
			} catch (Exception e) {
			}
		    
		}
	
	  	    /**
	  	     * Back goes straight to the category menu, not to an earlier store page, with no
	  	     * transition animation.
	  	     */
	  	    public void onBackPressed() {
		       super.onBackPressed();
		       Intent myIntent = new Intent("com.ns.guessthewordsg.CATEGORYMENU");
		       startActivity(myIntent);
		       overridePendingTransition(0,0);
		       finish();
		}
	
	  @Override
		public void onStart() {
			super.onStart();
			
			
			// Paired with activityStop in onStop so analytics records when this screen is visible.
			EasyTracker.getInstance(this).activityStart(this);
			
			}
			
			@Override
			public void onStop() {
			super.onStop();
			EasyTracker.getInstance(this).activityStop(this);
			}
	
}
