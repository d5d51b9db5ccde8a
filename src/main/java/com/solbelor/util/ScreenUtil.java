package com.solbelor.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size checks.
 */
public class ScreenUtil {
	/** True on a large or extra-large screen (short side at least 480dp). */
	public static boolean isLargeScreen() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		float shortSide = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
		return shortSide >= 480;
	}
}
