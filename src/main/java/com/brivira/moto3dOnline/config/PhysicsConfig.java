package com.brivira.moto3dOnline.config;

public class PhysicsConfig {
	/** Milliseconds a physics frame stands for. */
	public static float frameTime = 20f;
}
