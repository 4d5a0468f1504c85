package com.jallatro.tools;

/** The multi-fold recharge offer: while open, the tiers get their factor of diamonds. */
public class DuobeiPay {
	private static DuobeiPay instance;
	public boolean IsOpenDuobei = false;
	private final float[] beiV_Fact = { 1f, 1f, 2f, 1f, 2f, 3f };

	public static DuobeiPay GetInstance() {
		if (instance == null) {
			instance = new DuobeiPay();
		}
		return instance;
	}

	public boolean GetisIsOpenDuobei() {
		return IsOpenDuobei;
	}

	public float[] getBeiV_Fact() {
		return beiV_Fact;
	}
}
