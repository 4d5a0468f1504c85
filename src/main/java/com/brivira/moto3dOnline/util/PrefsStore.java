package com.brivira.moto3dOnline.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The race screen's saved game. */
public class PrefsStore {
	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = context.getSharedPreferences("Moto3DActivity", Context.MODE_PRIVATE);
	}

	public static int getInt(String key, int def) {
		return prefs.getInt(key, def);
	}

	public static void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public static boolean getBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public static void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}
}
