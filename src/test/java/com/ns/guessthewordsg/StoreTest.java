/*
 * Drives the store screens by clicks and checks which decks InventoryManager reports as owned.
 * store() goes from start() through the play button and the categories' Buy All to the first store
 * page. From there the tests page with the arrow buttons, feed purchase results back through the
 * activity result, bind a fake Play service, or save a coupon flag before start. assertBought is
 * the shared check on a buy button.
 */
package com.ns.guessthewordsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.android.vending.billing.IInAppBillingService;
import com.ns.entity.Deck;
import com.ns.entity.DealManager;
import com.ns.entity.InventoryManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class StoreTest extends GameTest {

	@Test
	public void theStorePagesFollowEachOtherByTheirArrows() throws Exception {
		Activity page = store();
		// Only the first page's right arrow is animaterightarrow; the two pages after it use
		// animaterightarrow1.
		int[] right = {R.id.animaterightarrow, R.id.animaterightarrow1, R.id.animaterightarrow1};
		String[] pages = {"Store1", "Store2", "Store3"};
		for (int i = 0; i < 3; i++) {
			page.findViewById(right[i]).performClick();
			assertEquals(pages[i], nextScreen());
			page = follow();
		}
		// Walking back from Store3, only that page's left arrow is animateleftarrow2, and each
		// step back must also set the slide-in-right enter animation.
		int[] left = {R.id.animateleftarrow2, R.id.animateleftarrow1, R.id.animateleftarrow1};
		String[] back = {"Store2", "Store1", "Store"};
		for (int i = 0; i < 3; i++) {
			page.findViewById(left[i]).performClick();
			assertEquals(R.anim.anim_slide_in_right, shadowOf(page).getPendingTransitionEnterAnimationResourceId());
			assertEquals(back[i], nextScreen());
			page = follow();
		}
	}

	@Test
	public void aDealUnlocksItsDecksOnlyWhenTheStoreSaysPaid() throws Exception {
		Activity page = store();
		page.findViewById(R.id.animaterightarrow).performClick();
		page = follow();
		page.findViewById(R.id.animaterightarrow1).performClick();
		page = follow();
		page.findViewById(R.id.animaterightarrow1).performClick();
		page = follow();
		ImageView buy = (ImageView) page.findViewById(R.id.IVStoreBuyAll0);
		buy.performClick();
		assertTrue(InventoryManager.getOwnDecks().isEmpty());
		assertTrue(buy.isEnabled());

		// The same OK result arrives twice, and the owned decks must still equal deal001's decks
		// exactly.
		shadowOf(page).callOnActivityResult(10001, Activity.RESULT_OK, new Intent());
		shadowOf(page).callOnActivityResult(10001, Activity.RESULT_OK, new Intent());
		assertEquals(DealManager.getDeal("deal001").getDecks(), InventoryManager.getOwnDecks());
		assertBought(buy);
	}

	@Test
	public void purchasesReportedByTheStoreAreOwnedFromTheStart() throws Exception {
		final ArrayList<String> purchases = new ArrayList<String>(Arrays.asList(
				"{\"productId\":\"armylingo\"}", "{\"productId\":\"deal007\"}"));
		IInAppBillingService.Stub store = new IInAppBillingService.Stub() {
			@Override
			public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
				Bundle owned = new Bundle();
				owned.putInt("RESPONSE_CODE", 0);
				owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
				return owned;
			}
		};
		// Robolectric answers a bind with this action and package with the fake Stub, whose
		// getPurchases reports armylingo and deal007 as bought with response code 0.
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "BillingService"), store);

		Activity page = store();
		assertTrue(InventoryManager.isContains("armylingo"));
		for (Deck deck : DealManager.getDeal("deal007").getDecks()) {
			assertTrue(deck.getID(), InventoryManager.isContains(deck.getID()));
		}
		// Six means armylingo plus the five decks deal007 must hold; the first page's Buy All
		// stays enabled while the next page's shows as bought.
		assertEquals(1 + 5, InventoryManager.getOwnDecks().size());
		assertTrue(((ImageView) page.findViewById(R.id.IVStoreBuyAll0)).isEnabled());
		page.findViewById(R.id.animaterightarrow).performClick();
		assertBought((ImageView) follow().findViewById(R.id.IVStoreBuyAll0));
	}

	@Test
	public void aSavedCouponUnlocksItsDealAtTheStart() throws Exception {
		// The coupon is a boolean preference named after the deal, and it is written before
		// start() so startup can see it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("deal005", true).commit();
		start();
		assertEquals(DealManager.getDeal("deal005").getDecks(), InventoryManager.getOwnDecks());
	}

	/** From the start, through the main menu and the categories' Buy All, to the store's first page. */
	Activity store() throws Exception {
		start().findViewById(R.id.BPlay).performClick();
		follow().findViewById(R.id.IVBuyAll).performClick();
		return follow();
	}

	/**
	 * Bought means disabled and drawn from store_buyall_inactive, which the shadow reads from the
	 * resource the drawable was created from.
	 */
	static void assertBought(ImageView buy) {
		assertFalse(buy.isEnabled());
		assertEquals(R.drawable.store_buyall_inactive, shadowOf(buy.getDrawable()).getCreatedFromResId());
	}
}
