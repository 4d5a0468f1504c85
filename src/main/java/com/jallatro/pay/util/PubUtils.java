/*
 * Reads the game and app ids from string resources, and the device id, installed version code and
 * SIM operator through the context.
 */
package com.jallatro.pay.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.brivira.moto3dOnline.R;

public class PubUtils {
	public static String getGameID(Context context) {
		return context.getString(R.string.game_id);
	}

	public static String getAppID(Context context) {
		return context.getString(R.string.app_id);
	}

	public static String getImei(Context context) {
		String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		// A null device id comes back as "", so callers never get null.
		return imei == null ? "" : imei;
	}

	public static int getVserionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			// Any lookup failure reports version code 0.
			return 0;
		}
	}

	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 any other or no SIM. */
	public static int getPhoneNumberType(Context context) {
		// A null operator returns 0, and an empty string matches none of the codes below, so it
		// also falls through to 0.
		String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		if (op == null) {
			return 0;
		}
		if (op.equals("46000") || op.equals("46002") || op.equals("46007")) {
			return 1;
		}
		if (op.equals("46001") || op.equals("46006") || op.equals("46009")) {
			return 2;
		}
		if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
			return 3;
		}
		return 0;
	}
}
