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
}
