package com.brivira.moto3dOnline;

public class DelayedFinish implements Runnable {
	private final Moto3DActivity activity;

	public DelayedFinish(Moto3DActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
