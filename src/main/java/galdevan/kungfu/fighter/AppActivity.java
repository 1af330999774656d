/*
 * Links native Cocos2d-x scene events to an ad overlay. The constructor registers this instance as
 * the ToolJni listener, so the native side reports scene changes through JniRevMessage with an
 * integer tag. Tag 0 shows a bottom ad strip, tags 1 and 2 hide it, tag 8 calls xtad.showMore, and
 * the other known tags only log. Each view-touching path is posted through runOnUiThread. onCreate
 * builds the xtad instance that those paths and onDestroy use, and the lifecycle methods also call
 * e.
 */
package galdevan.kungfu.fighter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.exampllad.a.a;
import com.exampllad.a.c;
import com.exampllad.a.e;
import com.ppwlib.atools.f;
import com.galbelia.ads.youfly.XTAD;
import com.xiaohu.tool.jni.JniBack;
import com.xiaohu.tool.jni.ToolJni;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity implements
		JniBack{
	
	
	/**
	 * These are the tag values the native side passes to JniRevMessage, and each one matches one
	 * case of its switch.
	 */
	private final int JNI_MAINMENU=0;
	private final int JNI_START_SELECTMENU=1;
	private final int JNI_CHALLENGE_SELECTMENU=2;
	private final int JNI_TRAININGSCENE=3;
	private final int JNI_GAME_BEGIN=4;
	private final int JNI_GAME_PAUSE=5;
	private final int JNI_GAME_RESUME=6;
	private final int JNI_GAME_OVER=7;
	private final int JNI_EXIT=8;//退出界面

	/**
	 * These views come from the inflated xtadshow layout and are handed to xtad.showRootView. They
	 * are assigned only on the first showxtadapp call.
	 */
	public ImageView first_image, second_image, third_image, fourth_image,
			present_img;
	private RelativeLayout parentLayout;
	/**
	 * This is null until showxtadapp first runs. After that the same wrapper is reused and only
	 * switched between VISIBLE and INVISIBLE.
	 */
	public RelativeLayout parentLayout_xtad;
	
	AppActivity appacty;
	XTAD xtad;
	
	String jfall = "https://play.google.com/store";
	String jfexit = "https://play.google.com/store";
	String jfnew = "https://play.google.com/store";
	String jfads = "https://play.google.com/store";

	private boolean sjpadsready = false;
	private int adsproperty = 0;
	
	/**
	 * The listener is registered at construction time, which is earlier than onCreate.
	 */
	public AppActivity()
	{
		ToolJni.setListen(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appacty= this;
		// The later show, exit and stop paths all read this xtad field.
		xtad = new XTAD(this, jfnew, jfall, jfexit, jfads);
		xtad.addJFQ();
		xtad.setResultForDown(new XTAD.resultForDown() {
			
			@Override
			public void loadFinsh() {
			}
		});
		
		xtad.setResultForDownads(new XTAD.resultForDownads() {
			
			@Override
			public void loadFinshads() {
			}
		});
		
		regOpenAds();

		f.a(AppActivity.this,"6762657e63746265743f7a647f7677643f77787679657463");
	
	}

	@Override
	public void onResume() {
		super.onResume();
		e.c();
	}

	@Override
	public void onPause() {
		// e.b() runs before super.onPause, while in onResume e.c() runs after super.onResume.
		e.b();
		super.onPause();
	}

	
	@Override
	public void JniRevMessage(String msg, int x_tag) {
		// A tag outside 0 to 8 matches no case and does nothing, not even logging.
		switch (x_tag) {
		case JNI_MAINMENU:
			Log.d("toolmsg", msg + "tag:" + x_tag);
			showxtadappUI();
			break;
		case JNI_START_SELECTMENU:
			Log.d("toolmsg", msg + "tag:" + x_tag);
			removextadappUI();
			break;
		case JNI_CHALLENGE_SELECTMENU:
			Log.d("toolmsg", msg + "tag:" + x_tag);
			removextadappUI();
			break;
		case JNI_TRAININGSCENE:
			Log.d("toolmsg", msg + "tag:" + x_tag);
			break;
		case JNI_GAME_BEGIN:
			Log.d("toolmsg", msg + "tag:" + x_tag);
			break;
		case JNI_GAME_PAUSE:
			Log.d("toolmsg", msg + "tag:" + x_tag);
			break;
		case JNI_GAME_RESUME:
			Log.d("toolmsg", msg + "tag:" + x_tag);
			break;
		case JNI_GAME_OVER:
			Log.d("toolmsg", msg + "tag:" + x_tag);
			break;
		case JNI_EXIT:
			Log.d("toolmsg", msg + "tag:" + x_tag);
			showexitUI();
			break;
		}
	}

	private void addbanner(){
		
	}
	
	public void showads() {

		
	}

	public void initialads() {

	}

	public void displayInterstitial() {

	}

	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				// 不必管理
			}

		}
	};

	public void removextadapp() {
		// The null check covers a hide request that arrives before the strip was ever shown, for
		// example tag 1 before any tag 0. In that case nothing is created.
		if (parentLayout_xtad != null)
			parentLayout_xtad.setVisibility(View.INVISIBLE);
	}

	public void removextadappUI() {

		// The hide is posted to the UI thread because view visibility is changed there. Any
		// exception thrown while posting is only logged.
		try {
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// 将广告框拿出切换出UI线程执行
					removextadapp();
				}
			});
		} catch (Exception e) {
			Log.e("djjd", "error", e);
		}
	}

	public void showxtadappUI() {

		try {
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					showxtadapp();
				}
			});
		} catch (Exception e) {
			Log.e("djjd", "error", e);
		}
	}

	private void showadsUI() {

		try {
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
				}
			});
		} catch (Exception e) {
			Log.e("djjd", "error", e);
		}
	}

	private void showexitUI() {

		try {
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// 将广告框拿出切换出UI线程执行
					xtad.showMore(true);
				}
			});
		} catch (Exception e) {
			Log.e("djjd", "error", e);
		}
	}

	public void showxtadapp() {

		// On the first call the strip is inflated and built; on later calls it is only made
		// visible again. Example: tags 0, 1, 0 give inflate and add, then INVISIBLE, then VISIBLE,
		// with exactly one wrapper added to the window.
		if (parentLayout_xtad == null) {
			// 如果广告框没有初始化，请在此初始化广告框
			View mView = LayoutInflater.from(getBaseContext()).inflate(
					R.layout.xtadshow, null);
			first_image = mView.findViewById(R.id.simage1);
			second_image = mView.findViewById(R.id.simage2);
			third_image = mView.findViewById(R.id.simage3);
			fourth_image = mView.findViewById(R.id.simage4);
			present_img = mView.findViewById(R.id.present_image);
			xtad.showRootView(this, first_image, second_image, third_image,
					fourth_image, present_img, null, null, null);
			parentLayout_xtad = new RelativeLayout(this);
			RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// The strip is full width and wraps its height, and ALIGN_PARENT_BOTTOM pins it to the
			// bottom of the full-screen wrapper.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			parentLayout_xtad.addView(mView, layoutParams);
			// addContentView places the wrapper on top of the existing game content instead of
			// replacing it.
			addContentView(parentLayout_xtad, parentLayoutParams);

		} else {
			parentLayout_xtad.setVisibility(View.VISIBLE);
		}

	}

	
	
	@Override
	protected void onDestroy() {
		// The cleanup runs before super.onDestroy. mRegisterTask is cancelled only if it has been
		// set.
		if(mRegisterTask != null){
			mRegisterTask .cancel(true);
		}
		e.a();
		xtad.stop();
		super.onDestroy();

	}
	
	AsyncTask<Void, Void, Void> mRegisterTask;
	
	private void regOpenAds() {

		new a().a(AppActivity.this, "0", "0");
	}
	
	@Override
	public void onBackPressed() {
		// Back never calls super, so pressing it does not finish the activity; it only shows the ad
		// SDK's exit dialog.
		new c(AppActivity.this).show();
	}
}
