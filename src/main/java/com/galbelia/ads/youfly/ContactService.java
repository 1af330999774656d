/*
 * Downloads the url's bytes into a file of dir only when that file is absent, so each url is
 * fetched once, and returns a Uri parsed from the file's plain path.
 */
package com.galbelia.ads.youfly;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Fetches an image into a folder, once per url, and gives the Uri of its file. */
public class ContactService {
	public Uri getImageURI(String path, File dir) throws Exception {
		// Integer.toHexString reads the hash as unsigned, so a hash of -1 names the file ffffffff;
		// urls with equal hashes share one file.
		File file = new File(dir, Integer.toHexString(path.hashCode()));
		if (!file.exists()) {
			InputStream in = new URL(path).openStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		}
		return Uri.parse(file.getPath());
	}
}
