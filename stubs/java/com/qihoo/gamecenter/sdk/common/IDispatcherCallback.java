// Stand-in for the 360 game SDK: the answer of an SDK screen, as JSON.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String json);
}
