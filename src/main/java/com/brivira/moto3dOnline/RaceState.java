package com.brivira.moto3dOnline;

import android.content.Context;

/** The race: its stage, the eight racers and the room. */
public class RaceState {
	public static class Model {
		public float distance;
		public float speed;
		public float acceleration;
		public float duration;
		public float offsetX;
		public float offsetY;
		public float anchor;

		public void setDistance(float distance) {
			this.distance = distance;
		}
	}

	public static class Racer {
		public float speed;
		public boolean stunned;
		public Model activeModel = new Model();
		public Model boostModel = new Model();
		public float distance;
		public float position;
		public boolean boosting;
	}

	public static int raceStage;
	public static Racer[] racers;
	public static int roomState;
	public static int speedLimit;
	public static float totalDistance;
	public static int carCount = 8;
	public static int frameCount;
	public static int mode;
	public static int slotIndex;
	/** Money of the texun gift pack. */
	public static int bonus = 20000;

	public RaceState(boolean online, Context context) {
		racers = new Racer[carCount];
		for (int i = 0; i < carCount; i++) {
			racers[i] = new Racer();
		}
	}
}
