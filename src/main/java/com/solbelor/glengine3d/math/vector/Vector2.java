package com.solbelor.glengine3d.math.vector;

import com.solbelor.glengine3d.math.geom.Point3;

/**
 * A position with x, y and a depth z.
 */
public class Vector2 extends Point3 {
	public Vector2() {
	}

	public Vector2(float x, float y, float z) {
		set(x, y, z);
	}

	public void copyFrom(Vector2 other) {
		set(other);
	}
}
