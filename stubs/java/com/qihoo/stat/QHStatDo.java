// Stand-in for the 360 statistics SDK: logs the event it would send.
package com.qihoo.stat;

import android.util.Log;

import java.util.HashMap;

public class QHStatDo {
	public static void event(String name, HashMap map) {
		Log.i("QHStatDo", name + " " + map);
	}
}
