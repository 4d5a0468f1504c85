// Stand-in for the online room service's client: binds the screen that receives its messages.
package com.sdk.core;

import android.app.Activity;

public class GameConfig {
	private static GameConfig instance;
	public Activity activity;
	public ServiceCallback callback;

	public static GameConfig getInstance() {
		if (instance == null) {
			instance = new GameConfig();
		}
		return instance;
	}

	public void bind(Activity activity, ServiceCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
}
