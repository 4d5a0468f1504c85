/*
 * Collects the purchase SDK's init result on its looper: message 10000 stores the reason text in
 * initResult and sets the static initFinished flag, while other messages are ignored.
 */
package com.game.purchase;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public final class InitResultHandler extends Handler {
	
	
	private Activity activity;
	public static boolean initFinished = false;	//初始化完成标志
	String initResult;
	
	public InitResultHandler(Activity ctx){
		this.activity = ctx;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 10000:
			initResult = (String) msg.obj;
			initFinished = true;
		default:
			break;
		}

	}
}
