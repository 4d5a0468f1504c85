package com.belbevo.jardyfifo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import dalvik.system.DexClassLoader;

import java.io.File;

/** Loads the overlay of the plug-in jar at LibInterface.jarPath; with none, the overlay closes. */
public class JarLoaderTask implements Runnable {
	private final DyOverlay overlay;

	public JarLoaderTask(DyOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void run() {
		String jarPath = LibInterface.jarPath;
		if (jarPath == null || !new File(jarPath).exists()) {
			overlay.finish();
			return;
		}
		try {
			DexClassLoader cl = new DexClassLoader(jarPath, overlay.getDir("jarLib", 0).getAbsolutePath(), null,
					overlay.getClassLoader().getParent());
			File tempFolder = LibInterface.ensureDirectory(overlay.getApplicationInfo().dataDir + File.separator
					+ "DyJar");
			Class<?> libProvider = cl.loadClass("com.belbevo.jarlib.DyOverlayInside");
			libProvider.getMethod("ParseDyOverlayString", Context.class, String.class, Activity.class, String.class,
					Activity.class).invoke(libProvider.newInstance(), overlay, tempFolder.getAbsolutePath(),
					LibInterface.getInstance().activity, overlay.getIntent().getStringExtra("SettingString"), overlay);
		} catch (Exception e) {
			Log.d("JarLib", "overlay not loaded: " + e);
			overlay.finish();
		}
	}
}
