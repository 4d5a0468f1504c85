/*
 * The dialog's content is a single TextView; showpop replaces the text and then shows the dialog,
 * so one instance can be reused.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** The loading pop-up with its message. */
public class CustomProgressDialog extends Dialog {
	public final TextView message;

	public CustomProgressDialog(Context context) {
		super(context);
		message = new TextView(context);
		setContentView(message);
	}

	public void showpop(Context context, String text) {
		message.setText(text);
		show();
	}
}
