package com.solbelor.glengine3d.math.shape;

import com.solbelor.glengine3d.geometry.shape.Polygon;
import com.solbelor.glengine3d.math.geom.Point2D;

/**
 * The points of a route, in order; contains tests the area they close.
 */
public class Polyline extends Polygon {
	public void add(float x, float y) {
		addPoint(x, y);
	}

	public int size() {
		return getPointCount();
	}

	public Point2D get(int index) {
		return getPoint(index);
	}
}
