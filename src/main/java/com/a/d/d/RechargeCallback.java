/*
 * Handles the outcome of a RechargeManager.pay charge: cancel and failure log "paycash" with
 * payAmount plus "1" or "2", while success first grants the goods through grantReward and then
 * logs "pay_jh" with payAmount.
 */
package com.a.d.d;

import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

final class RechargeCallback implements EgamePayListener {

    @Override
    public final void payCancel(Map map) {
        RechargeManager.tracker.trackEvent("paycash", "paycash", String.valueOf(RechargeManager.payAmount) + "1");
    }

    @Override
    public final void payFailed(Map map, int errorCode) {
        RechargeManager.tracker.trackEvent("paycash", "paycash", String.valueOf(RechargeManager.payAmount) + "2");
    }

    @Override
    public final void paySuccess(Map map) {
        RechargeManager.grantReward();
        RechargeManager.tracker.trackEvent("pay_jh", "pay_jh", String.valueOf(RechargeManager.payAmount));
    }
}
