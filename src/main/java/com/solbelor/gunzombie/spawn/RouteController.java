/*
 * Picks which touch stage receives touch input. select maps a weapon number to one of four
 * layouts, and drag forwards coordinates to whichever stage is current.
 */
package com.solbelor.gunzombie.spawn;

public class RouteController {
	public WaypointSet routeSet = new WaypointSet();
	public TouchStage swipeStrategy = new StageLayoutFour();
	public TouchStage tapStrategy = new StageLayoutTwo();
	public TouchStage holdStrategy = new StageLayoutOne();
	public TouchStage dragStrategy = new StageLayoutThree();

	/**
	 * Until select is called with 0 to 3, touches go to the waypoint set.
	 */
	public TouchStage current = routeSet;

	public void select(int weapon) {
		switch (weapon) {
		case 0:
			current = holdStrategy;
			break;
		case 1:
			current = tapStrategy;
			break;
		case 2:
			current = dragStrategy;
			break;
		// Any weapon value outside 0 to 3 leaves current unchanged.
		case 3:
			current = swipeStrategy;
		}

	}

	public void drag(float x, float y) {
		current.onTouch(x, y);
	}
}
