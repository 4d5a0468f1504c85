/*
 * Robolectric tests of LibInterface, its demo screen and DyOverlay, backed by a local HTTP server
 * on a free port. /jarurl answers with the jar's URL and /dyjarlib.jar serves the jar bytes with a
 * Last-Modified header. Before each test the config URL, jar URL and path, the downloaded flag and
 * the killed-process record are reset, so no state carries from one test to the next.
 */
package com.belbevo.jardyfifo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** Handing the game over to the lobby app: initialize, the demo screen and the overlay. */
@RunWith(RobolectricTestRunner.class)
public class LibInterfaceTest {
	HttpServer server;
	String base;
	/**
	 * A field, so a test can change the Last-Modified value the server reports between downloads.
	 */
	String lastModified = "Mon, 01 Dec 2026 10:00:00 GMT";
	byte[] jar = "jar bytes".getBytes();

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system choose a free port, and base is built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The body is the jar's URL on this server; pointing ServerConfig.configUrl here makes
		// initialize fetch the jar.
		server.createContext("/jarurl", exchange -> {
			byte[] body = (base + "/dyjarlib.jar").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.createContext("/dyjarlib.jar", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "application/java-archive");
			exchange.getResponseHeaders().add("Last-Modified", lastModified);
			exchange.sendResponseHeaders(200, jar.length);
			exchange.getResponseBody().write(jar);
			exchange.close();
		});
		server.start();
		// These defaults point at a path the server does not serve and at port 1, so nothing
		// downloads unless a test redirects configUrl.
		ServerConfig.configUrl = base + "/none";
		LibInterface.jarUrl = "http://127.0.0.1:1/none.jar";
		LibInterface.jarPath = "";
		LibInterface.getInstance().jarDownloaded = false;
		ShadowProcess.clearKilledProcesses();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * Registers a package under the lobby's name so initialize finds the lobby installed.
	 */
	static void installLobby() {
		PackageInfo lobby = new PackageInfo();
		lobby.packageName = "com.belbevo.gamezone2";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(lobby);
	}

	/**
	 * Builds and sets up a fresh activity from the given launch intent, then returns initialize's
	 * result code.
	 */
	int initialize(Intent launch) {
		return LibInterface.getInstance().initialize(Robolectric.buildActivity(Activity.class, launch).setup().get());
	}

	@Test
	public void demoScreenStartRunsInitialize() {
		MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
		Button start = demo.findViewById(com.brivira.moto3dOnline.R.id.start_button);
		assertEquals("Start", start.getText().toString());
		// Without the lobby installed, Start leads to the install-prompt toast and logs result 1
		// under tag GameJarFifo.
		start.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请先安装游戏大厅", ShadowToast.getTextOfLatestToast());
		assertEquals("initialize result 1", ShadowLog.getLogsForTag("GameJarFifo").get(0).msg);
	}

	@Test
	public void initializeDefaultFlowThenPlugin() throws Exception {
		installLobby();
		// With the lobby installed, a launch carrying FromGameZone "yes" returns 0.
		assertEquals(0, initialize(new Intent().putExtra("FromGameZone", "yes")));

		// A python3 process binds the abstract Unix socket GAME_ZONE_SOCKET_SINGLE and prints
		// "up"; reading that line waits until the socket exists. The test therefore needs python3.
		java.lang.Process lobby = new ProcessBuilder("python3", "-c", "import socket,sys\n"
				+ "s=socket.socket(socket.AF_UNIX)\ns.bind('\\0GAME_ZONE_SOCKET_SINGLE')\ns.listen(5)\n"
				+ "print('up',flush=True)\nsys.stdin.read()").start();
		new BufferedReader(new InputStreamReader(lobby.getInputStream())).readLine();
		// While that socket is bound, initialize returns 2 and kills the current process, which
		// ShadowProcess records.
		assertEquals(2, initialize(new Intent()));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// destroy followed by waitFor frees the socket before the next step.
		lobby.destroy();
		lobby.waitFor();

		// With the socket gone and a plain launch, initialize returns 3 and starts the lobby
		// package, with GameName set to the game's package.
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(3, LibInterface.getInstance().initialize(game));
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals("com.belbevo.gamezone2", started.getComponent().getPackageName());
		assertEquals(game.getPackageName(), started.getStringExtra("GameName"));

		// Once the config answers with the jar URL, initialize writes the jar to jarPath and
		// returns 42, the value DyJarLib.StartGameZoneIfNotRunning returns.
		ServerConfig.configUrl = base + "/jarurl";
		assertEquals(42, initialize(new Intent()));
		assertArrayEquals(jar, Files.readAllBytes(new File(LibInterface.jarPath).toPath()));
	}

	@Test
	public void downloadSkipsFileFetchedWithSameDateAndSize() throws Exception {
		LibInterface lib = LibInterface.getInstance();
		lib.activity = Robolectric.buildActivity(Activity.class).get();
		File dir = Files.createTempDirectory("jar").toFile();
		File file = new File(dir, "dyjarlib.jar");
		// A first download returns the number of bytes written, here 9.
		assertEquals(jar.length, lib.downloadFile(base + "/dyjarlib.jar", dir.getPath(), "dyjarlib.jar", false));
		// The replacement text has the same length, so with an unchanged Last-Modified the call
		// returns 1 and leaves the file alone: only date and size are compared, not content.
		Files.write(file.toPath(), "JAR BYTES".getBytes());
		assertEquals(1, lib.downloadFile(base + "/dyjarlib.jar", dir.getPath(), "dyjarlib.jar", false));
		assertEquals("JAR BYTES", new String(Files.readAllBytes(file.toPath())));
		// A new Last-Modified forces a fresh download that restores the server's bytes.
		lastModified = "Tue, 02 Dec 2026 10:00:00 GMT";
		assertEquals(jar.length, lib.downloadFile(base + "/dyjarlib.jar", dir.getPath(), "dyjarlib.jar", false));
		assertArrayEquals(jar, Files.readAllBytes(file.toPath()));
		// fileinfo.txt still holds one CRLF-separated line, so the file's record is replaced
		// rather than appended.
		assertEquals(1, FileUtils.readFile(dir + "/fileinfo.txt").split("\r\n").length);
	}

	@Test
	public void overlayLoadsJarOrCloses() throws Exception {
		// With no jar path the overlay finishes itself, but not at once, so the loop polls for up
		// to about two seconds.
		LibInterface.jarPath = "";
		DyOverlay overlay = Robolectric.buildActivity(DyOverlay.class,
				new Intent().putExtra("SettingString", "moto")).setup().get();
		for (int i = 0; i < 200 && !overlay.isFinishing(); i++) {
			Thread.sleep(10);
		}
		assertTrue(overlay.isFinishing());

		// Given a jarPath extra, the overlay finishes the game activity stored in LibInterface and
		// kills the process.
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		LibInterface.getInstance().activity = game;
		File jarFile = File.createTempFile("dyjar", ".jar");
		Robolectric.buildActivity(DyOverlay.class, new Intent().putExtra("SettingString", "moto")
				.putExtra("jarPath", jarFile.getPath())).setup();
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
