package com.brivira.moto3dLine;

public class shop_a {
	/** When the last MM order was paid. */
	public static long lastBillingTime;
}
