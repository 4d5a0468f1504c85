package com.brivira.moto3dOnline;

import android.content.DialogInterface;

/** OK on the network error leaves the race. */
public class NetErrorListener implements DialogInterface.OnClickListener {
	private final Moto3DActivity activity;

	public NetErrorListener(Moto3DActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onExitRoom(false, "");
	}
}
