package com.brivira.moto3dLine;

public interface ErrorCallback {
	void onNetworkError(String msg);
}
