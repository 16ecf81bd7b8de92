/*
 * Acts as the splash screen, which builds the game's shared data and then hands off to the main
 * menu. onCreate creates the managers and applies the saved sound preference. It then parses every
 * deck XML resource into DeckManager, initialises deals, binds to the Play billing service and
 * applies a stored coupon. When the billing connection arrives, onServiceConnected reads the
 * user's owned in-app items and adds each matching deck, or every deck of a matching deal, to
 * InventoryManager. A background thread waits five seconds, opens the main menu and closes this
 * activity.
 */
package com.ns.guessthewordsg;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.android.vending.billing.IInAppBillingService;
import com.ns.entity.Deal;
import com.ns.entity.DealManager;
import com.ns.entity.Deck;
import com.ns.entity.DeckManager;
import com.ns.entity.InAppPurchaseManager;
import com.ns.entity.InventoryManager;
import com.ns.entity.SettingManager;

import java.util.ArrayList;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class MainActivity extends Activity {

	DeckManager dm;
	AudioManager am;
	SettingManager sm;
	InventoryManager im;
	DealManager dealm;
	InAppPurchaseManager inappm;
	MediaPlayer logoMusic;
	SharedPreferences getPrefs;
	IInAppBillingService mService;

	/**
	 * Receives the billing binder. Connection callbacks are delivered after onCreate returns, so
	 * load and initDeals have already filled the managers that purchase matching queries.
	 */
	ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, 
				IBinder service) {
			mService = IInAppBillingService.Stub.asInterface(service);
			Log.w("Connected","Connected");
			//Get all purchases made by User
			try {
				// Asks billing API version 3 for owned one-time ("inapp") products, and a null
				// continuation token requests the first page. RESPONSE_CODE 0 means success, and
				// any other code leaves the inventory untouched.
				Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
				int response = ownedItems.getInt("RESPONSE_CODE");
				if (response == 0) {
					ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
					ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE");
					ownedItems.getString("INAPP_CONTINUATION_TOKEN");
					ArrayList<String>  purchaseDataList =
							ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

					for (int i = 0; i < purchaseDataList.size(); ++i) {
						// Each entry is a JSON purchase record whose productId is matched against
						// deck IDs first and only then against deal IDs.
						String purchaseData = "" + purchaseDataList.get(i);
						JSONObject jo = new JSONObject(purchaseData);
						String sku = jo.getString("productId");
						Log.w("productID", sku);
						//if deck purchase
						Deck thisDeck = DeckManager.getDeck(sku);
						if(thisDeck!=null){
							InventoryManager.addDeck(thisDeck);
							Log.w("Add Into IM", sku);
						}//if bundle purchase
						else if(DealManager.getDeal(sku)!=null){
							Log.w("Deal", sku+"");
							Deal thisDeal = DealManager.getDeal(sku);
							ArrayList<Deck> thisDealList = thisDeal.getDecks();
							for (Deck thisDealDeck : thisDealList){
								// Skips decks already in the inventory, so a deal that overlaps a
								// separately bought deck does not add that deck again.
								if(!InventoryManager.isContains(thisDealDeck.getID())){
									InventoryManager.addDeck(thisDealDeck);
									Log.w("Add Into IM", thisDealDeck.getID());
								}
							}
						}
						// Every parsed SKU is recorded, whether or not it matched a deck or a
						// deal.
						InAppPurchaseManager.addPurchase(sku);
					}
				}
			} catch (Exception e) {
				// Any failure, such as a RemoteException or malformed JSON, abandons the remaining
				// purchases, while those already added stay in the inventory.
				e.printStackTrace();
			}
		}
	};



	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.heightPixels;
		int height = metrics.widthPixels;
		float density = metrics.densityDpi;
		boolean isTablet = isTablet();
		Log.w("width",width+"");
		Log.w("height",height+"");
		Log.w("density",density+"");
		Log.w("Tablet?",isTablet+"");
		//Initialze all things
		dm = new DeckManager();
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		sm = new SettingManager(am);
		im = new InventoryManager();
		dealm = new DealManager();
		inappm = new InAppPurchaseManager();
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		// The "sound" preference defaults to "On", and any other stored value mutes music. soundOn
		// and soundOff go through SettingManager, which is constructed with the AudioManager just
		// above.
		String music = getPrefs.getString("sound", "On");
		if("On".equals(music)){
			soundOn();
		}	
		else {
			soundOff();
		}

		//Name of all xml files
		String[] xmlList ={"merryxmas","singapore2014","appswelove","famouspeople","famouspeople_preview","pokemonmaster","pokemonmaster_preview","allaboutkpop","allaboutkpop_preview","drivinginsg","drivinginsg_preview","sgtownsandestates","sgtownsandestates_preview","sglovesacronyms","jobstreet","ourhistory",
				"arcadetime","chengyudadian","superheroes","superheroes_preview","mambokings","mambokings_preview","gongxigongxi","animalkingdom",
				"actionaction","cartoonuniverse",
				"brandswelove","sightsinsingapore","localcelebrity","moviemarathon","moviemarathon_preview","popsongs2000s","mandopop101","mandopop101_preview","kpopfever","kpopfever_preview","mandopopsingers",
				"mandopopsingers_preview","sosingaporeanslangs","bornin80s","astudent","kopitiam","makantime","singapore2013","bornin90s","bornin90s_preview","armylingo","armylingo_preview","thetvkid",
				"thetvkid_preview","famouscharacters","famouscharacters_preview","schoollife","schoollife_preview"};
		// Decks are loaded before billing binds because purchase matching in onServiceConnected
		// looks up decks by SKU.
		load(xmlList);
		//Initialze all deals
		DealManager.initDeals();
		//Check if there is any purchases made
		Intent serviceIntent = 
				new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Restricting the intent to the Play Store package makes the bind explicit, and
		// BIND_AUTO_CREATE starts the service if it is not already running.
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
		//load coupon
		loadCoupons();

		// Sleeps off the UI thread so the splash stays drawn. finish sits in the finally block, so
		// the splash closes even if the sleep is interrupted and Back never returns to it.
		Thread t = new Thread() {
			public void run() {
				try {
					//logo on for 5 seconds						
					sleep(5000);
					//move to main menu
					Intent myIntent = new Intent("com.ns.guessthewordsg.MAINMENU");
					myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(myIntent);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					finish();
				}
			}
		};
		t.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void onDestroy() {
		super.onDestroy();
		// Errors from unbinding, such as when the bind never succeeded, are ignored so that
		// destruction can finish.
		try {
			if (mServiceConn != null) { unbindService(mServiceConn); }
		} 
		catch (Exception e) {}
	}

	/**
	 * Builds one Deck per resource name and adds it to dm. A single counter over TEXT nodes
	 * decides which field each text fills, and tags are ignored.
	 */
	public void load(String[] xmlList){
		Deck thisDeck = null;
		int count =0;
		for(String thisXML : xmlList){
			//get resources and package name
			int xmlID = getResources().getIdentifier(thisXML, "xml", getApplicationContext().getPackageName());

			try{
				XmlPullParser xpp = getResources().getXml(xmlID);
				int eventType = xpp.getEventType();

				// text nodes in order: deck id, name, description, free flag, then cards
				while (eventType != XmlPullParser.END_DOCUMENT) {
					if(eventType == XmlPullParser.START_DOCUMENT) {
					} else if(eventType == XmlPullParser.START_TAG) {
					} else if(eventType == XmlPullParser.END_TAG) {
					} else if(eventType == XmlPullParser.TEXT) {
						// Example: the text nodes "d1", "Fruits", "Easy words", "NO", "apple",
						// "pear" give a paid deck d1 with two cards, and count ends at 6.
						if(count==0){
							thisDeck = new Deck(xpp.getText());
							dm.add(thisDeck);
							Log.w("create","Text "+xpp.getText());
						}else if(count==1){
							thisDeck.setName(xpp.getText());					
						}else if(count==2){
							thisDeck.setDescription(xpp.getText());
						}else if(count==3){
							String isFree = xpp.getText();
							// Only the exact text "NO" marks a deck as paid, and any other value,
							// including "no", makes it free.
							if("NO".equals(isFree)){
								thisDeck.setIsFree(false);
								Log.w("Price","Not Free");
							}
							else{
								thisDeck.setIsFree(true);
								Log.w("Price","Free");
							}
						}else{
							thisDeck.addCard(xpp.getText());
						}
						count++;
					}
					eventType = xpp.next();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			// Resetting the counter makes the next file's first text node start a new deck instead
			// of adding cards to the previous one.
			count=0;
		}
	}

	static void soundOff(){
		AudioManager amanager = SettingManager.getAudioManager();
		amanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
		SettingManager.setSoundStatus(false);
	}

	static void soundOn(){
		AudioManager amanager = SettingManager.getAudioManager();
		amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		SettingManager.setSoundStatus(true);
	}

	/**
	 * Estimates the screen diagonal in inches by dividing pixels by physical dpi on each axis, and
	 * 6 inches or more counts as a tablet. Example: 720x1280 at 320 dpi gives 2.25 by 4 inches, a
	 * diagonal of about 4.6, so the result is false. Any error also yields false.
	 */
	public boolean isTablet() {
		boolean tablet = false;
		try{
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			float screenWidth  = metrics.widthPixels / metrics.xdpi;
			float screenHeight = metrics.heightPixels / metrics.ydpi;
			double size = Math.sqrt(Math.pow(screenWidth, 2) +
					Math.pow(screenHeight, 2));
			if(size >= 6){
				tablet = true;
			}
		}catch(Throwable t) {}
		return tablet;
	}

	/**
	 * Grants the decks of deal005, skipping any already owned, when the "deal005" preference is
	 * true. If the preference is missing or false, nothing happens.
	 */
	public void loadCoupons(){
		boolean coupon005 = getPrefs.getBoolean("deal005", false);
		if(coupon005 ){
			Log.w("deal005","Present");
			Deal thisDeal = DealManager.getDeal("deal005");
			ArrayList<Deck> thisDealList = thisDeal.getDecks();
			for (Deck thisDealDeck : thisDealList){
				if(!InventoryManager.isContains(thisDealDeck.getID())){
					InventoryManager.addDeck(thisDealDeck);
					Log.w("Add Into IM", thisDealDeck.getID());
				}
			}
		}
	}
}
