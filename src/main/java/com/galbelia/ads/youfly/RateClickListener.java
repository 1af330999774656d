/*
 * Closes the shared dialog, then opens this app's Play Store page through XTAD.Rate.
 */
package com.galbelia.ads.youfly;

import android.view.View;

class RateClickListener implements android.view.View.OnClickListener {
	final XTAD xtad;
    RateClickListener(XTAD xtad) {
		this.xtad = xtad;
	}
	public void onClick(View v) {
		xtad.dialog.dismiss();
		xtad.Rate();
	}
}
