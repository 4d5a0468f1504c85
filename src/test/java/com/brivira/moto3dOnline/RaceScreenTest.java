/*
 * Exercises Moto3DActivity, the race screen, under Robolectric: its offline and online start, item
 * events from the room, leaving, saving state and the choice of payment channel by SIM operator.
 * race() is the shared entry, also used by MobileBillingTest: it sets the SIM, the game mode and
 * eight room players, then builds and sets up the activity. The tests then read the Moto3DActivity
 * preferences and static state on CarConfig, RaceState, DataCenter and GameSettings; since none of
 * that is reset between tests, each test sets the values its own assertions depend on.
 */
package com.brivira.moto3dOnline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.a.d.d.RechargeManager;
import com.brivira.moto3dLine.CarConfig;
import com.brivira.moto3dLine.SessionHelper;
import com.brivira.moto3dLine.selectCar;
import com.game.purchase.InitResultHandler;
import com.game.purchase.PaymentHelper;
import com.sdk.core.GameConfig;
import com.sdk.pay.base.AppConfig;
import com.sdk.room.DataCenter;
import com.sdk.room.PlayerInfo;
import com.sdk.room.RoomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The race screen of the other version: offline and online start, room events, leaving. */
@RunWith(RobolectricTestRunner.class)
public class RaceScreenTest {
	/**
	 * Read through the application so the preferences can be seeded before the activity exists.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Moto3DActivity", Context.MODE_PRIVATE);
	}

	public static ActivityController<Moto3DActivity> race(String sim, int mode) {
		// The subscriber id is the operator code plus "1", so the IMSI prefix matches the
		// operator.
		StartTest.setSim(sim, sim + "1");
		CarConfig.gameMode = mode;
		// Eight players fill every slot, and their avatars face0 to face7 show which player lands
		// in which npc slot.
		DataCenter.getInstance().players.clear();
		for (int i = 0; i < 8; i++) {
			PlayerInfo player = new PlayerInfo();
			player.avatar = "face" + i;
			DataCenter.getInstance().players.add(player);
		}
		// Robolectric's setup runs create, start, postCreate, resume and visible, so the start has
		// fully run by the time the controller returns.
		return Robolectric.buildActivity(Moto3DActivity.class).setup();
	}

	/** Once the loading steps have run, no loading screen is left over the race. */
	static void noDialogShowing() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
	}

	/**
	 * Formats the current time shifted by the given hours as yyyyMMddHH and parses it as an int,
	 * so -1 gives the previous hour as a passed expiry and +1 the next hour as a future one; ten
	 * digits fit in an int while the year stays below 2147.
	 */
	static int hourCode(int hours) {
		return Integer.parseInt(new SimpleDateFormat("yyyyMMddHH").format(new Date(System.currentTimeMillis()
				+ hours * 3600000L)));
	}

	@Test
	public void offlineStartLoadsSeedsAndExpiresPassedPack() {
		// A bought pack whose expiry hour has passed; the offline start is expected to reset it to
		// -1 and clear the bought flag.
		prefs().edit().putBoolean("libao_texun_buy", true).putInt("libao_texun", hourCode(-1)).commit();
		Moto3DActivity race = race("46003", 0).get();
		Dialog loading = race.loadingDialogHelper.dialog;
		assertTrue(ShadowDialog.getShownDialogs().contains(loading));
		assertNotNull(loading.findViewById(R.id.loading_bg).getBackground());
		// The offline loading view is expected to lack the tiaobg view that the online layout has.
		assertNull(loading.findViewById(R.id.tiaobg));
		assertEquals(LoadingTask.STEPS, CarConfig.loadingStep);
		noDialogShowing();
		// Offline seeds: 10000 money, both unlock counts and car0 owned, with coin rate 10 against
		// 100 online.
		assertEquals(10000, prefs().getInt("money", 0));
		assertEquals(22, prefs().getInt("sdunlock", 0));
		assertEquals(1000, prefs().getInt("sdunlock2", 0));
		assertEquals(1, prefs().getInt("car0", 0));
		assertEquals(10, GameSettings.coinRate);
		// The gamein entry of stateMap is "0" offline and "1" during an online race.
		assertEquals("0", ((String[]) CarConfig.stateMap.get("gamein"))[0]);
		assertEquals(-1, prefs().getInt("libao_texun", 0));
		assertFalse(prefs().getBoolean("libao_texun_buy", true));
	}

	@Test
	public void onlineStartFillsSlotsBindsSessionAndKeepsRunningPack() {
		// Money 5 must survive, showing the online start does not seed offline money, and a pack
		// expiring in an hour stays bought.
		prefs().edit().putInt("money", 5).putBoolean("libao_texun_buy", true).putInt("libao_texun", hourCode(1))
				.commit();
		ActivityController<Moto3DActivity> controller = race("46003", 1);
		Moto3DActivity race = controller.get();
		Dialog loading = race.loadingDialogHelper.dialog;
		// online_user_lin_7 is the eighth player slot, shown because eight players were added.
		assertNotNull(loading.findViewById(R.id.online_user_lin_7).getBackground());
		noDialogShowing();
		// The activity registers itself as race, error and game callback, which is how room events
		// reach it.
		assertSame(race, SessionHelper.getInstance().raceCallback);
		assertSame(race, SessionHelper.getInstance().errorCallback);
		assertSame(race, GameConfig.getInstance().callback);
		assertEquals("face3", race.getSharedPreferences("avatars", 0).getString("npc3", ""));
		assertEquals(3000000, CarConfig.npcTimes[7]);
		assertEquals(100, GameSettings.coinRate);
		assertEquals("1", ((String[]) CarConfig.stateMap.get("gamein"))[0]);
		assertEquals(5, prefs().getInt("money", 0));
		assertTrue(prefs().getBoolean("libao_texun_buy", false));
		// Resumed once three players are left in the room.
		DataCenter.getInstance().players.subList(3, 8).clear();
		// Pausing and resuming fills the slots again from the three remaining players, so npc2 now
		// holds face2.
		controller.pause().resume();
		assertEquals("face2", race.getSharedPreferences("avatars", 0).getString("npc2", ""));
	}

	/**
	 * Queues an item event in DataCenter; onItemEvents reads the whole queue at once.
	 */
	static RoomInfo event(int player, String type) {
		RoomInfo info = new RoomInfo();
		info.playerIndex = player;
		info.itemType = type;
		DataCenter.getInstance().itemEvents.add(info);
		return info;
	}

	@Test
	public void roomEventsHitRacersOnlyWhileRacing() {
		Moto3DActivity race = race("46003", 1).get();
		DataCenter.getInstance().itemEvents.clear();
		// Stage 0 is before the race: the event stays queued and no racer is stunned.
		RaceState.raceStage = 0;
		event(0, "miss");
		race.onItemEvents();
		assertEquals(1, DataCenter.getInstance().itemEvents.size());
		assertFalse(RaceState.racers[3].stunned);

		// In the race, miss2 from racer 0 at distance 100 is expected to stun racers ahead of it,
		// 3 at 150 and 5 at 300, and stop 5; boost from racer 2 swaps in its boost model at its
		// current distance 80.
		RaceState.raceStage = 1;
		RaceState.racers[0].distance = 100;
		RaceState.racers[3].distance = 150;
		RaceState.racers[5].distance = 300;
		RaceState.racers[5].speed = 9;
		RaceState.racers[2].distance = 80;
		event(0, "miss2");
		event(2, "boost");
		race.onItemEvents();
		assertTrue(RaceState.racers[3].stunned && RaceState.racers[5].stunned);
		assertEquals(0f, RaceState.racers[5].speed, 0f);
		assertSame(RaceState.racers[2].boostModel, RaceState.racers[2].activeModel);
		assertEquals(80f, RaceState.racers[2].boostModel.distance, 0f);
		assertTrue(RaceState.racers[2].boosting);
		// Handled events are removed from the queue.
		assertTrue(DataCenter.getInstance().itemEvents.isEmpty());

		race.onRoomReady();
		assertEquals(1, RaceState.roomState);
		race.onPlayersLeft();
		assertEquals(0, RaceState.roomState);
		RaceState.raceStage = -7;
		race.onRaceStageChanged();
		assertEquals(-3, RaceState.raceStage);
	}

	@Test
	public void leavingTheRace() {
		ActivityController<Moto3DActivity> controller = race("46003", 1);
		Moto3DActivity race = controller.get();
		// A network error shows an alert whose positive button finishes the race and returns to
		// car selection.
		race.onNetworkError("网络断开");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(race.isFinishing());
		assertEquals(selectCar.class.getName(), shadowOf(race).getNextStartedActivity().getComponent().getClassName());
		// onExitRoom with true shows the given message as a toast.
		race.onExitRoom(true, "房间已关闭");
		assertEquals("房间已关闭", ShadowToast.getTextOfLatestToast());

		// With stage 6 and racer 1 halfway through a race of 1000, saving state is expected to
		// record carRates for all eight cars, racer 1 at 500 or more.
		RaceState.raceStage = 6;
		RaceState.totalDistance = 1000;
		RaceState.racers[1].distance = 500;
		race.onSaveInstanceState(new Bundle());
		assertTrue(CarConfig.raceSaved);
		assertEquals(8, CarConfig.carRates.length);
		assertTrue(CarConfig.carRates[1] >= 500);

		// Destroying resets gamein to "0" and hides the loading dialog, but finishing waits until
		// the 200 ms idle.
		ActivityController<Moto3DActivity> gone = race("46003", 1).destroy();
		assertEquals("0", ((String[]) CarConfig.stateMap.get("gamein"))[0]);
		assertFalse(gone.get().loadingDialogHelper.dialog.isShowing());
		assertFalse(gone.get().isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(gone.get().isFinishing());
	}

	@Test
	public void operatorPicksPaymentChannel() {
		// Clearing the singleton and init flag shows that the 46000 start creates the payment
		// helper and completes init once the looper runs.
		PaymentHelper.instance = null;
		InitResultHandler.initFinished = false;
		race("46000", 0);
		assertNotNull(PaymentHelper.instance);
		assertTrue(CarConfig.mobilePayEnabled);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(InitResultHandler.initFinished);
		// Operator 46001 selects channel "cu"; 46003 selects "cte" and gives the recharge manager
		// this activity as its context.
		race("46001", 0);
		assertEquals("cu", AppConfig.payChannel);
		Moto3DActivity telecom = race("46003", 0).get();
		assertEquals("cte", AppConfig.payChannel);
		assertSame(telecom, RechargeManager.appContext);
	}
}
