// Stand-in for the online room service: messages from the service.
package com.sdk.core;

import java.util.HashMap;

public interface ServiceCallback {
	void onMessage(String msg, HashMap data);
}
