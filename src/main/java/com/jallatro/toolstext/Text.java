/*
 * Holds the two shared fonts; initDone turns true only once init has stored both.
 */
package com.jallatro.toolstext;

public class Text {
	public static boolean initDone = false;
	public static Font fontHighlight;
	public static Font fontNormal;

	public static void init(Font highlight, Font normal) {
		fontHighlight = highlight;
		fontNormal = normal;
		initDone = true;
	}
}
