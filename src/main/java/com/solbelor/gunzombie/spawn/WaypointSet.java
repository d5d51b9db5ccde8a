/*
 * Defines a touch stage layout with fixed waypoints and builds one Path for each route.
 * buildLayout fills the waypoints, routes, repeats and triangles arrays, then walks routes by
 * index. It pairs route i with triangles[i] and repeats[i] and adds the resulting Path to the
 * inherited hitAreas list.
 */
package com.solbelor.gunzombie.spawn;

import java.util.ArrayList;

public class WaypointSet extends TouchStage {
	int[][] placeholders = new int[][] { new int[] {}, new int[] {},
			new int[] {}, new int[] {}, new int[] {}, new int[] {},
			new int[] {}, new int[] {}, new int[] {}, new int[] {},
			new int[] {}, new int[] {}, new int[] {}, new int[] {},
			new int[] {}, new int[] {}, new int[] {}, new int[] {},
			new int[] {}, new int[] {}, new int[] {}, new int[] {},
			new int[] {} };

	public int[][] waypoints;
	public int[] repeats;
	public int[][] routes;
	public float[][][] triangles;

	@Override
	public void buildLayout() {
		// There are 21 points, indices 0 to 20, and every index used in routes falls inside this
		// range.
		waypoints = new int[][] { { 0, 1000 }, { 0, 663 }, { 0, 0 },
				{ 523, 660 }, { 625, 628 }, { 646, 596 }, { 625, 365 },
				{ 627, 268 }, { 860, 593 }, { 857, 407 }, { 1140, 597 },
				{ 1143, 412 }, { 1290, 603 }, { 1358, 615 }, { 1354, 364 },
				{ 1353, 268 }, { 2000, 674 }, { 2000, 1000 }, { 912, 556 },
				{ 1140, 556 }, { 2000, 0 }, };

		// Passed to Path as its speed, so only route 0 gets 1 and the others get 0. It needs at
		// least as many entries as routes has.
		repeats = new int[] { 1, 0, 0, 0, 0, };
		// each route lists indices into waypoints
		routes = new int[][] {
				{ 0, 1, 3, 4, 5, 8, 18, 19, 10, 12, 13, 16, 17 },

				{ 1, 3, 4, 6, 7, 15, 14, 13, 16, 20, 2 },
				{ 6, 7, 15, 14 },
				{ 4, 5, 8, 9, 11, 19, 10, 12, 13, 14, 6 },
				{ 8, 18, 19, 11, 9 } };

		// three reference points per route
		triangles = new float[][][] {
				{ { 0, 0, 0 }, { 100, 0, 0 }, { 0, 0, 100 } },
				{ { 0, 0, -11 }, { 100, 0, -11 }, { 0, 100, -11 } },
				{ { 0, 2.6f, -11 }, { 100, 2.6f, -11 }, { 0, 2.6f, 100 } },
				{ { 0, 0, -18 }, { 100, 0, -18 }, { 0, 100, -18 } },
				{ { 0, 0, -20 }, { 100, 0, -20 }, { 0, 100, -20 } } };
		// A fresh list on each call, so calling buildLayout again replaces the earlier paths
		// instead of adding to them.
		hitAreas = new ArrayList<Path>();
		int max = routes.length;
		for (int i = 0; i < max; i++) {
			// The inherited height is used to flip y. For example, if height were 1000, waypoint 0
			// at {0, 1000} would become the point (0, 0).
			Path path = new Path(waypoints, routes[i], height, triangles[i],
					repeats[i]);
			hitAreas.add(path);
		}
	}
}
