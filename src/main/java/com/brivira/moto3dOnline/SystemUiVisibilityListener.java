package com.brivira.moto3dOnline;

import android.view.View;

/** Hides the bars again whenever they show. */
public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
	private final MainActivity activity;

	public SystemUiVisibilityListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		MainActivity.setHideVirtualKey(activity.getWindow());
	}
}
