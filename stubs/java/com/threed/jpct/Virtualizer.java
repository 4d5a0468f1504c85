// Stand-in for the jPCT 3D engine's texture virtualizer: keeps the context it is given.
package com.threed.jpct;

import android.content.Context;

public class Virtualizer {
	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}
}
