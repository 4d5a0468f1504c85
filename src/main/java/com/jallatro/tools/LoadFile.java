/*
 * Each construction stores the given Resources in a static field, replacing any earlier one.
 */
package com.jallatro.tools;

import android.content.res.Resources;

public class LoadFile {
	public static Resources resources;

	public LoadFile(Resources res) {
		resources = res;
	}
}
