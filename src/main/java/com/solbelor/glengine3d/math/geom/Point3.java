package com.solbelor.glengine3d.math.geom;

/**
 * A point or vector of three floats.
 */
public class Point3 {
	public float x;
	public float y;
	public float z;

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void set(Point3 other) {
		set(other.x, other.y, other.z);
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	/** Scales to length 1; a zero vector stays zero. */
	public void normalize() {
		float length = length();
		if (length != 0)
			scale(1f / length);
	}

	public void scale(float factor) {
		x *= factor;
		y *= factor;
		z *= factor;
	}
}
