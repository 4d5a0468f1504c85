package com.sdk.core;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DeviceInfo {
	/** The number in s, 0 when it is none. */
	public static int toInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** yyyyMMdd of today plus days. */
	public static String getDate(int days) {
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_YEAR, days);
		return new SimpleDateFormat("yyyyMMdd").format(date.getTime());
	}
}
