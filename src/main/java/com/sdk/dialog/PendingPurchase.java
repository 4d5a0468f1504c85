/*
 * Builds its view in code with the icon and two buttons that both report to onClick. Any click
 * closes the dialog. Only confirm sets the static active flag and orders through
 * PaymentHelper.instance with the static type, so type must be set before confirm is pressed.
 */
package com.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.game.purchase.PaymentHelper;

/** A gift pack's offer: its icon; confirm orders the 0.1 pack of the pending type. */
public class PendingPurchase extends Dialog implements View.OnClickListener {
	public static String type;
	public static boolean active;
	public final ImageView image;
	public final Button cancel;
	public final Button confirm;

	public PendingPurchase(Context context, int theme, int icon) {
		super(context, theme);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		image = new ImageView(context);
		image.setImageResource(icon);
		cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(this);
		confirm = new Button(context);
		confirm.setText("购买");
		confirm.setOnClickListener(this);
		layout.addView(image);
		layout.addView(cancel);
		layout.addView(confirm);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the order, so it is gone even if order throws.
		dismiss();
		if (v == confirm) {
			active = true;
			PaymentHelper.instance.order("0.1", type);
		}
	}
}
