/*
 * Static game-wide settings, device details and screen sizes. checkFirstPlay needs InfosTool.init
 * to have run first, and isCanClick throttles repeated clicks.
 */
package com.jallatro.tools;

import android.os.SystemClock;

import com.jallatro.preference.InfosTool;
import com.threed.jpct.Virtualizer;

public class Commons {
	public static boolean payPopIsShow;
	public static boolean musicOn = true;
	public static boolean soundOn = true;
	public static boolean firstPlay;
	public static Virtualizer mVirtualizer;
	public static String IMEI;
	public static String IMSI;
	public static String PHONE_MODEL;
	public static int PHONE_GSMTYPE;
	public static int UI_Width;
	public static int UI_Height;
	public static int Control_Mode;
	public static int PayMoney;
	public static float Radio_X;
	public static float Radio_Y;
	/**
	 * -1 means no click has passed yet, so the first call always passes.
	 */
	private static long lastClickTime = -1;

	public static void checkFirstPlay() {
		firstPlay = InfosTool.getBooleanValue("firstPlay", true);
	}

	/** True when ms have passed since the last click that was let through. */
	public static boolean isCanClick(int ms) {
		long now = SystemClock.uptimeMillis();
		// Uses uptime, so wall-clock changes do not matter. Example with ms 500: a click at 1000
		// passes, one at 1300 is refused without moving the mark, and one at 1500 passes.
		if (lastClickTime >= 0 && now - lastClickTime < ms) {
			return false;
		}
		lastClickTime = now;
		return true;
	}
}
