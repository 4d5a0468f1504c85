package com.belbevo.jardyfifo;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/** Asks the lobby's config server where the plug-in jar is: the answer's body is the jar's URL. */
public class ServerConfig {
	static String configUrl = "http://config.example/jarlib/jarurl.txt";
	private static ServerConfig instance;
	private long timeout;
	private String game = "";

	public static ServerConfig getInstance() {
		if (instance == null) {
			instance = new ServerConfig();
		}
		return instance;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public void init(Activity activity) {
		game = activity.getPackageName();
	}

	/** The jar's URL, or null when the server cannot be asked. */
	public String queryJarUrl(long readTimeout) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(configUrl + "?game=" + game).openConnection();
			conn.setConnectTimeout((int) timeout);
			conn.setReadTimeout((int) readTimeout);
			if (conn.getResponseCode() != 200) {
				return null;
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			String url = in.readLine();
			in.close();
			return url == null ? null : url.trim();
		} catch (Exception e) {
			Log.w("ServerConfig", "no jar url: " + e);
			return null;
		}
	}
}
