/*
 * Font.init must store a context before any Font is built, because the constructor loads from its
 * assets.
 */
package com.jallatro.toolstext;

import android.content.Context;
import android.graphics.Typeface;

public class Font {
	private static Context context;
	public final Typeface typeface;

	public static void init(Context ctx) {
		context = ctx;
	}

	public Font(String asset) {
		typeface = Typeface.createFromAsset(context.getAssets(), asset);
	}
}
