package com.brivira.moto3dOnline;

/** Shows the logo for LOGO_STEPS steps of STEP_MS, then goes on to the game once. */
public class LogoDelayRunnable implements Runnable {
	static final int LOGO_STEPS = 4;
	static final long STEP_MS = 500;
	private final MyLogo logo;

	public LogoDelayRunnable(MyLogo logo) {
		this.logo = logo;
	}

	@Override
	public void run() {
		if (logo.counter < LOGO_STEPS) {
			logo.counter++;
			logo.handler.postDelayed(this, STEP_MS);
		} else if (logo.counter == LOGO_STEPS) {
			logo.counter++;
			logo.go();
		}
	}
}
