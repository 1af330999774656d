/*
 * Opens the promoted app the user tapped in the exit grid, reading it from the XTAD list by
 * position. Market entries go straight to the Play Store activity; other entries open in any
 * viewer. Start failures are swallowed.
 */
package com.galbelia.ads.youfly;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galbelia.ads.youfly.bean.App;

/**
 * position indexes list_app, so the adapter must list items in the same order.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final XTAD xtad;
	ListItemClickListener(XTAD xtad) {
		this.xtad = xtad;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (xtad.list_app.get(position).getType().equals("market")) {
			try {
				Intent it = new Intent(Intent.ACTION_VIEW,
						Uri.parse(xtad.list_app.get(position).getUrl()));
				it.setClassName("com.android.vending",
						"com.android.vending.AssetBrowserActivity");
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				xtad.mContext.startActivity(it);
			} catch (Exception e) {
			}
		} else {
			try {
				Intent it = new Intent(Intent.ACTION_VIEW,
						Uri.parse(xtad.list_app.get(position).getUrl() + XTAD.uuid));
				xtad.mContext.startActivity(it);
			} catch (Exception e) {
			}
		}
	}
}
