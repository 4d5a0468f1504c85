package com.jallatro.media;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.brivira.moto3dOnline.MainActivity;
import com.threed.jpct.Logger;
import com.jallatro.log.MyLog;
import com.jallatro.tools.Commons;

import java.io.IOException;
import java.util.HashMap;

/**
 * This class is for playing the background music and the sound effects.
 */
public class MyMusic {
	
	/**
	 * sp, soundPoolMap and lastPlayTimes are created by the constructor; the static play methods
	 * require an instance to have been built.
	 */
	public  static  SoundPool sp = null;
	public static HashMap soundPoolMap=null;
	/**
	 * Maps the sound id as a String ("" + id) to the earliest millis at which that sound may play
	 * again. soundPoolMap is keyed by the boxed Integer instead.
	 */
	static HashMap lastPlayTimes = null;
	
	private static Activity activity;
	/**
	 * Indicator for the play state of the music.
	 */
	protected static boolean paused = false;

	protected static MediaPlayer mediaPlayer = null;

	 private static boolean bgMusicEnabled = false;			//背景音乐是否开启
	/**
	 * Construction
	 */
	 public MyMusic(Activity activity) {
		
	        mediaPlayer = new MediaPlayer();
	        this.activity=activity;
	        soundPoolMap = new HashMap();
	        // At most 40 streams play at once.
	        sp  = new SoundPool(40, AudioManager.STREAM_MUSIC, 100);
	        lastPlayTimes=new HashMap();
	    }
	 
	/**
	 * Always starts the looping track, then pauses it at once if music is off or the activity is
	 * paused, so a later onResume or start continues this track.
	 */
	public static void Play_soundbg(String soundName) {
		MyMusic.prepareMediaPlayer(
				soundName
				);
		MediaPlayer mediaPlayer = MyMusic.getMediaPlayer();
		if (mediaPlayer == null) {
			Logger.log("error:MediaPlayer hasn't prepared.");
		} else {
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		}
		if(Commons.musicOn){
			bgMusicEnabled = true;
		}else {
			mediaPlayer = MyMusic.getMediaPlayer();
			if (mediaPlayer == null) {
				Logger.log("error:No mediaPlayer is playing.");
			} else {
				mediaPlayer.pause();
			}
		}
		
		if(MainActivity.isPause){
			mediaPlayer = MyMusic.getMediaPlayer();
			if (mediaPlayer == null) {
				Logger.log("error:No mediaPlayer is playing.");
			} else {
				mediaPlayer.pause();
			}
		}
	}
	public static void Play_soundeffect(int soundId) {
		// Ids above 40 are ignored. The sound plays once at full volume, and the delay of 0
		// becomes a 1000 ms gap.
		if(Commons.soundOn&&soundId<=40&&!MainActivity.isPause){
			Play_soundeffect(soundId, 1.0f, 0, 0l);
		}
	}
	public static void Play_soundeffect_loop(int soundId) {
		// Plays once (loop 0) at full volume, with no lastPlayTimes throttle and no pause check.
		if(Commons.soundOn&&soundId<=40){
			sp.play((Integer) soundPoolMap.get(soundId), 1.0f, 1.0f, 0, 0, 1.0f);
		}
	}	
	static long motoDelayMillis=0l;
	public static void Play_soundsEffectMoto(int soundId){
		if(Commons.soundOn&&soundId<=40&&!MainActivity.isPause){
			// A sound replays only after its stored time: played at t=10000 it is blocked until
			// 12200.
			if(lastPlayTimes.get(""+soundId)==null||(Long)lastPlayTimes.get(""+soundId)<System.currentTimeMillis()){
				MyLog.LogW("Volume", "1");
				sp.play((Integer) soundPoolMap.get(soundId), 0.5f, 0.5f, 0, 0, 1.0f);
				motoDelayMillis=2200l;
				lastPlayTimes.put(""+soundId, System.currentTimeMillis()+motoDelayMillis);
			}
		}
	}
	/**
	 * delay is unboxed, so it must not be null. A value of zero or less becomes 1000 ms, so a call
	 * at t=5000 allows the next play after 6000.
	 */
	public static void Play_soundeffect(int soundId,float rate,int loop,Long delay) {
		if(Commons.soundOn&&soundId<=40){
			if(lastPlayTimes.get(""+soundId)==null||(Long)lastPlayTimes.get(""+soundId)<System.currentTimeMillis()){
				MyLog.LogW("Volume", ""+rate);
				// soundPoolMap must hold an Integer for this id; otherwise unboxing the null
				// throws NullPointerException.
				sp.play((Integer) soundPoolMap.get(soundId), rate, rate, 0, loop, 1.0f);
				if(delay<=0l){
					delay=1000l;
				}
				lastPlayTimes.put(""+soundId, System.currentTimeMillis()+delay);
			}
		}
	}
	
	/**
	 * Returning the instance of the <code>MediaPlayer</code>
	 * 
	 * @return
	 */
	public static MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	/**
	 * This method should be called within the <code>Activity</code>'s onPause
	 * method.
	 */
	public static void onPause() {
		// paused is changed only here and in onResume, not by pause() or stop().
		MediaPlayer mediaPlayer = MyMusic.getMediaPlayer();
		if (mediaPlayer == null) {
			Logger.log("error:No mediaPlayer is playing.");
		} else {
			MyMusic.getMediaPlayer().pause();
			paused = true;
		}
	}

	/**
	 * This method should be called within the <code>Activity</code>'s onResume
	 * method.
	 */
	public static void onResume() {
		if (getMediaPlayer() == null) {
			Logger.log("error:No mediaPlayer is playing.");
		} else {
			MyMusic.getMediaPlayer().start();
			paused = false;
		}
	}

	/**
	 * Pause. Calling this method has the same effect like pressing the pause
	 * button of your mp3 player.
	 */
	public static void pause() {
		MediaPlayer mediaPlayer = MyMusic.getMediaPlayer();
		if (mediaPlayer == null) {
			Logger.log("error:No mediaPlayer is playing.");
		} else {
			mediaPlayer.pause();
		}
	}

	/**
	 * Play. Calling this method has the same effect like pressing the play
	 * button of your mp3 player.
	 * 
	 * @param isLoop
	 *            Loop play or not.
	 */
	public static void play(boolean isLoop) {
		MediaPlayer mediaPlayer = MyMusic.getMediaPlayer();
		if (mediaPlayer == null) {
			Logger.log("error:MediaPlayer hasn't prepared.");
		} else {
			mediaPlayer.setLooping(isLoop);
			mediaPlayer.start();
		}
	}

	/**
	 * Preparing a <code>Mediaplayer</code>. Reusing it as often as you like by
	 * calling <code>start()</code>. Exits the application if the asset cannot
	 * be opened or the player cannot be prepared.
	 */
	public static void prepareMediaPlayer(String soundName)  {
		// Reuses an existing player; reset() below clears its old source so a new track can be
		// set.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		AssetFileDescriptor afd;
		try {
			afd = activity.getAssets().openFd(
					"sounds/motosounds/" + soundName);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log("Tried creating Music with missing asset ... " + soundName);
			// Exit because this is a critical condition ...
			System.exit(0);
			return;
		}
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd
					.getStartOffset(), afd.getLength());
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			afd.close();
		} catch(IOException e) {
			e.printStackTrace();
			Logger.log("Error setting data source in Music.play, IO exception");
			// Exit because this is a critical condition ...
			System.exit(0);
			return;
		} catch(IllegalStateException e) {
			// This failure returns without exiting and without prepare(), so the player stays
			// reset but unprepared.
			e.printStackTrace();
			Logger.log("Error setting data source in Music.play, fail ...");
			return;
		}
		/*
		 * Preparing MediaPlayer
		 */
		try {
			mediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log("Error preparing MediaPlayer");
			// Exit because this is a critical condition ...
			System.exit(0);
		}
	}

	/**
	 * Starts the prepared <code>MediaPlayer</code> without changing its
	 * looping setting.
	 */
	public static void start() {
		MediaPlayer mediaPlayer = MyMusic.getMediaPlayer();
		if (mediaPlayer == null) {
			Logger.log("error:No mediaPlayer is prepared.");
		} else {
			mediaPlayer.start();
		}
	}

	/**
	 * Stop. Calling this method has the same effect like pressing the stop
	 * button of your mp3 player.
	 */
	public static void stop() {
		MediaPlayer mediaPlayer = MyMusic.getMediaPlayer();
		if (mediaPlayer == null) {
			Logger.log("error:No mediaPlayer is playing.");
		} else {
			MyMusic.getMediaPlayer().stop();
		}
	}

}
