package com.brivira.moto3dOnline.view;

import android.content.Context;

import com.brivira.moto3dOnline.GameSettings;
import com.brivira.moto3dOnline.RaceState;
import com.jallatro.glsurface.Car4GLSurfaceView;

/** The race screen's GL view: the game's GL view with the race's state. */
public class GameSurfaceView extends Car4GLSurfaceView {
	public static RaceState raceState;
	public static GameSettings settings;
	public static int viewMode;

	public GameSurfaceView(Context context, int width, int height) {
		super(context, width, height);
	}
}
