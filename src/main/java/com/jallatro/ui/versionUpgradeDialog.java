package com.jallatro.ui;

import android.content.Context;
import android.view.View;

/** The upgrade pop-up: title and content; a forced upgrade cannot be cancelled with the back key. */
public class versionUpgradeDialog extends payMmDialog {
	public versionUpgradeDialog(Context context, int theme, View.OnClickListener onCancel,
			View.OnClickListener onConfirm, boolean force, String title, String content) {
		super(context, theme, title + "#" + content, onCancel, onConfirm);
		setCancelable(!force);
		confirm.setText("升级");
	}
}
