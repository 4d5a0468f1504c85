package com.brivira.moto3dOnline;

import android.view.View;

public class PayPopCancelListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		MainActivity.payMmDialog.dismiss();
	}
}
