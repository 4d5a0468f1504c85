package com.brivira.moto3dOnline;

import android.content.Context;

import com.brivira.moto3dOnline.view.GameSurfaceView;
import com.jallatro.glsurface.ScreenRender;

/** The race screen's renderer; the 3D engine is a stand-in, so it clears the frame like ScreenRender. */
public class GameRenderer extends ScreenRender {
	public GameRenderer(boolean online, Context context, GameSurfaceView view) {
		super(context, view);
	}
}
