/*
 * Robolectric tests of the Text activity and the static lists XTAD.apps_new and apps_all. The
 * server's new list holds entries 1–3 and its all list 4–6, and pkg.2 and pkg.5 are installed, so
 * each list filters to two entries. Because the lists are static, one launch's results carry into
 * the next XTAD, and the tests rely on that.
 */
package com.galbelia.selfads;

import static com.galbelia.ads.youfly.PromoServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbelia.ads.youfly.Dialog_Enter;
import com.galbelia.ads.youfly.PromoServer;
import com.galbelia.ads.youfly.XTAD;
import com.galbelia.ads.youfly.bean.App;
import com.galbelia.ads.youfly.util.DataStore;
import com.galbelia.ads.youfly.util.DisplayCache;
import com.xt.ads.game.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
	private PromoServer server;
	private ActivityController<Text> controller;
	private Text text;
	private boolean loaded;

	@Before
	public void setUp() throws Exception {
		server = new PromoServer();
		// entries 2 and 5 are installed
		server.bodies.put("/new", "[" + server.entry(1, "market") + "," + server.entry(2, "market")
				+ "," + server.entry(3, "market") + "]");
		server.bodies.put("/all", "[" + server.entry(4, "market") + "," + server.entry(5, "market")
				+ "," + server.entry(6, "market") + "]");
		PromoServer.install("pkg.2");
		PromoServer.install("pkg.5");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Launches Text against the server and waits for the new list's images. */
	private void launch(String newPath, String allPath) throws Exception {
		// buildActivity creates the activity without running its lifecycle, which lets the url
		// fields and the handler be set before setup().
		controller = Robolectric.buildActivity(Text.class);
		text = controller.get();
		text.jfnew = server.url(newPath);
		text.jfall = server.url(allPath);
		// loaded turns true on the first message whose what is 0 and is never reset, so it stays
		// true into a second launch.
		text.mHandler = new Handler() {
			public void handleMessage(Message msg) {
				loaded |= msg.what == 0;
			}
		};
		controller.setup();
	}

	private static List<String> names(List<App> apps) {
		List<String> names = new ArrayList<String>();
		for (App app : apps) {
			names.add(app.getName());
		}
		return names;
	}

	/**
	 * Each showDialog is expected to start Dialog_Enter with no flags and the shown entry's index;
	 * -1 marks a missing extra.
	 */
	private int nextDialogIndex() {
		Intent intent = shadowOf(text).getNextStartedActivity();
		assertEquals(Dialog_Enter.class.getName(), intent.getComponent().getClassName());
		assertEquals(0, intent.getFlags());
		return intent.getIntExtra("index", -1);
	}

	@Test
	public void startKeepsTheListsTheirTextsAndImages() throws Exception {
		launch("/new", "/all");
		// apps_all drops the installed entry 5, leaving [app4, app6].
		waitFor(() -> loaded && XTAD.apps_all.size() == 2);
		assertEquals("[app1, app3]", names(XTAD.apps_new).toString());
		assertEquals("[app4, app6]", names(XTAD.apps_all).toString());
		assertEquals(server.bodies.get("/new").replace("/", "\\/"), DataStore.getNewJsonString(text));
		assertNotNull(DataStore.getAllJsonString(text));
		// The image of the second kept entry, app3, has to reach the disk cache.
		waitFor(() -> new DisplayCache().checkFileExist(XTAD.apps_new.get(1).getImg()));

		// /missing answers 404, so apps_new ends empty while apps_all still fills.
		launch("/missing", "/all");
		waitFor(() -> XTAD.apps_all.size() == 2);
		assertEquals(0, XTAD.apps_new.size());
	}

	@Test
	public void showDialogWalksTheNewListAcrossLaunches() throws Exception {
		// Before any launch, with empty urls, showDialog starts nothing.
		new XTAD(RuntimeEnvironment.getApplication(), "", "", "", "").showDialog();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		launch("/new", "/all");
		waitFor(() -> XTAD.apps_new.size() == 2);
		// Successive calls walk the two entries and wrap around: 0, then 1, then 0 again.
		text.xtad.showDialog();
		assertEquals(0, nextDialogIndex());
		text.xtad.showDialog();
		assertEquals(1, nextDialogIndex());
		text.xtad.showDialog();
		assertEquals(0, nextDialogIndex());

		// a new XTAD starts with empty lists: showDialog reads the stored text and the stored index
		new XTAD(text, "", "", "", "").showDialog();
		// The third call left index 0, so the new XTAD shows entry 1.
		assertEquals(1, nextDialogIndex());
	}

	@Test
	public void dialogEnterShowsTheEntryAndOpensItsUrl() throws Exception {
		launch("/new", "/all");
		// Dialog_Enter reads only the disk cache, so the test waits until the first entry's image
		// is on disk.
		waitFor(() -> loaded && new DisplayCache().checkFileExist(XTAD.apps_new.get(0).getImg()));
		text.xtad.showDialog();
		// Building Dialog_Enter from the intent that showDialog started runs it as the system
		// would.
		Dialog_Enter dialog = Robolectric.buildActivity(Dialog_Enter.class,
				shadowOf(text).getNextStartedActivity()).setup().get();
		assertEquals("app1", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
		ImageView image = dialog.findViewById(R.id.image);
		assertNotNull(image.getDrawable());
		image.performClick();
		Intent view = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Entry 1 is of type market, so tapping its image opens its market url.
		assertEquals("market://details?id=pkg.1", view.getDataString());
	}

	@Test
	public void stopClearsTheListsAndTheDiskCache() throws Exception {
		launch("/new", "/all");
		waitFor(() -> loaded && new DisplayCache().checkFileExist(XTAD.apps_new.get(0).getImg()));
		String img = XTAD.apps_new.get(0).getImg();
		// start() runs again, and destroy() then calls stop() while this second round of fetches
		// is still in flight.
		text.xtad.start();
		controller.destroy();
		// the answers to the second start() arrive after stop(), which cancelled them
		Thread.sleep(500);
		// Idling after the sleep delivers any late results, so the asserts below show that none
		// refilled the lists.
		shadowOf(Looper.getMainLooper()).idle();
		// stop() is expected to null both lists and delete the cached image file.
		assertNull(text.xtad.getApps_new());
		assertNull(text.xtad.getApps_all());
		assertEquals(false, new DisplayCache().checkFileExist(img));
		// With the lists gone, showDialog starts nothing.
		text.xtad.showDialog();
		assertNull(shadowOf(text).getNextStartedActivity());
	}
}
