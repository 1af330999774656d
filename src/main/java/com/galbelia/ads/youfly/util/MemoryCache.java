/*
 * A HashMap keyed by url with no size limit: entries stay until clearCache(), and putting the same
 * url again replaces its bitmap.
 */
package com.galbelia.ads.youfly.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** Promotion images kept in memory by url. */
public class MemoryCache {
	private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public Bitmap getBitmapFromMemory(String url) {
		return bitmaps.get(url);
	}

	public void cacheBitmapToMemory(String url, Bitmap bitmap) {
		bitmaps.put(url, bitmap);
	}

	public void clearCache() {
		bitmaps.clear();
	}
}
