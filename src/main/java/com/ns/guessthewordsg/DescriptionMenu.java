/*
 * Shows one category's image, background colour and description, then offers play, buy or preview
 * depending on whether the deck is free or already owned. The category comes from the launching
 * intent and acts as the deck key, the in-app product SKU and the image selector. Buying launches
 * the billing helper's purchase flow with request code 10001; a matching successful result in
 * `onActivityResult` records the deck in `InventoryManager` and rewires the play button. The
 * billing service is bound and the helper set up asynchronously in `onCreate`, and both are
 * disposed and unbound on back press and again in `onDestroy`.
 */
package com.ns.guessthewordsg;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.google.analytics.tracking.android.EasyTracker;
import com.ns.entity.Deck;
import com.ns.entity.DeckManager;
import com.ns.entity.InventoryManager;
import com.ns.util.IabHelper;
import com.ns.util.IabResult;
import com.ns.util.Inventory;
import com.ns.util.Purchase;

import java.util.ArrayList;

public class DescriptionMenu extends Activity {

	String category;
	/** Declare all attributes */
	ImageButton back, play, tryButton;
	MediaPlayer musicPlayer;

	/**  Payment Module */
	IInAppBillingService mService;
	/**
	 * Set to the category string in `onCreate` and passed as the product id to
	 * `launchPurchaseFlow`.
	 */
	String ITEM_SKU;
	String purchaseData;
	ArrayList<String> purchasedProduct;
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	IabHelper mHelper;
	/**
	 * Holds the billing interface once the bind completes asynchronously, and goes back to null on
	 * disconnect.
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
			Log.w("Connected", "Connected");

		}
	};
	/**
	 * Only logs the outcome; the deck is added to the inventory in `onActivityResult`, not here.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if(result.isFailure())
			{
				Log.w("TAG", "Fail in Purchase in PurchaseListner");
			}else
			{
				Log.w("TAG", "Succeeded in PurchaseListener");
				Log.w("Bought Liao", "Bought Liao" + category);
			}

		}


	};


	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
	{

		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if(result.isSuccess())
			{
				Log.w("TAG","Succeed to Consume");
			}else
			{
				Log.w("TAG","Failed to Consume");
			}
		}

	};


	/**
	 * Logs whether the query succeeded; the returned `Inventory` is not read, so ownership shown
	 * on this screen comes from `InventoryManager`.
	 */
	IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{

		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			if(result.isFailure())
			{
				Log.w("TAG", "Failed to Query Inventory");

			}else
			{
				Log.w("TAG","Succeed to Query Inventory");
			}

		}


	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.descriptionmenu);
		// Binds by an explicit package, and `BIND_AUTO_CREATE` starts the service if needed;
		// `mService` stays null until `onServiceConnected` runs later.
		bindService(new
				Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				mServiceConn, Context.BIND_AUTO_CREATE);

		/** Initialise music player */
		musicPlayer = MediaPlayer.create(DescriptionMenu.this, R.raw.normal_click);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The intent must carry a non-null Category extra, since `equals` is called on it below
		// and it keys the deck lookup.
		category = bundle.getString("Category");
		Log.w("category", category);
		ITEM_SKU = category;

		/** Get Layout */
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutDescription);

		/** Get Image View */
		ImageView thisImageView = (ImageView) findViewById(R.id.IVcategory);
		Log.w("ThisImageView", thisImageView + "");

		/** Check which category, set image view with category image and category color for background */
		if (category.equals("merryxmas")){
			thisImageView.setImageResource(R.drawable.merryxmas);
			layout.setBackgroundColor(Color.parseColor("#007d32"));
		}else if (category.equals("singapore2014")){
			thisImageView.setImageResource(R.drawable.singapore2014);
			layout.setBackgroundColor(Color.parseColor("#0051b6"));
		}else if (category.equals("appswelove")){
			thisImageView.setImageResource(R.drawable.appswelove);

			layout.setBackgroundColor(Color.parseColor("#95c76c"));
		}else if (category.equals("famouspeople")){
			thisImageView.setImageResource(R.drawable.famouspeople);
			layout.setBackgroundColor(Color.parseColor("#ff7e00"));
		}else if (category.equals("pokemonmaster")){
			thisImageView.setImageResource(R.drawable.pokemonmaster);
			layout.setBackgroundColor(Color.parseColor("#79c8e8"));
		}else if (category.equals("allaboutkpop")){
			thisImageView.setImageResource(R.drawable.allaboutkpop);
			layout.setBackgroundColor(Color.parseColor("#9f62a6"));
		}else if (category.equals("drivinginsg")){
			thisImageView.setImageResource(R.drawable.drivinginsg);
			layout.setBackgroundColor(Color.parseColor("#0bcaca"));
		} else if (category.equals("sgtownsandestates")){
			thisImageView.setImageResource(R.drawable.sgtownsandestates);
			layout.setBackgroundColor(Color.parseColor("#ff5c5e"));
		} else if (category.equals("sglovesacronyms")){
			thisImageView.setImageResource(R.drawable.sglovesacronyms);
			layout.setBackgroundColor(Color.parseColor("#0ab7b2"));
		} else if (category.equals("jobstreet")){
			thisImageView.setImageResource(R.drawable.jobstreet);
			layout.setBackgroundColor(Color.parseColor("#7bc185"));
		} else if (category.equals("ourhistory")){
			thisImageView.setImageResource(R.drawable.ourhistory);
			layout.setBackgroundColor(Color.parseColor("#ff9c00"));
		} else if (category.equals("arcadetime")){
			thisImageView.setImageResource(R.drawable.arcadetime);
			layout.setBackgroundColor(Color.parseColor("#c56464"));
		} else if (category.equals("chengyudadian")){
			thisImageView.setImageResource(R.drawable.chengyudadian);
			layout.setBackgroundColor(Color.parseColor("#0ab7b2"));
		}else if (category.equals("superheroes")){
			thisImageView.setImageResource(R.drawable.superheroes);
			layout.setBackgroundColor(Color.parseColor("#55beee"));

		}else if (category.equals("mambokings")){
			thisImageView.setImageResource(R.drawable.mambokings);
			layout.setBackgroundColor(Color.parseColor("#9f62a6"));
		}else if (category.equals("gongxigongxi")){
			thisImageView.setImageResource(R.drawable.gongxigongxi);
			layout.setBackgroundColor(Color.parseColor("#ff9100"));
		}else if (category.equals("animalkingdom")){
			thisImageView.setImageResource(R.drawable.animalkingdom);
			layout.setBackgroundColor(Color.parseColor("#39b54a"));

		}else if (category.equals("actionaction")){
			thisImageView.setImageResource(R.drawable.actionaction);
			layout.setBackgroundColor(Color.parseColor("#00b3ad"));
		}else if (category.equals("cartoonuniverse")){
			thisImageView.setImageResource(R.drawable.cartoonuniverse);
			layout.setBackgroundColor(Color.parseColor("#0ab8b3"));
		}else if (category.equals("brandswelove")){
			thisImageView.setImageResource(R.drawable.brandswelove);
			layout.setBackgroundColor(Color.parseColor("#59bd36"));
		}else if (category.equals("sightsinsingapore")){
			thisImageView.setImageResource(R.drawable.sightsinsingapore);
			layout.setBackgroundColor(Color.parseColor("#ffc82e"));
		}else if (category.equals("localcelebrity")){
			thisImageView.setImageResource(R.drawable.localcelebrity);
			layout.setBackgroundColor(Color.parseColor("#FFC448"));
		}else if (category.equals("moviemarathon")){
			thisImageView.setImageResource(R.drawable.moviemarathon);
			layout.setBackgroundColor(Color.parseColor("#55beee"));

		}else if (category.equals("popsongs2000s")){
			thisImageView.setImageResource(R.drawable.popsongs2000s);
			layout.setBackgroundColor(Color.parseColor("#5612cc"));

		}else if (category.equals("mandopop101")){
			thisImageView.setImageResource(R.drawable.mandopop101);
			layout.setBackgroundColor(Color.parseColor("#0bcaca"));
		}else if (category.equals("kpopfever")){
			thisImageView.setImageResource(R.drawable.kpopfever);
			layout.setBackgroundColor(Color.parseColor("#ff9eae"));

		}else if (category.equals("mandopopsingers")){
			thisImageView.setImageResource(R.drawable.mandopopsingers);
			layout.setBackgroundColor(Color.parseColor("#00ae14"));

		}else if (category.equals("sosingaporeanslangs")){
			thisImageView.setImageResource(R.drawable.sosingaporeanslangs);
			layout.setBackgroundColor(Color.parseColor("#ffcc00"));

		}else if (category.equals("bornin80s")){
			thisImageView.setImageResource(R.drawable.bornin80s);
			layout.setBackgroundColor(Color.parseColor("#8ac2cf"));

		}else if (category.equals("astudent")){
			thisImageView.setImageResource(R.drawable.astudent);
			layout.setBackgroundColor(Color.parseColor("#cca6d6"));

		}else if (category.equals("kopitiam")){
			thisImageView.setImageResource(R.drawable.kopitiam);
			layout.setBackgroundColor(Color.parseColor("#0ab7b2"));

		}else if (category.equals("makantime")){
			thisImageView.setImageResource(R.drawable.makantime);
			layout.setBackgroundColor(Color.parseColor("#0ab7b2"));

		}else if (category.equals("singapore2013")){
			thisImageView.setImageResource(R.drawable.singapore2013);
			layout.setBackgroundColor(Color.parseColor("#ff5c5e"));

		}else if (category.equals("bornin90s")){
			thisImageView.setImageResource(R.drawable.bornin90s);
			layout.setBackgroundColor(Color.parseColor("#59bd36"));

		}else if (category.equals("armylingo")){
			thisImageView.setImageResource(R.drawable.armylingo);
			layout.setBackgroundColor(Color.parseColor("#8cc740"));

		}else if (category.equals("thetvkid")){
			thisImageView.setImageResource(R.drawable.thetvkid);
			layout.setBackgroundColor(Color.parseColor("#2096ad"));

		}else if (category.equals("famouscharacters")){
			thisImageView.setImageResource(R.drawable.famouscharacters);
			layout.setBackgroundColor(Color.parseColor("#ffc72e"));

		}else if (category.equals("schoollife")){
			thisImageView.setImageResource(R.drawable.schoollife);
			layout.setBackgroundColor(Color.parseColor("#24a694"));

		}


		/** Set Text View */
		TextView thisTextView = (TextView) findViewById(R.id.TVDescription);

		// `DeckManager` must return a deck for this category, as its description and free flag are
		// read directly.
		Deck thisDeck = DeckManager.getDeck(category);
		String thisDescription = thisDeck.getDescription();
		Log.w("description", thisDescription);
		thisTextView.setText(thisDescription);
		// Padding is in pixels: 50 left and right, 10 at the bottom.
		thisTextView.setPadding(50, 0, 50, 10);
		thisTextView.setTextColor(Color.parseColor("#ffffff"));

		/** Set Text Font */
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/Dimbo_Regular.ttf");
		thisTextView.setTypeface(tf);

		/** Get buttons */
		back = (ImageButton) findViewById(R.id.IBsmallBack);
		play = (ImageButton) findViewById(R.id.IBsmallPlay);
		tryButton = (ImageButton) findViewById(R.id.IBsmallTry);

		boolean isFree = thisDeck.isFree();

		ArrayList<Deck> ownedDecks = InventoryManager.getOwnDecks();
		for(Deck d : ownedDecks)
		{
			Log.w("Deck", d.getName());
		}
		// `contains` compares with `Deck.equals`, so an owned deck matches only if that comparison
		// treats the two instances as equal.
		if(isFree || ownedDecks.contains(thisDeck)){
			Log.w("Free","Free");
			tryButton.setVisibility(View.INVISIBLE);
			play.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					/** Play sound */
					musicPlayer.start();
					// Preview is sent as the string "false"; `Countdown` forwards it to the game
					// screen unchanged.
					Intent myIntent = new Intent("com.ns.guessthewordsg.COUNTDOWN");
					myIntent.putExtra("Category", category);
					myIntent.putExtra("Preview", "false");
					startActivity(myIntent);
					overridePendingTransition(0,0);
					finish();
				}
			});
		}
		else
		{
			// Unowned decks reuse the play button as a buy button.
			play.setImageResource(R.drawable.small_buy_button);
			play.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					/** Play sound */
					musicPlayer.start();
					buy(v);
				}


			});


			tryButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					/** Play sound */
					musicPlayer.start();

					// A preview skips the countdown and opens the game directly with the category
					// suffixed, for example "kopitiam" becomes "kopitiam_preview", and Preview set
					// to "true".
					Intent myIntent = new Intent("com.ns.guessthewordsg.GAME");
					myIntent.putExtra("Category", category + "_preview");
					myIntent.putExtra("Preview", "true");
					startActivity(myIntent);
					overridePendingTransition(0,0);
					finish();
				}

			});
		}


		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				/** Play sound */
				musicPlayer.start();
				Intent myIntent = new Intent("com.ns.guessthewordsg.CATEGORYMENU");
				startActivity(myIntent);
				overridePendingTransition(0,0);
				finish();
			}


		});

		/** Payment Module */
		Log.w("TAG", "Creating IAB helper.");
		// Setup completes asynchronously; the inventory query is issued even when setup reports
		// failure, because the query call follows the failure log without a return.
		try {
			mHelper = new IabHelper(DescriptionMenu.this, base64EncodedPublicKey);
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					if (!result.isSuccess()) {
						Log.w("TAG", "Problem setting up In-app Billing: " + result);
					}
					Log.w("TAG", "Hurray! Completed In-app Billing: " + result);
					mHelper.queryInventoryAsync(mReceivedInventoryListener);

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Request code 10001 must match the check in `onActivityResult`, and the developer payload is
	 * an empty string. Any exception thrown while launching is caught and ignored, leaving the
	 * screen unchanged.
	 */
	public void buy(View view)
	{
		try{
			mHelper.launchPurchaseFlow(this, ITEM_SKU, 10001, 
					mPurchaseFinishedListener, "");
			Log.w("TAG","Purchasing..");
		}catch(Exception e)
		{

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Ownership is recorded from the result and request codes alone; `data` is not inspected
		// here.
		if(resultCode == Activity.RESULT_OK && requestCode == 10001)
		{
			Log.w("RESULT_OK",resultCode + "");
			Log.w("TAG","Succeeded in Purchase Callback");
			Log.w("Bought Liao", "Bought Liao" + category);
			Deck thisDeck = DeckManager.getDeck(category);
			// After recording the deck, the try button is hidden and play is rewired to the same
			// countdown launch used for free decks.
			InventoryManager.addDeck(thisDeck);
			tryButton.setVisibility(View.INVISIBLE);

			play.setImageResource(R.drawable.small_play_button);
			play.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					/** Play sound */
					musicPlayer.start();
					Intent myIntent = new Intent("com.ns.guessthewordsg.COUNTDOWN");
					myIntent.putExtra("Category", category);
					myIntent.putExtra("Preview", "false");
					startActivity(myIntent);
					overridePendingTransition(0,0);
					finish();
				}
			});
		}
	}



	@Override
	public void onStart(){
		super.onStart();
		/** Get an Analytics Tracker */
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop(){
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onBackPressed() {
		// `super.onBackPressed` finishes the activity, so `onDestroy` later repeats this cleanup.
		// Unbinding an already-unbound connection throws `IllegalArgumentException`, which the
		// catch blocks absorb.
		super.onBackPressed();

		/** IAP */
		try
		{

			if (mHelper != null) 
			{
				mHelper.dispose();
			}
			// Nulling the helper makes the disposal in `onDestroy` skip it after a back press.
			mHelper = null;
			if (mServiceConn != null) {
				unbindService(mServiceConn);
			}
		}
		catch(Exception e)
		{

		}
		Intent myIntent = new Intent("com.ns.guessthewordsg.CATEGORYMENU");
		startActivity(myIntent);
		overridePendingTransition(0,0);
		finish();
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		/** Release MediaPlayer so it doesn't leak resources */
		if(musicPlayer != null){
			musicPlayer.release();
		}

		Log.w("Try Unbinded","unbinded");
		try  
		{  
			if (mHelper != null) 
			{
				mHelper.dispose();
			}
			mHelper = null;
			if (mServiceConn != null) {
				unbindService(mServiceConn);
				Log.w("Unbinded","unbinded");
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}

	}
}
