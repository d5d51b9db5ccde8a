package com.solbelor.glengine3d.math.vector;

import com.solbelor.glengine3d.math.geom.Point3;

/**
 * A 3-D vector with the usual arithmetic; the two-argument forms write their result to this.
 */
public class Vector32 extends Point3 {
	/** this = a - b */
	public void sub(Point3 a, Point3 b) {
		set(a.x - b.x, a.y - b.y, a.z - b.z);
	}

	public void setDifference(Point3 a, Point3 b) {
		sub(a, b);
	}

	/** this = a x b */
	public void cross(Vector32 a, Vector32 b) {
		set(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
	}

	public float dot(Vector32 other) {
		return x * other.x + y * other.y + z * other.z;
	}
}
