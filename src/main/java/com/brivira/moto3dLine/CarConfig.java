package com.brivira.moto3dLine;

import java.util.HashMap;

/** The race screen's settings and shared state. */
public class CarConfig {
	public static int loadingStep;
	/** 0 offline, 1 online. */
	public static int gameMode;
	public static int screenWidth;
	public static int screenHeight;
	/** Item types; prefs keep their counts as type + "_num". */
	public static String[] itemTypes = { "mines", "miss", "miss2", "boost" };
	public static HashMap<String, Object> stateMap = new HashMap<String, Object>();
	public static long launchTime;
	public static boolean mobilePayEnabled;
	public static int[] npcIndexes = new int[8];
	public static String[] npcAvatars = new String[8];
	public static long[] npcTimes = new long[8];
	public static long raceStartTime;
	public static float scoreRate;
	public static float[] carRates;
	public static boolean raceSaved;
	public static int[] carPrices = { 0, 60000, 100000, 150000, 200000, 300000 };
	public static String[] carNames = { "疾风", "闪电", "MV奥古斯塔F4 1000S", "雷霆", "烈焰", "幻影" };
	public static boolean isPaying;
}
