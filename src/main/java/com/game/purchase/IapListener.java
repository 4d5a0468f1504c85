/*
 * Receives the purchase SDK's callbacks and turns each billing result into game state.
 * onInitFinish forwards the init reason text to the InitResultHandler as message 10000.
 * onBillingFinish picks a branch from the status code and from static state set elsewhere
 * (PaymentHelper.currentCode, payType and instance.callbackUrl, plus the PendingPurchase flags).
 * It then credits rewards into PrefsStore, shows a Toast on the Activity and logs GameSdk
 * analytics events. Because every decision reads those statics, they must be set for the current
 * order before the SDK calls back.
 */
package com.game.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.sdk.dialog.PendingPurchase;
import com.game.sdk.GameSdk;
import com.game.sdk.PayUtils;
import com.game.promo.activity.PromoManager;
import com.sdk.core.DeviceInfo;
import com.brivira.moto3dLine.CarConfig;
import com.brivira.moto3dLine.CmccLogo;
import com.brivira.moto3dLine.shop_a;
import com.brivira.moto3dOnline.CarSelect;
import com.brivira.moto3dOnline.GameSettings;
import com.brivira.moto3dOnline.Moto3DActivity;
import com.brivira.moto3dOnline.RaceState;
import com.brivira.moto3dOnline.util.PrefsStore;
import com.brivira.moto3dOnline.track.TrackData;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public final class IapListener implements OnPurchaseListener {

	private InitResultHandler handler;
	private Activity activity;
	private final String tag = "IAPListener";

	/**
	 * The Context is cast to Activity, so passing any other Context throws ClassCastException
	 * here; the activity is later the Toast context.
	 */
	public IapListener(Context ctx, InitResultHandler handler) {
		this.activity = ((Activity) ctx);
		this.handler = handler;
	}

	/**
	 * The apply, download, unsubscribe and query callbacks do nothing.
	 */
	public final void onBeforeApply() {
	}

	public final void onAfterApply() {
	}

	public final void onBeforeDownload() {
	}

	public final void onAfterDownload() {
	}

	/**
	 * The whole body sits in one try block, so any exception is printed and swallowed. Examples
	 * are a null currentCode, a non-String map value or a bad date string. PrefsStore writes made
	 * before the throw stay saved, and the later steps, including the lastBillingTime stamp, are
	 * skipped.
	 */
	public final void onBillingFinish(int code, HashMap data) {
		Log.d(tag, "billing finish, status code = " + code);
		handler.obtainMessage(10001);
		try {
			// Creates the shared GameSdk from the CmccLogo constants only when none exists yet, so
			// one is in place before any event below is logged.
			if (Moto3DActivity.gameSdk == null) {
				Moto3DActivity.gameSdk = new GameSdk(activity, CmccLogo.sdkId, CmccLogo.sdkKey, CmccLogo.vendorName, CmccLogo.vendorPhone, CmccLogo.gameName, CmccLogo.channelId);
				
			}
			String orderinfo = "";

			// 102、104、1001 表示订购成功
			if (code != 102 && code != 104 && code != 1001) {
				// Status 1201 has its own failure branch. It differs from other failures in two
				// ways: its event values end in 1 instead of 2, and it resets RaceState without
				// consulting PendingPurchase.
				if (code == 1201) {
					if (data != null) {
						data.get("Paycode");
					}

					orderinfo = "订购结果：" + Purchase.getReason(code);

					// Failure event values are the code with a suffix digit. For example,
					// currentCode "4" logs "41" for 1201 and "42" for other failures, while "0.1"
					// and "1" share "0.11" and "0.12". A currentCode outside the list logs
					// nothing.
					if (PaymentHelper.currentCode.equals("0.1") || PaymentHelper.currentCode.equals("1")) {
						// Unless RaceState.mode is already 2 or 3, it is forced to 1 and slotIndex
						// to 0.
						if (RaceState.mode != 2 && RaceState.mode != 3) {
							RaceState.slotIndex = 0;
							RaceState.mode = 1;
						}
						
						GameSdk.onEvent("paycash", "paycash", "0.11");

					} else if (PaymentHelper.currentCode.equals("2")) {
						GameSdk.onEvent("paycash", "paycash", "21");
					} else if (PaymentHelper.currentCode.equals("4")) {
						GameSdk.onEvent("paycash", "paycash", "41");
					} else if (PaymentHelper.currentCode.equals("6")) {
						GameSdk.onEvent("paycash", "paycash", "61");
					} else if (PaymentHelper.currentCode.equals("8")) {
						GameSdk.onEvent("paycash", "paycash", "81");
					} else if (PaymentHelper.currentCode.equals("10")) {
						GameSdk.onEvent("paycash", "paycash", "101");
					} else if (PaymentHelper.currentCode.equals("15")) {
						GameSdk.onEvent("paycash", "paycash", "151");
					} else if (PaymentHelper.currentCode.equals("20")) {
						GameSdk.onEvent("paycash", "paycash", "201");
					} else if (PaymentHelper.currentCode.equals("30")) {
						GameSdk.onEvent("paycash", "paycash", "301");
					}
					

				} else {

					orderinfo = "订购结果：" + Purchase.getReason(code);

					if (data != null) {
						data.get("Paycode");
					}

					if (PaymentHelper.currentCode.equals("0.1") || PaymentHelper.currentCode.equals("1")) {

						// The pending purchase is cleared only when it is both active and typed. A
						// later successful "0.1" callback then takes the gift path instead of
						// granting the pending type.
						if (PendingPurchase.active && PendingPurchase.type != null) {
							if (RaceState.mode != 2 && RaceState.mode != 3) {
								RaceState.slotIndex = 0;
								RaceState.mode = 1;
							}

							PendingPurchase.active = false;
							PendingPurchase.type = null;

						}

						GameSdk.onEvent("paycash", "paycash", "0.12");

					} else if (PaymentHelper.currentCode.equals("2")) {
						GameSdk.onEvent("paycash", "paycash", "22");
					} else if (PaymentHelper.currentCode.equals("4")) {
						GameSdk.onEvent("paycash", "paycash", "42");
					} else if (PaymentHelper.currentCode.equals("6")) {
						GameSdk.onEvent("paycash", "paycash", "62");
					} else if (PaymentHelper.currentCode.equals("8")) {
						GameSdk.onEvent("paycash", "paycash", "82");
					} else if (PaymentHelper.currentCode.equals("10")) {
						GameSdk.onEvent("paycash", "paycash", "102");
					} else if (PaymentHelper.currentCode.equals("15")) {
						GameSdk.onEvent("paycash", "paycash", "152");
					} else if (PaymentHelper.currentCode.equals("20")) {
						GameSdk.onEvent("paycash", "paycash", "202");
					} else if (PaymentHelper.currentCode.equals("30")) {
						GameSdk.onEvent("paycash", "paycash", "302");
					}

				}

			} else {

				// On success the result text gets Paycode and TradeID appended only when the map
				// holds non-blank values. Each get is cast to String, so a value of another type
				// throws and is caught below.
				String tradeID;// MM计费的交易代码
				String s_paycode = null;// MM计费的支付代码

				String result = "";
				// 获取tradeID
				result += "订购结果：订购成功";
				if (data != null) {
					s_paycode = (String) data.get("Paycode");
					if (null != s_paycode && s_paycode.trim().length() != 0) {
						result += ",Paycode:" + s_paycode;
					}
					tradeID = (String) data.get("TradeID");
					if (null != tradeID && tradeID.trim().length() != 0) {
						result += ",tradeid:" + tradeID;
					}

				}

				result += ",Paycode:" + s_paycode;

				orderinfo = result;
				// Only payType "singleGame" credits rewards. Any other payType falls to the final
				// else, which only sets party_pay and logs events.
				if (PaymentHelper.payType.equals("singleGame")) {
					// callbackUrl is tested before currentCode, so these three item purchases take
					// priority whatever the code is.
					if (PaymentHelper.instance.callbackUrl.equals("cash15_car")) {
						// A missing money key reads as -1. The car price is subtracted from the
						// 150000 bonus; for example, money 1000 and carPrices[2] of 100000 stores
						// 51000. Then car2 is marked owned.
						int money = PrefsStore.getInt("money", -1);
						PrefsStore.putInt("money", money + 150000 - CarConfig.carPrices[2]);

						PrefsStore.putInt("car2", 1);

						GameSdk.onEvent("carsy_pay", "carsy_showpoint_car2", "1");
						
						Toast.makeText(activity, "恭喜你成功MV奥古斯塔F4 1000S", Toast.LENGTH_SHORT).show();
					} else if (PaymentHelper.instance.callbackUrl.equals("cash_send")) {

						// Adds 30000 coins and one of each of the four items, then records
						// send_date. The date is parsed with Integer.parseInt, so a non-numeric
						// DeviceInfo.getDate(0) throws after the items are already saved.
						int money = PrefsStore.getInt("money", 0);
						money += 30000;
						PrefsStore.putInt("money", money);
						
						int mines_num = PrefsStore.getInt("mines_num", 0) + 1;
						PrefsStore.putInt("mines_num", mines_num);

						int miss2_num = PrefsStore.getInt("miss2_num", 0) + 1;
						PrefsStore.putInt("miss2_num", miss2_num);

						int miss_num = PrefsStore.getInt("miss_num", 0) + 1;
						PrefsStore.putInt("miss_num", miss_num);

						int boost_num = PrefsStore.getInt("boost_num", 0) + 1;
						PrefsStore.putInt("boost_num", boost_num);
						
						int send_date = Integer.parseInt(DeviceInfo.getDate(0));
						PrefsStore.putInt("send_date", send_date);

						GameSdk.onEvent("cash_send", "cash_send", "2");
						
						Toast.makeText(activity, "恭喜成功购买！", Toast.LENGTH_SHORT).show();
					} else if (PaymentHelper.instance.callbackUrl.equals("cash20_car")) {
						// Marks the car at CarSelect.carIndex as owned. If that index is outside
						// CarConfig.carNames, the Toast line throws after the save.
						PrefsStore.putInt("car" + CarSelect.carIndex, 1);
						
						GameSdk.onEvent("carsy_pay", "carsy_showpoint_car" + CarSelect.carIndex, "1");
						
						Toast.makeText(activity, "恭喜你成功【" + CarConfig.carNames[CarSelect.carIndex] + "】.", Toast.LENGTH_SHORT).show();
						
					} else if (PaymentHelper.currentCode.equals("0.1")) {
						// With an active pending purchase, the reward depends on its type. "texun"
						// adds RaceState.bonus to both money and Gmoney and records the next-hour
						// code and a bought flag. "lock" raises the track unlocks. "daoju" adds
						// two of each _lb item. Any other type grants nothing but is still
						// cleared.
						if (PendingPurchase.active && PendingPurchase.type != null) {
							if (PendingPurchase.type.equals("texun")) {
								// Both balances start from -1 when their keys are missing, so a
								// fresh save ends at bonus - 1.
								int money = PrefsStore.getInt("money", -1) + RaceState.bonus;
								int gmoney = PrefsStore.getInt("Gmoney", -1) + RaceState.bonus;
								PrefsStore.putInt("money", money);
								PrefsStore.putInt("Gmoney", gmoney);
								PrefsStore.putInt("libao_texun", Moto3DActivity.getTomorrowHourCode());
								PrefsStore.putBoolean("libao_texun_buy", true);
							} else if (PendingPurchase.type.equals("lock")) {
								// The target is TrackData.trackUnlocks[currentIndex], and both
								// stored counts must be below it. For example, a target of 5 with
								// stored counts 3 and 4 sets both to 5, but if either is already 5
								// or more, nothing changes.
								int unlockedCount = TrackData.trackUnlocks[TrackData.currentIndex];
								if (PrefsStore.getInt("unlockedtracks", -1) < unlockedCount
										&& PrefsStore.getInt("unlockedsolotracks", -1) < unlockedCount) {
									PrefsStore.putInt("unlockedtracks", unlockedCount);
									PrefsStore.putInt("unlockedsolotracks", unlockedCount);
									TrackData.unlockedTrackCount = unlockedCount;
									TrackData.unlockedSoloTrackCount = unlockedCount;
								}
							} else if (PendingPurchase.type.equals("daoju")) {
								PrefsStore.putInt("mines_num_lb", PrefsStore.getInt("mines_num_lb", 0) + 2);
								PrefsStore.putInt("miss2_num_lb", PrefsStore.getInt("miss2_num_lb", 0) + 2);
								PrefsStore.putInt("miss_num_lb", PrefsStore.getInt("miss_num_lb", 0) + 2);
								PrefsStore.putInt("boost_num_lb", PrefsStore.getInt("boost_num_lb", 0) + 2);
								PrefsStore.putInt("libao_daoju", PrefsStore.getInt("libao_daoju", 0) + 1);

								if (RaceState.mode != 2 && RaceState.mode != 3) {
									RaceState.slotIndex = 0;
									RaceState.mode = 1;
								}
								
							}



							PendingPurchase.active = false;
							PendingPurchase.type = null;

						} else {
							// Without a pending purchase, the gift amounts are fetched from
							// PayUtils and cached in GameSettings. Money grows by giftMoney, each
							// of the four items by giftItemNum, and party_pay is set.
							GameSettings.giftItemNum = PayUtils.getGiftItemNum();
							GameSettings.giftMoney = PayUtils.getGiftMoney();

							int money = PrefsStore.getInt("money", 0);
							money += GameSettings.giftMoney;
							PrefsStore.putInt("money", money);
							
							int mines_num = PrefsStore.getInt("mines_num", 0) + GameSettings.giftItemNum;
							PrefsStore.putInt("mines_num", mines_num);

							int miss2_num = PrefsStore.getInt("miss2_num", 0) + GameSettings.giftItemNum;
							PrefsStore.putInt("miss2_num", miss2_num);

							int miss_num = PrefsStore.getInt("miss_num", 0) + GameSettings.giftItemNum;
							PrefsStore.putInt("miss_num", miss_num);

							int boost_num = PrefsStore.getInt("boost_num", 0) + GameSettings.giftItemNum;
							PrefsStore.putInt("boost_num", boost_num);
							PrefsStore.putBoolean("party_pay", true);
						}
						
						Toast.makeText(activity, "恭喜成功购买！", Toast.LENGTH_SHORT).show();
					} else if (PaymentHelper.currentCode.equals("1")) {

						// Code "1" is a flat 1000 coins, and it logs the event value "0.1", not
						// "1".
						int money = PrefsStore.getInt("money", 0);
						money += 1000;
						PrefsStore.putInt("money", money);
						
						GameSdk.onEvent("paycash", "paycash", "0.1");

					} else if (PaymentHelper.currentCode.equals("2")) {

						// Each tier's base coins are the code times 10000; for example, "2" gives
						// 20000 and "30" gives 300000. While the PromoManager status is "song",
						// the amount is tripled (2 gives 60000) and onRechargeSuccess(2) is
						// called.
						int addMoney = 20000;

						if (PromoManager.getInstance().getStatus().equals("song")) {
							addMoney = 60000;
							PaymentHelper.instance.onRechargeSuccess(2);
						}

						int money = PrefsStore.getInt("money", 0);
						money += addMoney;
						PrefsStore.putInt("money", money);

						GameSdk.onEvent("paycash", "paycash", "2");

					} else if (PaymentHelper.currentCode.equals("4")) {
						int addMoney = 40000;

						if (PromoManager.getInstance().getStatus().equals("song")) {
							addMoney = 120000;
							PaymentHelper.instance.onRechargeSuccess(2);
						}

						int money = PrefsStore.getInt("money", 0);
						money += addMoney;
						PrefsStore.putInt("money", money);

						GameSdk.onEvent("paycash", "paycash", "4");

					} else if (PaymentHelper.currentCode.equals("6") && PaymentHelper.instance.callbackUrl.equals("cash")) {
						int addMoney = 60000;

						if (PromoManager.getInstance().getStatus().equals("song")) {
							addMoney = 180000;
							PaymentHelper.instance.onRechargeSuccess(2);
						}

						int money = PrefsStore.getInt("money", 0);
						money += addMoney;
						PrefsStore.putInt("money", money);

						GameSdk.onEvent("paycash", "paycash", "6");

					} else if (PaymentHelper.currentCode.equals("8")) {

						int addMoney = 80000;

						if (PromoManager.getInstance().getStatus().equals("song")) {
							addMoney = 240000;
							PaymentHelper.instance.onRechargeSuccess(2);
						}

						int money = PrefsStore.getInt("money", 0);
						money += addMoney;
						PrefsStore.putInt("money", money);

						GameSdk.onEvent("paycash", "paycash", "8");

					} else if (PaymentHelper.currentCode.equals("10")) {

						int addMoney = 100000;

						if (PromoManager.getInstance().getStatus().equals("song")) {
							addMoney = 300000;
							PaymentHelper.instance.onRechargeSuccess(2);
						}

						int money = PrefsStore.getInt("money", 0);
						money += addMoney;
						PrefsStore.putInt("money", money);

						GameSdk.onEvent("paycash", "paycash", "10");

					} else if (PaymentHelper.currentCode.equals("15")) {
						int addMoney = 150000;

						if (PromoManager.getInstance().getStatus().equals("song")) {
							addMoney = 450000;
							PaymentHelper.instance.onRechargeSuccess(2);
						}
						int money = PrefsStore.getInt("money", 0);
						money += addMoney;
						PrefsStore.putInt("money", money);

						GameSdk.onEvent("paycash", "paycash", "15");

					} else if (PaymentHelper.currentCode.equals("20")) {
						int addMoney = 200000;
						if (PromoManager.getInstance().getStatus().equals("song")) {
							addMoney = 600000;
							PaymentHelper.instance.onRechargeSuccess(2);
						}

						int money = PrefsStore.getInt("money", 0);
						money += addMoney;
						PrefsStore.putInt("money", money);

						GameSdk.onEvent("paycash", "paycash", "20");

					} else if (PaymentHelper.currentCode.equals("30")) {
						int addMoney = 300000;

						if (PromoManager.getInstance().getStatus().equals("song")) {
							addMoney = 900000;
							PaymentHelper.instance.onRechargeSuccess(2);
						}
						int money = PrefsStore.getInt("money", 0);
						money += addMoney;
						PrefsStore.putInt("money", money);

						GameSdk.onEvent("paycash", "paycash", "30");

					} else if (PaymentHelper.currentCode.equals("6") && PaymentHelper.instance.callbackUrl.equals("game_jh")) {
						// Unlike the "lock" path, this overwrites both the stored and in-memory
						// unlock counts with 1000, with no comparison. It also adds 1000 coins and
						// calls reportDevice.
						int unlockedCount = 1000;
						PrefsStore.putInt("unlockedtracks", unlockedCount);
						PrefsStore.putInt("unlockedsolotracks", unlockedCount);
						TrackData.unlockedTrackCount = unlockedCount;
						TrackData.unlockedSoloTrackCount = unlockedCount;
						
						int money = PrefsStore.getInt("money", 0);
						money += 1000;
						PrefsStore.putInt("money", money);

						PaymentHelper.instance.reportDevice();

						GameSdk.onEvent("paycash", "paycash", "6");
						
					}

					

				} else {

					// Here no coins or items are credited. Only "0.1" sets party_pay and shows a
					// Toast; the other codes log the same event values as the singleGame path.
					if (PaymentHelper.currentCode.equals("0.1")) {
						PrefsStore.putBoolean("party_pay", true);
						
						Toast.makeText(activity, "恭喜成功购买！", Toast.LENGTH_SHORT).show();
					} else if (PaymentHelper.currentCode.equals("1")) {

						GameSdk.onEvent("paycash", "paycash", "0.1");
						
					} else if (PaymentHelper.currentCode.equals("2")) {

						GameSdk.onEvent("paycash", "paycash", "2");

					} else if (PaymentHelper.currentCode.equals("4")) {

						GameSdk.onEvent("paycash", "paycash", "4");
						
					} else if (PaymentHelper.currentCode.equals("6") && PaymentHelper.instance.callbackUrl.equals("cash")) {

						GameSdk.onEvent("paycash", "paycash", "6");

					} else if (PaymentHelper.currentCode.equals("8")) {

						GameSdk.onEvent("paycash", "paycash", "8");

					} else if (PaymentHelper.currentCode.equals("10")) {

						GameSdk.onEvent("paycash", "paycash", "10");

					} else if (PaymentHelper.currentCode.equals("15")) {

						GameSdk.onEvent("paycash", "paycash", "15");

					} else if (PaymentHelper.currentCode.equals("20")) {

						GameSdk.onEvent("paycash", "paycash", "20");
							
					} else if (PaymentHelper.currentCode.equals("30")) {

						GameSdk.onEvent("paycash", "paycash", "30");

					} else if (PaymentHelper.currentCode.equals("6") && PaymentHelper.instance.callbackUrl.equals("game_jh")) {

						GameSdk.onEvent("paycash", "paycash", "6");
						
					}

				}

				// Stamped after every success branch, whatever the payType, but never on failure
				// codes.
				shop_a.lastBillingTime = System.currentTimeMillis();

			}

			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	public final void onUnsubscribeFinish(int code) {

	}

	public final void onQueryFinish(int code, HashMap data) {

	}

	/**
	 * 初始化计费回调
	 */
	public final void onInitFinish(int code) {
		// The message carries the SDK's reason text in obj. InitResultHandler receives it on its
		// own looper thread, stores the text and sets initFinished.
		Log.d(tag, "Init finish, status code = " + code);
		Message message = handler.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(code);
		message.obj = result;
		message.sendToTarget();
	}
}
