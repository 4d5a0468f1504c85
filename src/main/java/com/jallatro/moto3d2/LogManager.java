package com.jallatro.moto3d2;

import android.util.Log;

import com.jallatro.log.MyLog;

public class LogManager {
	/** Sends crashes of any thread to the game's log. */
	public static void init() {
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				MyLog.LogW("crash", t.getName() + " " + Log.getStackTraceString(e));
			}
		});
	}
}
