// Stand-in for China Unicom's SMS payment: setting it up selects its channel.
package com.sdk.pay.sms;

import android.app.Activity;

import com.sdk.pay.base.AppConfig;
import com.sdk.payment.PaymentHelper;

public class SmsPayment {
	public SmsPayment(Activity activity, PaymentHelper tracker) {
		AppConfig.payChannel = "cu";
	}
}
