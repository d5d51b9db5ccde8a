package com.solbelor.glengine3d.math.vector;

/**
 * A homogeneous point with vector arithmetic on x, y, z.
 */
public class Vector3 extends Vector4 {
	public void copyTo(Vector32 target) {
		target.set(this);
	}
}
