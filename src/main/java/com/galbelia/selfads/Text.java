/*
 * Starts the ad component when the screen is created and stops it when the screen is destroyed.
 * Its download-finished callback posts a message with what = 0 to mHandler, whose handler ignores
 * it.
 */
package com.galbelia.selfads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galbelia.ads.youfly.XTAD;
import com.xt.ads.game.R;

public class Text extends Activity {
	String jfnew = "https://play.google.com/store";
	String jfall = "https://play.google.com/store";
	String jfexit = "https://play.google.com/store";
	String jfads = "https://play.google.com/store";
	XTAD xtad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		xtad = new XTAD(Text.this, jfnew, jfall, jfexit, jfads);
		xtad.setDownAllAtStart(false);
		xtad.setResultForDown(new XTAD.resultForDown() {

			@Override
			public void loadFinsh() {
				// obtainMessage binds the message to mHandler, so sendToTarget delivers it on the
				// thread that created the handler.
				Message message = mHandler.obtainMessage();
				message.what = 0;
				message.sendToTarget();
			}
		});
		xtad.start();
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注意关闭此Service
		xtad.stop();
	}

}
