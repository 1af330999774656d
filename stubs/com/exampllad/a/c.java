package com.exampllad.a;

import android.app.Activity;
import android.app.Dialog;

/** Stand-in for the ad SDK's exit dialog: a plain Dialog, as the SDK is not rebuilt. */
public class c extends Dialog {
	public c(Activity activity) {
		super(activity);
		setTitle("Exit");
	}
}
