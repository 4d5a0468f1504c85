package com.game.promo.activity;

import android.app.Activity;
import android.os.Handler;

/** The recharge promotion: "song" while triple coins are on, "no" otherwise. */
public class PromoManager {
	private static PromoManager instance;
	public ActivityBuyDialog buyDialog;
	private String status = "no";

	public PromoManager(Activity activity, Handler handler) {
		instance = this;
	}

	public static PromoManager getInstance() {
		return instance;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
