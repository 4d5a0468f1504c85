package com.brivira.moto3dOnline.util.sound;

import com.jallatro.media.MyMusic;
import com.jallatro.tools.Commons;

/** Pauses the music while the race screen is away and resumes it when it is back. */
public class PauseHelper {
	public static void onActivityPause() {
		MyMusic.pause();
	}

	public static void onFocusLost() {
		MyMusic.pause();
	}

	public static void onFocusGained() {
		if (Commons.musicOn) {
			MyMusic.start();
		}
	}
}
