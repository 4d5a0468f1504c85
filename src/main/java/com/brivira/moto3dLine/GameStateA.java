package com.brivira.moto3dLine;

import com.brivira.moto3dOnline.RaceState;

/** The "miss" item hits the racer just ahead of the player (racer 0), or the player when none is. */
public class GameStateA {
	public int pickTarget() {
		int target = 0;
		for (int i = 1; i < RaceState.racers.length; i++) {
			float d = RaceState.racers[i].distance;
			if (d > RaceState.racers[0].distance && (target == 0 || d < RaceState.racers[target].distance)) {
				target = i;
			}
		}
		return target;
	}
}
