// Stand-in for China Mobile's MM billing SDK (a billing service, not reached here). Init answers
// at once; an order answers billingCode, a failure (1201, cancelled) unless a test's own call sets
// a paid code (102, 104 or 1001).
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static int billingCode = 1201;
	private static Purchase instance;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", paycode);
		info.put("TradeID", Long.toHexString(System.nanoTime()));
		listener.onBillingFinish(billingCode, info);
	}

	public static String getReason(int code) {
		if (code == INIT_OK) {
			return "初始化成功";
		}
		return code == 102 || code == 104 || code == 1001 ? "订购成功" : "订购失败(" + code + ")";
	}
}
