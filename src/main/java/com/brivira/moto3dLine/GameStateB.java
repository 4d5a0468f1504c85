package com.brivira.moto3dLine;

import com.brivira.moto3dOnline.RaceState;

/** The "miss2" item hits the leading racer. */
public class GameStateB {
	public int pickTarget() {
		int target = 0;
		for (int i = 1; i < RaceState.racers.length; i++) {
			if (RaceState.racers[i].distance > RaceState.racers[target].distance) {
				target = i;
			}
		}
		return target;
	}
}
