package com.brivira.moto3dOnline;

import com.AutoThink.sdk.sdk_interface.AUTOTHINK;

public class AutoThinkCallback implements AUTOTHINK.StateListener {
	@Override
	public void onState(boolean open, boolean news) {
		MainActivity.isAutoThinkOpen = open;
		MainActivity.isViewAutoThinkRedPoint = news;
	}
}
