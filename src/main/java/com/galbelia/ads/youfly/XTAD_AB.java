/*
 * Holds no logic: a subclass reads and writes the protected fields directly. Nothing here checks
 * that the url fields are set before start() runs.
 */
package com.galbelia.ads.youfly;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * The promotion server's urls, the context and the request queue that XTAD sets up, and what each
 * promotion client does: start and stop fetching, and show the entry dialog.
 */
public abstract class XTAD_AB {
	protected String URL_NEW;
	protected String URL_ALL;
	protected String URL_EXIT;
	protected String URL_ADS;
	protected Context mContext;
	protected RequestQueue mRequestQueue;
	protected ImageLoader imageLoader;

	public abstract void start();

	public abstract void stop();

	public abstract void showDialog();
}
