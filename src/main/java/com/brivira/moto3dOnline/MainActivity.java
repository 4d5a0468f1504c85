/*
 * Hosts the game in a full-screen OpenGL surface and serves as the process-wide hub for it.
 * onCreate stores the activity in static fields, starts the payment, messaging and logging
 * services, settles a device identity and screen scale, and loads saved settings around setting
 * the surface with its menu and game renderers as content. Static helpers such as extractAsset,
 * pay_pop and versionUpgrade rely on the mcontext set there, so they must run after onCreate. Key
 * events go to the surface view, lifecycle callbacks go to PayByOther, and the accelerometer
 * listener is registered in onResume and removed in onPause.
 */
package com.brivira.moto3dOnline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.AutoThink.sdk.sdk_interface.AUTOTHINK;
import com.pxiaoao.CarClientManager;
import com.threed.jpct.Config;
import com.threed.jpct.Logger;
import com.threed.jpct.Virtualizer;
import com.jallatro.client.MessageManager;
import com.jallatro.glsurface.Car4GLSurfaceView;
import com.jallatro.glsurface.Render_Game;
import com.jallatro.glsurface.Render_Menu;
import com.jallatro.glsurface.ScreenRender;
import com.jallatro.log.MyLog;
import com.jallatro.media.AddMusic;
import com.jallatro.media.MyMusic;
import com.jallatro.moto3d2.LogManager;
import com.jallatro.moto3d2.PaySdk;
import com.jallatro.mypay.CheckMd5;
import com.jallatro.mypay.MyPayCommons;
import com.jallatro.mypay.PaySuccessListener;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.preference.InfosTool;
import com.jallatro.tools.Commons;
import com.jallatro.tools.LoadFile;
import com.jallatro.tools.ShakeListener;
import com.jallatro.toolstext.Font;
import com.jallatro.toolstext.Text;
import com.jallatro.ui.CustomProgressDialog;
import com.jallatro.ui.payMmDialog;
import com.jallatro.ui.versionUpgradeDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;

public class MainActivity extends Activity {

	public static DisplayMetrics displaymetrics;
	private Car4GLSurfaceView glSurfaceView;

	static {
		// Loads the native library once, when the class is first initialised and before any
		// instance exists; if the library is not in the package, loading fails with an error.
		System.loadLibrary("Native");
	}

	public static boolean isleave;
	public static boolean isDragonBoatFestival = false;// 端午节活动
	public static boolean isSpringFestival = false;// 春节活动
	public static boolean isOpenTelecommunicationNeed = false;// 是否开放电信道
	public static boolean isGameOverLottery = true;
	public static boolean isTestVersion = false;
	public static boolean isNewYearActBox = false;// 元旦活动定制宝箱
	public static boolean newYearDiscountCar = false;// 是否限时打折新车
	public static boolean isStartAndEndBox = true;
	public static boolean isBombBox = false;
	public static boolean isDetailConfirm = false;

	public static boolean IsOpenConfirmTwice = false; // 是否开启二次确认
	public static boolean isOpenConfirmTwiceNew = true; // 是否开启二次确认
	public static boolean IsOpenGameOverGuide = true; // 结束动画出现引导
	public static boolean IsOPenAlipy = false;
	public static boolean IsShowMore = false; // 是否显示更多游戏
	public static boolean IsMobileMM = true;

	private Sensor accelerometer; // 加速传感器
	public static ShakeListener mShaker;
	private SensorManager sensorManager; // 传感器管理者
	public static Context mcontext;
	/**
	 * Path relative to the external storage root; readImeiFromSdCard reads the same literal name.
	 */
	final String sdCardFilePath = "/moto3d.txt";
	/**
	 * When non-null at creation, the fields declared on its class are copied into the new activity
	 * by copyFieldsFrom.
	 */
	public static MainActivity master = null;
	public static MainActivity instance = null;
	private static boolean useGles2 = true;
	public static boolean Is_Sharking = false;
	public static boolean isPause = false; // 标志游戏是否在后台
	public static boolean systemLog = false;

	public static SharedPreferences sharedPreferences;
	public static boolean IsUpVersion = false;
	public static int NowVersion = 1;

	public static String appID = "";

	public static boolean isAutoThinkLogin = false;
	public static boolean isAutoThinkOpen = false;
	public static boolean isViewAutoThinkRedPoint = false;
	
	public static boolean IsShowChenmi = false;

	public static Runnable login_out = new LoginOutRunnable();

	public static Handler handlert = new LoginOutHandler();

	/**
	 * A failure in the logout call is ignored, so the login_out task is still posted on handlert
	 * 350 ms later.
	 */
	public static void exit_All() {
		try {
			CarClientManager.getInstance().loginOut();
		} catch (Exception e) {
		}

		handlert.postDelayed(login_out, 350);
	}

	/**
	 * Copies only fields declared directly on the source's runtime class, not inherited ones; any
	 * reflection failure is rethrown unchecked and so aborts onCreate.
	 */
	private void copyFieldsFrom(Object source) {
		try {
			Logger.log("Copying data from master Activity!");
			Field[] fs = source.getClass().getDeclaredFields();
			for (Field f : fs) {
				f.setAccessible(true);
				f.set(this, f.get(source));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 写数据 写入SD卡
	 */
	private boolean writeToSdCard(String str) {
		// Appends the string's bytes, in the platform default charset, to the end of the file and
		// creates the file if it is absent. Returns true only when storage is mounted and the
		// write completes; unmounted storage shows a toast and returns false, and an I/O exception
		// is printed and also yields false.
		try {
			String sdState = Environment.getExternalStorageState();
			boolean flag = false;
			if (sdState.equals(Environment.MEDIA_MOUNTED)) {
				File sdFile = Environment.getExternalStorageDirectory();
				File file = new File(sdFile.getCanonicalPath() + sdCardFilePath);
				RandomAccessFile raf = new RandomAccessFile(file, "rw");
				raf.seek(file.length());
				raf.write(str.getBytes());
				raf.close();
				flag = true;
			} else {
				Toast.makeText(this, "读取SD卡失败！", Toast.LENGTH_SHORT).show();
			}
			return flag;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 读取数据 读取SD卡
	 */
	private static String readImeiFromSdCard() {
		// Joins all lines with their line breaks removed, so lines "ab" and "cd" read back as
		// "abcd"; returns null when storage is not mounted or reading throws.
		try {
			String sdState = Environment.getExternalStorageState();
			if (sdState.equals(Environment.MEDIA_MOUNTED)) {
				File sdFile = Environment.getExternalStorageDirectory();
				FileInputStream fstream = new FileInputStream(sdFile.getCanonicalPath() + "/moto3d.txt");
				BufferedReader br = new BufferedReader(new InputStreamReader(fstream));
				StringBuilder sb = new StringBuilder("");
				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				br.close();
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Calls Display.getRealMetrics through reflection to get the full panel size without system
	 * decorations subtracted; if the call throws, both entries stay 0.
	 */
	private int[] getRealScreenSize() {
		int[] result = new int[2];
		int screenWidth = 0;
		int screenHeight = 0;

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();

		try {
			Class<?> cls = Class.forName("android.view.Display");
			cls.getMethod("getRealMetrics", DisplayMetrics.class).invoke(
					display, metrics);
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
			result[0] = screenWidth;
			result[1] = screenHeight;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void versionUpgrade(String titleText, String content,
			String versionTips) {
		// The flag is reset first so an earlier forced call does not carry over; only a
		// versionTips of "0" makes the dialog forced, and any other string leaves it optional.
		isForceUpgrade = false;
		if (versionTips.equals("0")) {
			isForceUpgrade = true;
		}
		VersionUpgradeCancelListener versionUpgradeCancelListener = new VersionUpgradeCancelListener();
		VersionUpgradeConfirmListener versionUpgradeConfirmListener = new VersionUpgradeConfirmListener();
		// The static dialog reference is replaced on each call and built on mcontext, so onCreate
		// must already have run.
		versionUpgradeDialog = new versionUpgradeDialog(
				mcontext, R.style.pm_dialog, versionUpgradeCancelListener,
				versionUpgradeConfirmListener, isForceUpgrade, titleText, content);
		versionUpgradeDialog.show();
	}
	
	public static versionUpgradeDialog versionUpgradeDialog;
	public boolean isHavedSDcard() {
		String sdState = Environment.getExternalStorageState();
		if (sdState.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}	

	/**
	 * 解析assets里面的文件
	 */
	public static void extractAsset(String path, String resourceName) {
		RandomAccessFile out = null;
		InputStream in = null;
		System.out.println("extractAsset");
		// The last segment of resourceName is appended to path with no separator added, so path
		// must end with one: "/data/g/" with "models/bike.obj" gives "/data/g/bike.obj".
		String realPath = path
				+ resourceName.split("/")[resourceName.split("/").length - 1];
		try {
			System.out.println("0");
			File retFile = new File(realPath);
			System.out.println("1");
			File pathdir = new File(path);
			// An existing copy is kept unless IsUpVersion is set. In that case the file is
			// removed, deleting the directory succeeds only if nothing else is left in it, and
			// mkdirs recreates it.
			if (retFile.exists()) {
				if (IsUpVersion) {
					retFile.delete();
					pathdir.delete();
				} else {
					return;
				}
			}
			pathdir.mkdirs();
			System.out.println(retFile.toString());
			retFile.createNewFile();
			out = new RandomAccessFile(retFile, "rw");
			in = mcontext.getResources().getAssets().open(resourceName);

			// Copies in 1024-byte chunks until read returns 0 or -1 at end of stream.
			byte[] temp = new byte[1024];
			int bytesRead = in.read(temp, 0, 1024);

			while (bytesRead > 0) {
				out.write(temp, 0, bytesRead);
				bytesRead = in.read(temp, 0, 1024);
			}
			out.close();
			in.close();

		} catch (Exception e) {
			// Exceptions are only logged, so a caller cannot tell a failed extraction from a
			// successful one.
			Log.e(logTag, "JallaTroActivity.extractAsset(): " + e.toString()
					+ " " + path + "[]" + resourceName);

		}
		Log.d(logTag, realPath);
	}

	protected static String logTag = "JallaTroMain_Activity";

	/***
	 * 隐藏虚拟按键和状态栏
	 **/
	@SuppressLint("NewApi") 
	public static void setHideVirtualKey(Window window) {

		int systemUiVisibility = 0;
		// API 19 and later get sticky immersive mode, where bars swiped into view hide again on
		// their own; older versions use the low-profile flag instead.
		if (Build.VERSION.SDK_INT >= 19) {
			systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		} else {
			systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}
		window.getDecorView().setSystemUiVisibility(systemUiVisibility);
	}

	public static MainActivity getInstance() {

		return instance;
	}

	/**
	 * Must follow onCreate, because it passes the static instance and mcontext to the login call
	 * and then registers a callback on the same activity.
	 */
	public static void initAutoThinkAbout() {
		AUTOTHINK.loginAUTOTHINK(MainActivity.instance, PubUtils.getGameID(mcontext),
				new AutoThinkLoginCallback());
        AUTOTHINK.addCallback(MainActivity.instance, new AutoThinkCallback());
	}

	public static payMmDialog payMmDialog;

	public static void pay_pop(String txt, int orderNumber, String url) {

		// Clears Commons.payPopIsShow before the dialog is built; each call replaces the static
		// payMmDialog.
		Commons.payPopIsShow = false;
		PayPopCancelListener payMmCancelListener = new PayPopCancelListener();
		PayPopConfirmListener payMmConfirmListener = new PayPopConfirmListener(orderNumber);
		// The price shown is the stored amount for that order divided by 100. Order 14 gets a
		// fixed price text instead, and the parts of the message are joined with '#' separators.
		String mes = "使用 " + MyPayCommons.rmb[orderNumber] / 100 + "元 购买#";
		if (orderNumber == 14) {
			mes = "使用 0.1元 购买#";
		}
		mes += MyPayCommons.productName[orderNumber] + "#";
		mes += "确定购买吗?";
		payMmDialog = new payMmDialog(mcontext, R.style.pm_dialog,
				mes, payMmCancelListener, payMmConfirmListener);
		payMmDialog.show();
	}

	/**
	 * Builds the same text as the other overload but also passes paySuccessl and id, together with
	 * the order number, to the confirm listener.
	 */
	public static void pay_pop(String txt, int orderNumber, String url,
			PaySuccessListener paySuccessl, int id) {
		Commons.payPopIsShow = false;

		PayPopCancelWithListener payMmCancelWithListener = new PayPopCancelWithListener();
		PayPopConfirmWithListener payMmConfirmWithListener = new PayPopConfirmWithListener(orderNumber,
				paySuccessl, id);
		String mes = "使用 " + MyPayCommons.rmb[orderNumber] / 100 + "元 购买#";
		if (orderNumber == 14) {
			mes = "使用 0.1元 购买#";
		}
		mes += MyPayCommons.productName[orderNumber] + "#";
		mes += "确定购买吗?";
		payMmDialog = new payMmDialog(mcontext, R.style.pm_dialog,
				mes, payMmCancelWithListener, payMmConfirmWithListener);
		payMmDialog.show();
	}

	static boolean isForceUpgrade = false;

	@SuppressLint("InlinedApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView further down, because the framework rejects a feature
		// request once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Set first because the progress dialog, the static helpers and the SDK calls below read
		// instance or mcontext.
		instance = this;
		mcontext = this;

		Render_Menu.pop = new CustomProgressDialog(MainActivity.this);
		Render_Menu.pop.showpop(MainActivity.mcontext, "加载中！");
		if (!systemLog) {
			LogManager.init();
		}
		// Payment is initialised before the app ID is read from PaySdk and copied into the static
		// appID.
		PaySdk.initPay(this, -1);
		MyLog.LogW("activity", "oncreate::" + PaySdk.getAppid(mcontext));

		appID = PaySdk.getAppid(mcontext);

		// Phone type 3 turns off the start and end boxes, the bomb box, the game-over guide and
		// the lottery.
		if(PubUtils.getPhoneNumberType(mcontext) == 3){
			isStartAndEndBox = false;
			isBombBox = false;
			IsOpenGameOverGuide = false;
			isGameOverLottery = false;
		}
		
		CarClientManager.getInstance().getSystemInfoMsg(PubUtils.getPhoneNumberType(mcontext));
		// Uses the signature from CheckMd5 when it is non-empty and otherwise falls back to the
		// literal key. Any exception, including a non-numeric game ID in parseInt, is swallowed
		// and leaves MessageManager uninitialised by this block.
		try {
			CheckMd5 checkMd5 = new CheckMd5();
			String sign = checkMd5.getSingInfo("iisnglepqsdgetttl", this);
			if (sign == null || sign.equals("")) {
				MessageManager.getInstance().init(
						mcontext,
						Integer.parseInt(PubUtils.getGameID(mcontext)),
						PaySdk.getAppid(mcontext), "iisnglepqsdgetttl");
			} else {
				MessageManager.getInstance().init(
						mcontext,
						Integer.parseInt(PubUtils.getGameID(mcontext)),
						PaySdk.getAppid(mcontext), sign);
			}
		} catch (Exception e) {

		}
		 MessageManager.getInstance().postMsg("login_1", "");
		if (master != null) {
			copyFieldsFrom(master);
		}
		// The Virtualizer lives in a static field, so it is created and bound to a context only
		// while that field is still null.
		if (Commons.mVirtualizer == null) {
			Commons.mVirtualizer = new Virtualizer();
			Commons.mVirtualizer.setContext(this);
		}

		glSurfaceView = new Car4GLSurfaceView(mcontext, 0, 0);
		setHideVirtualKey(getWindow());
		LoadFile instance = new LoadFile(getResources());

		// With useGles2 set, the surface requests an ES 2.0 context and a config with a depth
		// buffer; otherwise it gets an ES 1.x context with GlConfigChooser.
		if (useGles2) {
			glSurfaceView.setEGLContextClientVersion(2);
			glSurfaceView.setEGLConfigChooser(true);
		} else {
			glSurfaceView.setEGLContextClientVersion(1);
			glSurfaceView.setEGLConfigChooser(new GlConfigChooser(this));
		}
		Config.glDebugLevel = 0;
		Config.glTransparencyMul = 0.1f;
		Config.glTransparencyOffset = 0.1f;
		Config.glUseIgnorantBlits = true;
		Config.skipDefaultShaders = true;
		Config.useVBO = true;
		Config.internalMipmapCreation = false;
		Config.glDither = false;
		if (!systemLog) {
			Logger.setLogLevel(0);
		}
		// The screen renderer is attached first; the menu and game renderers are then stored in
		// static fields of the view before setContentView shows it.
		glSurfaceView.setRenderer(new ScreenRender(getBaseContext(),
				glSurfaceView));
		Car4GLSurfaceView.render_game = new Render_Game(getBaseContext(),
				glSurfaceView);
		Car4GLSurfaceView.render_menu = new Render_Menu(getBaseContext(),
				glSurfaceView);
		setContentView(glSurfaceView);
		// getSubscriberId can return null, for example when no SIM is present, which is handled
		// below.
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		Commons.IMEI = telephonyManager.getDeviceId();
		Commons.IMSI = telephonyManager.getSubscriberId();
		// Maps the IMSI prefix to PHONE_GSMTYPE: three prefixes give 0, "46001" gives 1 and
		// "46003" gives 2, while any other prefix or a null IMSI gives 3.
		if (Commons.IMSI != null) {
			if (Commons.IMSI.startsWith("46000")
					|| Commons.IMSI.startsWith("46002")
					|| Commons.IMSI.startsWith("46007")) {
				Commons.PHONE_GSMTYPE = 0;
			} else if (Commons.IMSI.startsWith("46001")) {
				Commons.PHONE_GSMTYPE = 1;
			} else if (Commons.IMSI.startsWith("46003")) {
				Commons.PHONE_GSMTYPE = 2;
			} else {
				Commons.PHONE_GSMTYPE = 3;
			}
		} else {
			Commons.PHONE_GSMTYPE = 3;
		}

		// Without a device ID, the value stored on external storage is reused. When that value is
		// missing or empty, a UUID from CarClientManager is appended to the file and read back, so
		// later launches read the same value; if the write fails, IMEI stays null or empty.
		if (Commons.IMEI == null) {
			try {
				Commons.IMEI = readImeiFromSdCard();
			} catch (Exception e) {
				Commons.IMEI = null;
			}
			if (Commons.IMEI == null || Commons.IMEI.equals("")) {
				if (writeToSdCard(CarClientManager.getInstance().getUUIDString())) {
					Commons.IMEI = readImeiFromSdCard();
				}
			}
		}

		System.out.println("Commons.IMEI" + Commons.IMEI);
		Commons.PHONE_MODEL = android.os.Build.MODEL;

		// 获取实例对象
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// 获取加速度传感器
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// getRealScreenSize is called once per coordinate; if reflection fails, both sizes are 0
		// and so are the ratios below.
		Commons.UI_Width = getRealScreenSize()[0];
		Commons.UI_Height = getRealScreenSize()[1];

		// Scale factors relative to an 800x480 layout: a 1600x960 screen gives Radio_X 2.0 and
		// Radio_Y 2.0.
		Commons.Radio_X = Commons.UI_Width / 800.0f;
		Commons.Radio_Y = Commons.UI_Height / 480.0f;

		Font.init(this);
		InfosTool.init(this);
		// Text is initialised only once per process, guarded by Text.initDone, with the same font
		// file for both styles.
		if (!Text.initDone) {
			Font font_h_default = new Font("car3d_ziti.ttf");
			Font font_n_default = new Font("car3d_ziti.ttf");
			Text.init(font_h_default, font_n_default);
		}

		AddMusic.GetInstance((Activity) mcontext);
		InfosTool.init(MainActivity.instance);
		Commons.checkFirstPlay();
		// Music and sound default to on; Is_ZhongliPre and Is_ZhendongPre default to off.
		Commons.musicOn = InfosTool.getBooleanValue("musicOn", true);
		Commons.soundOn = InfosTool.getBooleanValue("SoundOn", true);

		Render_Menu.Is_ZhongliPre = InfosTool.getBooleanValue("Is_ZhongliPre",
				false);
		Render_Menu.Is_ZhendongPre = InfosTool.getBooleanValue(
				"Is_ZhendongPre", false);
		isViewAutoThinkRedPoint = InfosTool.getBooleanValue("isViewAutoThinkRedPoint", true);
		InfosTool.vibrate = Render_Menu.Is_ZhendongPre;
		// Is_ZhongliPre selects Control_Mode 1 and otherwise 0, while Is_ZhendongPre was copied
		// into InfosTool.vibrate just above.
		if (Render_Menu.Is_ZhongliPre) {
			Commons.Control_Mode = 1;
		} else {
			Commons.Control_Mode = 0;
		}
		// IsUpVersion becomes true when the installed version code differs from the stored
		// "saveVersion" (default 1); extractAsset then replaces files that already exist.
		NowVersion = PubUtils.getVserionCode(this);
		int versionCode = InfosTool.getIntValue("saveVersion", 1);
		System.out.println("NowVersion" + NowVersion);
		if (NowVersion != versionCode) {
			IsUpVersion = true;
		}
		Render_Menu.ShowLoadingTime("oncreate_Over");

		// The flag is set only when the server timestamp lies more than 1000 ms ahead of the
		// device clock.
		if (CarClientManager.getInstance().getChargeActi() - System.currentTimeMillis() > 1000) {
			Render_Menu.isOnSPActivityOnServer = true;
		} else {
			Render_Menu.isOnSPActivityOnServer = false;
		}
		Render_Menu.isFirstReturnPVPInterface = true;

	sharedPreferences = getSharedPreferences("Moto3DActivity",
				Context.MODE_PRIVATE);
		System.out.println("sharedPreferences");
		Render_Menu.Is_Moto1=true;
		// When getUserGuide(100) is true, Is_Moto1OrMoto2 is set and updateUserGuide(100) is
		// called at once; otherwise the flag is cleared.
		if(CarClientManager.getInstance().getUserGuide(100))
		{
			Render_Menu.Is_Moto1OrMoto2=true;
			CarClientManager.getInstance().updateUserGuide(100);
		}
		else
			Render_Menu.Is_Moto1OrMoto2=false;
		PayByOther.getInstance(this);
		// The upgrade dialog is shown at the end of onCreate because versionUpgrade builds it on
		// mcontext, which is set earlier; its text comes from MyLogo's static fields.
		if (MyLogo.isNeedUpdate) {
			versionUpgrade(MyLogo.title, MyLogo.content, MyLogo.updateType);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyLog.LogW("activity", "onDestroy");
		// Payment state is released through both Payment and PayByOther after the framework's own
		// teardown.
		Payment.onDestroy();
		PayByOther.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Key handling is left entirely to the surface view, whose return value decides whether
		// the event is consumed.
		return this.glSurfaceView.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return this.glSurfaceView.onKeyUp(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Forwarded so PayByOther can process the intent that brought this activity back.
		PayByOther.onNewIntent(this, intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyMusic.pause();
		isPause = true;

		MyLog.LogW("activity", "onPause");
		// Render_Game.onPause runs only while the view's state is 1.
		if (Car4GLSurfaceView.state == 1) {
			Render_Game.onPause();
		}

		// Pairs with the registration in onResume, so sensor callbacks stop while the game is in
		// the background.
		sensorManager.unregisterListener(glSurfaceView);

		PayByOther.onPause(this);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		MyLog.LogW("activity", "onRestart");
		PayByOther.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPause = false;
		MyLog.LogW("activity", "onResume");

		// isPause is cleared before this point, and music restarts only when it is enabled in the
		// settings.
		if (Commons.musicOn) {
			MyMusic.onResume();
			MyMusic.getMediaPlayer().start();

		}

		// Registers at the SENSOR_DELAY_GAME rate; the unregister in onPause matches this call.
		sensorManager.registerListener(glSurfaceView, accelerometer, SensorManager.SENSOR_DELAY_GAME);

		PayByOther.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PayByOther.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MyLog.LogW("activity", "onStop");
		PayByOther.onStop(this);

	}

	/**
	 * 记录窗口焦点，并监听系统UI显示变化
	 */
	@SuppressLint("InlinedApi") 
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// isleave is true while the window has focus and false otherwise.
		if (hasFocus) {
			isleave = true;
		} else {
			isleave = false;
		}
        // A new listener is installed on every focus change and replaces the previous one on the
        // decor view.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
	}
}
