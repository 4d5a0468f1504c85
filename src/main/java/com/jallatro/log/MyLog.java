/*
 * Thin wrapper that writes warning-level messages to the Android log.
 */
package com.jallatro.log;

import android.util.Log;

public class MyLog {
	public static void LogW(String tag, String msg) {
		Log.w(tag, msg);
	}
}
