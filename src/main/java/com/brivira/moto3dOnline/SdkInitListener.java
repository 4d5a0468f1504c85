package com.brivira.moto3dOnline;

import android.util.Log;

import com.unicom.dcLoader.Utils;

/** Logs the result of the Unicom pay SDK's initialisation. */
public class SdkInitListener implements Utils.InitListener {
	public SdkInitListener(CApplication application) {
	}

	@Override
	public void onInitResult(int code, String message) {
		Log.i("CApplication", "Unicom SDK init " + code + " " + message);
	}
}
