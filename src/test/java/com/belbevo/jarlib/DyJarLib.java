package com.belbevo.jarlib;

import android.app.Activity;
import android.content.Context;

/** A plug-in for the tests: the real one is Dalvik code that cannot load on a JVM. */
public class DyJarLib {
	public Object StartGameZoneIfNotRunning(Context context, String folder, Activity activity, String overlay,
			String jarPath) {
		return 42;
	}
}
