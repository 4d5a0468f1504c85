package com.brivira.moto3dOnline;

import com.AutoThink.sdk.sdk_interface.AUTOTHINK;

public class AutoThinkLoginCallback implements AUTOTHINK.LoginListener {
	@Override
	public void onLogin(boolean success) {
		MainActivity.isAutoThinkLogin = success;
	}
}
