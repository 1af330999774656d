/*
 * Reads the shared static list XTAD.apps_new, so the entry must already be in that list when the
 * activity is created. The image comes only from DisplayCache's files on disk and never from the
 * network.
 */
package com.galbelia.ads.youfly;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbelia.ads.youfly.bean.App;
import com.galbelia.ads.youfly.util.DisplayCache;
import com.xt.ads.game.R;

/**
 * Shows the entry of XTAD.apps_new whose index reaches it as the intent's "index" extra: its image
 * from the disk cache and its name. Tapping the image opens the entry's url.
 */
public class Dialog_Enter extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_item);
		// A missing extra gives index 0.
		final App app = XTAD.apps_new.get(getIntent().getIntExtra("index", 0));
		ImageView image = findViewById(R.id.image);
		// Before the image reaches the disk cache, getBitmapFromDisk gives null and the view stays
		// blank.
		image.setImageBitmap(new DisplayCache().getBitmapFromDisk(app.getImg()));
		((TextView) findViewById(R.id.name)).setText(app.getName());
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getUrl())));
			}
		});
	}
}
