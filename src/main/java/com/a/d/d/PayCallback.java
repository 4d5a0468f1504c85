/*
 * Reports how an EgamePay charge started by PayManager ended, logging a "paycash" event through
 * PayManager.tracker labelled with payCode plus "1" on cancel, "2" on failure and nothing on
 * success. Only success changes state: a payCode of 1 sets party_pay, and lastPayTime is stamped,
 * which starts PayManager's 30-second throttle.
 */
package com.a.d.d;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.brivira.moto3dOnline.util.PrefsStore;

import java.util.Map;

final class PayCallback implements EgamePayListener {

    @Override
    public final void payCancel(Map map) {
        PayManager.tracker.trackEvent("paycash", "paycash", String.valueOf(PayManager.payCode) + "1");
    }

    @Override
    public final void payFailed(Map map, int errorCode) {
        PayManager.tracker.trackEvent("paycash", "paycash", String.valueOf(PayManager.payCode) + "2");
        System.out.println("egameFeeFailed");
    }

    @Override
    public final void paySuccess(Map map) {
        PayManager.tracker.trackEvent("paycash", "paycash", String.valueOf(PayManager.payCode));
        if (PayManager.payCode == 1) {
            PrefsStore.putBoolean("party_pay", true);
        }
        PayManager.lastPayTime = System.currentTimeMillis();
        System.out.println("egameFeeSucceed");
    }
}
