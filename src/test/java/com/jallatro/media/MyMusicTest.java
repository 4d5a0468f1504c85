/*
 * Tests the music player under Robolectric: the looping background track, its pause, resume and
 * stop, and that musicOn gates it. It also tests the per-id throttle on sound effects.
 * lastPlayTimes holds, per sound id as a string, the time before which that sound will not replay.
 */
package com.jallatro.media;

import static org.junit.Assert.*;

import com.brivira.moto3dOnline.MainActivity;
import com.brivira.moto3dOnline.StartTest;
import com.jallatro.tools.Commons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Background music and the throttled sound effects. */
@RunWith(RobolectricTestRunner.class)
public class MyMusicTest {
	@Before
	public void start() {
		StartTest.startGame();
		Commons.soundOn = true;
		Commons.musicOn = true;
		// lastPlayTimes is static, so throttle times left by an earlier test would otherwise block
		// the plays here.
		MyMusic.lastPlayTimes.clear();
	}

	@Test
	public void effectSoundsLoadedAndTrackLoops() {
		// startGame is expected to have loaded three effect sounds.
		assertEquals(3, MyMusic.soundPoolMap.size());
		MyMusic.Play_soundbg("c_music.wav");
		assertTrue(MyMusic.getMediaPlayer().isLooping() && MyMusic.getMediaPlayer().isPlaying());
		MyMusic.pause();
		assertFalse(MyMusic.getMediaPlayer().isPlaying());
		MyMusic.onResume();
		assertTrue(MyMusic.getMediaPlayer().isPlaying());
		MyMusic.stop();
		assertFalse(MyMusic.getMediaPlayer().isPlaying());
		Commons.musicOn = false;
		MyMusic.Play_soundbg("c_music.wav");
		assertFalse(MyMusic.getMediaPlayer().isPlaying());
	}

	/** Plays the sound twice at once and once more when its gap has passed; returns the gap. */
	static long gapOf(int id, Runnable play) {
		long before = System.currentTimeMillis();
		play.run();
		long until = (Long) MyMusic.lastPlayTimes.get("" + id);
		play.run();
		// A second play inside the gap leaves the stored time unchanged, which shows it was
		// skipped.
		assertEquals(until, ((Long) MyMusic.lastPlayTimes.get("" + id)).longValue());
		// Setting the time to just past makes the gap count as elapsed.
		MyMusic.lastPlayTimes.put("" + id, System.currentTimeMillis() - 1);
		play.run();
		assertTrue((Long) MyMusic.lastPlayTimes.get("" + id) >= before + 1000);
		return until - before;
	}

	@Test
	public void effectsReplayOnlyAfterTheirGap() {
		long gap = gapOf(1, () -> MyMusic.Play_soundeffect(1));
		assertTrue(gap >= 1000 && gap < 1100);
		gap = gapOf(2, () -> MyMusic.Play_soundsEffectMoto(2));
		// The bounds allow up to 100 ms of slack, so a plain effect waits about 1000 ms and the
		// moto effect about 2200 ms.
		assertTrue(gap >= 2200 && gap < 2300);
	}

	@Test
	public void nothingPlaysWithSoundOffPausedOrAbove40() {
		MyMusic.Play_soundeffect(41);
		MainActivity.isPause = true;
		MyMusic.Play_soundsEffectMoto(2);
		MainActivity.isPause = false;
		Commons.soundOn = false;
		MyMusic.Play_soundeffect(1);
		// Nothing was recorded: id 41 is above 40, the game was paused, or sound was off.
		assertTrue(MyMusic.lastPlayTimes.isEmpty());
	}
}
