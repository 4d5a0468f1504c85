/*
 * Sells in-game goods through EgamePay. pay stores the purchase in static fields, applies a
 * 30-second throttle and a SIM check, then charges with RechargeCallback as listener; on success
 * grantReward reads those same fields to credit coins, items, cars or track unlocks in PrefsStore.
 * A second pay call before the first result arrives changes what that result grants.
 */
package com.a.d.d;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.sdk.core.DeviceInfo;
import com.game.sdk.PayUtils;
import com.sdk.payment.PaymentHelper;
import com.game.promo.activity.ActivityBuyDialog;
import com.game.promo.activity.PromoManager;
import com.brivira.moto3dLine.CarConfig;
import com.jallatro.pay.util.PubUtils;
import com.brivira.moto3dOnline.CarSelect;
import com.brivira.moto3dOnline.GameSettings;
import com.brivira.moto3dOnline.Moto3DActivity;
import com.brivira.moto3dOnline.track.TrackData;
import com.brivira.moto3dOnline.util.PrefsStore;

import java.util.HashMap;
import java.util.Map;

public final class RechargeManager {
    public static Context appContext;
    /**
     * Reward tier read by grantReward; in its general branch 0 gives coins plus items and 1 to 5
     * are coin packs, while other values grant nothing there.
     */
    public static int payType;
    public static int itemId;
    public static int payTypeOne = 1;
    public static int payTypeTwo =2;
    static PaymentHelper tracker;
    /**
     * Stamped only by grantReward, so just a successful purchase starts the 30-second throttle.
     */
    static long lastPayTime;
    static int payAmount;
    /**
     * Phone number type read once in the constructor; pay only charges when it equals 3.
     */
    static int simState;
    static String cpParams;

    private static EgamePayListener payListener = new RechargeCallback();

    /**
     * appContext must be an Activity because pay casts it before calling EgamePay.pay.
     */
    public RechargeManager(Context context, PaymentHelper tracker) {
        appContext = context;
        EgamePay.init(appContext);

        try {
            RechargeManager.tracker = tracker;
        } catch (Exception e) {
            e.printStackTrace();
        }

        simState = PubUtils.getPhoneNumberType(appContext);
    }

    /**
     * Runs on a successful charge; itemId picks a special product (26, 1500, 1600, 26001) and any
     * other id falls to the payType table, so the same payType can mean different amounts
     * depending on the item.
     */
    public static void grantReward() {
        if (itemId != 26) {
            if (itemId == 1500) {
                int money = PrefsStore.getInt("money", -1);
                // Credits 150000 and charges the price of car 2 in one write, then marks car2
                // owned; with 10000 coins and a price of 100000 the balance becomes 60000.
                PrefsStore.putInt("money", money + 150000 - CarConfig.carPrices[2]);
                PrefsStore.putInt("car2", 1);

                Moto3DActivity.gameSdk.trackEvent("carsy_pay", "carsy_showpoint_car2", "1");

                Toast.makeText(appContext, "恭喜你成功MV奥古斯塔F4 1000S", Toast.LENGTH_SHORT).show();
            } else if (itemId == 1600) {
                // Unlocks whichever car CarSelect.carIndex points at when the charge completes,
                // not when pay was called.
                PrefsStore.putInt("car" + CarSelect.carIndex, 1);

                Moto3DActivity.gameSdk.trackEvent("carsy_pay", "carsy_showpoint_car" + CarSelect.carIndex, "1");

                Toast.makeText(appContext, "恭喜你成功【" + CarConfig.carNames[CarSelect.carIndex] + "】.", Toast.LENGTH_SHORT).show();
            } else if (itemId == 26001) {
                PrefsStore.putInt("money", PrefsStore.getInt("money", 0) + 30000);
                PrefsStore.putInt("mines_num", PrefsStore.getInt("mines_num", 0) + 1);
                PrefsStore.putInt("miss2_num", PrefsStore.getInt("miss2_num", 0) + 1);
                PrefsStore.putInt("miss_num", PrefsStore.getInt("miss_num", 0) + 1);
                PrefsStore.putInt("boost_num", PrefsStore.getInt("boost_num", 0) + 1);
                // Integer.parseInt throws NumberFormatException unless DeviceInfo.getDate(0) is a
                // plain integer string, which would end the grant after the counters above were
                // already written.
                PrefsStore.putInt("send_date", Integer.parseInt(DeviceInfo.getDate(0)));
                Moto3DActivity.gameSdk.trackEvent("cash_send", "cash_send", "2");
                Toast.makeText(appContext, "恭喜成功购买！", Toast.LENGTH_SHORT).show();
            } else {
                // Balance read once for the coin packs below; the payType 0 branch rereads it with
                // default 0 instead.
                int money = PrefsStore.getInt("money", -1);
                if (payType == 0) {
                    GameSettings.giftItemNum = PayUtils.getGiftItemNum();
                    GameSettings.giftMoney = PayUtils.getGiftMoney();

                    PrefsStore.putInt("money", PrefsStore.getInt("money", 0) + GameSettings.giftMoney);
                    PrefsStore.putInt("mines_num", PrefsStore.getInt("mines_num", 0) + GameSettings.giftItemNum);
                    PrefsStore.putInt("miss2_num", PrefsStore.getInt("miss2_num", 0) + GameSettings.giftItemNum);
                    PrefsStore.putInt("miss_num", PrefsStore.getInt("miss_num", 0) + GameSettings.giftItemNum);
                    PrefsStore.putInt("boost_num", PrefsStore.getInt("boost_num", 0) + GameSettings.giftItemNum);
                    PrefsStore.putBoolean("party_pay", true);
                    Toast.makeText(appContext, "恭喜成功购买！", Toast.LENGTH_SHORT).show();
                } else if (payType == 1) {
                    int amount = 20000;
                    // When the promotion status is "song" the pack is tripled, e.g. 20000 becomes
                    // 60000, and showBonusToast sets the status to "no" so the bonus applies to
                    // this purchase only.
                    if (PromoManager.getInstance().getStatus().equals("song")) {
                        amount = 60000;
                        showBonusToast(2);
                    }
                    PrefsStore.putInt("money", amount + money);
                    CarConfig.isPaying = false;
                } else if (payType == 2) {
                    int amount = 50000;
                    if (PromoManager.getInstance().getStatus().equals("song")) {
                        amount = 150000;
                        showBonusToast(2);
                    }
                    PrefsStore.putInt("money", amount + money);
                    CarConfig.isPaying = false;
                } else if (payType == 3) {
                    int amount = 100000;
                    if (PromoManager.getInstance().getStatus().equals("song")) {
                        amount = 300000;
                        showBonusToast(2);
                    }
                    PrefsStore.putInt("money", amount + money);
                    CarConfig.isPaying = false;
                } else if (payType == 4) {
                    int amount = 150000;
                    if (PromoManager.getInstance().getStatus().equals("song")) {
                        amount = 450000;
                        showBonusToast(2);
                    }
                    PrefsStore.putInt("money", amount + money);
                    CarConfig.isPaying = false;
                } else if (payType == 5) {
                    int amount = 200000;
                    if (PromoManager.getInstance().getStatus().equals("song")) {
                        amount = 600000;
                        showBonusToast(2);
                    }
                    PrefsStore.putInt("money", amount + money);
                    CarConfig.isPaying = false;
                }
                // Logged for every non-special item, whatever payType was and even if nothing was
                // credited.
                Moto3DActivity.gameSdk.trackEvent("paycash", "paycash", payAmount + "");
            }
        } else {
            // Coin credit for this product by payType, 10000 to 100000; other values credit
            // nothing but still reach the unlock check below.
            if (payType == 0) {
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 10000);
                CarConfig.isPaying = false;
            } else if (payType == 1) {
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 20000);
                CarConfig.isPaying = false;
            } else if (payType == 2) {
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 50000);
                CarConfig.isPaying = false;
            } else if (payType == 3) {
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 100000);
                CarConfig.isPaying = false;
            }
            // If the balance reaches 100000, it pays 100000, sets both unlocked track counts to
            // 1000 in prefs and TrackData, and returns 5000; 120000 coins end as 25000.
            int money = PrefsStore.getInt("money", -1);
            if (money >= 100000) {
                PrefsStore.putInt("money", money - 100000);
                PrefsStore.putInt("unlockedtracks", 1000);
                PrefsStore.putInt("unlockedsolotracks", 1000);
                TrackData.unlockedTrackCount = 1000;
                TrackData.unlockedSoloTrackCount = 1000;
                PrefsStore.putInt("money", PrefsStore.getInt("money", 0) + 5000);
            }
            Moto3DActivity.gameSdk.trackEvent("pay_jh", "pay_jh", payAmount + "");
        }
        // Stamped after every branch, which starts the 30-second throttle in pay.
        lastPayTime = System.currentTimeMillis();
    }

    /**
     * Any exception is printed and swallowed, so a promotion error never stops the coin credit
     * that follows.
     */
    private static void showBonusToast(int bonus) {
        try {
            PromoManager.getInstance().setStatus("no");
            PrefsStore.putBoolean("isActivity" + ActivityBuyDialog.activityId, true);
            Toast.makeText(appContext, "恭喜,您参与本次充值大回馈成功,获得3倍充值金币并开启充值特权!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pay(int type, int amount, String params, int rewardType, int productId, Context context) {
        // These fields are written before the throttle and SIM checks, so even a rejected call
        // replaces the pending purchase that a later success would grant.
        payType = rewardType;
        itemId = productId;
        payAmount = amount;
        cpParams = params;
        // at most one payment every 30 seconds
        if (System.currentTimeMillis() - lastPayTime < 30000L) {
            Toast.makeText(appContext, "您好,您的支付过于频繁,请30秒后再试.", Toast.LENGTH_LONG).show();
        } else {
            // The order string sent to EgamePay is built here as type_amount_time, e.g. "2_6_"
            // plus milliseconds, while cpParams keeps the caller's params.
            String orderParams = type + "_" + amount + "_" + System.currentTimeMillis();
            // simState is the snapshot from construction, so a SIM change afterwards is not seen.
            if (simState != 3) {
                Toast.makeText(appContext, "您的SIM卡无效,不能支付.", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, String> map = new HashMap<String, String>();
                map.put("toolsPrice", amount + "");
                map.put("cpParams", orderParams);
                EgamePay.pay((Activity) appContext, map, payListener);
            }
        }
    }

}
