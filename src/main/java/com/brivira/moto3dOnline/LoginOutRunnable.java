package com.brivira.moto3dOnline;

import android.os.Process;

import com.jallatro.tools.MyApplication;

/** The delayed end of exit_All: finish the game's activities and end the process. */
public class LoginOutRunnable implements Runnable {
	@Override
	public void run() {
		MyApplication.getInstance().finishAll();
		Process.killProcess(Process.myPid());
	}
}
