package com.brivira.moto3dOnline;

import com.jallatro.mypay.MyPayInterface;
import com.jallatro.mypay.PaySuccessListener;

public class PayPopConfirmWithListener extends PayPopConfirmListener {
	private final PaySuccessListener listener;
	private final int id;

	public PayPopConfirmWithListener(int index, PaySuccessListener listener, int id) {
		super(index);
		this.listener = listener;
		this.id = id;
	}

	@Override
	void pay() {
		MyPayInterface.GetIntance().Pay("", index, listener, id);
	}
}
