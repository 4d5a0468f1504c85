/*
 * Holds point names as string constants and sends one point per call to the MessageManager
 * singleton.
 */
package com.jallatro.moto3d2;

import com.jallatro.client.MessageManager;

/** Statistics points sent to the game server. */
public class WritePoint {
	/**
	 * Each constant's value is identical to its identifier, so passing the constant or the same
	 * literal has the same effect.
	 */
	public static final String ls_shopd_2 = "ls_shopd_2";
	public static final String ls_shopd_6 = "ls_shopd_6";
	public static final String ls_shopd_10 = "ls_shopd_10";
	public static final String ls_shopd_15 = "ls_shopd_15";
	public static final String ls_shopd_19 = "ls_shopd_19";
	public static final String ls_shopd_29 = "ls_shopd_29";
	public static final String ls_shopd_50 = "ls_shopd_50";
	public static final String ls_shopd_100 = "ls_shopd_100";
	public static final String ls_shopd_200 = "ls_shopd_200";
	public static final String ls_shopd_vip = "ls_shopd_vip";
	public static final String ls_hair = "ls_hair";
	public static final String ls_buyonekey = "ls_buyonekey";
	public static final String ls_jinhua_jiasu = "ls_jinhua_jiasu";
	public static final String st_uibuy_dimmod = "st_uibuy_dimmod";
	public static final String b_shopd_2 = "b_shopd_2";
	public static final String b_shopd_6 = "b_shopd_6";
	public static final String b_shopd_10 = "b_shopd_10";
	public static final String b_shopd_15 = "b_shopd_15";
	public static final String b_shopd_19 = "b_shopd_19";
	public static final String b_shopd_29 = "b_shopd_29";
	public static final String b_shopd_50 = "b_shopd_50";
	public static final String b_shopd_100 = "b_shopd_100";
	public static final String b_shopd_200 = "b_shopd_200";

	/**
	 * The point becomes the message key, and type, fen and flag are joined by commas into the
	 * body; for example type "buy", fen "600" and flag "1" give "buy,600,1". A comma inside any
	 * part adds a field, and a null part is written as "null".
	 */
	public static void WritePoint_Server(String type, String point, String fen, String flag) {
		MessageManager.getInstance().postMsg(point, type + "," + fen + "," + flag);
	}
}
