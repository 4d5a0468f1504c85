// Stand-in for the online room service's data: the lists that the room server would fill (the
// game's server is not rebuilt; a test fills them).
package com.sdk.room;

import java.util.ArrayList;

public class DataCenter {
	private static DataCenter instance;
	public final ArrayList players = new ArrayList();
	public final ArrayList<RoomInfo> itemEvents = new ArrayList<RoomInfo>();
	public final ArrayList removedPlayers = new ArrayList();
	public int[] removedIndexes = new int[0];

	public static DataCenter getInstance() {
		if (instance == null) {
			instance = new DataCenter();
		}
		return instance;
	}

	public ArrayList getPlayers() {
		return players;
	}

	public ArrayList<RoomInfo> getItemEvents() {
		return itemEvents;
	}

	public ArrayList getRemovedPlayers() {
		return removedPlayers;
	}
}
