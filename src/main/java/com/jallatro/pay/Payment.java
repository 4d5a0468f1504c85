/*
 * onDestroy only writes a warning log line tagged Payment.
 */
package com.jallatro.pay;

import com.jallatro.log.MyLog;

public class Payment {
	public static void onDestroy() {
		MyLog.LogW("Payment", "onDestroy");
	}
}
