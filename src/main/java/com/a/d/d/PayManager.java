/*
 * Starts carrier payments through EgamePay. The constructor initialises the SDK and tracker, and
 * startPay checks a 30-second throttle and the SIM before posting to PayHandler, which sends the
 * charge with PayCallback as listener. All state is static and shared by those three classes.
 */
package com.a.d.d;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.jallatro.pay.util.PubUtils;
import com.sdk.payment.PaymentHelper;
import com.brivira.moto3dLine.CmccLogo;

public final class PayManager {
    /**
     * Set by PayCallback on success only, so a cancelled or failed payment does not start the
     * throttle.
     */
    public static long lastPayTime;
    public static Activity activity;
    public static int typeOne = 1;
    public static int typeTwo =2;
    static PaymentHelper tracker;
    static EgamePayListener payListener = new PayCallback();
    static Context context;
    static int payCode = 0;
    static String cpParams;
    /**
     * Built when the class is initialised, so it binds to that thread's Looper.
     */
    private static Handler handler = new PayHandler();

    public PayManager(Context context, PaymentHelper tracker) {
        activity = (Activity) context;
        try {
            PayManager.tracker = tracker;
            EgamePay.init(activity);
            // Replaces the tracker passed in; if anything above throws first, the passed one
            // stays.
            PayManager.tracker = new PaymentHelper(activity, CmccLogo.sdkId, CmccLogo.sdkKey, CmccLogo.vendorName, CmccLogo.vendorPhone, CmccLogo.gameName, CmccLogo.channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startPay(Context thisContext, int number, int amount, String dummy) {
        context = thisContext;
        payCode = amount;
        // at most one payment every 30 seconds
        if (System.currentTimeMillis() - lastPayTime < 30000) {
            Toast.makeText(activity, "您好,您的支付过于频繁,请30秒后再试.", Toast.LENGTH_LONG).show();
        } else {
            // For number 3 and amount 6 this gives "3_6_" followed by the current time in
            // milliseconds.
            cpParams = number + "_" + amount + "_" + System.currentTimeMillis();
            if (PubUtils.getPhoneNumberType(activity) != 3) {
                Toast.makeText(activity, "您的SIM卡无效,不能支付.", Toast.LENGTH_SHORT).show();
            } else {
                handler.sendEmptyMessage(100);
            }
        }
    }
}
