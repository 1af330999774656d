/*
 * Each httpPost() opens a new connection to the fixed url and sends a POST with no body. It reads
 * the whole answer into memory and decodes it as UTF-8.
 */
package com.galbelia.ads.youfly;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts to the promotion server; httpPost() gives the answer's body, or null when it fails. */
public class jifen_MyHttp {
	private final String url;

	public jifen_MyHttp(String url) {
		this.url = url;
	}

	public String httpPost() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			// Connecting and reading each give up after 10 seconds with SocketTimeoutException, an
			// IOException, so the caller gets null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// For an error status such as 404, getInputStream throws an IOException, so a missing
			// path also gives null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
}
