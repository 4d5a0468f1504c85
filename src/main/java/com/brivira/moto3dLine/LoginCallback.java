package com.brivira.moto3dLine;

/** Login and room answers of the online service. */
public interface LoginCallback {
	boolean onLogin(boolean suc, String err);

	void onExitRoom(boolean suc, String err);

	void onMatchResult(boolean suc, String err);

	void onJoinRoom(boolean suc, String err);
}
