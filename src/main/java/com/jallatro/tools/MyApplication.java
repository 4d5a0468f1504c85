package com.jallatro.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open activities of the game, so that exit can finish them all. */
public class MyApplication {
	private static MyApplication instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void finishAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
