package com.brivira.moto3dLine;

import android.app.Activity;

/** The race screen's resource loader; the 3D engine is a stand-in, so it only keeps the screen. */
public class Loader {
	public final Activity activity;

	public Loader(Activity activity) {
		this.activity = activity;
	}
}
