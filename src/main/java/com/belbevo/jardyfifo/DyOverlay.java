package com.belbevo.jardyfifo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.Menu;
import android.widget.LinearLayout;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

public class DyOverlay extends Activity {

	private float zoomFactor = 1.4f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.e("DyOverlay", "oncreate");
		Bundle data = getIntent().getExtras();
		String jarPath = data.getString("jarPath");
		String  gameName = data.getString("SettingString");
		if(gameName != null){
			if(jarPath == null)
			{
				this.startJarThread();
			}
			else if(jarPath.compareTo("") == 0){
				this.startJarThread();
			}else if (gameName.compareTo("") != 0) {

				Log.d("JarLib", "invoke Jar path : " + jarPath);
				File outputDir = this.getDir("jarLib", 0);
				File[] files = outputDir.listFiles();

				for (File f : files) {
					f.delete();
				}

				DexClassLoader cl = new DexClassLoader(jarPath,
						outputDir.getAbsolutePath(), null, this.getClassLoader()
						.getParent());

				try {
					// create temp library folder for jar to place libraries
					String sAppPath = this.getApplicationInfo().dataDir;

					// check DyJar folder
					String sDyJarPath = sAppPath + File.separator + "DyJar";
					File tempFolder = new File(sDyJarPath);
					if (!tempFolder.exists()) {
						tempFolder.mkdir();
					} else if (!tempFolder.isDirectory()) {
						tempFolder.delete();
						tempFolder.mkdir();
					}
					Class<?> libProvider = cl.loadClass("com.belbevo.jarlib.DyOverlayInside");
					Object instance = libProvider.newInstance();
					Method method = libProvider.getMethod(
							"ParseDyOverlayString", android.content.Context.class,
							java.lang.String.class, Activity.class,
							java.lang.String.class, Activity.class);
					// register interface class to jar

					Log.d("JarLib", "start invoke Jar");
					method.invoke(instance, this,
							tempFolder.getAbsolutePath(),
							LibInterface.getInstance().activity, gameName, this);
				} catch (Exception ex) {
					Throwable result = ex.getCause();
					ex.printStackTrace();
					Log.d("JarLib", "invoke failed cause : " + result);
					LibInterface.getInstance().activity.finish();
					Process.killProcess(Process.myPid());
				}
			}else{
				this.startJarThread();
			}
		}
		setContentView(new LinearLayout(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	private void startJarThread()
	{
		final Thread jarRunThread = new Thread(new JarLoaderTask(this));
		jarRunThread.start();
	}

}
