// Stand-in for the pay statistics tracker: keeps and logs the events it would report.
package com.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PaymentHelper {
	public final List<String> events = new ArrayList<String>();

	public PaymentHelper(Context context, String sdkId, String sdkKey, String vendorName, String vendorPhone,
			String gameName, String channelId) {
	}

	public void trackEvent(String event, String label, String value) {
		events.add(event + "|" + label + "|" + value);
		Log.i("PaymentHelper", event + " " + label + " " + value);
	}

	public static void pause(Activity activity) {
	}

	public static void resume(Activity activity) {
	}
}
