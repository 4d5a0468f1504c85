package com.brivira.moto3dLine;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class changeAcc {
	public static Drawable loadDrawable(Context context, int resId) {
		return new BitmapDrawable(context.getResources(),
				BitmapFactory.decodeResource(context.getResources(), resId));
	}

	/** Frees the bitmap behind a view's background. */
	public static void recycle(View view) {
		if (view != null && view.getBackground() instanceof BitmapDrawable) {
			BitmapDrawable background = (BitmapDrawable) view.getBackground();
			view.setBackgroundDrawable(null);
			background.getBitmap().recycle();
		}
	}
}
