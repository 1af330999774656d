/*
 * Files are named by the url's hashCode in hex, as in ContactService, but they sit under xtadcache
 * instead of Temp. checkFileExist, cacheBitmapToDisk and getBitmapFromDisk all find their file
 * through file(), and destroy() empties the folder.
 */
package com.galbelia.ads.youfly.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The promotion images on disk: one file per url in one folder on external storage. */
public class DisplayCache {
	private final File dir = new File(Environment.getExternalStorageDirectory(), "xtadcache");

	private File file(String url) {
		return new File(dir, Integer.toHexString(url.hashCode()));
	}

	public boolean checkFileExist(String url) {
		return file(url).exists();
	}

	public void cacheBitmapToDisk(String url, Bitmap bitmap) {
		// The folder has to exist before FileOutputStream opens a file in it. The result of mkdirs
		// is ignored, since it is false for a folder that already exists.
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file(url));
			// PNG is lossless, so the quality value 100 is ignored and the file decodes back to
			// the same pixels.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			Log.e("DisplayCache", url, e);
		}
	}

	public Bitmap getBitmapFromDisk(String url) {
		File file = file(url);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/**
	 * Only files directly inside the folder are deleted, and the folder itself stays.
	 */
	public void destroy() {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
