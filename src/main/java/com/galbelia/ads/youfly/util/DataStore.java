/*
 * Keeps the texts in the private preferences file "adjson"; each getter gives null until its tag
 * has been saved.
 */
package com.galbelia.ads.youfly.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the promotion lists' JSON texts across launches, under their tags "new" and "all". */
public class DataStore {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("adjson", Context.MODE_PRIVATE);
	}

	public static void saveJsonString(Context context, String tag, String json) {
		// commit() writes synchronously, so the text is stored by the time this returns.
		prefs(context).edit().putString(tag, json).commit();
	}

	public static String getNewJsonString(Context context) {
		return prefs(context).getString("new", null);
	}

	public static String getAllJsonString(Context context) {
		return prefs(context).getString("all", null);
	}
}
