package com.brivira.moto3dLine;

/** Race events of the online room. */
public interface RaceCallback {
	void onPlayersUpdated();

	void onItemEvents();

	void onRoomReady();

	void onRaceStageChanged();

	void onGameOver();

	void onPlayersRemoved();

	void onRoomClosed();

	void onPlayersLeft();
}
