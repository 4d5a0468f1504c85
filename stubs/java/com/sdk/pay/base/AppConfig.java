// Stand-in for the pay SDK's settings: the channel that the set-up payment uses.
package com.sdk.pay.base;

public class AppConfig {
	public static String payChannel = "";
}
