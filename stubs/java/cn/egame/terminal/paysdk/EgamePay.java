// Stand-in for China Telecom's egame pay SDK (a billing service, not reached here). A payment is
// cancelled unless a test's own call sets outcome: FAILED answers payFailed, PAID paySuccess.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class EgamePay {
	public static final int CANCELLED = 0;
	public static final int FAILED = 1;
	public static final int PAID = 2;
	public static int outcome = CANCELLED;
	public static Map lastOrder;

	public static void init(Context context) {
	}

	public static void pay(Activity activity, Map payInfos, EgamePayListener listener) {
		lastOrder = payInfos;
		if (outcome == PAID) {
			listener.paySuccess(payInfos);
		} else if (outcome == FAILED) {
			listener.payFailed(payInfos, -1);
		} else {
			listener.payCancel(payInfos);
		}
	}
}
