/*
 * Loading runs once, inside the private constructor behind a lazy singleton. Names are sorted
 * first, so ids follow name order and the first name gets id 1.
 */
package com.jallatro.media;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;

import java.util.Arrays;

/** Builds the game's MyMusic once and loads the effect sounds as ids 1..n. */
public class AddMusic {
	private static AddMusic instance;

	public static AddMusic GetInstance(Activity activity) {
		if (instance == null) {
			instance = new AddMusic(activity);
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	private AddMusic(Activity activity) {
		new MyMusic(activity);
		try {
			String[] names = activity.getAssets().list("sounds/motosounds");
			Arrays.sort(names);
			// At most 40 files load, and any exception stops the loop but keeps the ids already
			// loaded.
			for (int i = 0; i < names.length && i < 40; i++) {
				AssetFileDescriptor afd = activity.getAssets().openFd("sounds/motosounds/" + names[i]);
				MyMusic.soundPoolMap.put(i + 1, MyMusic.sp.load(afd, 1));
				afd.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
