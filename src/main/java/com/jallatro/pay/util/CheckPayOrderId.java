/*
 * Lazily created singleton whose shared Random builds order ids one hex digit at a time.
 */
package com.jallatro.pay.util;

import java.util.Random;

public class CheckPayOrderId {
	private static CheckPayOrderId instance;
	private final Random random = new Random();

	public static CheckPayOrderId getInstance() {
		if (instance == null) {
			instance = new CheckPayOrderId();
		}
		return instance;
	}

	/** A random order id of len hex characters. */
	public String getUUIDOrderId(int len) {
		StringBuilder sb = new StringBuilder();
		// Each pass adds one digit 0-f, so the result has exactly len characters; len 0 or below
		// gives "".
		while (sb.length() < len) {
			sb.append(Integer.toHexString(random.nextInt(16)));
		}
		return sb.toString();
	}
}
