package com.game.sdk;

/** The party pack: items of each kind and money. */
public class PayUtils {
	public static int getGiftItemNum() {
		return 3;
	}

	public static int getGiftMoney() {
		return 30000;
	}
}
