package com.brivira.moto3dOnline;

import android.content.Context;

/** Coins per race and the party pack's contents. */
public class GameSettings {
	public static int coinRate;
	public static int giftItemNum;
	public static int giftMoney;

	public GameSettings(boolean online, Context context) {
	}
}
