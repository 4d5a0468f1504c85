package com.brivira.moto3dOnline;

import android.os.Handler;
import android.os.Looper;

public class LogoHandler extends Handler {
	public LogoHandler(MyLogo logo) {
		super(Looper.getMainLooper());
	}
}
