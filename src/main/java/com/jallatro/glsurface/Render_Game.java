/*
 * Static flags for the race scene; onPause only sets paused, and nothing here clears it.
 */
package com.jallatro.glsurface;

import android.content.Context;

/** The race scene's state. */
public class Render_Game {
	public static boolean isLottery;
	public static boolean isShowWindow;
	public static boolean paused;
	public static int windowId;

	public Render_Game(Context context, Car4GLSurfaceView view) {
	}

	public static void onPause() {
		paused = true;
	}
}
