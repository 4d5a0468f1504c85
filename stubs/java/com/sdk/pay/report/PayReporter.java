// Stand-in for China Telecom's pay reporter: setting it up selects its channel; it hands the pay
// screen's results on to its log.
package com.sdk.pay.report;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sdk.pay.base.AppConfig;
import com.sdk.payment.PaymentHelper;

public class PayReporter {
	public PayReporter(Activity activity, PaymentHelper tracker) {
		AppConfig.payChannel = "cte";
	}

	public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("PayReporter", "result " + requestCode + " " + resultCode);
	}
}
