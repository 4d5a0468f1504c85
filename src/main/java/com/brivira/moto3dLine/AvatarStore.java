package com.brivira.moto3dLine;

import android.content.Context;

/** Keeps the racers' avatars under their keys. */
public class AvatarStore {
	public static void save(Context context, String avatar, String key) {
		context.getSharedPreferences("avatars", Context.MODE_PRIVATE).edit().putString(key, avatar).commit();
	}
}
