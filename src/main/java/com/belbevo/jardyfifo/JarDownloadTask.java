package com.belbevo.jardyfifo;

import java.io.File;

/** Downloads the plug-in jar into the app's own folder. */
public class JarDownloadTask implements Runnable {
	private final LibInterface lib;

	public JarDownloadTask(LibInterface lib) {
		this.lib = lib;
	}

	@Override
	public void run() {
		File dir = LibInterface.ensureDirectory(lib.activity.getFilesDir() + File.separator + "DyJarDownload");
		if (lib.downloadFile(LibInterface.jarUrl, dir.getAbsolutePath(), "dyjarlib.jar", false) > 0) {
			LibInterface.jarPath = new File(dir, "dyjarlib.jar").getAbsolutePath();
			lib.jarDownloaded = true;
		}
	}
}
