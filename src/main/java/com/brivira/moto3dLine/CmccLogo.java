package com.brivira.moto3dLine;

/** The ids that the pay statistics tracker is set up with. */
public class CmccLogo {
	public static final String sdkId = "moto3d_sdk";
	public static final String sdkKey = "moto3d_key";
	public static final String vendorName = "brivira";
	public static final String vendorPhone = "4000000000";
	public static final String gameName = "3D摩托飞车";
	public static final String channelId = "moto3d_channel";
}
