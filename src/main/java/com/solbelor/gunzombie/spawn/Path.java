/*
 * Holds one route as a polyline of flipped points, a collision body with three reference frames,
 * and a speed value. The constructor fills all three from caller arrays, and toString lists the
 * points for logging.
 */
package com.solbelor.gunzombie.spawn;

import com.solbelor.glengine3d.math.shape.Polyline;
import com.solbelor.gunzombie.stage2.CollisionBody;

public class Path {
	public Polyline points = new Polyline();
	public CollisionBody anchors = new CollisionBody();
	public int speed;

	public Path(final int[][] waypoints, final int[] route, final int half,
			float[][] refs, int moved) {
		// y coordinates are flipped against the given height
		for (int waypoint : route) {
			// For example, with half 1000 the waypoint {0, 663} becomes the point (0, 337); every
			// index in route must be a valid row of waypoints.
			points.add(waypoints[waypoint][0], half - waypoints[waypoint][1]);
		}
		// Reads exactly three rows of refs, so refs needs at least three rows, each with at least
		// three values.
		for (int i = 0; i < 3; i++) {
			anchors.setFrame(i, refs[i][0], refs[i][1], refs[i][2]);
		}
		speed = moved;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		int max = points.size();
		sb.append("---------path---------\n");
		for (int i = 0; i < max; i++) {
			sb.append("x:");
			sb.append(points.get(i).x);
			// There is no separator before "y:", so a point prints as "x:0.0y:337.0".
			sb.append("y:");
			sb.append(points.get(i).y);
			sb.append("\n");
		}
		return sb.toString();
	}
}
