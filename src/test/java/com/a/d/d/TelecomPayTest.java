/*
 * Robolectric tests that build the race activity for a given SIM operator code and reset the pay
 * throttles and EgamePay's static order and outcome before each test. They then drive
 * RechargeManager and PayManager. Results are read from the activity's preferences, from the
 * trackers' event lists and from the last order EgamePay recorded.
 */
package com.a.d.d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.brivira.moto3dLine.CarConfig;
import com.brivira.moto3dOnline.CarSelect;
import com.brivira.moto3dOnline.Moto3DActivity;
import com.brivira.moto3dOnline.RaceScreenTest;
import com.brivira.moto3dOnline.track.TrackData;
import com.game.promo.activity.PromoManager;
import com.sdk.payment.PaymentHelper;

import cn.egame.terminal.paysdk.EgamePay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Telecom (egame) recharge of the race screen: RechargeManager and PayManager. */
@RunWith(RobolectricTestRunner.class)
public class TelecomPayTest {
	Moto3DActivity race;
	SharedPreferences prefs;

	@Before
	public void start() {
		// The operator code here is one the pay paths accept; the last test switches to "46000" to
		// get the invalid-SIM refusal.
		race = RaceScreenTest.race("46003", 0).get();
		prefs = race.getSharedPreferences("Moto3DActivity", Context.MODE_PRIVATE);
		// Zeroing both lastPayTime fields clears the 30-second throttle left by earlier tests, and
		// each test starts with outcome CANCELLED.
		RechargeManager.lastPayTime = 0;
		PayManager.lastPayTime = 0;
		EgamePay.lastOrder = null;
		EgamePay.outcome = EgamePay.CANCELLED;
	}

	/**
	 * Latest entry of a tracker's event list; throws if the list is empty.
	 */
	static String lastEvent(PaymentHelper tracker) {
		return tracker.events.get(tracker.events.size() - 1);
	}

	@Test
	public void rechargeOrdersThroughEgameAndTracksEachOutcome() {
		// Price 20 is ordered as toolsPrice "20"; a cancel is tracked with code 201 and a failure
		// with 202.
		RechargeManager.pay(1, 20, "gps", 1, 0, race);
		assertEquals("20", EgamePay.lastOrder.get("toolsPrice"));
		assertEquals("paycash|paycash|201", lastEvent(RechargeManager.tracker));
		EgamePay.outcome = EgamePay.FAILED;
		RechargeManager.pay(1, 20, "gps", 1, 0, race);
		assertEquals("paycash|paycash|202", lastEvent(RechargeManager.tracker));
		int money = prefs.getInt("money", 0);
		EgamePay.outcome = EgamePay.PAID;
		// A paid 20 adds 20000 money and tracks pay_jh with the price.
		RechargeManager.pay(1, 20, "gps", 1, 0, race);
		assertEquals(money + 20000, prefs.getInt("money", 0));
		assertEquals("pay_jh|pay_jh|20", lastEvent(RechargeManager.tracker));

		EgamePay.lastOrder = null;
		// An immediate repeat is throttled before EgamePay sees it and toasts the 30-second
		// message.
		RechargeManager.pay(1, 20, "gps", 1, 0, race);
		assertNull(EgamePay.lastOrder);
		assertEquals("您好,您的支付过于频繁,请30秒后再试.", ShadowToast.getTextOfLatestToast());
		RechargeManager.lastPayTime = 0;
		// With the throttle cleared, simState 1 still blocks the order with the invalid-SIM toast.
		RechargeManager.simState = 1;
		RechargeManager.pay(1, 20, "gps", 1, 0, race);
		assertNull(EgamePay.lastOrder);
		assertEquals("您的SIM卡无效,不能支付.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rewardRules() {
		int money = prefs.getInt("money", 0);
		// itemId 1500 grants 150000 money, buys car 2 at its CarConfig price, marks car2 owned and
		// logs a showpoint event on the activity's gameSdk.
		RechargeManager.itemId = 1500;
		RechargeManager.grantReward();
		assertEquals(money + 150000 - CarConfig.carPrices[2], prefs.getInt("money", 0));
		assertEquals(1, prefs.getInt("car2", 0));
		assertEquals("carsy_pay|carsy_showpoint_car2|1", lastEvent(Moto3DActivity.gameSdk));
		// itemId 1600 marks the car at CarSelect.carIndex as owned, here car 4.
		CarSelect.carIndex = 4;
		RechargeManager.itemId = 1600;
		RechargeManager.grantReward();
		assertEquals(1, prefs.getInt("car4", 0));

		// itemId 26001 adds one boost and stores a send_date number.
		RechargeManager.itemId = 26001;
		RechargeManager.grantReward();
		assertEquals(1, prefs.getInt("boost_num", 0));
		assertTrue(prefs.getInt("send_date", 0) > 20260000);
		// itemId 0 with payType 0 gives 4 mines and sets party_pay.
		RechargeManager.itemId = 0;
		RechargeManager.payType = 0;
		RechargeManager.grantReward();
		assertEquals(4, prefs.getInt("mines_num", 0));
		assertTrue(prefs.getBoolean("party_pay", false));

		// With the promo status "song", payType 2 adds 150000 money, sets the status to "no" and
		// sets isActivity1.
		PromoManager.getInstance().setStatus("song");
		money = prefs.getInt("money", 0);
		RechargeManager.payType = 2;
		RechargeManager.grantReward();
		assertEquals(money + 150000, prefs.getInt("money", 0));
		assertEquals("no", PromoManager.getInstance().getStatus());
		assertTrue(prefs.getBoolean("isActivity1", false));

		// itemId 26 with payType 1 unlocks 1000 tracks and takes 75000 of the 90000 set, leaving
		// 15000.
		prefs.edit().putInt("money", 90000).commit();
		RechargeManager.itemId = 26;
		RechargeManager.payType = 1;
		RechargeManager.grantReward();
		assertEquals(1000, TrackData.unlockedTrackCount);
		assertEquals(1000, prefs.getInt("unlockedsolotracks", 0));
		assertEquals(15000, prefs.getInt("money", 0));
	}

	@Test
	public void payManagerOrdersOnTelecomOnlyAndMarksPartyPack() {
		// A PayManager is built on the activity and gameSdk first. After each startPay the main
		// looper is idled so that posted work runs before the checks.
		new PayManager(race, Moto3DActivity.gameSdk);
		PayManager.startPay(race, 7, 1, "");
		shadowOf(Looper.getMainLooper()).idle();
		// Item 7 with amount 1 orders toolsPrice "1"; a cancel tracks code 11, and a payment
		// tracks 1 and sets party_pay.
		assertEquals("1", EgamePay.lastOrder.get("toolsPrice"));
		assertEquals("paycash|paycash|11", lastEvent(PayManager.tracker));
		EgamePay.outcome = EgamePay.PAID;
		PayManager.startPay(race, 7, 1, "");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("paycash|paycash|1", lastEvent(PayManager.tracker));
		assertTrue(prefs.getBoolean("party_pay", false));
		EgamePay.lastOrder = null;
		// A third call straight after is throttled, so no order reaches EgamePay.
		PayManager.startPay(race, 7, 1, "");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(EgamePay.lastOrder);

		// After RaceScreenTest.race with "46000", startPay on the same activity is refused with
		// the invalid-SIM toast even though the throttle was cleared.
		PayManager.lastPayTime = 0;
		RaceScreenTest.race("46000", 0);
		PayManager.startPay(race, 7, 1, "");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(EgamePay.lastOrder);
		assertEquals("您的SIM卡无效,不能支付.", ShadowToast.getTextOfLatestToast());
	}
}
