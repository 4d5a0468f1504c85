package com.brivira.moto3dOnline;

import android.view.View;

import com.jallatro.glsurface.Render_Menu;
import com.jallatro.mypay.MyPayInterface;

/** The dialog is the last confirm, so the pay goes out at once. */
public class PayPopConfirmListener implements View.OnClickListener {
	final int index;

	public PayPopConfirmListener(int index) {
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		MainActivity.payMmDialog.dismiss();
		Render_Menu.isViewLastConfirm = true;
		pay();
		Render_Menu.isViewLastConfirm = false;
	}

	void pay() {
		MyPayInterface.GetIntance().Pay("", index);
	}
}
