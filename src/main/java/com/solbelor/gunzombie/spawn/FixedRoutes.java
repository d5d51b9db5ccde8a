/*
 * Builds one enemy queue from five calls to fillFrameSingle and stores it in frames under key 1.
 * Every call passes the same four corner offsets, the same visiting order and the value 50, and
 * only the pair of values taken from one row of GameBalance.shootFrames changes. buildFrames
 * simply delegates to buildRoutes.
 */
package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.balance.GameBalance;

public class FixedRoutes extends FrameMapBase {

	// x, y offsets of the four corners
	private final static int[][] XYS = { { 0, 0 }, { 0, 47 }, { 50, 47 },
			{ 50, 0 } };

	/**
	 * Visits the four corners of XYS in the order they are listed.
	 */
	private final static int[] IDICES = { 0, 1, 2, 3 };

	@Override
	public void buildFrames() {
		buildRoutes();
	}

	public void buildRoutes() {
		// All five calls fill this single queue, so it must exist before the first call.
		EnemyQueue queue = new EnemyQueue();

		fillFrameSingle(queue, XYS, IDICES, 50,
				GameBalance.shootFrames[0][0], GameBalance.shootFrames[0][1]);

		fillFrameSingle(queue, XYS, IDICES, 50,

		GameBalance.shootFrames[1][0], GameBalance.shootFrames[1][1]);

		fillFrameSingle(queue, XYS, IDICES, 50,

		GameBalance.shootFrames[2][0], GameBalance.shootFrames[2][1]);

		fillFrameSingle(queue, XYS, IDICES, 50,

		GameBalance.shootFrames[3][0], GameBalance.shootFrames[3][1]);

		fillFrameSingle(queue, XYS, IDICES, 50,

		GameBalance.shootFrames[4][0], GameBalance.shootFrames[4][1]);

		// Puts the queue under key 1, replacing any queue already held for that key.
		frames.put(1, queue);
	}
}
