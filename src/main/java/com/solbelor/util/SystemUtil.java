package com.solbelor.util;

import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * System checks the game makes without a Context at hand.
 */
public class SystemUtil {
	/** When set, a page keeps its delayed tasks on its own handler instead of the main one. */
	public static boolean altHandlerMode = false;

	/** True when some network interface other than loopback is up. */
	public static boolean isNetworkAvailable() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				NetworkInterface ni = interfaces.nextElement();
				if (ni.isUp() && !ni.isLoopback())
					return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
}
