package com.solbelor.glengine3d.math.vector;

import com.solbelor.glengine3d.math.geom.Point2D;

/**
 * A point in the plane that can be set in one call (pooled waypoints and bullet points).
 */
public class FlameEffect extends Point2D {
	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
