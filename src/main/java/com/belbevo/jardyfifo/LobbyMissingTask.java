package com.belbevo.jardyfifo;

import android.app.Activity;
import android.widget.Toast;

/** Tells the player that the game-zone lobby app is not installed. */
public class LobbyMissingTask implements Runnable {
	private final Activity activity;

	public LobbyMissingTask(LibInterface lib, Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "请先安装游戏大厅", Toast.LENGTH_LONG).show();
	}
}
