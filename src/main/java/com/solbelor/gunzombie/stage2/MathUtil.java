/*
 * Small float helpers: a negated product, a plain product, and an in-place rotation of a 2D
 * vector.
 */
package com.solbelor.gunzombie.stage2;

import com.solbelor.glengine3d.math.vector.Vector2;

public class MathUtil {
	public static float negProduct(final float fx, final float fy) {
		return -(fx * fy);
	}

	public static float multiply(final float fx, final float fy) {
		return fx * fy;
	}

	/**
	 * Rotates by rotateVal radians in place and returns the same vector. A null input becomes a
	 * new (1,0), so rotate(null, PI/2) gives about (0,1).
	 */
	public static Vector2 rotate(Vector2 vector2, float rotateVal) {

		if (vector2 == null) {
			vector2 = new Vector2();
			vector2.x = 1;
			vector2.y = 0;
		}

		// Both results are computed before writing back, so newY still uses the old x.
		float newX = (float) (vector2.x * Math.cos(rotateVal) - vector2.y
				* Math.sin(rotateVal));

		float newY = (float) (vector2.x * Math.sin(rotateVal) + vector2.y
				* Math.cos(rotateVal));

		vector2.x = newX;
		vector2.y = newY;

		return vector2;
	}

}
