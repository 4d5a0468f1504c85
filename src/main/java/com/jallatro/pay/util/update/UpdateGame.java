package com.jallatro.pay.util.update;

import android.app.Activity;
import android.util.Log;

import com.jallatro.pay.util.PubUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the update server for the newest version, off the UI thread. The server answers JSON with
 * versionCode, title, content, apkName, apkUrl and updateType; a version code above the installed
 * one is handed to the listener on the UI thread.
 */
public class UpdateGame implements Runnable {
	public static String updateUrl = "http://update.example/moto3d/version.json";

	public interface ShowUpgrade {
		void show(String title, String content, String apkName, String apkUrl, String updateType);
	}

	private final Activity activity;
	private ShowUpgrade listener;

	public UpdateGame(Activity activity) {
		this.activity = activity;
	}

	public void setShowUpgrade(ShowUpgrade listener) {
		this.listener = listener;
		new Thread(this, "UpdateGame").start();
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(updateUrl + "?game="
					+ PubUtils.getGameID(activity)).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			final JSONObject json = new JSONObject(out.toString("UTF-8"));
			if (json.getInt("versionCode") > PubUtils.getVserionCode(activity)) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.show(json.optString("title"), json.optString("content"),
								json.optString("apkName"), json.optString("apkUrl"), json.optString("updateType"));
					}
				});
			}
		} catch (Exception e) {
			Log.w("UpdateGame", "no update: " + e);
		}
	}
}
