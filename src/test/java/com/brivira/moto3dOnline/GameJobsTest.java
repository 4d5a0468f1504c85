/*
 * Drives MainActivity and MyLogo through Robolectric to check the game's side jobs: a version
 * check answered by a local HTTP server, the upgrade dialog, download and install, the delayed
 * exit, SDK login and back-key handling, lifecycle calls forwarded to Matrix, AutoThink flags,
 * asset extraction, and key and system-bar handling. Each test starts from StartTest.startGame and
 * clears the client's loggedOut flag, because several tests assert that it turns true. Most checks
 * read static fields on MainActivity, MyLogo, Matrix and the client, so a test that sets one of
 * them also sets whatever the next assertion depends on.
 */
package com.brivira.moto3dOnline;

import static com.brivira.moto3dOnline.StartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import com.AutoThink.sdk.sdk_interface.AUTOTHINK;
import com.jallatro.glsurface.Car4GLSurfaceView;
import com.jallatro.pay.util.update.UpdateGame;
import com.jallatro.sdk.update.UpdataBroadcastReceiver;
import com.pxiaoao.CarClientManager;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

/** Upgrade, exit, the 360 SDK, AutoThink, asset extraction, keys and bars. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
	/**
	 * JUnit gives each test a fresh directory and deletes it afterwards, so extracted assets never
	 * carry over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	MainActivity main;

	@Before
	public void start() {
		main = startGame().get();
		// The client singleton outlives each test, so clearing the flag here means a true value
		// later can only come from the current test.
		CarClientManager.getInstance().loggedOut = false;
	}

	/**
	 * Serves one fixed version reply, points UpdateGame at it and creates MyLogo, which starts the
	 * check on a thread named UpdateGame. For versionCode 5 and updateType "0" the body is
	 * {"versionCode":5,"title":"v5","content":"faster",...,"updateType":"0"}, which the dialog
	 * shows as "v5\nfaster".
	 */
	void checkUpdate(int versionCode, String updateType) throws Exception {
		// Port 0 lets the OS pick a free port, which is read back through getAddress when building
		// the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		byte[] body = ("{\"versionCode\":" + versionCode + ",\"title\":\"v" + versionCode
				+ "\",\"content\":\"faster\",\"apkName\":\"moto.apk\",\"apkUrl\":\"http://127.0.0.1/moto.apk\","
				+ "\"updateType\":\"" + updateType + "\"}").getBytes("UTF-8");
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		UpdateGame.updateUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/version.json";
		Robolectric.buildActivity(MyLogo.class).create();
		// Waits up to five seconds for each UpdateGame thread so the reply is parsed before the
		// looper is idled; a thread that has already ended returns from join at once.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("UpdateGame")) {
				t.join(5000);
			}
		}
		// Runs what the update thread posted to the UI thread, such as showing the dialog, before
		// the server is stopped.
		shadowOf(Looper.getMainLooper()).idle();
		server.stop(0);
	}

	@Test
	public void upgradeIsOfferedDownloadedAndInstalled() throws Exception {
		MyLogo.isNeedUpdate = false;
		MainActivity.versionUpgradeDialog = null;
		// Version 1 is expected to be no newer than the installed build, so neither the flag nor
		// the dialog appears.
		checkUpdate(1, "0");
		assertFalse(MyLogo.isNeedUpdate);
		assertNull(MainActivity.versionUpgradeDialog);
		// The answer comes once the main screen is up: offered at once.
		checkUpdate(5, "0");
		assertEquals("v5\nfaster", MainActivity.versionUpgradeDialog.message.getText().toString());
		assertTrue(MainActivity.versionUpgradeDialog.isShowing());
		// Update type "0" gives a dialog the player cannot dismiss, while type "1" below gives a
		// cancelable one.
		assertFalse(shadowOf(MainActivity.versionUpgradeDialog).isCancelable());
		// The answer comes while the logo shows: offered when the main screen starts.
		MainActivity.instance = null;
		MainActivity.versionUpgradeDialog = null;
		checkUpdate(6, "1");
		assertNull(MainActivity.versionUpgradeDialog);
		main = startGame().get();
		// Clears the flag and the starts queued by startGame, so the receiver checks below see
		// only the installer intent.
		MyLogo.isNeedUpdate = false;
		shadowOf(main.getApplication()).clearNextStartedActivities();
		assertEquals("v6\nfaster", MainActivity.versionUpgradeDialog.message.getText().toString());
		assertTrue(MainActivity.versionUpgradeDialog.isShowing());
		assertEquals("moto.apk", MyLogo.apkName);
		assertEquals("http://127.0.0.1/moto.apk", MyLogo.apkUrl);

		assertTrue(shadowOf(MainActivity.versionUpgradeDialog).isCancelable());
		// Confirming is expected to enqueue a DownloadManager request and store its id under
		// "refernece" and the apk name under "adid" in the downloadcomplete preferences.
		MainActivity.versionUpgradeDialog.confirm.performClick();
		assertFalse(MainActivity.versionUpgradeDialog.isShowing());
		SharedPreferences prefs = main.getSharedPreferences("downloadcomplete", Context.MODE_PRIVATE);
		long id = prefs.getLong("refernece", -1);
		DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals("http://127.0.0.1/moto.apk",
				shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());
		assertEquals("moto.apk", prefs.getString("adid", ""));

		// The receiver gets three broadcasts: an id that is not the stored one, the stored id
		// while failed, and the stored id once successful; only the last may launch the package
		// installer.
		UpdataBroadcastReceiver receiver = new UpdataBroadcastReceiver();
		receiver.onReceive(main, new Intent().putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
		assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
		shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
		receiver.onReceive(main, new Intent().putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
		shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		receiver.onReceive(main, new Intent().putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(dm.getUriForDownloadedFile(id), install.getData());
		// The installer needs read permission on the content URI of the downloaded file.
		assertNotEquals(0, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

		// Cancelling a forced dialog is expected to log the player out rather than just close it.
		MainActivity.versionUpgrade("v5", "faster", "0");
		assertFalse(shadowOf(MainActivity.versionUpgradeDialog).isCancelable());
		MainActivity.versionUpgradeDialog.cancel.performClick();
		assertTrue(CarClientManager.getInstance().loggedOut);
	}

	@Test
	public void exitLogsOutThenFinishesEverythingLater() {
		MyLogo logo = Robolectric.buildActivity(MyLogo.class).setup().get();
		// Killed-process records are global to the shadow; clearing them ties wasKilled to this
		// exit alone.
		ShadowProcess.clearKilledProcesses();
		MainActivity.exit_All();
		assertTrue(CarClientManager.getInstance().loggedOut);
		// Idling 349 ms and then 2 ms more brackets the 350 ms point after exit_All: the logout
		// happens at once, finishing and killing only after the delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(349));
		assertFalse(logo.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
		assertTrue(logo.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void sdkLoginAndExit() {
		// Matrix.answers maps a function code to the JSON the SDK callback returns; an answer for
		// 258 carrying an access_token is expected to store that token.
		Matrix.answers.put(258, "{\"data\":{\"access_token\":\"tok-1\"}}");
		Matrix.callBack.execute(main, 258, "");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("tok-1", LoginDispatcherCallback.accessToken);
		// With no answer, the same callback is expected to clear the token back to null.
		Matrix.answers.remove(258);
		Matrix.callBack.execute(main, 258, "");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(LoginDispatcherCallback.accessToken);

		shadowOf(main).clearNextStartedActivities();
		// With state 1 back starts nothing; with state 0 it starts the SDK screen with function
		// code 2050, and only an answer of which 2 then logs the client out.
		Car4GLSurfaceView.state = 1;
		pressBack();
		assertNull(shadowOf(main).getNextStartedActivity());
		Car4GLSurfaceView.state = 0;
		pressBack();
		assertEquals(2050, shadowOf(main).getNextStartedActivity().getIntExtra("function_code", 0));
		assertFalse(CarClientManager.getInstance().loggedOut);
		Matrix.answers.put(2050, "{\"which\":2}");
		pressBack();
		Matrix.answers.remove(2050);
		assertTrue(CarClientManager.getInstance().loggedOut);
	}

	/**
	 * Sends only a key-down, since the activity handles back in onKeyDown, then idles so posted
	 * SDK calls run.
	 */
	void pressBack() {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void lifecycleHooksReachTheSdk() {
		// Matrix.calls records every forwarded lifecycle call in order; clearing it drops those
		// made by the start in the Before method.
		Matrix.calls.clear();
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().restart().resume()
				.newIntent(new Intent()).pause().stop().destroy();
		// The expected list follows the controller chain, with restart followed by onStart and
		// onResume as Android does, and destroy last.
		assertEquals("[onStart, onResume, onPause, onStop, onRestart, onStart, onResume, onNewIntent, onPause,"
				+ " onStop, destroy]", Matrix.calls.toString());
	}

	@Test
	public void autoThinkSignInSetsFlags() {
		AUTOTHINK.signedIn = true;
		AUTOTHINK.open = true;
		AUTOTHINK.news = false;
		MainActivity.isViewAutoThinkRedPoint = true;
		// With news false the red point is expected to turn off, while the signed-in and open
		// flags are copied into MainActivity.
		MainActivity.initAutoThinkAbout();
		assertTrue(MainActivity.isAutoThinkLogin && MainActivity.isAutoThinkOpen);
		assertFalse(MainActivity.isViewAutoThinkRedPoint);
	}

	@Test
	public void extractAssetKeepsCopyUnlessUpVersion() throws Exception {
		String dir = tmp.getRoot() + "/out/";
		File copy = new File(dir, "a_click.wav");
		// With IsUpVersion false an existing copy is kept, so the "old" content survives; with it
		// true the asset is written again at its full 1644 bytes.
		MainActivity.IsUpVersion = false;
		MainActivity.extractAsset(dir, "sounds/motosounds/a_click.wav");
		assertEquals(1644, copy.length());
		try (FileWriter w = new FileWriter(copy)) {
			w.write("old");
		}
		MainActivity.extractAsset(dir, "sounds/motosounds/a_click.wav");
		assertEquals("old", new String(Files.readAllBytes(copy.toPath())));
		MainActivity.IsUpVersion = true;
		MainActivity.extractAsset(dir, "sounds/motosounds/a_click.wav");
		assertEquals(1644, copy.length());
	}

	@Test
	public void keysReachGlViewAndBarsHideAgain() {
		// The GL view holds the pressed key code until key-up resets it to 0.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(KeyEvent.KEYCODE_BACK, glView(main).keyCode);
		main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(0, glView(main).keyCode);
		// After focus returns, clearing the system UI flags and dispatching the change must bring
		// immersive sticky back, hiding the bars again.
		main.onWindowFocusChanged(true);
		View decor = main.getWindow().getDecorView();
		decor.setSystemUiVisibility(0);
		decor.dispatchSystemUiVisibilityChanged(0);
		assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
				decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
