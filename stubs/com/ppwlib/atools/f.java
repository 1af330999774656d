package com.ppwlib.atools;

import android.app.Activity;

/**
 * Stand-in for an ad SDK's start call; the SDK is not rebuilt. Its second argument is an encoded
 * string that only the SDK reads: it is left untouched.
 */
public class f {
	public static void a(Activity activity, String encoded) {
	}
}
