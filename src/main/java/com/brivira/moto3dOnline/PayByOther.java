/*
 * Connects one game activity to the Matrix game-center SDK: it forwards lifecycle events, opens
 * SDK screens in ContainerActivity for login, exit and payment, and reports role statistics.
 * getInstance stores the activity in a static field before the single instance is built. The
 * constructor then registers the Matrix callback, logs a login event and sends role info.
 * onDestroy, onExit and pay read that static activity, so getInstance must run first. Each SDK
 * screen is chosen by a function_code extra, and its result goes to the matching dispatcher
 * callback.
 */
package com.brivira.moto3dOnline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.qihoo.stat.QHStatDo;
import com.jallatro.pay.util.PubUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class PayByOther {
	public  static  String NotifyUri = "http://pay.example/PayServer/qihuNotifyPay/qihuNotifyPayv1.do";
	public  static  String AppName = "3D摩托飞车";
    /**
     * Shared by the instance and static methods; each getInstance call replaces it.
     */
    static Activity activity;
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Matrix.onActivityResult(activity, requestCode, resultCode, data);
	}

	public static void onDestroy() {
		// Unlike the other lifecycle forwarders, this takes no parameter and uses the activity
		// stored by getInstance.
		Matrix.destroy(activity);
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		Matrix.onNewIntent(activity, intent);
	}

	public static void onPause(Activity activity) {
		Matrix.onPause(activity);
	}

	public static void onRestart(Activity activity) {
		Matrix.onRestart(activity);
	}

	public static void onResume(Activity activity) {
		Matrix.onResume(activity);
	}

	public static void onStop(Activity activity) {
		Matrix.onStop(activity);
	}

	public static void onStart(Activity activity) {
		Matrix.onStart(activity);
	}
	public  void onExit() {
	    Bundle bundle = new Bundle();
	    bundle.putBoolean("screen_orientation", true);
	    bundle.putInt("function_code", 2050);
	    bundle.putString("ui_background_pictrue", "");
	    Intent intent = new Intent(activity, ContainerActivity.class);
	    intent.putExtras(bundle);
	    // The SDK reports the outcome of function code 2050 to exitCallback.
	    Matrix.invokeActivity(activity, intent, exitCallback);
	  }
    private static PayByOther instance = null;
    public static PayByOther getInstance(Activity activity)
    {
    	// Assigned on every call, even when the instance already exists, so later SDK calls use
    	// the most recent activity.
    	PayByOther.activity=activity;
    	if(instance == null)
    	{
    		instance = new PayByOther();
    	}
    	return instance;
    }
    
    public PayByOther()
    {
    	// Instance field initializers run before this body, so matrixCallBack is already built
    	// when it is registered here.
    	Matrix.setActivity(activity, this.matrixCallBack,false);
    	Log.v("hc","初始化 360SDK");
    	
    	HashMap<String, String> loginMap = new HashMap<String, String>();
 		loginMap.put("login", "login");
 		QHStatDo.event(
 				"login", loginMap);
    	// Role statistics are sent once, when the single instance is created.
    	doSdkGetUserInfoByCP();
    	
    }
    

    /**
     * This callback, loginCallback and exitCallback receive this instance, so they can act on the
     * object that opened the screen.
     */
    protected CPCallBackMgr.MatrixCallBack matrixCallBack = new SdkMatrixCallBack(this);

  
    private IDispatcherCallback loginCallback = new LoginDispatcherCallback(this);
    
    // Opens the SDK login screen (function code 258); always in landscape.
    protected final void startLogin(boolean landscape)
    {
    	Intent intent = new Intent(activity, ContainerActivity.class);
    	intent.putExtra("screen_orientation", true);
    	intent.putExtra("function_code", 258);
    	Matrix.invokeActivity(activity, intent, loginCallback);   	
    }
    
    /**
     * Static and created without an instance, so the static pay method can use it before or
     * without getInstance.
     */
    protected static IDispatcherCallback payCallback = new PayDispatcherCallback();
    
	/**
	 * Returns true when the json has no "errno" or its "errno" is -1; false otherwise or when it cannot be parsed.
	 * @param json
	 */
	private static boolean isErrorResponse(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			// A missing errno falls back to -1 and counts as an error. For example, {"errno":0}
			// returns false and {} returns true.
			int errno = obj.optInt("errno", -1);
			return -1 == errno;
		} catch (Exception e) {
		}
		// Reached only when the text is not valid JSON.
		return false;
	}
	
	/**
	 * 解析异步返回的accessToken。
	 * @param json 返回的json串
	 * @return data.access_token, or null if it cannot be read
	 */
	static String parseAccessToken(String json) {
		String accessToken = null;
		try {
			JSONObject obj = new JSONObject(json);
			// Expects {"data":{"access_token":...}}. A missing key throws, and the catch leaves
			// the result null.
			accessToken = obj.getJSONObject("data").getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accessToken;
	}
	
	/**
	 * Reports the role information to the SDK statistics. Fields missing from the
	 * info string get default values ("无" for empty texts).
	 */
	public static void doSdkGetUserInfoByCP(){
		String strInfo="|zonename,龙号角岛|power,4651|roleid,16086|rolename,示例角色|type,enterServer|vip,1|zoneid,3|rolelevel,6";
		System.out.println("PayByOther.doSdkGetUserInfoByCP---strInfo:"+strInfo);
		HashMap<String, String> hashMap=new HashMap<String, String>();
		// The pipe is escaped because split takes a regex. The leading "|" produces an empty first
		// element, which the check below skips.
		String[] strArray=strInfo.split("\\|");
		
		for(int i=0;i<strArray.length;i++){
			String strItem=strArray[i];
			if(strItem.equals(""))
				continue;
			String[] strItemArray=strItem.split(",");
			// Only name,value pairs with exactly one comma are kept; "a,b,c" or "a" is dropped.
			if(strItemArray.length==2)
				hashMap.put(strItemArray[0], strItemArray[1]);
		}
		
		HashMap<String, Object> eventMap=new HashMap<String, Object>();
		String string=hashMap.get("type");
		eventMap.put("type", string==null?"enterServer":string);
		string=hashMap.get("zoneid");
		// Numeric fields go through Integer.parseInt, so a non-numeric value throws
		// NumberFormatException, which is not caught. For example, "zoneid,3" gives 3 and a
		// missing zoneid gives 1.
		eventMap.put("zoneid", Integer.parseInt(string==null?"1":string));
		string=hashMap.get("zonename");
		eventMap.put("zonename", string==null?"圣龙学院":string);
		string=hashMap.get("roleid");
		eventMap.put("roleid", string==null?"0":string);
		string=hashMap.get("rolename");
		// Both null and empty text become "无". Text fields without this step, such as type or
		// friendlist, keep an empty value.
		string=string==null?"无":string.equals("")?"无":string;
		eventMap.put("rolename", string);
		string=hashMap.get("professionid");
		eventMap.put("professionid", Integer.parseInt(string==null?"0":string));
		string=hashMap.get("profession");
		string=string==null?"无":string.equals("")?"无":string;
		eventMap.put("profession", string);
		string=hashMap.get("gender");
		string=string==null?"无":string.equals("")?"无":string;
		eventMap.put("gender", string);
		string=hashMap.get("rolelevel");
		eventMap.put("rolelevel", Integer.parseInt(string==null?"1":string));
		string=hashMap.get("power");
		eventMap.put("power", Integer.parseInt(string==null?"0":string));
		string=hashMap.get("vip");
		eventMap.put("vip", Integer.parseInt(string==null?"0":string));
		string=hashMap.get("partyid");
		eventMap.put("partyid", Integer.parseInt(string==null?"0":string));
		string=hashMap.get("partyname");
		string=string==null?"无":string.equals("")?"无":string;
		eventMap.put("partyname", string);
		string=hashMap.get("partyroleid");
		eventMap.put("partyroleid", Integer.parseInt(string==null?"0":string));
		string=hashMap.get("partyrolename");
		string=string==null?"无":string.equals("")?"无":string;
		eventMap.put("partyrolename", string);
		string=hashMap.get("friendlist");
		eventMap.put("friendlist", string==null?"无":string);
		System.out.println("PayByOther.doSdkGetUserInfoByCP---eventParams:"+eventMap);
		Matrix.statEventInfo(activity, eventMap);	
	}
    private IDispatcherCallback exitCallback=new ExitDispatcherCallback(this);
    
    public static void pay(Activity activity,String productID, int money,String productName)
    {
    	// Joins game id, app id, version code, IMEI and the current milliseconds with "_". The
    	// time part keeps repeated purchases by the same device distinct.
    	String orderId = PubUtils.getGameID(activity)+"_"+PubUtils.getAppID(activity) + "_"+ PubUtils.getVserionCode(activity) + "_" + PubUtils.getImei(activity)+"_"+System.currentTimeMillis();
    	// The integer amount is passed as text at an exchange rate of 1.
    	QihooPayInfo qihooPayInfo = new QihooPayInfo(); qihooPayInfo.setMoneyAmount(String.valueOf(money));
    	qihooPayInfo.setExchangeRate("1");
    	qihooPayInfo.setProductName(productName);
    	qihooPayInfo.setProductId(productID);
    	qihooPayInfo.setNotifyUri(NotifyUri);
    	qihooPayInfo.setAppName(AppName);
    	qihooPayInfo.setAppUserName(null);
    	qihooPayInfo.setAppUserId(null);
    	qihooPayInfo.setAppOrderId(orderId);
    	Bundle bundle = new Bundle();
    	bundle.putBoolean("screen_orientation",true);
    	bundle.putString("amount", qihooPayInfo.getMoneyAmount());
    	bundle.putString("product_name", qihooPayInfo.getProductName());
    	bundle.putString("product_id",qihooPayInfo.getProductId());
    	bundle.putString("notify_uri", qihooPayInfo.getNotifyUri());
    	bundle.putString("app_name", qihooPayInfo.getAppName());
    	bundle.putString("app_user_name", qihooPayInfo.getAppUserName());
    	bundle.putString("app_user_id", qihooPayInfo.getAppUserId());
    	bundle.putString("app_ext_1", qihooPayInfo.getAppExt1());
    	bundle.putString("app_ext_2", qihooPayInfo.getAppExt2());
    	// Function code 1036 opens the payment screen.
    	bundle.putString("app_order_id", qihooPayInfo.getAppOrderId());bundle.putInt("function_code", 1036);
    	// The intent's context is the stored static activity, while invokeActivity below uses the
    	// activity passed as a parameter.
    	Intent intent=new Intent(PayByOther.activity,ContainerActivity.class);
    	intent.putExtras(bundle);
    	Matrix.invokeActivity(activity, intent, payCallback);
    }

}
