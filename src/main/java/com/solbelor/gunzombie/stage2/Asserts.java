/*
 * Assertion helpers that call JUnit's Assert.fail only while the static enabled flag is true. When
 * the flag is false, every check returns without effect.
 */
package com.solbelor.gunzombie.stage2;

import junit.framework.Assert;

public class Asserts {
	public static boolean enabled = true;

	public static void check() {
		if (enabled)
			Assert.fail();
	}

	public static void check(String message) {
		if (enabled)
			Assert.fail(message);
	}

	public static void check(boolean state) {
		if (!enabled)
			return;
		if (!state)
			Assert.fail();
	}

	public static void checkEquals(int a, int b) {
		if (!enabled)
			return;
		if (a != b)
			Assert.fail("" + a + "!=" + b);
	}
}
