package com.brivira.moto3dLine;

/** The boost item's model: speed, acceleration and how long it lasts (ms). */
public class GameStateC {
	public float getSpeed() {
		return 1.5f;
	}

	public float getAcceleration() {
		return 0.2f;
	}

	public float getDuration() {
		return 3000f;
	}
}
