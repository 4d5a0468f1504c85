/*
 * Builds a vertical layout in code: the message on top, then cancel and confirm, each wired to the
 * caller's listener. The buttons are public fields, which versionUpgradeDialog uses to relabel
 * confirm.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The purchase pop-up: its text ('#' breaks a line), cancel and confirm. */
public class payMmDialog extends Dialog {
	public final TextView message;
	public final Button cancel;
	public final Button confirm;

	public payMmDialog(Context context, int theme, String text, View.OnClickListener onCancel,
			View.OnClickListener onConfirm) {
		super(context, theme);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		message = new TextView(context);
		// Each '#' becomes a newline, so "A#B" shows two lines; a null text throws here.
		message.setText(text.replace('#', '\n'));
		cancel = new Button(context);
		cancel.setText("取消");
		// A plain Button click does not dismiss the dialog, so each listener must dismiss it
		// itself if needed.
		cancel.setOnClickListener(onCancel);
		confirm = new Button(context);
		confirm.setText("确定");
		confirm.setOnClickListener(onConfirm);
		layout.addView(message);
		layout.addView(cancel);
		layout.addView(confirm);
		setContentView(layout);
	}
}
