// Stand-in for the jPCT 3D engine's logger: prints a message while the log level allows it.
package com.threed.jpct;

public class Logger {
	private static int logLevel = 2;

	public static void setLogLevel(int level) {
		logLevel = level;
	}

	public static void log(String msg) {
		if (logLevel > 0) {
			System.out.println("[jPCT] " + msg);
		}
	}
}
