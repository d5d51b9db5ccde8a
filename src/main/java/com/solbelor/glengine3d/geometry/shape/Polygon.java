/*
 * Keeps vertices in insertion order and answers point-in-polygon tests by handing the whole list
 * to GeometryUtil.
 */
package com.solbelor.glengine3d.geometry.shape;

import com.solbelor.glengine3d.math.geom.Point2D;
import com.solbelor.glengine3d.util.GeometryUtil;

import java.util.ArrayList;

/**
 * A closed polygon of the points added, in order.
 */
public class Polygon {
	private final ArrayList<Point2D> points = new ArrayList<Point2D>();

	public void addPoint(float x, float y) {
		Point2D point = new Point2D();
		point.x = x;
		point.y = y;
		points.add(point);
	}

	public boolean contains(float x, float y) {
		return GeometryUtil.isPointInPolygon(x, y, points);
	}

	public int getPointCount() {
		return points.size();
	}

	/**
	 * Returns the stored point, not a copy, so changing it moves that vertex.
	 */
	public Point2D getPoint(int index) {
		return points.get(index);
	}
}
