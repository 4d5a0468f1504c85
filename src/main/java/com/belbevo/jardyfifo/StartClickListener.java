package com.belbevo.jardyfifo;

import android.util.Log;
import android.view.View;

/** Start hands the game over to the lobby. */
public class StartClickListener implements View.OnClickListener {
	private final MainActivity activity;

	public StartClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int result = LibInterface.getInstance().initialize(activity);
		Log.i(activity.jarFifoTag, "initialize result " + result);
	}
}
