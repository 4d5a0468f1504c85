// Stand-in for the 360 game SDK (login, pay and exit screens, statistics); no sign-in or billing
// service is reached. invokeActivity starts the SDK screen and answers with what a test's own call
// put in answers for that function code; otherwise pay (1036) answers unpaid, login (258) and
// exit (2050) answer cancelled. Like the SDK, it answers on the UI thread. Each lifecycle hook
// is noted in calls.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Matrix {
	public static final String CANCELLED = "{\"error_code\":-1,\"error_msg\":\"cancelled\"}";
	public static final HashMap<Integer, String> answers = new HashMap<Integer, String>();
	public static final List<String> calls = new ArrayList<String>();
	public static CPCallBackMgr.MatrixCallBack callBack;
	public static HashMap<String, Object> lastStat;

	public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack cb, boolean landscape) {
		callBack = cb;
	}

	public static void invokeActivity(final Activity activity, final Intent intent,
			final IDispatcherCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(intent);
				String answer = answers.get(intent.getIntExtra("function_code", 0));
				callback.onFinished(answer == null ? CANCELLED : answer);
			}
		});
	}

	@SuppressWarnings("unchecked")
	public static void statEventInfo(Activity activity, HashMap map) {
		lastStat = map;
	}

	public static void destroy(Activity activity) {
		calls.add("destroy");
	}

	public static void onPause(Activity activity) {
		calls.add("onPause");
	}

	public static void onRestart(Activity activity) {
		calls.add("onRestart");
	}

	public static void onResume(Activity activity) {
		calls.add("onResume");
	}

	public static void onStop(Activity activity) {
		calls.add("onStop");
	}

	public static void onStart(Activity activity) {
		calls.add("onStart");
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		calls.add("onNewIntent");
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		calls.add("onActivityResult");
	}
}
