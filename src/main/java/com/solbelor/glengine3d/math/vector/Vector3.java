package com.solbelor.glengine3d.math.vector;

/**
 * A homogeneous point with vector arithmetic on x, y, z.
 */
public class Vector3 extends Vector4 {
	/** Scales x, y, z to length 1; a zero vector stays zero. */
	public void normalize() {
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		if (length != 0)
			scale(1f / length);
	}

	public void scale(float factor) {
		x *= factor;
		y *= factor;
		z *= factor;
	}

	public void copyTo(Vector32 target) {
		target.set(this);
	}
}
