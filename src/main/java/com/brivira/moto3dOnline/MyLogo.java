/*
 * Shows a full-screen splash image with the screen kept awake, then hands off to MainActivity
 * through go(). onCreate picks the logo drawable according to MainActivity.IsShowMore, records the
 * display size in static fields, posts delayedGoRunnable to its handler and creates an UpdateGame
 * with an upgrade listener. MainActivity.onCreate later reads the static update fields
 * isNeedUpdate, title, content and updateType to show its upgrade dialog.
 */
package com.brivira.moto3dOnline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jallatro.pay.util.update.UpdateGame;
import com.jallatro.tools.MyApplication;
import com.brivira.moto3dLine.changeAcc;

public class MyLogo extends Activity {
	Context context;
	public ImageView logview;

	Handler handler = new LogoHandler(this);

	public static UpdateGame uGame = null;
	public static boolean isNeedUpdate = false;
	public static String content;
	public static String apkName;
	public static String apkUrl;
	public static String title;
	public static String updateType;
	public static int screenH = 0, screenW = 0;
	int counter = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Window w = getWindow();
		w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		w.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		MyApplication.getInstance().addActivity(this);

		setContentView(R.layout.activity_logo);
		context = this;
		logview = (ImageView) this.findViewById(R.id.logo_img);
		if(MainActivity.IsShowMore){
			logview.setBackgroundDrawable(changeAcc.loadDrawable(this, R.drawable.morelogo));
		}else {
			logview.setBackgroundDrawable(changeAcc.loadDrawable(this, R.drawable.logo));
		}
		screenW = getWindowManager().getDefaultDisplay().getWidth();
		screenH = getWindowManager().getDefaultDisplay().getHeight();
		// delayedGoRunnable is declared below onCreate, but as a field initializer it is built
		// during construction, so it is non-null when posted.
		handler.post(delayedGoRunnable);
		uGame = new UpdateGame(this);
		uGame.setShowUpgrade(new UpdateGameUpgradeListener(this));
	}

	Runnable delayedGoRunnable = new LogoDelayRunnable(
			this);
	public int teach_log;

	public void go() {
		Intent myIntent = new Intent(this, MainActivity.class);// 跳入程序主界面
		this.startActivity(myIntent);
	}
}
