package com.exampllad.a;

import android.app.Activity;

/** Stand-in for the ad SDK's open-ads registration; the SDK is not rebuilt, so it registers nothing. */
public class a {
	public void a(Activity activity, String first, String second) {
	}
}
