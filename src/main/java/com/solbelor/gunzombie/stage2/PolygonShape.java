/*
 * Wraps an engine Polygon: points are added one at a time, and containment tests are delegated to
 * it. toString lists each vertex on its own line after a "Polygon" header.
 */
package com.solbelor.gunzombie.stage2;

import com.solbelor.glengine3d.geometry.shape.Polygon;

public class PolygonShape {

	private Polygon polygon = new Polygon();

	public void addPoint(float x, float y) {
		polygon.addPoint(x, y);
	}

	public boolean contains(float x, float y) {
		return polygon.contains(x, y);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		int length = polygon.getPointCount();
		sb.append("\n Polygon");
		for (int i = 0; i < length; i++) {
			sb.append("\n(" + polygon.getPoint(i).x + "," + polygon.getPoint(i).y + ")");
		}
		return sb.toString();
	}
}
