package com.brivira.moto3dOnline;

import android.os.Handler;
import android.os.Looper;

public class LoginOutHandler extends Handler {
	public LoginOutHandler() {
		super(Looper.getMainLooper());
	}
}
