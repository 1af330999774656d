package com.exampllad.a;

/** Stand-in for the ad SDK's lifecycle calls (destroy, pause, resume); the SDK is not rebuilt. */
public class e {
	public static void a() {
	}

	public static void b() {
	}

	public static void c() {
	}
}
