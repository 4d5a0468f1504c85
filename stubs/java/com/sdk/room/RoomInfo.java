// Stand-in for the online room service: an item event of a racer.
package com.sdk.room;

public class RoomInfo {
	public int playerIndex;
	public String itemType;
}
