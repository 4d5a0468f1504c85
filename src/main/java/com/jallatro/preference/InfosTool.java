/*
 * Static wrapper over one private preferences file. init must run before either getter, because
 * prefs stays null until then and the getters would throw NullPointerException.
 */
package com.jallatro.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class InfosTool {
	public static boolean vibrate;
	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = context.getSharedPreferences("InfosTool", Context.MODE_PRIVATE);
	}

	public static boolean getBooleanValue(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public static int getIntValue(String key, int def) {
		return prefs.getInt(key, def);
	}
}
