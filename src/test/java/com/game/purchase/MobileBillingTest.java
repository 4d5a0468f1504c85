/*
 * Tests billing on the race screen started offline on a 46000 SIM: PaymentHelper.order places an
 * order, Purchase.billingCode decides its outcome, and the newest event in gameSdk is checked
 * together with the preferences the order granted. Gift packs go through showGiftDialog and the
 * confirm button of the PendingPurchase dialog. Each test starts with billing code 102, which the
 * first test treats as success, and a billing time of 0, so a later nonzero time shows a grant
 * happened.
 */
package com.game.purchase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.brivira.moto3dLine.CarConfig;
import com.brivira.moto3dLine.shop_a;
import com.brivira.moto3dOnline.CarSelect;
import com.brivira.moto3dOnline.Moto3DActivity;
import com.brivira.moto3dOnline.R;
import com.brivira.moto3dOnline.RaceScreenTest;
import com.brivira.moto3dOnline.RaceState;
import com.brivira.moto3dOnline.track.TrackData;
import com.game.promo.activity.PromoManager;
import com.sdk.dialog.PendingPurchase;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** China Mobile (MM) billing of the race screen: orders, their rewards and the gift packs. */
@RunWith(RobolectricTestRunner.class)
public class MobileBillingTest {
	Moto3DActivity race;
	SharedPreferences prefs;

	@Before
	public void start() {
		race = RaceScreenTest.race("46000", 0).get();
		prefs = race.getSharedPreferences("Moto3DActivity", Context.MODE_PRIVATE);
		Purchase.billingCode = 102;
		shop_a.lastBillingTime = 0;
	}

	String order(String price, String product) {
		// Returns the newest SDK event, three fields split by "|".
		PaymentHelper.instance.order(price, product);
		return Moto3DActivity.gameSdk.events.get(Moto3DActivity.gameSdk.events.size() - 1);
	}

	@Test
	public void paidOrdersGrantByPriceCodeAndProduct() {
		// Idling lets the payment init callback run before its result is read through private
		// fields.
		shadowOf(Looper.getMainLooper()).idle();
		InitResultHandler init = ReflectionHelpers.getField(ReflectionHelpers.getField(PaymentHelper.instance,
				"listener"), "handler");
		assertEquals("初始化结果：初始化成功", init.initResult);
		// A cash order of 2 adds 20000 to the seeded 10000.
		assertEquals("paycash|paycash|2", order("2", "cash"));
		assertEquals(30000, prefs.getInt("money", 0));
		assertEquals("singleGame", PaymentHelper.payType);
		assertTrue(shop_a.lastBillingTime > 0);
		PromoManager.getInstance().setStatus("song");
		// With promo status song, an order of 10 adds 300000 and resets the status to no.
		order("10", "cash");
		assertEquals(330000, prefs.getInt("money", 0));
		assertEquals("no", PromoManager.getInstance().getStatus());

		// A car product grants the car and charges its price: 480000 is 330000 plus 150000 from
		// this order, minus carPrices[2].
		assertEquals("carsy_pay|carsy_showpoint_car2|1", order("15", "cash15_car"));
		assertEquals(480000 - CarConfig.carPrices[2], prefs.getInt("money", 0));
		assertEquals(1, prefs.getInt("car2", 0));
		// cash20_car grants the car at CarSelect.carIndex.
		CarSelect.carIndex = 5;
		order("20", "cash20_car");
		assertEquals(1, prefs.getInt("car5", 0));
		assertEquals("cash_send|cash_send|2", order("2", "cash_send"));
		assertEquals(1, prefs.getInt("miss2_num", 0));
		// game_jh unlocks tracks, recording 1000 both in the preferences and in TrackData.
		assertEquals("paycash|paycash|6", order("6", "game_jh"));
		assertEquals(1000, prefs.getInt("unlockedtracks", 0));
		assertEquals(1000, TrackData.unlockedSoloTrackCount);
	}

	@Test
	public void failedOrdersOnlyTrackTheirLabel() {
		// A failure appends a digit to the price, 1 for code 1201 and 2 for 401, so 0.1 becomes
		// 0.12; money stays at the seeded 10000 and no billing time is recorded.
		Purchase.billingCode = 1201;
		assertEquals("paycash|paycash|21", order("2", "cash"));
		Purchase.billingCode = 401;
		assertEquals("paycash|paycash|22", order("2", "cash"));
		assertEquals("paycash|paycash|0.12", order("0.1", "texun"));
		assertEquals(10000, prefs.getInt("money", 0));
		assertEquals(0, shop_a.lastBillingTime);
	}

	PendingPurchase buyPack(int index) {
		// Shows the pack at this index and confirms it, returning the dialog for inspection.
		race.showGiftDialog(index);
		race.alertDialog.confirm.performClick();
		return race.alertDialog;
	}

	@Test
	public void giftPacksGrantByTypeAndClearThePending() {
		race.showGiftDialog(0);
		assertEquals(R.drawable.img_lb_01_1,
				shadowOf(race.alertDialog.image.getDrawable()).getCreatedFromResId());
		// Gmoney starts at 0 so it ends at exactly the bonus.
		prefs.edit().putInt("Gmoney", 0).commit();
		race.alertDialog.confirm.performClick();
		assertEquals(10000 + RaceState.bonus, prefs.getInt("money", 0));
		assertEquals(RaceState.bonus, prefs.getInt("Gmoney", 0));
		// Pack 0 grants the bonus, marks a pack running until the same hour tomorrow and clears
		// the pending purchase.
		assertEquals(Moto3DActivity.getTomorrowHourCode(), prefs.getInt("libao_texun", 0));
		assertTrue(prefs.getBoolean("libao_texun_buy", false));
		assertFalse(PendingPurchase.active);
		assertNull(PendingPurchase.type);

		// With track 2 current, pack 1 sets 6 unlocked tracks; pack 2 gives two boosts and marks
		// the item pack.
		TrackData.currentIndex = 2;
		buyPack(1);
		assertEquals(6, prefs.getInt("unlockedtracks", 0));
		assertEquals(6, TrackData.unlockedTrackCount);
		buyPack(2);
		assertEquals(2, prefs.getInt("boost_num_lb", 0));
		assertEquals(1, prefs.getInt("libao_daoju", 0));

		// A failed pack grants nothing but still clears the pending purchase.
		Purchase.billingCode = 401;
		buyPack(2);
		assertEquals(2, prefs.getInt("boost_num_lb", 0));
		assertFalse(PendingPurchase.active);
		assertNull(PendingPurchase.type);
	}
}
