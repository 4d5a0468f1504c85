package com.brivira.moto3dOnline.track;

public class TrackData {
	/** Tracks unlocked by the lock pack at each index. */
	public static int[] trackUnlocks = { 2, 4, 6, 8, 10, 12 };
	public static int currentIndex;
	public static int unlockedTrackCount;
	public static int unlockedSoloTrackCount;
}
