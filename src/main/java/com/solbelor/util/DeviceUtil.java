package com.solbelor.util;

import android.os.Build;

/**
 * Records the device the game runs on.
 */
public class DeviceUtil {
	public static String model = "";

	public static void detect() {
		model = Build.MANUFACTURER + " " + Build.MODEL;
	}
}
