// Stand-in for the online room service: a player in the room.
package com.sdk.room;

public class PlayerInfo {
	public String avatar;
}
