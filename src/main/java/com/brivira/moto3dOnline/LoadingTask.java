package com.brivira.moto3dOnline;

import com.brivira.moto3dLine.CarConfig;

/**
 * One loading step a run; reposts itself until the last, then closes the loading dialog. A
 * loading screen shown again while one loads goes on as one run of steps.
 */
public class LoadingTask implements Runnable {
	static final int STEPS = 10;
	private final Moto3DActivity activity;

	public LoadingTask(Moto3DActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CarConfig.loadingStep++;
		activity.uiHandler.removeCallbacks(this);
		if (CarConfig.loadingStep < STEPS) {
			activity.uiHandler.post(this);
		} else {
			activity.loadingDialogHelper.dismiss();
		}
	}
}
