/*
 * Single-method callback that receives a car id and an integer result code.
 */
package com.jallatro.mypay;

public interface PaySuccessListener {
	void DoPayListener(int carId, int code);
}
