package com.brivira.moto3dOnline.config;

public class RaceSettings {
	/** Time since the last item hit. */
	public static int itemTimer;
}
