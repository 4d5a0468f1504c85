// Stand-in for China Telecom's egame pay SDK: the outcome of a payment.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void payCancel(Map map);

	void payFailed(Map map, int errorCode);

	void paySuccess(Map map);
}
