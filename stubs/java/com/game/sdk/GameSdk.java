// Stand-in for the China Mobile version's statistics tracker: events go to the race screen's one.
package com.game.sdk;

import android.content.Context;

import com.brivira.moto3dOnline.Moto3DActivity;
import com.sdk.payment.PaymentHelper;

public class GameSdk extends PaymentHelper {
	public GameSdk(Context context, String sdkId, String sdkKey, String vendorName, String vendorPhone,
			String gameName, String channelId) {
		super(context, sdkId, sdkKey, vendorName, vendorPhone, gameName, channelId);
	}

	public static void onEvent(String event, String label, String value) {
		Moto3DActivity.gameSdk.trackEvent(event, label, value);
	}
}
