// Stand-in for the jPCT 3D engine's settings (the engine is not rebuilt): the fields the game sets.
package com.threed.jpct;

public class Config {
	public static int glDebugLevel;
	public static float glTransparencyMul;
	public static float glTransparencyOffset;
	public static boolean glUseIgnorantBlits;
	public static boolean skipDefaultShaders;
	public static boolean useVBO;
	public static boolean internalMipmapCreation;
	public static boolean glDither;
}
