package com.brivira.moto3dOnline;

public final class Manifest$permission
{
  /**
   * Permission name string, kept as a compile-time constant.
   */
  public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
}
