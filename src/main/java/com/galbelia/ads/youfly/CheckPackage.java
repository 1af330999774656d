/*
 * Asks the package manager for the package's info: a found package gives true, and
 * NameNotFoundException, thrown for an unknown name, gives false.
 */
package com.galbelia.ads.youfly;

import android.content.Context;
import android.content.pm.PackageManager;

/** Tells whether a package is installed on this device. */
public class CheckPackage {
	public boolean isInstall(String pkg, Context context) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
