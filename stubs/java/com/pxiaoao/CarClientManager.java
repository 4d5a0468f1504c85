// Stand-in for the game server's client (the game's server is not rebuilt): it keeps the player's
// state in memory - diamonds, recharge total, first purchase, guide steps, month card (VIP) - and
// the pay tier range that the server would send (0 = unset).
package com.pxiaoao;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class CarClientManager {
	private static CarClientManager instance;

	public int diamond;
	public int recharge;
	public int hair;
	public boolean firstPunch;
	public boolean vip;
	public boolean moreChargeUsed;
	public boolean loggedOut;
	public int phoneType;
	public int minValue;
	public int maxValue;
	public long chargeActi;
	public final Set<Integer> guidesDone = new HashSet<Integer>();
	public final Set<Integer> maxedCars = new HashSet<Integer>();

	public static CarClientManager getInstance() {
		if (instance == null) {
			instance = new CarClientManager();
		}
		return instance;
	}

	public void loginOut() {
		loggedOut = true;
	}

	public void getSystemInfoMsg(int phoneType) {
		this.phoneType = phoneType;
	}

	public String getUUIDString() {
		return UUID.randomUUID().toString();
	}

	public long getChargeActi() {
		return chargeActi;
	}

	public boolean getUserGuide(int id) {
		return !guidesDone.contains(id);
	}

	public void updateUserGuide(int id) {
		guidesDone.add(id);
	}

	public void setUserRecharge(int fen) {
		recharge += fen;
	}

	public void rechargePeck() {
		vip = true;
	}

	public void rechargeGiftPeck() {
		hair++;
	}

	public void oneKeyToMax(int carIndex) {
		maxedCars.add(carIndex);
	}

	public boolean isFirstPunch() {
		return firstPunch;
	}

	public void updateFirstPunch() {
		firstPunch = true;
	}

	public void addDiamond(int count) {
		diamond += count;
	}

	public boolean getIsVipUser() {
		return vip;
	}

	public int getMinValue() {
		return minValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void updateMoreCharge() {
		moreChargeUsed = true;
	}
}
