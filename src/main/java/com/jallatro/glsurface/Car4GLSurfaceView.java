/*
 * Keeps the last key pressed and the last accelerometer reading in public fields for other code to
 * read, and exposes both scenes and the scene state as statics. A back press while state is 0
 * hands exit to PayByOther. Every key event is consumed here.
 */
package com.jallatro.glsurface;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;

import com.brivira.moto3dOnline.PayByOther;

/** The game's GL view: it holds the two scenes and the input that they read. */
public class Car4GLSurfaceView extends GLSurfaceView implements SensorEventListener {
	public static Render_Game render_game;
	public static Render_Menu render_menu;
	/** 0 menu, 1 race. */
	public static int state = 0;
	/** The key held down, 0 when none. */
	public int keyCode;
	public final float[] accel = new float[3];

	public Car4GLSurfaceView(Context context, int width, int height) {
		super(context);
	}

	@Override
	public boolean onKeyDown(int code, KeyEvent event) {
		// Only one key is kept: a second key pressed while another is held replaces it, and
		// releasing either key clears keyCode to 0.
		keyCode = code;
		if (code == KeyEvent.KEYCODE_BACK && state == 0) {
			// The cast assumes the view was built with an Activity as its context, and throws
			// ClassCastException otherwise.
			PayByOther.getInstance((Activity) getContext()).onExit();
		}
		// Returning true consumes every key, back included, so the system never finishes the
		// activity on its own.
		return true;
	}

	@Override
	public boolean onKeyUp(int code, KeyEvent event) {
		keyCode = 0;
		return true;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The first three values are copied into the one shared array, so an event with fewer
		// values throws here.
		System.arraycopy(event.values, 0, accel, 0, 3);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
