package com.solbelor.glengine3d.util;

import android.util.FloatMath;

import com.solbelor.glengine3d.graphics.mesh.Triangulator;
import com.solbelor.glengine3d.math.geom.Line2D;
import com.solbelor.glengine3d.math.geom.Point2D;

import java.util.ArrayList;

/**
 * The static scratch objects are shared by every call, so two concurrent calls would overwrite
 * each other's ray, edge and intersection.
 */
public class GeometryUtil {
	private static ArrayList<Short> indices = new ArrayList<Short>();

	private static Triangulator triangulator = new Triangulator();
	private static ArrayList<Point2D> vertices = new ArrayList<Point2D>();

	private static Line2D rayLine = new Line2D(); // horizontal ray from the
											// point toward the left
	private static Point2D rayPoint = new Point2D(); // intersection of the ray and an edge
	private static Line2D edge = new Line2D(); // reusable polygon edge

	/**
	 * @return (as well as setting the value of intersection) whether or not
	 *         segment intersects with line, and if true, the point of
	 *         intersection
	 */
	public static boolean segmentsIntersect(Line2D segment, Line2D line,
			Point2D intersection) {
		// get raw values
		float segment_a = segment.a;
		float line_a = line.a;
		float segment_b = segment.b;
		float line_b = line.b;
		float segment_c = segment.c;
		float line_c = line.c;
		// line segments are parallel, or very close, so just say they don't
		// intersect
		boolean intersectionExists = false; // until proven otherwise
		// ab is the determinant of the two line equations. Near zero means the lines are parallel;
		// the cutoff scales with |line_a * line_b|.
		float ab = segment_a * line_b - line_a * segment_b;
		if (Math.abs(ab) < Math.abs(line_a * line_b) * 0.001f) {
			intersectionExists = false;
		} else {
			// now solve using Cramer's rule
			float intersectionX = (line_c * segment_b - segment_c * line_b)
					/ (segment_a * line_b - line_a * segment_b);// b1*c2-b2*c1/a1*b2-a2*b1
			// The Y denominator is -ab, the same determinant with its sign flipped.
			float intersectionY = (-segment_c * line_a + line_c * segment_a)
					/ (segment_b * line_a - segment_a * line_b);// a1*c2-a2*c1/b1*a2-b2*a1
			// endpoints of both segments
			float firstX = segment.getStart().x;
			float firstY = segment.getStart().y;
			float lastX = segment.getEnd().x;
			float lastY = segment.getEnd().y;
			float segment2firstX = line.getStart().x;
			float segment2firstY = line.getStart().y;
			float segment2lastX = line.getEnd().x;
			float segment2lastY = line.getEnd().y;

			// The crossing point is written before the endpoint tests, so it holds the
			// infinite-line intersection even when false is returned.
			if (intersection != null) {
				intersection.x = intersectionX;
				intersection.y = intersectionY;
			}

			// These are signed distances of line's endpoints from segment's line. A positive
			// product means both lie on one side, so there is no crossing. A distance within 0.001
			// gives 0 and counts as touching.
			int s32s4a = sign((segment_a * segment2firstX + segment_b
					* segment2firstY + segment_c)
					/ FloatMath.sqrt((segment_a * segment_a + segment_b
							* segment_b)));
			int s32s4b = sign((segment_a * segment2lastX + segment_b
					* segment2lastY + segment_c)
					/ FloatMath.sqrt((segment_a * segment_a + segment_b
							* segment_b)));
			int s32s4 = s32s4a * s32s4b;
			if (s32s4 > 0) {
				intersectionExists = false;
			} else {
				int s21s2a = sign((line_a * firstX + line_b * firstY + line_c)
						/ FloatMath.sqrt((line_a * line_a + line_b * line_b)));
				int s21s2b = sign((line_a * lastX + line_b * lastY + line_c)
						/ FloatMath.sqrt((line_a * line_a + line_b * line_b)));
				int s21s2 = s21s2a * s21s2b;
				if (s21s2 > 0) {
					intersectionExists = false;
				} else {
					intersectionExists = true;
				}
			}
		}
		return intersectionExists;
	}

	/**
	 * Dead zone of 0.001. For example, sign(0.0005f) = 0 and sign(-0.002f) = -1.
	 */
	public static int sign(float value) {
		if (Math.abs(value) < 0.001f)
			return 0;
		else if (value > 0)
			return 1;
		else
			return -1;
	}

	public static boolean isPointInPolygon(final float pointX,
			final float pointY, final ArrayList<Point2D> points) {
		boolean isIn = false;
		// The ray is a segment ending at x = -100, so edges crossed only beyond x = -100 are not
		// counted.
		rayLine.set(pointX, pointY, -100, pointY);
		rayPoint.reset();
		// check whether the number of intersections of each side with
		// the horizontal line is odd or even
		int numIntersections = 0;
		int length = points.size();

		for (int i = 0; i < points.size(); i++) {
			// The modulo wraps the last vertex back to the first to close the polygon. An empty
			// list gives zero crossings and so returns false.
			edge.set(points.get(i), points.get((i + 1) % length));
			// exclude horizontal sides
			if (Math.abs(edge.a) < 0.001f) {
				continue;
			}

			if (segmentsIntersect(rayLine, edge, rayPoint)) {
				// Counting a vertex only as an edge's upper end means a vertex where the boundary
				// crosses the ray adds 1. A peak or valley adds 0 or 2, which keeps the parity
				// right.
				if (pointsEqual(edge.getStart(), rayPoint)) {
					// intersect at an endpoint: count it only when it is
					// the upper end of the edge
					if (edge.getStart().y > edge.getEnd().y)
						numIntersections++;
				} else if (pointsEqual(edge.getEnd(), rayPoint)) {
					// intersect at an endpoint: count it only when it is
					// the upper end of the edge
					if (edge.getEnd().y > edge.getStart().y)
						numIntersections++;
				} else // intersect only once (in the case of endpoints it
					   // may intersect several times)
					numIntersections++;
			}
		}

		if (numIntersections % 2 == 1) isIn = true;
		return isIn;
	}

	public static boolean pointsEqual(Point2D pointA, Point2D pointB) {

		// A null point never compares equal, not even to another null.
		if (pointA == null || pointB == null) return false;

		return Math.abs(pointA.x - pointB.x) < 0.001f
				&& Math.abs(pointA.y - pointB.y) < 0.001f;
	}
}
