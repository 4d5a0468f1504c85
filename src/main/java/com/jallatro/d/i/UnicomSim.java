package com.jallatro.d.i;

import android.content.Context;

import com.jallatro.pay.util.PubUtils;

public class UnicomSim {
	/** Non-zero when the SIM is China Unicom's, whose pay SDK then needs initialising. */
	public static int check(Context context) {
		return PubUtils.getPhoneNumberType(context) == 2 ? 1 : 0;
	}
}
