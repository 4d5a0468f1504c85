package com.jallatro.client;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** The game's message client. No game server is reached here: messages are kept and logged. */
public class MessageManager {
	private static MessageManager instance;
	public final List<String> sent = new ArrayList<String>();
	private String header = "";

	public static MessageManager getInstance() {
		if (instance == null) {
			instance = new MessageManager();
		}
		return instance;
	}

	public void init(Context context, int gameId, String appId, String sign) {
		header = gameId + "|" + appId + "|" + sign;
	}

	public void postMsg(String type, String msg) {
		String line = type + ":" + msg;
		sent.add(line);
		Log.i("MessageManager", header + " " + line);
	}
}
