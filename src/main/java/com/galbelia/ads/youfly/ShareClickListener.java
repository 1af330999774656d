/*
 * Closes the shared dialog, then opens a chooser to share this app's store link.
 */
package com.galbelia.ads.youfly;

import android.view.View;

class ShareClickListener implements android.view.View.OnClickListener {
	final XTAD xtad;
    ShareClickListener(XTAD xtad) {
		this.xtad = xtad;
	}
	public void onClick(View v) {
		xtad.dialog.dismiss();
		xtad.share();
	}
}
