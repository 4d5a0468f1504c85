package com.brivira.moto3dOnline;

import android.app.Activity;
import android.content.Context;

import com.sdk.payment.PaymentHelper;

/** The car choice of the race screen. */
public class CarSelect {
	public static int carIndex;
	public final Activity activity;
	public final PaymentHelper tracker;

	private CarSelect(Activity activity, PaymentHelper tracker) {
		this.activity = activity;
		this.tracker = tracker;
	}

	public static CarSelect create(Activity activity, Context context, PaymentHelper tracker) {
		return new CarSelect(activity, tracker);
	}
}
