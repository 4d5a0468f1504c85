/*
 * initPay keeps the activity in a static field and logs the channel; getAppid reads the app_id
 * resource.
 */
package com.jallatro.moto3d2;

import android.app.Activity;
import android.content.Context;

import com.jallatro.log.MyLog;
import com.jallatro.pay.util.PubUtils;

public class PaySdk {
	public static Activity activity;

	public static void initPay(Activity act, int channel) {
		activity = act;
		MyLog.LogW("PaySdk", "initPay " + channel);
	}

	public static String getAppid(Context context) {
		return PubUtils.getAppID(context);
	}
}
