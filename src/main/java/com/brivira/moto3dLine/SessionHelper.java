package com.brivira.moto3dLine;

import android.app.Activity;

/** Keeps the screen and callbacks that the online room client reports to. */
public class SessionHelper {
	private static SessionHelper instance;
	public Activity activity;
	public RaceCallback raceCallback;
	public LoginCallback loginCallback;
	public ErrorCallback errorCallback;

	public static SessionHelper getInstance() {
		if (instance == null) {
			instance = new SessionHelper();
		}
		return instance;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setRaceCallback(RaceCallback callback) {
		raceCallback = callback;
	}

	public void setLoginCallback(LoginCallback callback) {
		loginCallback = callback;
	}

	public void setErrorCallback(ErrorCallback callback) {
		errorCallback = callback;
	}
}
