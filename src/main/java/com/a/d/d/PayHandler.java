/*
 * Sends the EgamePay charge once PayManager.startPay posts message 100, reading the shared static
 * context, payCode and cpParams at that moment, so they must be set before the message is posted.
 */
package com.a.d.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.HashMap;

final class PayHandler extends Handler {
    PayHandler() {
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                HashMap payInfos = new HashMap();
                payInfos.put("toolsPrice", "" + PayManager.payCode);
                payInfos.put("cpParams", PayManager.cpParams);
                // context is cast to Activity, so startPay must be given an Activity or this
                // throws ClassCastException.
                EgamePay.pay((Activity) PayManager.context, payInfos, PayManager.payListener);
                return;
            default:
                return;
        }
    }
}
