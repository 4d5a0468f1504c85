package com.brivira.moto3dOnline;

import android.content.Context;

import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

/** The SDK asks for a login (258): open the login screen. */
public class SdkMatrixCallBack implements CPCallBackMgr.MatrixCallBack {
	private final PayByOther payByOther;

	public SdkMatrixCallBack(PayByOther payByOther) {
		this.payByOther = payByOther;
	}

	@Override
	public void execute(Context context, int functionCode, String functionParams) {
		if (functionCode == 258) {
			payByOther.startLogin(true);
		}
	}
}
