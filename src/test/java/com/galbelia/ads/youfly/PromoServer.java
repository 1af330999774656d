/*
 * Wraps the JDK's HttpServer and adds two Robolectric helpers. install() registers a package with
 * the shadow package manager so that CheckPackage finds it. waitFor() polls a condition while
 * draining the main looper, so AsyncTask and handler results get delivered. Tests fill bodies
 * before making their calls and call stop() in teardown.
 */
package com.galbelia.ads.youfly;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;

/**
 * Plays the promotion server on 127.0.0.1: each path in bodies answers its text, /img/N a PNG N
 * pixels wide, anything else 404.
 */
public class PromoServer {
	public final Map<String, String> bodies = new HashMap<String, String>();
	private final HttpServer server;

	public PromoServer() throws IOException {
		// Port 0 lets the system pick a free port and url() reads it back, so no test needs a
		// fixed port.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				// Lookups use the path alone, so a query such as ?id=pkg.3 is ignored and /page
				// answers 404.
				byte[] body = bodies.containsKey(path) ? bodies.get(path).getBytes("UTF-8") : null;
				// An /img/N path ignores bodies: /img/3 gives a 3×1 PNG, and a test reads its
				// width to tell which entry's image reached a view.
				if (path.startsWith("/img/")) {
					ByteArrayOutputStream png = new ByteArrayOutputStream();
					ImageIO.write(new BufferedImage(Integer.parseInt(path.substring(5)), 1,
							BufferedImage.TYPE_INT_RGB), "png", png);
					body = png.toByteArray();
				}
				// A length of -1 sends a 404 with no body; a 200 declares exactly body.length
				// bytes.
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					exchange.getResponseBody().write(body);
				}
				exchange.close();
			}
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Entry N: named appN, image /img/N, package pkg.N; a market entry opens the store. */
	public String entry(int n, String type) {
		String url = type.equals("market") ? "market://details?id=pkg." + n : url("/page?id=pkg." + n);
		return "{\"name\":\"app" + n + "\",\"img\":\"" + url("/img/" + n) + "\",\"type\":\"" + type
				+ "\",\"url\":\"" + url + "\",\"jifen\":\"1\",\"desc\":\"d\"}";
	}

	public void stop() {
		server.stop(0);
	}

	public static void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		// After this call getPackageInfo succeeds for pkg, so CheckPackage.isInstall returns true
		// for it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** Runs the main looper until done holds, for ten seconds at most. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each of the 500 rounds idles the main looper and then sleeps 20 ms; the final assert
		// fails the test if done never holds.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}
}
