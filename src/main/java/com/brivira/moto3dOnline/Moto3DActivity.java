/*
 * Runs the race screen: a full-screen GL view plus a loading dialog. It also handles payment setup
 * and the room callbacks that feed multiplayer events into the shared RaceState. onCreate builds
 * the view, first-run preferences and the payment channel. onResume shows the loading screen
 * again, registers the accelerometer and, when CarConfig.gameMode is 1, binds this activity to the
 * session and copies player avatars. The server callbacks write into static race state that the
 * renderer reads. The "gamein" entry in CarConfig.stateMap is "1" only while a mode-1 race screen
 * exists. It gates the network-error dialog.
 */
package com.brivira.moto3dOnline;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.core.DeviceInfo;
import com.sdk.core.GameConfig;
import com.sdk.core.ServiceCallback;
import com.sdk.dialog.PendingPurchase;
import com.sdk.pay.base.AppConfig;
import com.a.d.d.RechargeManager;
import com.sdk.pay.report.PayReporter;
import com.sdk.pay.sms.SmsPayment;
import com.sdk.payment.PaymentHelper;
import com.game.promo.activity.PromoManager;
import com.sdk.room.DataCenter;
import com.sdk.room.PlayerInfo;
import com.sdk.room.RoomInfo;
import com.brivira.moto3dLine.AvatarStore;
import com.brivira.moto3dLine.CarConfig;
import com.brivira.moto3dLine.CmccLogo;
import com.brivira.moto3dLine.ErrorCallback;
import com.brivira.moto3dLine.GameStateA;
import com.brivira.moto3dLine.GameStateB;
import com.brivira.moto3dLine.GameStateC;
import com.brivira.moto3dLine.LoadingDialogHelper;
import com.brivira.moto3dLine.LoginCallback;
import com.brivira.moto3dLine.Loader;
import com.brivira.moto3dLine.RaceCallback;
import com.brivira.moto3dLine.SessionHelper;
import com.brivira.moto3dLine.changeAcc;
import com.brivira.moto3dLine.selectCar;
import com.brivira.moto3dOnline.config.PhysicsConfig;
import com.brivira.moto3dOnline.config.RaceSettings;
import com.brivira.moto3dOnline.util.PrefsStore;
import com.brivira.moto3dOnline.util.sound.PauseHelper;
import com.brivira.moto3dOnline.view.GameSurfaceView;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.tools.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class Moto3DActivity extends Activity implements ServiceCallback, RaceCallback, LoginCallback, ErrorCallback {

	/**
	 * Scratch values for the event being handled in onItemEvents; they are overwritten on every
	 * loop pass.
	 */
	private int playerIndex;
	private String itemType;
	private int targetIndex;
	/**
	 * Last created instance, set in the constructor so other code can reach the running activity.
	 */
	public static Moto3DActivity instance;
	
	Context context;
	Activity activity;

	public static Context appContext;
	private GameSurfaceView glView;
	private Sensor accelerometer;
	private SensorManager sensorManager;

	PromoManager promoManager;

	public Loader loader;
	CarSelect carSelect;
	public NetClient netHelper;
	ArrayList onlineUsers;

	GameStateA gameStateA = new GameStateA();
	GameStateB gameStateB = new GameStateB();
	GameStateC gameStateC = new GameStateC();

	LoadingDialogHelper loadingDialogHelper;
	ProgressDialog progressDialog;
	/**
	 * Cleared in onPause and set in onResume and onRestart, so it is true only between resume and
	 * pause.
	 */
	public static boolean isActive = true;
	public static boolean hasWindowFocus = true;

	/**
	 * Both stay 0 unless other code sets them before onCreate passes them to GameSurfaceView.
	 */
	public static int surfaceWidth = 0;
	public static int surfaceHeight = 0;

	public static String channelId = "YOUR_CHANNEL_ID";
	public static String appId = "YOUR_APP_ID";
	
	public static PaymentHelper gameSdk;
	/**
	 * Runs before onCreate, so uiHandler is bound to the thread that constructs the activity,
	 * which for an Activity is the main thread.
	 */
	public Moto3DActivity() {
		instance = this;
		context = this;
		activity = this;
		loadingDialogHelper = new LoadingDialogHelper();
		progressDialog = null;
		uiHandler = new Handler();
	}
	
	/**
	 * Parallel to itemKeys: the same index selects an icon here and a key there, so both arrays
	 * must keep three entries in the same order.
	 */
	public static int[] dialogIcons = { R.drawable.img_lb_01_1, R.drawable.img_lb_01_2, R.drawable.img_lb_01_3, };
	
	/** Hour code of the same hour tomorrow. */
	public static int getTomorrowHourCode() {
		// The "yyyyMMddHH" code is ten digits, which still fits in an int up to year 2147 (the int
		// limit is 2147483647). "HH" is the 24-hour field, so it runs 00 to 23.
		Calendar date = Calendar.getInstance();
		// A new formatter is built on each call, so no formatter instance is shared between
		// threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
		// Calendar carries the extra day across month and year ends; adding one day to the last
		// day of a month gives the first of the next.
		date.add(Calendar.DAY_OF_YEAR, 1);
		return DeviceInfo.toInt(sdf.format(date.getTime()));
	}
	/** Hour code of the current hour. */
	public static int getCurrentHourCode() {
		// Same code as getTomorrowHourCode without the one-day shift; the two can be compared
		// directly because the digits run from year down to hour.
		Calendar date = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
		return DeviceInfo.toInt(sdf.format(date.getTime()));
	}
	
	public String[] itemKeys = { "texun", "lock", "daoju", };

	public PendingPurchase alertDialog;
	/**
	 * Resets the loading progress and shows one of two layouts. Mode 1 shows the player-list
	 * layout; any other mode shows the plain loading image. It then posts loadingTask to drive the
	 * progress. It is called from onResume as well as onCreate, so the views are looked up again
	 * on every resume.
	 */
	private void showLoadingScreen() {
		CarConfig.loadingStep = 0;
		if (CarConfig.gameMode == 1) {
			// Mode 1 uses the screen size already stored in CarConfig, while the other branch
			// measures the display first.
			loadingDialogHelper.show(context, R.layout.loadings, CarConfig.screenWidth, CarConfig.screenHeight);
			barBg = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.tiaobg);
			barBg.setBackgroundDrawable(changeAcc.loadDrawable(this,
					R.drawable.online_wait_playerlist_bg));
			userLayout0 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_user_lin_0);
			userLayout1 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_user_lin_1);
			userLayout2 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_user_lin_2);
			userLayout3 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_user_lin_3);
			userLayout4 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_user_lin_4);
			userLayout5 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_user_lin_5);
			userLayout6 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_user_lin_6);
			userLayout7 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_user_lin_7);
			// The eight rows are gathered into arrays so later code, such as the recycle loop in
			// releaseViews, can walk them by player index.
			userLayouts = new LinearLayout[]{userLayout0,userLayout1,userLayout2,userLayout3,userLayout4,userLayout5,userLayout6,userLayout7};
			faceLayout0 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_face_lin_0);
			faceLayout1 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_face_lin_1);
			faceLayout2 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_face_lin_2);
			faceLayout3 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_face_lin_3);
			faceLayout4 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_face_lin_4);
			faceLayout5 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_face_lin_5);
			faceLayout6 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_face_lin_6);
			faceLayout7 = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.online_face_lin_7);
			faceLayouts = new LinearLayout[]{faceLayout0,faceLayout1,faceLayout2,faceLayout3,faceLayout4,faceLayout5,faceLayout6,faceLayout7};
			usernameText0 = (TextView) loadingDialogHelper.dialog
					.findViewById(R.id.online_username_tex_0);
			usernameText1 = (TextView) loadingDialogHelper.dialog
					.findViewById(R.id.online_username_tex_1);
			usernameText2 = (TextView) loadingDialogHelper.dialog
					.findViewById(R.id.online_username_tex_2);
			usernameText3 = (TextView) loadingDialogHelper.dialog
					.findViewById(R.id.online_username_tex_3);
			usernameText4 = (TextView) loadingDialogHelper.dialog
					.findViewById(R.id.online_username_tex_4);
			usernameText5 = (TextView) loadingDialogHelper.dialog
					.findViewById(R.id.online_username_tex_5);
			usernameText6 = (TextView) loadingDialogHelper.dialog
					.findViewById(R.id.online_username_tex_6);
			usernameText7 = (TextView) loadingDialogHelper.dialog
					.findViewById(R.id.online_username_tex_7);
			usernameTexts = new TextView[]{usernameText0,usernameText1,usernameText2,
					usernameText3,usernameText4,usernameText5,usernameText6,usernameText7};

			onlineUsers = DataCenter.getInstance().getPlayers();
			// Gives one highlighted background per player in DataCenter order; slot i belongs to
			// the i-th player in that list.
			for (int i = 0; i < onlineUsers.size(); i++) {
				userLayouts[i].setBackgroundDrawable(changeAcc.loadDrawable(this,R.drawable.reg_face_bg));
			}
			
			loadingBg = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.loading_bg);

			loadingBg.setBackgroundDrawable(changeAcc.loadDrawable(this,
					R.drawable.back_saidao_loading));
		} else {
			CarConfig.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
			CarConfig.screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
			loadingDialogHelper.show(context, R.layout.loading, CarConfig.screenWidth, CarConfig.screenHeight);
			loadingBg = (LinearLayout) loadingDialogHelper.dialog
					.findViewById(R.id.loading_bg);
			loadingBg.setBackgroundDrawable(changeAcc.loadDrawable(this,
					R.drawable.load_load));

		}

		// Posting rather than running directly lets the dialog finish showing before loadingTask
		// runs.
		uiHandler.post(loadingTask);

	}

	int pendingCount = 0;
	final Runnable loadingTask = new LoadingTask(this);

	@Override
	@SuppressWarnings("unchecked")
	public final void onPlayersUpdated() {
		for (Object objPlayer : DataCenter.getInstance().getPlayers())
			;

	}

	/**
	 * index picks both the icon and the item key from the parallel arrays dialogIcons and
	 * itemKeys, so it must be 0 to 2. type is static and is set before show().
	 */
	public final void showGiftDialog(int index) {
		// An index outside 0 to 2 throws ArrayIndexOutOfBoundsException here, before any dialog is
		// created.
		this.alertDialog = new PendingPurchase(this, R.style.l_alert_dialog_DialogAlert, dialogIcons[index]);
		this.alertDialog.setCancelable(false);
		PendingPurchase.type = itemKeys[index];
		this.alertDialog.show();
	}

	int lastSlot = -1;

	@SuppressWarnings("unchecked")
	@Override
	public final void onItemEvents() {
		// Handles queued item events only while a race is running. Types 1 and 2 stop a racer
		// chosen by gameStateA or gameStateB. Type 3 switches the sender's racer to its boost
		// model. When raceStage is 0 or below, nothing is removed, so the events stay queued in
		// DataCenter for a later call.
		ArrayList<RoomInfo> events = DataCenter.getInstance().getItemEvents();

		ArrayList<RoomInfo> handledEvents =new ArrayList<RoomInfo>();
		if (RaceState.raceStage > 0) {
			for (RoomInfo event : events) {
				playerIndex = event.playerIndex;
				itemType = event.itemType;
				// The three checks are separate ifs, not else-ifs, but an event has a single
				// itemType so at most one branch runs. A type matching none of them is still
				// removed as handled.
				if (itemType.equals(CarConfig.itemTypes[1])) {
					targetIndex = gameStateA.pickTarget();
					// Zero speed plus the stunned flag halts the target; itemTimer is reset so the
					// stun timing restarts from zero.
					RaceState.racers[targetIndex].speed = 0.0f;
					RaceState.racers[targetIndex].stunned = true;
					RaceSettings.itemTimer = 0;
				}
				if (itemType.equals(CarConfig.itemTypes[2])) {
					targetIndex = gameStateB.pickTarget();
					RaceState.racers[targetIndex].speed = 0.0f;
					RaceState.racers[targetIndex].stunned = true;
					RaceSettings.itemTimer = 0;
				}
				if (itemType.equals(CarConfig.itemTypes[3])) {
					// Moves the current model to distance -1, then makes the boost model active
					// and places it at the racer's distance with gameStateC's speed, acceleration
					// and duration, anchored to the racer's position.
					RaceState.racers[playerIndex].activeModel.setDistance(-1);
					RaceState.racers[playerIndex].activeModel = RaceState.racers[playerIndex].boostModel;
					RaceState.racers[playerIndex].boostModel
							.setDistance(RaceState.racers[playerIndex].distance);
					RaceState.racers[playerIndex].boostModel.speed = gameStateC.getSpeed();
					RaceState.racers[playerIndex].boostModel.acceleration = gameStateC.getAcceleration();
					RaceState.racers[playerIndex].boostModel.duration = gameStateC.getDuration();
					RaceState.racers[playerIndex].boostModel.offsetX = -0.4f;
					RaceState.racers[playerIndex].boostModel.offsetY = -0.4f;
					RaceState.racers[playerIndex].boostModel.anchor = RaceState.racers[playerIndex].position;
					RaceState.racers[playerIndex].boosting = true;
				}
				handledEvents.add(event);
			}
			// Removing after the loop avoids changing the list while the for-each iterates it,
			// which would throw ConcurrentModificationException.
			events.removeAll(handledEvents);
		}
	}

	@Override
	public final void onRoomReady() {
		// roomState 1 marks the room as ready; onPlayersLeft sets it back to 0.
		RaceState.roomState = 1;
	}

	@Override
	public final void onRaceStageChanged() {
		// Clamps the stage so it never drops below -3; a value of -5 becomes -3 and -2 is left
		// alone.
		if (RaceState.raceStage <= -3) {
			RaceState.raceStage = -3;
		}
	}

	@Override
	public final void onGameOver() {
	}

	@Override
	public final void onPlayersRemoved() {
		int[] indexsRemoved = DataCenter.getInstance().removedIndexes;
	}

	@Override
	public final void onNetworkError(String msg) {
		// The dialog appears only in mode 1 while "gamein" holds "1". onCreate sets that for mode
		// 1 and onDestroy resets it to "0", so an error after the screen is gone shows nothing.
		if (CarConfig.gameMode == 1) {
			if (((String[]) CarConfig.stateMap
					.get("gamein"))[0].equals("1")) {
				AlertDialog.Builder netDialog = new AlertDialog.Builder(this);
				netDialog.setTitle("\u7f51\u7edc\u5f02\u5e38");
				// Not cancelable, so the only way out is the positive button and its
				// NetErrorListener.
				netDialog.setCancelable(false);
				netDialog.setMessage(msg);
				netDialog.setPositiveButton("\u786e\u5b9a", new NetErrorListener(this));
				netDialog.create().show();
			}
		}
	}

	@Override
	public final void onMessage(String msg, HashMap data) {
	}

	@Override
	public final boolean onLogin(boolean suc, String err) {
		return false;
	}

	@Override
	public final void onExitRoom(boolean suc, String err) {
		// err must not be null, since equals is called on it; an empty string skips the toast.
		if (!err.equals("")) {
			Toast.makeText(context, err, Toast.LENGTH_SHORT)
					.show();
		}
		// Finishes this screen first and then opens the car selection screen, so back does not
		// return to the finished race.
		activity.finish();
		Intent intent = new Intent();
		intent.setClass(activity, selectCar.class);
		activity.startActivity(intent);

	}

	@Override
	public final void onMatchResult(boolean suc, String err) {

	}

	@Override
	public final void onJoinRoom(boolean suc, String err) {

	}

	@Override
	public void finish() {
		onPause();
		super.finish();
	}

	@Override
	public final void onRoomClosed() {
	}

	@Override
	public final void onPlayersLeft() {
		for (Object objPlayer : DataCenter.getInstance().getRemovedPlayers())
			;
		RaceState.roomState = 0;
	}

	LinearLayout userLayout0;
	LinearLayout userLayout1;
	LinearLayout userLayout2;
	LinearLayout userLayout3;
	LinearLayout userLayout4;
	LinearLayout userLayout5;
	LinearLayout userLayout6;
	LinearLayout userLayout7;
	LinearLayout faceLayout0;
	LinearLayout faceLayout1;
	LinearLayout faceLayout2;
	LinearLayout faceLayout3;
	LinearLayout faceLayout4;
	LinearLayout faceLayout5;
	LinearLayout faceLayout6;
	LinearLayout faceLayout7;

	LinearLayout[] userLayouts;
	LinearLayout[] faceLayouts;

	LinearLayout barBg;

	LinearLayout loadingBg;

	TextView usernameText0;
	TextView usernameText1;
	TextView usernameText2;
	TextView usernameText3;
	TextView usernameText4;
	TextView usernameText5;
	TextView usernameText6;
	TextView usernameText7;

	TextView[] usernameTexts;

	SessionHelper sessionHelper;

	final Handler uiHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, so it comes first here.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		CarConfig.launchTime = System.currentTimeMillis();
		// The loading dialog is shown before the GL view is built, so it covers the setup work
		// below.
		showLoadingScreen();
		PrefsStore.init(this);
		appContext = this;
		
		sensorManager = (SensorManager) this
				.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		glView = new GameSurfaceView(this,surfaceWidth,surfaceHeight);

		glView.setRenderer(new GameRenderer(false, this.getBaseContext(), glView));
		// The race state and settings are static on GameSurfaceView and are replaced on every
		// onCreate; all views share them.
		GameSurfaceView.raceState = new RaceState(false, this.getBaseContext());
		GameSurfaceView.settings = new GameSettings(false,this.getBaseContext());
		setContentView(glView);
		GameSurfaceView.viewMode = 1;
		MyApplication.getInstance().addActivity(this);
		RaceState.speedLimit = 100;
		// A stored value of -1 means the key is absent, which is taken as a first launch. The
		// defaults below are written only then and never overwrite saved progress.
		int money = PrefsStore.getInt("money", -1);
		// Mode 0 pays coins at rate 10 and mode 1 at rate 100. The "gamein" flag is set here for
		// onNetworkError to read.
		if (CarConfig.gameMode == 0) {
			GameSettings.coinRate = 10;		
			CarConfig.stateMap.put("gamein",new String[]{"0"});
		} else {
			GameSettings.coinRate = 100;
			CarConfig.stateMap.put("gamein",new String[]{"1"});
		}
		if (money < 0) {
			PrefsStore.putInt("money", 10000);
			int sdcarCount = 22;
			PrefsStore.putInt("sdunlock", sdcarCount);
			PrefsStore.putInt("sdunlock0", 1000);
			PrefsStore.putInt("sdunlock1", 1000);
			PrefsStore.putInt("sdunlock2", 1000);
			PrefsStore.putInt("car0", 1);
		}
		gameSdk = new PaymentHelper(getApplicationContext(), CmccLogo.sdkId,CmccLogo.sdkKey, CmccLogo.vendorName, CmccLogo.vendorPhone, CmccLogo.gameName, CmccLogo.channelId);
		// Set up the payment channel that matches the device's operator
		if (PubUtils.getPhoneNumberType(this) == 1) {
			new com.game.purchase.PaymentHelper(this);
			if (CarConfig.gameMode == 0) {
				CarConfig.mobilePayEnabled = true;
			}
		} else if (PubUtils.getPhoneNumberType(this) == 2) {
			new SmsPayment(this, gameSdk);
		} else if (PubUtils.getPhoneNumberType(this) == 3) {
			new RechargeManager(this, gameSdk);
			new PayReporter(this, gameSdk);
		}
		carSelect = CarSelect.create(this, this,gameSdk);
		// SessionHelper is fetched here for mode 1; onResume fetches it again if it is still null.
		if (CarConfig.gameMode == 1) {
			sessionHelper = SessionHelper.getInstance();
		}
		loader = new Loader(this);
		promoManager = new PromoManager(this, uiHandler);	
		
		// Expire the bought gift pack once its end hour has passed
		if(PrefsStore.getBoolean("libao_texun_buy", false)){
			int endTime = PrefsStore.getInt("libao_texun",
					getTomorrowHourCode());
			Calendar date = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
			int hc = DeviceInfo.toInt(sdf.format(date.getTime()));
			if ((endTime - hc) <= 0) {
				PrefsStore.putInt("libao_texun", -1);
				PrefsStore.putBoolean("libao_texun_buy", false);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys go to the GL view, whose return value tells Android whether the key was consumed.
		return glView.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return glView.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		onPause();
		super.onDestroy();
		// The state objects are dropped after super.onDestroy; any callback that runs later would
		// meet null here.
		gameStateA = null;
		gameStateB = null;
		gameStateC = null;
		// Resetting "gamein" to "0" stops onNetworkError from showing a dialog once this screen is
		// destroyed.
		CarConfig.stateMap.put("gamein", new String[]{"0"});
		releaseViews();
	}

	@Override
	protected void onPause() {
		// Sensor listening stops here and restarts in onResume, so accelerometer input reaches
		// glView only while the activity is in the foreground.
		isActive = false;
		PauseHelper.onActivityPause();
		PaymentHelper.pause(this);
		super.onPause();
		sensorManager.unregisterListener(glView);
		glView.onPause();
	}

	@Override
	protected void onResume() {
		isActive = true;
		// A resumed screen shows the loading dialog again and restarts loadingTask from step 0.
		showLoadingScreen();
		PaymentHelper.resume(this);
		PrefsStore.init(this);
		super.onResume();
		glView.onResume();
		// Registered with SENSOR_DELAY_GAME on each resume, matching the unregister in onPause.
		sensorManager.registerListener(glView, accelerometer,SensorManager.SENSOR_DELAY_GAME);
		if (CarConfig.gameMode == 1) {
			GameConfig.getInstance().bind(this, this);
			if (sessionHelper == null) {
				sessionHelper = SessionHelper.getInstance();
			}
			sessionHelper.setActivity(this);
			sessionHelper.setRaceCallback(this);
			sessionHelper.setLoginCallback(this);
			sessionHelper.setErrorCallback(this);
			ArrayList players = DataCenter.getInstance().getPlayers();
			// Copies at most eight players, the number of npc slots the loop allows. Player i
			// fills npc slot i, and its avatar is saved under the key "npc" plus i. npcTimes[i]
			// ends at 3000000, because that second assignment replaces the current time.
			for (int i = 0; i < 8 && i < players.size(); i++) {
				PlayerInfo player = (PlayerInfo) players.get(i);
				CarConfig.npcIndexes[i] = i;
				CarConfig.npcAvatars[i] = player.avatar;
				CarConfig.npcTimes[i] = System.currentTimeMillis();
				AvatarStore.save(context,CarConfig.npcAvatars[i], "npc" + i);
				CarConfig.npcTimes[i] = 3000000;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		event.getAction();
		// Returning false leaves touch events unconsumed by the activity; input comes from keys
		// and the accelerometer.
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Cancels any pending loadingTask so it cannot touch views that are being released. It then
	 * recycles the dialog backgrounds and dismisses the dialog. Any exception while recycling is
	 * only printed, so the dismiss and the delayed DelayedFinish post 200 ms later still run. The
	 * per-player loop runs only in mode 1, where showLoadingScreen filled the layout arrays.
	 */
	public final void releaseViews() {

		uiHandler.removeCallbacks(loadingTask);
		try {
			if (loadingBg != null)
				changeAcc.recycle(loadingBg);

			changeAcc.recycle(barBg);
			
			if (CarConfig.gameMode == 1) {

				for (int i = 0; i < userLayouts.length; i++) {
					changeAcc.recycle(userLayouts[i]);
					changeAcc.recycle(faceLayouts[i]);
				}

			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		loadingDialogHelper.dismiss();
		new Handler().postDelayed(new DelayedFinish(this), 200);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 10 runs onResume again; other codes skip it. Separately, when data is
		// present and the payment channel is "cte", the result goes to PayReporter.
		switch (resultCode) {
		case 10:
			onResume();
			break;
		}
		if (data != null) {
			if (AppConfig.payChannel.equals("cte")) {
				PayReporter.handleActivityResult(requestCode, resultCode, data);
			}
		}	
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The static flag and PauseHelper follow window focus, so dialogs over the game also count
		// as focus loss.
		if (hasFocus) {
			hasWindowFocus = true;
			PauseHelper.onFocusGained();
		} else {
			hasWindowFocus = false;
			PauseHelper.onFocusLost();
		}
	}

	@Override
	protected void onRestart() {
		isActive = true;
		super.onRestart();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		if(CarConfig.gameMode == 1){
				// Only for mode 1 races past stage 5. scoreRate is total distance per elapsed
				// millisecond since raceStartTime; 5000 units over 10000 ms gives 0.5. carRates
				// gets one entry per car, and raceSaved marks that these figures are ready.
				if (RaceState.raceStage > 5) {
					long playTime = System.currentTimeMillis()
							- CarConfig.raceStartTime;
					CarConfig.scoreRate = ((float) RaceState.totalDistance) / playTime;
					CarConfig.carRates = new float[RaceState.carCount];
					for (int i = 0; i < RaceState.carCount; i++) {
						CarConfig.carRates[i] = ((float) RaceState.racers[i].distance)
								+ RaceState.frameCount * PhysicsConfig.frameTime
								/ playTime;
					}
					CarConfig.raceSaved = true;

				}
		}
	}
	

}
