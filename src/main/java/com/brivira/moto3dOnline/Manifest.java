package com.brivira.moto3dOnline;

/**
 * Holder for the nested permission class.
 */
public final class Manifest {
	public static final class permission
	{
	  /**
	   * Permission name string, kept as a compile-time constant.
	   */
	  public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
	}
}
