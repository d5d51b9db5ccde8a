package com.solbelor.glengine3d.math.geom;

/**
 * A point in the plane.
 */
public class Point2D {
	public float x;
	public float y;

	public void reset() {
		x = 0;
		y = 0;
	}
}
