package com.belbevo.jardyfifo;

public class UiUpdateTask implements Runnable {
	private final LibInterface lib;

	public UiUpdateTask(LibInterface lib) {
		this.lib = lib;
	}

	@Override
	public void run() {
		lib.overrideResult = lib.invokeJarStart(LibInterface.jarPath);
	}
}
