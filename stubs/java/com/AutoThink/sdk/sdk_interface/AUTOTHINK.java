// Stand-in for the AutoThink community sign-in SDK (a sign-in service, not rebuilt): it answers
// not signed in, community closed and no news, unless a test's own call sets the fields below.
package com.AutoThink.sdk.sdk_interface;

import android.app.Activity;

public class AUTOTHINK {
	public interface LoginListener {
		void onLogin(boolean success);
	}

	public interface StateListener {
		void onState(boolean open, boolean news);
	}

	public static boolean signedIn = false;
	public static boolean open = false;
	public static boolean news = false;

	public static void loginAUTOTHINK(Activity activity, String gameId, LoginListener listener) {
		listener.onLogin(signedIn);
	}

	public static void addCallback(Activity activity, StateListener listener) {
		listener.onState(open, news);
	}
}
