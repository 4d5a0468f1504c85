/*
 * Tests the in-game shop of MainActivity: MyPayInterface's pay calls, the two-step last-confirm
 * flow held in Render_Menu, the rewards granted after payment, the choice of price tier and the
 * purchase dialog. A pay call made while isViewLastConfirm is false only records the order in
 * Render_Menu and sets the flag; the next call goes to the SDK, whose answer comes from
 * Matrix.answers under function code 1036, and the started SDK activity is awaited with
 * awaitStarted. newClick runs before each pay call so the click throttle in Commons lets it
 * through.
 */
package com.brivira.moto3dOnline;

import static com.brivira.moto3dOnline.StartTest.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.jallatro.client.MessageManager;
import com.jallatro.glsurface.Render_Game;
import com.jallatro.glsurface.Render_Menu;
import com.jallatro.mypay.MyPayInterface;
import com.jallatro.mypay.PaySuccessListener;
import com.jallatro.tools.Commons;
import com.jallatro.tools.DuobeiPay;
import com.pxiaoao.CarClientManager;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying through the 360 SDK stand-in, the pay tiers and the purchase dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * The SDK answer counted as a successful payment, stored under function code 1036.
	 */
	static final String PAID = "{\"error_code\":0}";
	MainActivity main;
	CarClientManager player;
	/**
	 * The car id and code the listener last received; -1 means it was never called.
	 */
	int[] heard = { -1, -1 };
	PaySuccessListener listener = new PaySuccessListener() {
		@Override
		public void DoPayListener(int carId, int code) {
			heard[0] = carId;
			heard[1] = code;
		}
	};

	@Before
	public void startAndResetPlayer() throws Exception {
		main = startGame().get();
		player = CarClientManager.getInstance();
		player.firstPunch = false;
		player.vip = false;
		player.minValue = 0;
		player.maxValue = 0;
		Render_Menu.isViewLastConfirm = false;
		newClick();
	}

	@Test
	public void firstCallKeepsOrderConfirmedCallPaysAndRewards() throws Exception {
		int diamonds = player.diamond;
		int payMoney = Commons.PayMoney;
		int recharge = player.recharge;
		Matrix.answers.put(1036, PAID);
		// The first call only stores the order: index 2, product type "003", user "me".
		MyPayInterface.GetIntance().Pay("me", 2);
		assertTrue(Render_Menu.isViewLastConfirm);
		assertEquals(2, Render_Menu.payIndex);
		assertEquals("003", Render_Menu.productType);
		assertEquals("me", Render_Menu.userName);
		newClick();
		// With the confirm pending, the second call pays 1000 through function 1036 and on success
		// adds 240 diamonds and 1000 to PayMoney and recharge, sets first charge and sends
		// "ls_shopd_10:3,1000,0".
		MyPayInterface.GetIntance().Pay("me", 2);
		Intent pay = awaitStarted(main);
		assertEquals("1000", pay.getStringExtra("amount"));
		assertEquals(1036, pay.getIntExtra("function_code", 0));
		assertEquals(diamonds + 240, player.diamond);
		assertEquals(payMoney + 1000, Commons.PayMoney);
		assertEquals(recharge + 1000, player.recharge);
		assertTrue(player.isFirstPunch());
		assertTrue(MessageManager.getInstance().sent.contains("ls_shopd_10:3,1000,0"));

		newClick();
		// Index 1 goes through the same two steps and pays 600.
		MyPayInterface.GetIntance().Pay("me", 1);
		assertEquals(1, Render_Menu.payIndex);
		newClick();
		MyPayInterface.GetIntance().Pay("me", 1);
		assertEquals("600", awaitStarted(main).getStringExtra("amount"));
	}

	@Test
	public void itemGiftRewardsAndTellsListenerOnlyWhenPaid() throws Exception {
		// Setting the flag skips the stored-order step, so this call goes to the SDK at once.
		Render_Menu.isViewLastConfirm = true;
		// With no answer for 1036 the payment counts as failed: no VIP and the listener is not
		// called.
		Matrix.answers.remove(1036);
		MyPayInterface.GetIntance().PayCommon_ItemGift(12, listener, 7);
		awaitStarted(main);
		assertFalse(player.vip);
		assertEquals(-1, heard[0]);
		Matrix.answers.put(1036, PAID);
		newClick();
		Render_Menu.isViewLastConfirm = true;
		MyPayInterface.GetIntance().PayCommon_ItemGift(12, listener, 7);
		// Item gift 12 pays 1900 and, once paid, sets VIP and the monthly card flag and calls the
		// listener with id 7 and code 0.
		assertEquals("1900", awaitStarted(main).getStringExtra("amount"));
		assertTrue(player.vip);
		assertTrue(Render_Menu.isYueka);
		assertArrayEquals(new int[] { 7, 0 }, heard);

		// With no tiers from the server, the listener is kept for the last confirm and told.
		newClick();
		MyPayInterface.GetIntance().Pay_Common(100, listener, 5);
		assertSame(listener, Render_Menu.dopayListener);
		assertEquals(5, Render_Menu.doPayID);
		newClick();
		MyPayInterface.GetIntance().Pay_Common(100, listener, 5);
		assertEquals("1000", awaitStarted(main).getStringExtra("amount"));
		assertArrayEquals(new int[] { 5, 0 }, heard);
	}

	@Test
	public void rewardRules() {
		// With first charge used and VIP set, index 1 is expected to add 79 diamonds, and index 0
		// leaves PayMoney unchanged.
		player.firstPunch = true;
		player.vip = true;
		int diamonds = player.diamond;
		MyPayInterface.PayForResult_Noback(1);
		assertEquals(diamonds + 79, player.diamond);
		int payMoney = Commons.PayMoney;
		MyPayInterface.PayForResult_Noback(0);
		assertEquals(payMoney, Commons.PayMoney);

		// With the multiplier promotion open in menu state 18, index 5 grants 1260 diamonds,
		// closes the promotion and moves the menu to state 6.
		DuobeiPay.GetInstance().IsOpenDuobei = true;
		Render_Menu.state = 18;
		diamonds = player.diamond;
		MyPayInterface.PayForResult_Noback(5);
		assertEquals(diamonds + 1260, player.diamond);
		assertFalse(DuobeiPay.GetInstance().IsOpenDuobei);
		assertEquals(6, Render_Menu.state);

		int hair = player.hair;
		// Outside the lottery, index 14 adds one hair and opens window 3; PayForResult_back with
		// 10 maxes the car at Car_Index.
		Render_Game.isLottery = false;
		MyPayInterface.PayForResult_Noback(14);
		assertEquals(hair + 1, player.hair);
		assertEquals(3, Render_Game.windowId);
		Render_Menu.Car_Index = 4;
		MyPayInterface.PayForResult_back(10, 2, listener);
		assertTrue(player.maxedCars.contains(4));

		diamonds = player.diamond;
		// Indices 6 and 19 grant no diamonds, yet the listener still hears id 9 with code 0.
		MyPayInterface.PayForResult_back(6, 9, listener);
		MyPayInterface.PayForResult_back(19, 9, listener);
		assertEquals(diamonds, player.diamond);
		assertArrayEquals(new int[] { 9, 0 }, heard);
	}

	/**
	 * Requests an amount with the last confirm off and returns the tier index Render_Menu stored.
	 */
	int pickedFor(int diamonds) throws Exception {
		newClick();
		Render_Menu.isViewLastConfirm = false;
		MyPayInterface.GetIntance().Pay_Common(diamonds);
		return Render_Menu.payIndex;
	}

	@Test
	public void payTiers() throws Exception {
		MyPayInterface shop = MyPayInterface.GetIntance();
		// GetPayLeast maps a diamond need to the smallest tier that covers it, with 261 and above
		// all landing on the top index 5.
		assertEquals(0, shop.GetPayLeast(20));
		assertEquals(1, shop.GetPayLeast(21));
		assertEquals(2, shop.GetPayLeast(67));
		assertEquals(5, shop.GetPayLeast(261));
		assertEquals(5, shop.GetPayLeast(9999));
		assertEquals(2, pickedFor(100));

		// A server range with ISINITOK false switches GetMoney to the range-based mapping checked
		// next.
		player.minValue = 2;
		player.maxValue = 4;
		MyPayInterface.ISINITOK = false;
		assertEquals(1, MyPayInterface.GetMoney(10));
		assertEquals(3, MyPayInterface.GetMoney(100));
		assertEquals(5, MyPayInterface.GetMoney(400));
		assertEquals(16, MyPayInterface.GetMoney(700));
		assertEquals(6, MyPayInterface.GetMoney(5000));

		assertEquals(1, pickedFor(50));
		assertEquals(3, pickedFor(150));
		assertEquals(5, pickedFor(500));
		// On a 46003 SIM with the telecom flag on, 500 picks tier 4 instead of 5.
		setSim("46003", "460031");
		MainActivity.isOpenTelecommunicationNeed = true;
		assertEquals(4, pickedFor(500));
		// The flag is static, so it is reset before other tests run.
		MainActivity.isOpenTelecommunicationNeed = false;
	}

	@Test
	public void purchaseDialogShowsPriceAndConfirmPays() throws Exception {
		// pay_pop builds the message from the index: 14 offers hair for 0.1 yuan, 3 offers 190
		// diamonds for 15 yuan.
		MainActivity.pay_pop("", 14, "");
		assertEquals("使用 0.1元 购买\n头发\n确定购买吗?", MainActivity.payMmDialog.message.getText().toString());
		MainActivity.pay_pop("", 3, "");
		assertEquals("使用 15元 购买\n190钻石\n确定购买吗?", MainActivity.payMmDialog.message.getText().toString());
		MainActivity.payMmDialog.cancel.performClick();
		assertFalse(MainActivity.payMmDialog.isShowing());

		Matrix.answers.put(1036, PAID);
		// The listener overload pays on confirm, reports id 3 with code 0 and clears the
		// last-confirm flag.
		MainActivity.pay_pop("", 6, "", listener, 3);
		assertTrue(MainActivity.payMmDialog.isShowing());
		MainActivity.payMmDialog.confirm.performClick();
		assertFalse(MainActivity.payMmDialog.isShowing());
		assertEquals("600", awaitStarted(main).getStringExtra("amount"));
		assertArrayEquals(new int[] { 3, 0 }, heard);
		assertFalse(Render_Menu.isViewLastConfirm);
	}
}
