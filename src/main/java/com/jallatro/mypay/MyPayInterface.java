/*
 * Starts purchases of shop tiers, picks a tier from a wanted diamond count, and applies the
 * rewards once a payment reports success. Pay records the pending tier, payType and, in the
 * listener variant, the car ID and listener in static fields. It then either hands the request to
 * Render_Menu for a second confirmation or runs PayByOther.pay on a new thread. Other_Callback
 * later reads those static fields to route to PayForResult_Noback (type 1) or PayForResult_back
 * (type 2), so a second Pay before the callback replaces the pending purchase.
 */
package com.jallatro.mypay;

import android.os.Handler;
import android.widget.Toast;

import com.pxiaoao.CarClientManager;
import com.brivira.moto3dOnline.MainActivity;
import com.brivira.moto3dOnline.PayByOther;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.glsurface.Render_Game;
import com.jallatro.glsurface.Render_Menu;
import com.jallatro.moto3d2.PaySdk;
import com.jallatro.moto3d2.WritePoint;
import com.jallatro.pay.util.CheckPayOrderId;
import com.jallatro.tools.Commons;
import com.jallatro.tools.DuobeiPay;

public class MyPayInterface {
		
	/**
	 * Both are set by Pay just before the payment thread starts; the thread reads m_payName when
	 * it runs, not when it was created.
	 */
	public static String m_payName="";//当次支付
	public static String m_itermID="";// 当次支付编码
	

	public static MyPayInterface myPayInterface;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static MyPayInterface GetIntance() {
		if (myPayInterface == null) {
			myPayInterface =new MyPayInterface();
		}
		return myPayInterface;
	}
	/**
	 * DoPayID and paySuccessListener are kept only by the listener variant of Pay, so
	 * Other_Callback type 2 can hand them to PayForResult_back.
	 */
	public static int DoPayID;
	public static PaySuccessListener paySuccessListener;
	
	final String orderId = CheckPayOrderId.getInstance().getUUIDOrderId(32);
	/**
	 * Both stay -1 until the first Pay; Other_Callback does nothing for a type other than 1 or 2.
	 */
	public static int PayIndex=-1;
	public static int payType = -1; //支付类型
	
	/**
	 * The default 6 maps to tier index 5 in getPayIndex; GetMoney replaces either bound once with
	 * a positive server value, and ISINITOK stops it reading them again.
	 */
	public static int MIN = 6;// 最小
	public static int MAX = 6;// 最大
	public static boolean ISINITOK = false;
	
	/**
	 * Returns the first tier from 1 to 5 whose Dialmmod amount is at least Diammod, checking in
	 * order; anything at or below Dialmmod[0] gives 0, and anything above Dialmmod[5] falls
	 * through to 5. For example, a value above Dialmmod[2] but within Dialmmod[3] returns 3.
	 */
	public int GetPayLeast(int Diammod)
	{
		if(Diammod>MyPayCommons.Dialmmod[0])
		{
//			购买最低挡
			if(Diammod <= MyPayCommons.Dialmmod[1])
			{
				return 1;
			}
			if(Diammod <= MyPayCommons.Dialmmod[2])
			{
				return 2;
			}
//			购买中间挡
			if(Diammod <= MyPayCommons.Dialmmod[3])
			{
				return 3;
			}
//			购买中间挡
			if(Diammod <= MyPayCommons.Dialmmod[4])
			{
				return 4;
			}
//			购买最高档...
			if(Diammod <= MyPayCommons.Dialmmod[5])
			{

				return 5;
			}
			
//			购买最高档..
			if(Diammod <= MyPayCommons.Dialmmod[5])
			{

				return 5;
			}
		}
		else
		{
			return 0;//最低档
		}
		return 5;

	}
	
	Handler handler = new Handler();
	
	/**
	 * Goes ahead only when Commons.isCanClick(400) returns true. Otherwise the call is dropped
	 * with only payType and PayIndex updated.
	 */
	public void Pay(String userName,int index)
	{
		String productType = MyPayCommons.productType[index];
		payType = 1;
		PayIndex = index;
		if(Commons.isCanClick(400))
		{
			// With the confirm-twice switch on, the first call only copies the request into
			// Render_Menu and raises isViewLastConfirm. A call made while that flag is set takes
			// the else branch and pays.
			if(MainActivity.isOpenConfirmTwiceNew && !Render_Menu.isViewLastConfirm)
			{
				Render_Menu.payType = 1;
				Render_Menu.userName = userName;
				Render_Menu.payIndex = index;
				Render_Menu.productType = productType;
				Render_Menu.isViewLastConfirm = true;
			}
			else
			{
				int srmb = MyPayCommons.rmb[index];
				m_payName = MyPayCommons.productName[index];
				m_itermID = productType;
				System.out.println("srmb"+srmb+"productType"+productType);
				// PaySdk.getAppid is called on the calling thread before the payment thread
				// starts.
				PaySdk.getAppid(MainActivity.mcontext);
				new Thread(new Runnable(){
					@Override
					public void run() {
						PayByOther.pay(MainActivity.instance, productType, srmb, m_payName);
					}
					
				}).start();	
				// Clearing the flag makes the next purchase show the confirmation again.
				Render_Menu.isViewLastConfirm = false;
			}
		}
	}

	// 支付成功回调（无监听）
	public static void PayForResult_Noback(int index){
		// Amounts of 1000 or more are added to Commons.PayMoney, but setUserRecharge is given
		// every amount. The same two steps open PayForResult_back and DoPaySuccess.
		int srmb = MyPayCommons.rmb[index];
		if(srmb>=1000){
			Commons.PayMoney += srmb;
		}
		CarClientManager.getInstance().setUserRecharge(srmb);
		
		// Logs one purchase event for each plain diamond tier; indexes outside these cases log
		// nothing here.
		switch (index) {
		case 0:
			WritePoint.WritePoint_Server("3", WritePoint.ls_shopd_2,"200","0");
			break;
		case 1:
			WritePoint.WritePoint_Server("3", WritePoint.ls_shopd_6,"600","0");
			break;
		case 2:
			WritePoint.WritePoint_Server("3", WritePoint.ls_shopd_10,"1000","0");
			break;
		case 3:
			WritePoint.WritePoint_Server("3", WritePoint.ls_shopd_15,"1500","0");
			break;
		case 4:
			WritePoint.WritePoint_Server("3", WritePoint.ls_shopd_19,"1900","0");
			break;
		case 5:

			WritePoint.WritePoint_Server("3", WritePoint.ls_shopd_29,"2900","0");
			break;
		case 16:
			WritePoint.WritePoint_Server("3", WritePoint.ls_shopd_50,"5000","0");
			break;
		case 17:
			WritePoint.WritePoint_Server("3", WritePoint.ls_shopd_100,"10000","0");
			break;
		case 18:
			WritePoint.WritePoint_Server("3", WritePoint.ls_shopd_200,"20000","0");
			break;
		}

		// Tier 12 grants the recharge pack, tier 14 the gift pack and tier 10 maxes the car at
		// Render_Menu.Car_Index. Every other index grants diamonds from Dialmmod[index].
		if(index==12){
			CarClientManager.getInstance().rechargePeck();

			WritePoint.WritePoint_Server("3", WritePoint.ls_shopd_vip,"1900","0");
			Render_Menu.BuyYuekaSuccess();
		}else if(index == 14){//头发
			CarClientManager.getInstance().rechargeGiftPeck();
			WritePoint.WritePoint_Server("3", WritePoint.ls_hair,"10","0");
			if(Render_Game.isLottery){
				Render_Game.isShowWindow = false;
			}else{
				Render_Game.windowId = 3 ;
			}
		}else if(index == 10){//购买一键升级到满级继承液
			CarClientManager.getInstance().oneKeyToMax(Render_Menu.Car_Index);//一键升级
			WritePoint.WritePoint_Server("3", WritePoint.ls_buyonekey,"600","0");
		}
		else{
		
			// While multiplier mode is open, grantDuobeiReward replaces both the first-purchase
			// doubling and the VIP bonus.
			if(DuobeiPay.GetInstance().GetisIsOpenDuobei()){
				grantDuobeiReward(index);
				
			}else{
				// The first diamond purchase pays double, then it is marked done. Later ones pay
				// 1.2 times for VIP users, truncated: 45 becomes 54.
				if(!CarClientManager.getInstance().isFirstPunch()){//第一次冲钻石
					CarClientManager.getInstance().addDiamond(2*MyPayCommons.Dialmmod[index]);

					CarClientManager.getInstance().updateFirstPunch();
				}else{
					int diamond = MyPayCommons.Dialmmod[index];
					//vip 20%额外奖励
					if(CarClientManager.getInstance().getIsVipUser()){
						CarClientManager.getInstance().addDiamond((int)(diamond*1.2));
					}else{
						CarClientManager.getInstance().addDiamond(diamond);
					}
				
				}
			}
		}
		Toast.makeText(MainActivity.instance, "支付成功！", Toast.LENGTH_SHORT).show();
	}
	
	// 支付成功回调（带监听）
	public static void PayForResult_back(int index,int CarID,PaySuccessListener mPaySuccessListener){
		// Unlike PayForResult_Noback, no per-tier event is logged. Indexes 6 to 9, 11 and 13 grant
		// nothing beyond the recharge record, and 19 only logs an event. The listener is called
		// with (CarID, 0) on every path, so it must not be null or the toast is never shown.
		int srmb = MyPayCommons.rmb[index];
		if(srmb>=1000){
			Commons.PayMoney += srmb;
		}
		CarClientManager.getInstance().setUserRecharge(srmb);

		if(index==12){
			CarClientManager.getInstance().rechargePeck();
			Render_Menu.BuyYuekaSuccess();
		}else if(index == 10){//购买一键升级到满级继承液
			CarClientManager.getInstance().oneKeyToMax(Render_Menu.Car_Index);//一键升级
			WritePoint.WritePoint_Server("3", WritePoint.ls_buyonekey,"600","0");
		}else if(index!=13 && index != 6 && index != 7 && index != 8 && index != 9 && index != 11){
			if(index == 19){
			WritePoint.WritePoint_Server("3", WritePoint.ls_jinhua_jiasu,"600","0");
			}else{
				if(DuobeiPay.GetInstance().GetisIsOpenDuobei()){
					grantDuobeiReward(index);
						
				}else{
					if(!CarClientManager.getInstance().isFirstPunch()){//第一次冲钻石
						CarClientManager.getInstance().addDiamond(2*MyPayCommons.Dialmmod[index]);
						CarClientManager.getInstance().updateFirstPunch();
					}else{
						int diamond = MyPayCommons.Dialmmod[index];
						//vip 20%额外奖励
						if(CarClientManager.getInstance().getIsVipUser()){
							CarClientManager.getInstance().addDiamond((int)(diamond*1.2));
						}else{
							CarClientManager.getInstance().addDiamond(diamond);
						}
					}
				}
			}
		}
		mPaySuccessListener.DoPayListener(CarID,0);
		Toast.makeText(MainActivity.instance, "支付成功！", Toast.LENGTH_SHORT).show();
	}
	


	/**
	 * Same flow as the two-argument Pay, but it also stores the car ID and listener, both
	 * statically and in Render_Menu for the confirmation step.
	 */
	public void Pay(String userName,int index,PaySuccessListener mPaySuccessListener,int CarID)
	{
		String productType = MyPayCommons.productType[index];

		PayIndex = index;
		payType = 2;
		DoPayID = CarID;
		paySuccessListener = mPaySuccessListener;
		if(Commons.isCanClick(400))
		{
			if(MainActivity.isOpenConfirmTwiceNew && !Render_Menu.isViewLastConfirm)
			{
				Render_Menu.payType = 2;
				Render_Menu.userName = userName;
				Render_Menu.payIndex = index;
				Render_Menu.productType = productType;
				Render_Menu.dopayListener = mPaySuccessListener;
				Render_Menu.doPayID = CarID;
				Render_Menu.isViewLastConfirm = true;
			}
			else
			{
				PaySdk.getAppid(MainActivity.mcontext);
				
				m_payName = MyPayCommons.productName[index];
				m_itermID = productType;
				
			new Thread(new Runnable(){
				@Override
				public void run() {
					// MyPayCommons.rmb[index] is read when the thread runs, not when it is
					// created.
					PayByOther.pay(MainActivity.instance, productType, MyPayCommons.rmb[index], m_payName);
				}
			}).start();        
			Render_Menu.isViewLastConfirm = false;
			}
		}
		
	}
	

	/**
	 * Records only the recharge amount, the same way the result handlers begin, and grants no
	 * reward.
	 */
	public static void DoPaySuccess(int srmb) //通用
	{
		if(srmb>=1000){
			Commons.PayMoney += srmb;
		}
		CarClientManager.getInstance().setUserRecharge(srmb);
	}

	/**
	 * Returns the tier for a diamond count. At or below the minimum tier it gives that tier,
	 * within the maximum tier it gives the maximum, and within Dialmmod[5] it gives 5. Above that,
	 * strict less-than checks choose 16, 17 or 18, so a count exactly equal to Dialmmod[16] lands
	 * on 17. Anything larger gives 6. With both bounds left at 6, any count up to Dialmmod[5]
	 * returns 5.
	 */
	public static int GetMoney(int Diamond)	{
		if(!ISINITOK){
			if(CarClientManager.getInstance().getMinValue()>0)
				MIN=CarClientManager.getInstance().getMinValue();
			if(CarClientManager.getInstance().getMaxValue()>0)
				MAX=CarClientManager.getInstance().getMaxValue();
			
			ISINITOK = true;
		}
		int MIN_PAYINDEX = getPayIndex(MIN);
		int MAX_PAYINDEX = getPayIndex(MAX);
		int index = MIN_PAYINDEX;
		if(Diamond > MyPayCommons.Dialmmod[MIN_PAYINDEX])
		{
			if(Diamond <= MyPayCommons.Dialmmod[MAX_PAYINDEX])
			{
				index = MAX_PAYINDEX;
			}
			else if(Diamond <= MyPayCommons.Dialmmod[5])
			{
				index  = 5;
			}
			else if(Diamond < MyPayCommons.Dialmmod[16])
			{
				index  = 16;
			}
			else if(Diamond < MyPayCommons.Dialmmod[17])
			{
				index  = 17;
			}
			else if(Diamond < MyPayCommons.Dialmmod[18])
			{
				index  = 18;
			}
			else
			{
				index = 6;
			}
		}
		return index;
	}
	
	
	/**
	 * Pays the given tier directly with an empty user name, skipping tier selection.
	 */
	public void PayCommon_ItemGift(int index,PaySuccessListener mPaySuccessListener,int CarID){
		Pay("",index,mPaySuccessListener,CarID);
	}
	
	/**
	 * The local MIN and MAX hide the static fields, so server bounds read here never reach
	 * GetMoney's cached values. When the server sends 0 for both, GetPayLeast picks the tier.
	 * Otherwise the count is matched against the minimum tier, then the maximum tier. Above both,
	 * tier 4 is used on type-3 phone numbers with the telecom switch on, and tier 5 on any other.
	 * For example, bounds 2 and 4 give tiers 1 and 3, and 10 diamonds within Dialmmod[1] buy tier
	 * 1.
	 */
	public void Pay_Common(int Diammod,PaySuccessListener mPaySuccessListener,int CarID) {
		int MIN = 6;// 最小
		int MAX = 6;// 最大
		WritePoint.WritePoint_Server("4", WritePoint.st_uibuy_dimmod,"","0");
		System.out.println("Diammod"+Diammod);
		if(CarClientManager.getInstance().getMinValue()==0 && CarClientManager.getInstance().getMaxValue()==0)
		{
			int index = GetPayLeast(Diammod);
			Pay("",index,mPaySuccessListener,CarID);
		}else{
			if(CarClientManager.getInstance().getMinValue()>0)
				MIN=CarClientManager.getInstance().getMinValue();
			if(CarClientManager.getInstance().getMaxValue()>0)
				MAX=CarClientManager.getInstance().getMaxValue();
			System.out.println("MIN"+MIN);
			System.out.println("MAX"+MAX);
			int MIN_PAYINDEX = getPayIndex(MIN);

			int MAX_PAYINDEX = getPayIndex(MAX);

			System.out.println("MIN_PAYINDEX"+MIN_PAYINDEX);
			System.out.println("MAX_PAYINDEX"+MAX_PAYINDEX);
			
			// Both inner branches pay tier 4, so this path never goes above tier 4.
			if(PubUtils.getPhoneNumberType(MainActivity.mcontext)==3&&MainActivity.isOpenTelecommunicationNeed){//电信并且开关打开
				if(Diammod<=MyPayCommons.Dialmmod[MIN_PAYINDEX]){
					WritePointForShop_B(MIN_PAYINDEX);
					Pay("",MIN_PAYINDEX,mPaySuccessListener,CarID);
				}else{
					if(Diammod<=MyPayCommons.Dialmmod[MAX_PAYINDEX]){
						WritePointForShop_B(MAX_PAYINDEX);
						Pay("",MAX_PAYINDEX,mPaySuccessListener,CarID);
					}else{
						if(Diammod<=MyPayCommons.Dialmmod[4]){
							WritePointForShop_B(4);
							Pay("",4,mPaySuccessListener,CarID);
						}else{
							WritePointForShop_B(4);
							Pay("",4,mPaySuccessListener,CarID);
						}
					}
				}
			
			}else{//不是电信
				if (Diammod <= MyPayCommons.Dialmmod[MIN_PAYINDEX]) {
					WritePointForShop_B(MIN_PAYINDEX);
					Pay("", MIN_PAYINDEX,mPaySuccessListener,CarID);
				}
				else {

					if (Diammod <= MyPayCommons.Dialmmod[MAX_PAYINDEX]) {
						WritePointForShop_B(MAX_PAYINDEX);
						Pay("", MAX_PAYINDEX,mPaySuccessListener,CarID);
					} else {
						WritePointForShop_B(5);
						Pay("", 5,mPaySuccessListener,CarID);
					}
				}
			}
		}

	}
	
	
	
	/**
	 * Same tier choice as the listener version, but it ends in the two-argument Pay, so the result
	 * comes back through Other_Callback type 1.
	 */
	public  void Pay_Common(int Diammod) {
		int MIN = 6;// 最小
		int MAX = 6;// 最大
		WritePoint.WritePoint_Server("4", WritePoint.st_uibuy_dimmod,"","0");
		System.out.println("Diammod"+Diammod);
		if(CarClientManager.getInstance().getMinValue()==0 && CarClientManager.getInstance().getMaxValue()==0)
		{
			int index = GetPayLeast(Diammod);
			Pay("",index);
		}else{
			if(CarClientManager.getInstance().getMinValue()>0)
				MIN=CarClientManager.getInstance().getMinValue();
			if(CarClientManager.getInstance().getMaxValue()>0)
				MAX=CarClientManager.getInstance().getMaxValue();
			int MIN_PAYINDEX = getPayIndex(MIN);

			int MAX_PAYINDEX = getPayIndex(MAX);

			System.out.println("MIN_PAYINDEX = "+MIN_PAYINDEX);
			System.out.println("MAX_PAYINDEX = "+MAX_PAYINDEX);
			
			if(PubUtils.getPhoneNumberType(MainActivity.mcontext)==3&&MainActivity.isOpenTelecommunicationNeed){//电信并且开关打开
				if(Diammod<=MyPayCommons.Dialmmod[MIN_PAYINDEX]){
					WritePointForShop_B(MIN_PAYINDEX);
					Pay("",MIN_PAYINDEX);
				}else{
					if(Diammod<=MyPayCommons.Dialmmod[MAX_PAYINDEX]){
						WritePointForShop_B(MAX_PAYINDEX);
						Pay("",MAX_PAYINDEX);
					}else{
						if(Diammod<=MyPayCommons.Dialmmod[4]){
							WritePointForShop_B(4);
							Pay("",4);
						}else{
							WritePointForShop_B(4);
							Pay("",4);
						}
					}
				}
			
			}else{//不是电信
				if (Diammod <= MyPayCommons.Dialmmod[MIN_PAYINDEX]) {
					WritePointForShop_B(MIN_PAYINDEX);
					Pay("", MIN_PAYINDEX);
				}
				else {

					if (Diammod <= MyPayCommons.Dialmmod[MAX_PAYINDEX]) {
						WritePointForShop_B(MAX_PAYINDEX);
						Pay("", MAX_PAYINDEX);
					} else {
						WritePointForShop_B(5);
						Pay("", 5);
					}
				}
			}
		}

	}
	
	
	// 档位配置值(1-5)转为支付档位下标，其余为5
	private static int getPayIndex(int level) {
		int MAX_PAYINDEX;
		// Zero or negative levels also fall to the default, so an unset bound of 6 and a bad value
		// both end at tier 5.
		switch (level) {
		case 1:
			MAX_PAYINDEX = 0;
			break;
		case 2:
			MAX_PAYINDEX = 1;
			break;
		case 3:
			MAX_PAYINDEX = 2;
			break;
		case 4:
			MAX_PAYINDEX = 3;
			break;
		case 5:
			MAX_PAYINDEX = 4;
			break;
		default:
			MAX_PAYINDEX = 5;
			break;
		}
		return MAX_PAYINDEX;
	}
	
	/**
	 * Logs a type "2" event for the chosen tier before Pay starts; indexes with no case log
	 * nothing.
	 */
	public void WritePointForShop_B(int index){
    	switch (index) {
		case 0:
			
			WritePoint.WritePoint_Server("2", WritePoint.b_shopd_2,"","0");
			break;
		case 1:

			WritePoint.WritePoint_Server("2", WritePoint.b_shopd_6,"","0");
			break;
		case 2:

			WritePoint.WritePoint_Server("2", WritePoint.b_shopd_10,"","0");
			break;
		case 3:

			WritePoint.WritePoint_Server("2", WritePoint.b_shopd_15,"","0");
			break;
		case 4:

			WritePoint.WritePoint_Server("2", WritePoint.b_shopd_19,"","0");
			break;
		case 5:

			WritePoint.WritePoint_Server("2", WritePoint.b_shopd_29,"","0");
			break;
		case 16:

			WritePoint.WritePoint_Server("2", WritePoint.b_shopd_50,"","0");
			break;
		case 17:

			WritePoint.WritePoint_Server("2", WritePoint.b_shopd_100,"","0");
			break;
		case 18:
			WritePoint.WritePoint_Server("2", WritePoint.b_shopd_200,"","0");
			break;
		}
    }
	
	// 多倍充值开启时发放钻石，并关闭多倍充值
	private static void grantDuobeiReward(int index) {
		// The server update and the cleared flag come first, so the multiplier covers this one
		// purchase only. Tiers 2, 4 and 5 multiply Dialmmod by getBeiV_Fact()[index], truncated,
		// so 300 at 2.0 gives 600, and move the menu from state 18 to 6. Other tiers get the plain
		// amount with no VIP or first-purchase bonus.
		CarClientManager.getInstance().updateMoreCharge();
		DuobeiPay.GetInstance().IsOpenDuobei = false;
		switch (index) {
		case 2:
			CarClientManager.getInstance().addDiamond((int)(MyPayCommons.Dialmmod[index]*DuobeiPay.GetInstance().getBeiV_Fact()[index]));
			if(Render_Menu.state == 18){
				Render_Menu.setStates(6);
			}
			break;
		case 4:
			CarClientManager.getInstance().addDiamond((int)(MyPayCommons.Dialmmod[index]*DuobeiPay.GetInstance().getBeiV_Fact()[index]));
			if(Render_Menu.state == 18){
				Render_Menu.setStates(6);
			}
			break;
		case 5:
			CarClientManager.getInstance().addDiamond((int)(MyPayCommons.Dialmmod[index]*DuobeiPay.GetInstance().getBeiV_Fact()[index]));
			if(Render_Menu.state == 18){
				Render_Menu.setStates(6);
			}
			break;
		default:
			CarClientManager.getInstance().addDiamond(MyPayCommons.Dialmmod[index]);
			break;
		}
	}
	/**
	 * VIP users get 1.2 times the amount, truncated toward zero, so 25 becomes 30.
	 */
	public static void  addDiamond(int diamond){
		if(CarClientManager.getInstance().getIsVipUser()){
			CarClientManager.getInstance().addDiamond((int)(diamond*1.2));
		}else{
			CarClientManager.getInstance().addDiamond(diamond);
		}
	}
	
	/**
	 * Uses the PayIndex, DoPayID and listener left by the most recent Pay; type 1 matches the
	 * two-argument Pay and type 2 the listener variant.
	 */
	public static void Other_Callback(int type){
		if(type == 1)
		{
			PayForResult_Noback(PayIndex);
		}
		else if(type == 2)
		{
			PayForResult_back(PayIndex, DoPayID,paySuccessListener);
		}
	}
}
