// Stand-in for China Mobile's MM billing SDK: the listener of its answers.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onBeforeApply();

	void onAfterApply();

	void onBeforeDownload();

	void onAfterDownload();

	void onBillingFinish(int code, HashMap info);

	void onUnsubscribeFinish(int code);

	void onQueryFinish(int code, HashMap info);

	void onInitFinish(int code);
}
