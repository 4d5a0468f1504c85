// Stand-in for the China Unicom pay SDK's loader: initialisation answers the listener at once.
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	public interface InitListener {
		void onInitResult(int code, String message);
	}

	private static Utils instance;

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Context context, InitListener listener) {
		listener.onInitResult(0, "init " + context.getPackageName());
	}
}
