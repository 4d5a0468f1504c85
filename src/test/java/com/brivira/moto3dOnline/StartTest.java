/*
 * Starts the game as the launcher would, CApplication then MyLogo then MainActivity, and provides
 * the helpers the other tests import: setSim, startGame, newClick, awaitStarted and glView.
 * startGame prepares the shadows the start needs, a media length, an accelerometer and a local
 * update URL, checks the logo pixel, idles three seconds so MyLogo launches MainActivity, and
 * drives that activity to visible with the intent it received. The tests here check screen ratios,
 * music, sensor and SDK calls across pause and resume, and how the SIM operator sets the phone
 * types.
 */
package com.brivira.moto3dOnline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallatro.d.i.UnicomSim;
import com.jallatro.glsurface.Car4GLSurfaceView;
import com.jallatro.media.MyMusic;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.pay.util.update.UpdateGame;
import com.jallatro.tools.Commons;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/** The start as Android does it: CApplication, the launcher's logo, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Sets the operator code and subscriber id the TelephonyManager shadow reports; a null IMSI is
	 * allowed, as the last SIM case shows.
	 */
	static void setSim(String operator, String imsi) {
		TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimOperator(operator);
		shadowOf(tm).setSubscriberId(imsi);
	}

	public static ActivityController<MainActivity> startGame() {
		// Points the version check at local port 1 so startup never contacts a remote server.
		UpdateGame.updateUrl = "http://127.0.0.1:1/version.json";
		// Every media source reports a length of 1000 ms, so the shadow player can prepare any
		// track.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		SensorManager sm = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		// Added only when missing, so repeated starts within one test add no second accelerometer.
		if (sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		}
		ActivityController<MyLogo> logo = Robolectric.buildActivity(MyLogo.class).setup();
		ImageView image = logo.get().findViewById(R.id.logo_img);
		Bitmap shown = ((BitmapDrawable) image.getBackground()).getBitmap();
		System.out.println("MyLogo shows logo " + Integer.toHexString(shown.getPixel(0, 0)));
		// The top-left pixel must match the expected logo colour; the line above prints the actual
		// value when it does not.
		assertEquals(0xff1e50a0, shown.getPixel(0, 0));
		// Three seconds covers MyLogo's wait before it starts MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(logo.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Building with the logo's intent gives MainActivity the same extras as a real launch.
		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, next).create();
		// A device reports start() on a player with no track as an error; the shadow needs telling.
		shadowOf(MyMusic.getMediaPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// postCreate(null) passes no saved state, as on a fresh launch.
		return game.start().postCreate(null).resume().visible();
	}

	/** Lets the next click through Commons.isCanClick, whatever the clock did between tests. */
	static void newClick() throws Exception {
		// Writes -1 into the private last-click time, placing the previous click far enough back
		// for any clock value.
		java.lang.reflect.Field last = Commons.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.set(null, -1L);
	}

	/** Runs the UI thread until the activity starts another one (the pay thread posts to it). */
	static Intent awaitStarted(android.app.Activity activity) throws InterruptedException {
		// Polls up to 500 times, 10 ms apart, about five seconds in all, because the pay thread
		// posts to the main looper from another thread and a single idle may run before it posts.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("nothing started");
	}

	static Car4GLSurfaceView glView(MainActivity main) {
		// The GL view is the first child of the content frame.
		return (Car4GLSurfaceView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void launcherStartsTheGame() {
		setSim("46001", "460011234567890");
		MainActivity main = startGame().get();
		System.out.println("MainActivity content " + glView(main) + " Radio " + Commons.Radio_X + "x"
				+ Commons.Radio_Y + " music " + Commons.musicOn + " sound " + Commons.soundOn + " GSM type "
				+ Commons.PHONE_GSMTYPE + " 360 stat " + Matrix.lastStat);
		assertSame(main, MainActivity.instance);
		// The ratios scale an 800 by 480 design to the actual UI size.
		assertEquals(Commons.UI_Width / 800.0f, Commons.Radio_X, 0.0001f);
		assertEquals(Commons.UI_Height / 480.0f, Commons.Radio_Y, 0.0001f);
		assertTrue(Commons.Radio_X > 0 && Commons.musicOn && Commons.soundOn);
		// Operator 46001 is expected to give GSM type 1, and the SDK stat zone id 3.
		assertEquals(1, Commons.PHONE_GSMTYPE);
		assertEquals(3, Matrix.lastStat.get("zoneid"));
		assertEquals("无", Matrix.lastStat.get("partyname"));
	}

	@Test
	public void pauseAndResumeTellMusicSensorAndSdk() {
		ActivityController<MainActivity> game = startGame();
		SensorManager sm = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		Car4GLSurfaceView view = glView(game.get());
		// The GL view listens to the sensor while resumed; pause removes it and stops the music,
		// resume restores both, and the SDK sees exactly those two calls.
		assertTrue(shadowOf(sm).hasListener(view));
		Matrix.calls.clear();
		MyMusic.Play_soundbg("c_music.wav");
		game.pause();
		assertFalse(shadowOf(sm).hasListener(view));
		assertFalse(MyMusic.getMediaPlayer().isPlaying());
		assertTrue(MainActivity.isPause);
		game.resume();
		assertTrue(shadowOf(sm).hasListener(view));
		assertTrue(MyMusic.getMediaPlayer().isPlaying());
		assertEquals("[onPause, onResume]", Matrix.calls.toString());
	}

	@Test
	public void simDecidesGsmTypeAndPhoneType() {
		// Each row holds operator, IMSI, expected GSM type and expected phone number type;
		// UnicomSim.check must return 1 only where the phone type is 2.
		String[][] cases = { { "46002", "460021", "0", "1" }, { "46006", "460061", "3", "2" },
				{ "46011", "460031", "2", "3" }, { "31026", "310260", "3", "0" } };
		for (String[] sim : cases) {
			setSim(sim[0], sim[1]);
			MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
			assertEquals(sim[0], Integer.parseInt(sim[2]), Commons.PHONE_GSMTYPE);
			assertEquals(sim[0], Integer.parseInt(sim[3]), PubUtils.getPhoneNumberType(main));
			assertEquals(sim[0], sim[3].equals("2") ? 1 : 0, UnicomSim.check(main));
		}
		// With no IMSI, operator 46000 is expected to give GSM type 3.
		setSim("46000", null);
		Robolectric.buildActivity(MainActivity.class).create();
		assertEquals(3, Commons.PHONE_GSMTYPE);
	}
}
