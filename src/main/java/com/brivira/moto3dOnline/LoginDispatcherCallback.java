package com.brivira.moto3dOnline;

import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/** Keeps the access token of a login; null when the login was cancelled. */
public class LoginDispatcherCallback implements IDispatcherCallback {
	static String accessToken;

	public LoginDispatcherCallback(PayByOther payByOther) {
	}

	@Override
	public void onFinished(String json) {
		accessToken = PayByOther.parseAccessToken(json);
		Log.i("PayByOther", "login token " + accessToken);
	}
}
