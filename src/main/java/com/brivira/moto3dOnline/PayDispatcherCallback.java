package com.brivira.moto3dOnline;

import com.jallatro.mypay.MyPayInterface;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;

/** A paid order (error_code 0) is rewarded through MyPayInterface. */
public class PayDispatcherCallback implements IDispatcherCallback {
	@Override
	public void onFinished(String json) {
		try {
			if (new JSONObject(json).getInt("error_code") == 0) {
				MyPayInterface.Other_Callback(MyPayInterface.payType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
