/*
 * The four arrays are parallel, with 20 entries each, so one pay index reads a product's price,
 * diamonds, code and name together. For example, index 16 gives 5000 fen, 750 diamonds and code
 * "017".
 */
package com.jallatro.mypay;

/** The shop's products: price in fen, diamonds, product code and name, by pay index. */
public class MyPayCommons {
	public static int[] rmb = { 200, 600, 1000, 1500, 1900, 2900, 600, 600, 1000, 1000, 600, 1500, 1900,
			200, 10, 600, 5000, 10000, 20000, 600 };
	public static int[] Dialmmod = { 20, 66, 120, 190, 260, 420, 60, 60, 100, 100, 0, 150, 0, 20, 0, 60,
			750, 1600, 3400, 0 };
	public static String[] productType = { "001", "002", "003", "004", "005", "006", "007", "008", "009",
			"010", "011", "012", "013", "014", "015", "016", "017", "018", "019", "020" };
	public static String[] productName = { "20钻石", "66钻石", "120钻石", "190钻石", "260钻石", "420钻石",
			"道具礼包", "氮气礼包", "赛车礼包", "豪华礼包", "一键满级", "进阶礼包", "月卡", "新手礼包", "头发",
			"特惠礼包", "750钻石", "1600钻石", "3400钻石", "进化加速" };
}
