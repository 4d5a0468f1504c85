package com.game.promo.activity;

/** The recharge promotion's offer. */
public class ActivityBuyDialog {
	public static int activityId = 1;
}
