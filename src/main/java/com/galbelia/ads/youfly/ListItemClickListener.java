package com.galbelia.ads.youfly;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galbelia.ads.youfly.bean.App;

/**
 * arg2 indexes list_app, so the adapter must list items in the same order.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final XTAD xtad;
	ListItemClickListener(XTAD xtad) {
		this.xtad = xtad;
	}
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// "market" entries open the Play Store activity. Other entries open their url with uuid
		// appended through any handler.
		if (xtad.list_app.get(arg2).getType().equals("market")) {
			try {
				Intent it = new Intent(Intent.ACTION_VIEW,
						Uri.parse(xtad.list_app.get(arg2).getUrl()));
				it.setClassName("com.android.vending",
						"com.android.vending.AssetBrowserActivity");
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				xtad.mContext.startActivity(it);
			} catch (Exception e) {
			}
		} else {
			try {
				Intent it = new Intent(Intent.ACTION_VIEW,
						Uri.parse(xtad.list_app.get(arg2).getUrl() + XTAD.uuid));
				xtad.mContext.startActivity(it);
			} catch (Exception e) {
			}
		}
	}
}
