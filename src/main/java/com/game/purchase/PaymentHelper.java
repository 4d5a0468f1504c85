package com.game.purchase;

import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import com.brivira.moto3dOnline.Moto3DActivity;
import com.brivira.moto3dOnline.util.PrefsStore;
import com.game.promo.activity.ActivityBuyDialog;
import com.game.promo.activity.PromoManager;

import mm.purchasesdk.Purchase;

/** The China Mobile (MM) order helper: orders go out through the MM SDK to IapListener. */
public class PaymentHelper {
	public static PaymentHelper instance;
	/** Price code of the order in progress, in yuan ("0.1", "2", ...). */
	public static String currentCode = "";
	public static String payType = "";
	/** What the order buys ("cash", "cash_send", "game_jh", a gift pack ...). */
	public String callbackUrl = "";
	private final Activity activity;
	private final IapListener listener;

	public PaymentHelper(Activity activity) {
		instance = this;
		this.activity = activity;
		listener = new IapListener(activity, new InitResultHandler(activity));
		Purchase.getInstance().init(activity, listener);
	}

	public void order(String priceCode, String productKey) {
		currentCode = priceCode;
		payType = "singleGame";
		callbackUrl = productKey;
		Purchase.getInstance().order(activity, "moto3d_" + priceCode, listener);
	}

	public void onRechargeSuccess(int bonus) {
		PromoManager.getInstance().setStatus("no");
		PrefsStore.putBoolean("isActivity" + ActivityBuyDialog.activityId, true);
		Toast.makeText(activity, "恭喜,您参与本次充值大回馈成功,获得" + (bonus + 1) + "倍充值金币并开启充值特权!",
				Toast.LENGTH_SHORT).show();
	}

	public void reportDevice() {
		Moto3DActivity.gameSdk.trackEvent("device", Build.MODEL, Build.VERSION.RELEASE);
	}
}
