/*
 * Static fields shared by menu and pay code: the pay choice, product and flags, a loading pop-up
 * and a pay listener. The few methods only set one field or log the time since the class was
 * loaded.
 */
package com.jallatro.glsurface;

import android.content.Context;

import com.jallatro.log.MyLog;
import com.jallatro.mypay.PaySuccessListener;
import com.jallatro.ui.CustomProgressDialog;

/** The menu scene's state. */
public class Render_Menu {
	public static CustomProgressDialog pop;
	public static boolean Is_ZhongliPre;
	public static boolean Is_ZhendongPre;
	public static boolean isOnSPActivityOnServer;
	public static boolean isFirstReturnPVPInterface;
	public static boolean Is_Moto1;
	public static boolean Is_Moto1OrMoto2;
	public static boolean isViewLastConfirm;
	public static boolean isYueka;
	public static int payType;
	public static int payIndex;
	public static int doPayID;
	public static int Car_Index;
	public static int state;
	public static String userName;
	public static String productType;
	public static PaySuccessListener dopayListener;
	/**
	 * Set when the class is initialised, so every ShowLoadingTime call measures from first use of
	 * Render_Menu, not from the previous step.
	 */
	private static long startTime = System.currentTimeMillis();

	public Render_Menu(Context context, Car4GLSurfaceView view) {
	}

	public static void ShowLoadingTime(String step) {
		// Example: a call 350 ms after class load with step "fonts" logs "fonts 350ms" under tag
		// LoadingTime.
		MyLog.LogW("LoadingTime", step + " " + (System.currentTimeMillis() - startTime) + "ms");
	}

	public static void BuyYuekaSuccess() {
		isYueka = true;
	}

	public static void setStates(int s) {
		state = s;
	}
}
