package com.solbelor.glengine3d.math.geom;

/**
 * A segment from start to end, with the coefficients of its line a*x + b*y + c = 0.
 */
public class Line2D {
	public float a;
	public float b;
	public float c;
	private final Point2D start = new Point2D();
	private final Point2D end = new Point2D();

	public void set(float x1, float y1, float x2, float y2) {
		start.x = x1;
		start.y = y1;
		end.x = x2;
		end.y = y2;
		a = y2 - y1;
		b = x1 - x2;
		c = -(a * x1 + b * y1);
	}

	public void set(Point2D from, Point2D to) {
		set(from.x, from.y, to.x, to.y);
	}

	public Point2D getStart() {
		return start;
	}

	public Point2D getEnd() {
		return end;
	}
}
