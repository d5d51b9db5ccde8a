/*
 * Builds stage two's spawn frames in two halves. Eight barrel groups from StageData stages 1 to 8
 * and GameBalance.barrelFrames rows 0 to 7 fill one EnemyQueue, which is stored under frame key 0.
 * Six groups from stages 9 to 14 and barrelFramesB rows 0 to 5 then fill a second queue, stored
 * under key 7. Each group goes through the inherited fillFrame with the constant 1000, with no
 * extra array as stage one has.
 */
package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.balance.GameBalance;

public class StageTwoConfig extends FrameMapBase {
	@Override
	public void buildFrames() {
		// Runs the key 0 half before the key 7 half, and each half creates its own queue.
		loadStageTwoFirst();
		loadStageTwoSecond();
	}

	public void loadStageTwoFirst() {
		// Shared by the eight calls below, then stored under key 0 only.
		EnemyQueue queue = new EnemyQueue();

		// Stage n reads barrelFrames row n minus one, so stage 8 uses [7][0] and [7][1].
		fillFrame(queue, StageData.stage1Pairs, StageData.stage1Indices, StageData.stage1Order, 1000,
				GameBalance.barrelFrames[0][0], GameBalance.barrelFrames[0][1]);
		fillFrame(queue, StageData.stage2Pairs, StageData.stage2Indices, StageData.stage2Order, 1000,
				GameBalance.barrelFrames[1][0], GameBalance.barrelFrames[1][1]);
		fillFrame(queue, StageData.stage3Pairs, StageData.stage3Indices, StageData.stage3Order, 1000,
				GameBalance.barrelFrames[2][0], GameBalance.barrelFrames[2][1]);
		fillFrame(queue, StageData.stage4Pairs, StageData.stage4Indices, StageData.stage4Order, 1000,
				GameBalance.barrelFrames[3][0], GameBalance.barrelFrames[3][1]);
		fillFrame(queue, StageData.stage5Pairs, StageData.stage5Indices, StageData.stage5Order, 1000,
				GameBalance.barrelFrames[4][0], GameBalance.barrelFrames[4][1]);
		fillFrame(queue, StageData.stage6Pairs, StageData.stage6Indices, StageData.stage6Order, 1000,
				GameBalance.barrelFrames[5][0], GameBalance.barrelFrames[5][1]);
		fillFrame(queue, StageData.stage7Pairs, StageData.stage7Indices, StageData.stage7Order, 1000,
				GameBalance.barrelFrames[6][0], GameBalance.barrelFrames[6][1]);
		fillFrame(queue, StageData.stage8Pairs, StageData.stage8Indices, StageData.stage8Order, 1000,
				GameBalance.barrelFrames[7][0], GameBalance.barrelFrames[7][1]);

		frames.put(0, queue);
	}

	public void loadStageTwoSecond() {
		// A fresh queue, so here keys 0 and 7 hold separate objects, unlike in StageOneConfig.
		EnemyQueue queue = new EnemyQueue();

		// The row index restarts at zero in barrelFramesB: stage n reads row n minus 9, so stage
		// 14 uses [5][0] and [5][1].
		fillFrame(queue, StageData.stage9Pairs, StageData.stage9Indices, StageData.stage9Order, 1000,
				GameBalance.barrelFramesB[0][0],
				GameBalance.barrelFramesB[0][1]);
		fillFrame(queue, StageData.stage10Pairs, StageData.stage10Indices, StageData.stage10Order, 1000,
				GameBalance.barrelFramesB[1][0],
				GameBalance.barrelFramesB[1][1]);
		fillFrame(queue, StageData.stage11Pairs, StageData.stage11Indices, StageData.stage11Order, 1000,
				GameBalance.barrelFramesB[2][0],
				GameBalance.barrelFramesB[2][1]);
		fillFrame(queue, StageData.stage12Pairs, StageData.stage12Indices, StageData.stage12Order, 1000,
				GameBalance.barrelFramesB[3][0],
				GameBalance.barrelFramesB[3][1]);
		fillFrame(queue, StageData.stage13Pairs, StageData.stage13Indices, StageData.stage13Order, 1000,
				GameBalance.barrelFramesB[4][0],
				GameBalance.barrelFramesB[4][1]);
		fillFrame(queue, StageData.stage14Pairs, StageData.stage14Indices, StageData.stage14Order, 1000,
				GameBalance.barrelFramesB[5][0],
				GameBalance.barrelFramesB[5][1]);

		frames.put(7, queue);
	}
}
