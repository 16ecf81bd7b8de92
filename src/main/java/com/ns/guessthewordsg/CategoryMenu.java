/*
 * Shows a full-screen category picker and sends each tap to the next screen by implicit intent
 * action. onCreate loads the layout, looks up 38 category images plus a settings image and a store
 * image, and gives every one a click listener. Each listener plays a shared click sound, starts
 * the target activity with no animation, then finishes this one. Category taps all target the
 * DESCRIPTIONMENU action and differ only in the "Category" string extra naming the chosen
 * category. The single MediaPlayer field is created in onCreate, used by all listeners and
 * released in onDestroy, while onStart and onStop bracket the visible period for EasyTracker.
 */
package com.ns.guessthewordsg;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Activity whose only state is the click-sound player; every navigation it starts itself also
 * finishes it, so showing the menu again runs onCreate on a new instance.
 */
public class CategoryMenu extends Activity {
	/**
	 * Shared by all 40 listeners, so repeated taps reuse one player rather than creating one per
	 * click; it lives from onCreate until onDestroy releases it and must not be touched after
	 * that.
	 */
	MediaPlayer musicPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView below, or Android throws; keep both
		// window calls ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// FLAG_FULLSCREEN is passed as both value and mask, so only that bit is set: the status
		// bar is hidden and other window flags stay as they were.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Every findViewById below depends on this layout; an id missing from categorymenu yields
		// null, and the matching setOnClickListener call then throws a NullPointerException.
		setContentView(R.layout.categorymenu);

		// Each variable name matches the Category string its listener sends, one for one, so
		// adding a category means a view id in the layout, a lookup here and a listener carrying
		// the same string.
		ImageView merryxmas = (ImageView) findViewById(R.id.merryxmas);
		final ImageView singapore2014 = (ImageView) findViewById(R.id.singapore2014);
		ImageView appswelove = (ImageView) findViewById(R.id.appswelove);
		ImageView famouspeople = (ImageView) findViewById(R.id.famouspeople);
		ImageView pokemonmaster = (ImageView) findViewById(R.id.pokemonmaster);
		ImageView allaboutkpop = (ImageView) findViewById(R.id.allaboutkpop);
		ImageView drivinginsg = (ImageView) findViewById(R.id.drivinginsg);
		ImageView sgtownsandestates = (ImageView) findViewById(R.id.sgtownsandestates);
		ImageView sglovesacronyms = (ImageView) findViewById(R.id.sglovesacronyms);
		ImageView jobstreet = (ImageView) findViewById(R.id.jobstreet);
		ImageView ourhistory = (ImageView) findViewById(R.id.ourhistory);
		ImageView arcadetime = (ImageView) findViewById(R.id.arcadetime);
		ImageView chengyudadian = (ImageView) findViewById(R.id.chengyudadian);
		ImageView superheroes = (ImageView) findViewById(R.id.superheroes);
		ImageView mambokings = (ImageView) findViewById(R.id.mambokings);
		ImageView gongxigongxi = (ImageView) findViewById(R.id.gongxigongxi);
		ImageView animalkingdom = (ImageView) findViewById(R.id.animalkingdom);
		ImageView actionaction = (ImageView) findViewById(R.id.actionaction);
		ImageView cartoonuniverse = (ImageView) findViewById(R.id.cartoonuniverse);
		ImageView brandswelove = (ImageView) findViewById(R.id.brandswelove);
		ImageView sightsinsingapore = (ImageView) findViewById(R.id.sightsinsingapore);
		ImageView localcelebrity = (ImageView) findViewById(R.id.localcelebrity);
		ImageView moviemarathon = (ImageView) findViewById(R.id.moviemarathon);
		ImageView popsongs2000s = (ImageView) findViewById(R.id.popsongs2000s);
		ImageView mandopop101 = (ImageView) findViewById(R.id.mandopop101);
		ImageView kpopfever = (ImageView) findViewById(R.id.kpopfever);
		ImageView mandopopsingers = (ImageView) findViewById(R.id.mandopopsingers);
		ImageView sosingaporeanslangs = (ImageView) findViewById(R.id.sosingaporeanslangs);
		ImageView bornin80s = (ImageView) findViewById(R.id.bornin80s);
		ImageView astudent = (ImageView) findViewById(R.id.astudent);
		ImageView kopitiam = (ImageView) findViewById(R.id.kopitiam);		
		ImageView makantime = (ImageView) findViewById(R.id.makantime);
		ImageView singapore2013 = (ImageView) findViewById(R.id.singapore2013);
		ImageView bornin90s = (ImageView) findViewById(R.id.bornin90s);
		ImageView armylingo = (ImageView) findViewById(R.id.armylingo);
		ImageView thetvkid = (ImageView) findViewById(R.id.thetvkid);
		ImageView famouscharacters = (ImageView) findViewById(R.id.famouscharacters);
		ImageView schoollife = (ImageView) findViewById(R.id.schoollife);
		
		// These two open non-category screens and carry no extra.
		ImageView settings = (ImageView) findViewById(R.id.IVSettings);
		ImageView buyall = (ImageView) findViewById(R.id.IVBuyAll);
		
		// create() returns a player that is already prepared, so listeners can call start()
		// directly without prepare(); it returns null if the sound cannot be loaded, which is why
		// onDestroy checks for null.
		musicPlayer = MediaPlayer.create(CategoryMenu.this, R.raw.normal_click);

		// Template for every category listener: play the click, build an intent for the
		// DESCRIPTIONMENU action, attach the category, launch, suppress the transition, finish.
		// Tapping this image sends Category = "merryxmas".
		merryxmas.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// start() on a player whose clip has completed plays it again from the beginning;
				// on one still playing it just keeps going, so a quick second tap does not restart
				// the sound.
				musicPlayer.start();
				// The action string is resolved through intent filters, so some activity must
				// declare exactly this action or startActivity throws ActivityNotFoundException.
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				// The key "Category" is case-sensitive and must match what the receiving activity
				// reads; this value is the only thing telling it which category was picked.
				myIntent.putExtra("Category", "merryxmas");
				startActivity(myIntent);
				// Zero for both enter and exit animations makes the switch instant; the call has
				// to come straight after startActivity or finish to take effect.
				overridePendingTransition(0, 0);
				// Finishing keeps this menu off the back stack beneath the description screen, and
				// its onDestroy then releases the shared player.
				finish();
			}
		});
		singapore2014.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "singapore2014");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		appswelove.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "appswelove");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		famouspeople.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "famouspeople");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		// Each listener is a separate anonymous class that differs only in its string, so any
		// change to the navigation flow must be made in all 38 category copies and in the two
		// listeners at the end.
		pokemonmaster.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "pokemonmaster");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		allaboutkpop.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "allaboutkpop");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		drivinginsg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "drivinginsg");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		sgtownsandestates.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "sgtownsandestates");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		sglovesacronyms.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "sglovesacronyms");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		jobstreet.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "jobstreet");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		ourhistory.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "ourhistory");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		arcadetime.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "arcadetime");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		// Category values are plain lowercase identifiers with no spaces; the receiver gets
		// exactly "chengyudadian" here, so changing case or spelling sends a different category.
		chengyudadian.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "chengyudadian");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		superheroes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "superheroes");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		mambokings.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "mambokings");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		gongxigongxi.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "gongxigongxi");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		animalkingdom.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "animalkingdom");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		actionaction.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "actionaction");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		cartoonuniverse.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "cartoonuniverse");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		brandswelove.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "brandswelove");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		sightsinsingapore.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "sightsinsingapore");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		localcelebrity.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "localcelebrity");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		moviemarathon.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "moviemarathon");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		// Digits stay part of the value, so this tap sends "popsongs2000s", which differs from the
		// other music categories such as "kpopfever" or "mandopop101" only by its string.
		popsongs2000s.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "popsongs2000s");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		mandopop101.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "mandopop101");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		kpopfever.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "kpopfever");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		mandopopsingers.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "mandopopsingers");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		sosingaporeanslangs.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "sosingaporeanslangs");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		bornin80s.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "bornin80s");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		astudent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "astudent");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		kopitiam.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "kopitiam");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		makantime.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "makantime");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		// singapore2013 and singapore2014 are separate images with separate strings; swapping the
		// two strings would send the other category for each tap.
		singapore2013.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "singapore2013");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		bornin90s.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "bornin90s");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		armylingo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "armylingo");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		thetvkid.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "thetvkid");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		famouscharacters.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "famouscharacters");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		// Last category listener; the listener count must stay equal to the image lookups above,
		// or a visible image would do nothing when tapped.
		schoollife.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.DESCRIPTIONMENU");
				myIntent.putExtra("Category", "schoollife");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		// Unlike the category listeners, this one targets the SETTINGS action and puts no extra,
		// so the receiving screen gets no category context.
		settings.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.SETTINGS");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		// Opens the STORE action without an extra; like the others it finishes this menu, so the
		// next time the menu is shown onCreate builds it again.
		buyall.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				musicPlayer.start();
				Intent myIntent = new Intent(
						"com.ns.guessthewordsg.STORE");
				startActivity(myIntent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Must be paired with activityStop in onStop; the two calls mark the start and end of each
		// visible period of this screen for the tracker.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Runs on every stop, including the ones that follow the finish() calls in the listeners,
		// so each activityStart above is matched.
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/** Release MediaPlayer so it doesn't leak resources */
		if(musicPlayer != null){
			musicPlayer.release();
		}
	}

	/**
	 * Back is handled by opening the MAINMENU action explicitly, so the main menu is shown
	 * whatever sits beneath this activity on the back stack.
	 */
	public void onBackPressed() {
		// The default handler finishes this activity, but the method keeps running afterwards and
		// still starts the main menu below.
		super.onBackPressed();
		Intent myIntent = new Intent("com.ns.guessthewordsg.MAINMENU");
		startActivity(myIntent);
		// Drops the transition animation, matching the forward navigation from the listeners.
		overridePendingTransition(0, 0);
		finish();
	}
}
