package com.brivira.moto3dOnline;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;

/** The exit screen's answer: "which" 2 means the player chose to quit. */
public class ExitDispatcherCallback implements IDispatcherCallback {
	public ExitDispatcherCallback(PayByOther payByOther) {
	}

	@Override
	public void onFinished(String json) {
		try {
			if (new JSONObject(json).optInt("which", -1) == 2) {
				MainActivity.exit_All();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
