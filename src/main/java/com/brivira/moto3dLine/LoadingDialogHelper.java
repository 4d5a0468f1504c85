package com.brivira.moto3dLine;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** The full-screen loading dialog. */
public class LoadingDialogHelper {
	public Dialog dialog;

	public void show(Context context, int layout, int width, int height) {
		dismiss();
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.setCancelable(false);
		dialog.getWindow().setLayout(width, height);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
