/*
 * Robolectric tests of XTAD against a PromoServer. The server holds a three-entry exit list with
 * pkg.2 installed, an empty list, and ad bodies that are a number, a word or missing. load()
 * points XTAD's third and fourth urls at the server and calls addJFQ(), which the tests expect to
 * fetch both urls in the background. Each test waits with waitFor before it checks views, intents
 * and dialogs.
 */
package com.galbelia.ads.youfly;

import static com.galbelia.ads.youfly.PromoServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.xt.ads.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class XTADTest {
	private PromoServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = new PromoServer();
		// entry 2 is installed, so the list holds entries 1 and 3
		server.bodies.put("/exit", "[" + server.entry(1, "market") + "," + server.entry(2, "market")
				+ "," + server.entry(3, "web") + "]");
		server.bodies.put("/empty", "[]");
		// /ads answers 3, while /word's body is not a number.
		server.bodies.put("/ads", "3");
		server.bodies.put("/word", "x");
		PromoServer.install("pkg.2");
		// A plain Activity hosts the views and dialogs and records the intents they start.
		activity = Robolectric.setupActivity(Activity.class);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private XTAD load(String exit, String ads) {
		// The first two urls are empty strings; these tests use only the exit and ads urls.
		XTAD xtad = new XTAD(activity, "", "", server.url(exit), server.url(ads));
		xtad.addJFQ();
		return xtad;
	}

	private Intent tap(View view) {
		view.performClick();
		// getNextStartedActivity consumes the intent, so each tap yields only the intent it
		// started, or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	private int width(ImageView icon) {
		// Images from /img/N are N pixels wide, so a width of 3 means entry 3.
		return ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void addJFQFillsIconsFromTheExitList() throws Exception {
		final ImageView[] icons = { new ImageView(activity), new ImageView(activity),
				new ImageView(activity) };
		XTAD xtad = load("/exit", "/missing");
		// With the list [entry 1, entry 3], the first icon is expected to show the last entry
		// (width 3) and the next two the first entry (width 1).
		xtad.getRootView(activity, icons[0], icons[1], icons[2], null, null, null, null, null);
		waitFor(() -> icons[0].getDrawable() != null && icons[1].getDrawable() != null
				&& icons[2].getDrawable() != null);
		assertEquals(3, width(icons[0]));
		assertEquals(1, width(icons[1]));
		assertEquals(1, width(icons[2]));
		// The first icon opens entry 3's web url, aimed at the store's AssetBrowserActivity
		// component.
		Intent store = tap(icons[0]);
		assertEquals(server.url("/page?id=pkg.3"), store.getDataString());
		assertEquals("com.android.vending.AssetBrowserActivity", store.getComponent().getClassName());

		final ImageView empty = new ImageView(activity);
		// With an empty list the icon still gets a click listener, and that listener opens the
		// store search.
		load("/empty", "/missing").getRootView(activity, empty, null, null, null, null, null, null,
				null);
		waitFor(() -> empty.hasOnClickListeners());
		assertEquals("market://search?q", tap(empty).getDataString());
	}

	/**
	 * The callback passed to setResultForDownads marks the ads fetch as finished, so getads is
	 * read only after it fires.
	 */
	private int ads(String path) throws Exception {
		final boolean[] fired = { false };
		XTAD xtad = load("/missing", path);
		xtad.setResultForDownads(() -> fired[0] = true);
		waitFor(() -> fired[0]);
		return xtad.getads();
	}

	@Test
	public void getadsReadsTheNumberOrGivesZero() throws Exception {
		assertEquals(3, ads("/ads"));
		// Both the word x and the 404 of /missing yield 0, so a bad answer looks the same as no
		// answer.
		assertEquals(0, ads("/word"));
		assertEquals(0, ads("/missing"));
	}

	@Test
	public void showMoreListsEntriesAndStartsTheirIntents() throws Exception {
		final XTAD xtad = load("/exit", "/missing");
		// Entry 2 is installed, so the list settles at two entries, 1 and 3.
		waitFor(() -> xtad.list_app.size() == 2);
		xtad.showMore(true);
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = dialog.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			// Cell i shows app(2i+1): i=0 gives app1 and i=1 gives app3, skipping the installed
			// app2.
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals("app" + (2 * i + 1), ((TextView) cell.findViewById(R.id.name)).getText());
		}
		// A market entry opens its market url inside the package com.android.vending.
		grid.performItemClick(null, 0, 0);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=pkg.1", market.getDataString());
		assertEquals("com.android.vending", market.getComponent().getPackageName());
		grid.performItemClick(null, 1, 1);
		Intent web = shadowOf(activity).getNextStartedActivity();
		// A web entry's url gets XTAD.uuid appended and carries no explicit component, so the
		// system picks the handler.
		assertEquals(server.url("/page?id=pkg.3") + XTAD.uuid, web.getDataString());
		assertEquals(null, web.getComponent());
		// showMore(true) hides button1, and showMore(false) shows it.
		assertEquals(View.GONE, dialog.findViewById(R.id.button1).getVisibility());

		// Rate opens this app's own market page and closes the dialog.
		Intent rate = tap(dialog.findViewById(R.id.rate));
		assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
		assertEquals(false, dialog.isShowing());

		// Rate dismissed the last dialog, so a new one is opened.
		xtad.showMore(true);
		dialog = ShadowDialog.getLatestDialog();
		// Share wraps a send intent in a chooser, and the shared text ends with this app's id.
		Intent share = tap(dialog.findViewById(R.id.share));
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(true, sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
		assertEquals(false, dialog.isShowing());

		xtad.showMore(false);
		dialog = ShadowDialog.getLatestDialog();
		// showMore(false) shows buttons 1, 3 and 4 and hides the rate background.
		for (int id : new int[] { R.id.button1, R.id.button3, R.id.button4 }) {
			assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
		}
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.rate_bg).getVisibility());
		// button3 only closes the dialog, while button4 also finishes the activity.
		dialog.findViewById(R.id.button3).performClick();
		assertEquals(false, dialog.isShowing());
		assertEquals(false, activity.isFinishing());
		xtad.showMore(false);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.button4).performClick();
		assertEquals(false, dialog.isShowing());
		assertEquals(true, activity.isFinishing());
	}

	@Test
	public void showlasturlGivesTheLastEntryOrTheStoreSearch() throws Exception {
		// Before the list arrives, showlasturl gives the store search; afterwards it gives entry
		// 3's url, the last entry of [1, 3].
		final XTAD xtad = load("/exit", "/missing");
		assertEquals("market://search?q", xtad.showlasturl());
		waitFor(() -> xtad.list_app.size() == 2);
		assertEquals(server.url("/page?id=pkg.3"), xtad.showlasturl());
	}
}
