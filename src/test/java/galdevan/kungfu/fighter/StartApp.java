/*
 * A demonstration run, not a check: it asserts nothing and only prints. After each step, settle()
 * sleeps a second and idles the main looper so network answers and posted work are delivered.
 * screen() turns the overlay and the latest dialog into one line, tapping each of the five icons
 * to record the url it opens. No urls are set here, so the activities keep the ones they were
 * built with, and the output depends on what those answer.
 */
package galdevan.kungfu.fighter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.galbelia.ads.youfly.XTAD;
import com.galbelia.selfads.Text;
import com.xiaohu.tool.jni.ToolJni;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: launches AppActivity in Robolectric, plays the native game by sending tags 0,
 * 1, 0 and 8 through ToolJni, and prints what the screen shows; then launches Text likewise.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	private static void settle() throws InterruptedException {
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String screen(AppActivity game) {
		StringBuilder out = new StringBuilder();
		// A null parentLayout_xtad is reported the same way as an overlay that is not VISIBLE.
		if (game.parentLayout_xtad == null || game.parentLayout_xtad.getVisibility() != View.VISIBLE) {
			out.append("overlay hidden");
		} else {
			out.append("overlay shown, icons:");
			for (ImageView icon : new ImageView[] { game.first_image, game.second_image,
					game.third_image, game.fourth_image, game.present_img }) {
				// The tap's intent is consumed, so each icon reports only what it opened; an icon
				// with no listener reports nothing.
				icon.performClick();
				Intent opened = shadowOf(game).getNextStartedActivity();
				out.append(icon.getDrawable() == null ? " [blank" : " [image").append(" -> ")
						.append(opened == null ? "nothing" : opened.getDataString()).append(']');
			}
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			GridView grid = dialog.findViewById(com.xt.ads.game.R.id.gridview);
			out.append("; exit dialog shown with ").append(grid.getAdapter().getCount()).append(" apps");
		}
		return out.toString();
	}

	@Test
	public void run() throws Exception {
		AppActivity game = Robolectric.setupActivity(AppActivity.class);
		settle();
		System.out.println("AppActivity launched; exit list ends at " + game.xtad.showlasturl());
		// AppActivityTest expects tag 0 to show the overlay, 1 to hide it, 0 to show it again and
		// 8 to open the exit grid.
		for (int tag : new int[] { 0, 1, 0, 8 }) {
			ToolJni.sendMessage("tag " + tag, tag);
			settle();
			System.out.println("tag " + tag + ": " + screen(game));
		}
		// Launching Text fills the static XTAD lists that the next line prints.
		Robolectric.setupActivity(Text.class);
		settle();
		System.out.println("Text launched: new list " + XTAD.apps_new.size() + " apps, all list "
				+ XTAD.apps_all.size() + " apps");
	}
}
