/*
 * Robolectric tests of AppActivity, driven the way the native game drives it: send() passes a tag
 * through ToolJni.sendMessage and idles the main looper so the handling runs. Tag 0 is expected to
 * show the promotion overlay, tags 1 and 2 to hide it and tag 8 to open the exit grid; back is
 * expected to show an instance of c.
 */
package galdevan.kungfu.fighter;

import static com.galbelia.ads.youfly.PromoServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.exampllad.a.c;
import com.galbelia.ads.youfly.PromoServer;
import com.xiaohu.tool.jni.ToolJni;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private PromoServer server;
	private AppActivity activity;

	@Before
	public void setUp() throws Exception {
		server = new PromoServer();
		server.bodies.put("/exit", "[" + server.entry(1, "market") + "," + server.entry(2, "market") + "]");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Launches the game with its exit list at path; a path the server lacks plays no network. */
	private void launch(String path) {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
		controller.get().jfexit = server.url(path);
		// Both urls use the same path, so with /exit the ads fetch also gets the exit list as its
		// body.
		controller.get().jfads = server.url(path);
		activity = controller.setup().get();
	}

	private void send(int tag) {
		ToolJni.sendMessage("msg", tag);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String tapIcon() {
		// getNextStartedActivity consumes the intent, so each tap reports only the url it opened
		// itself.
		activity.first_image.performClick();
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void launchesOffline() throws Exception {
		launch("/none");
		assertNotNull(activity.xtad);
		// Launching is expected to create the Temp folder that jifen_ExitAdapter downloads into.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Temp").isDirectory());
		// A fixed wait lets the failing fetches finish before the looper is idled.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://search?q", activity.xtad.showlasturl());
	}

	@Test
	public void mainMenuShowsTheOverlayWithTheExitList() throws Exception {
		launch("/none");
		send(0);
		// With no list loaded, the first icon opens the store search.
		assertEquals("market://search?q", tapIcon());

		launch("/exit");
		// Nothing is installed here, so entry 2, the last of [1, 2], becomes showlasturl's answer
		// once the list arrives.
		waitFor(() -> activity.xtad.showlasturl().equals("market://details?id=pkg.2"));
		send(0);
		// The strip is expected as the first child of parentLayout_xtad, aligned to its bottom and
		// holding five children.
		View strip = activity.parentLayout_xtad.getChildAt(0);
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) strip.getLayoutParams())
				.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(5, ((ViewGroup) strip).getChildCount());
		waitFor(() -> activity.first_image.getDrawable() != null);
		assertEquals("market://details?id=pkg.2", tapIcon());
	}

	@Test
	public void selectMenusHideTheOverlayAndMainMenuShowsItAgain() {
		launch("/none");
		send(0);
		RelativeLayout overlay = activity.parentLayout_xtad;
		ViewGroup content = (ViewGroup) overlay.getParent();
		// The content's child count is taken before a hide-and-show round to check that tag 0
		// reuses the overlay and adds no second one.
		int children = content.getChildCount();
		send(1);
		assertEquals(View.INVISIBLE, overlay.getVisibility());
		send(0);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertSame(overlay, activity.parentLayout_xtad);
		assertEquals(children, content.getChildCount());
		// Tag 2 hides the overlay just as tag 1 does.
		send(2);
		assertEquals(View.INVISIBLE, overlay.getVisibility());
	}

	@Test
	public void exitTagShowsTheExitList() {
		launch("/none");
		// Tag 8 opens a dialog holding the exit grid, even with no list loaded.
		send(8);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(com.xt.ads.game.R.id.gridview));
	}

	@Test
	public void backShowsTheAdExitDialog() {
		launch("/none");
		activity.onBackPressed();
		// Back shows an instance of c and, while that dialog is up, does not finish the activity.
		assertTrue(ShadowDialog.getLatestDialog() instanceof c);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(false, activity.isFinishing());
	}
}
