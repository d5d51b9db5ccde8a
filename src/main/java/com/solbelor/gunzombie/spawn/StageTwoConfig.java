package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.balance.GameBalance;

public class StageTwoConfig extends FrameMapBase {
	@Override
	public void buildFrames() {
		// These are two independent loads. The first sets key 0 and the second sets key 7, each
		// with a fresh queue. Because the keys differ, neither load overwrites the other's entry.
		loadStageTwoFirst();
		loadStageTwoSecond();
	}

	/**
	 * Fills key 0 from the eight barrel tables. Table i+1 goes with row i of
	 * GameBalance.barrelFrames, so barrelFrames needs at least eight rows of two values each.
	 */
	public void loadStageTwoFirst() {
		EnemyQueue queue = new EnemyQueue();

		fillFrame(queue, StageData.barrel1Pairs, StageData.barrel1Slots, StageData.barrel1Ids, 1000,
				GameBalance.barrelFrames[0][0], GameBalance.barrelFrames[0][1]);
		fillFrame(queue, StageData.barrel2Pairs, StageData.barrel2Slots, StageData.barrel2Ids, 1000,
				GameBalance.barrelFrames[1][0], GameBalance.barrelFrames[1][1]);
		fillFrame(queue, StageData.barrel3Pairs, StageData.barrel3Slots, StageData.barrel3Ids, 1000,
				GameBalance.barrelFrames[2][0], GameBalance.barrelFrames[2][1]);
		fillFrame(queue, StageData.barrel4Pairs, StageData.barrel4Slots, StageData.barrel4Ids, 1000,
				GameBalance.barrelFrames[3][0], GameBalance.barrelFrames[3][1]);
		fillFrame(queue, StageData.barrel5Pairs, StageData.barrel5Slots, StageData.barrel5Ids, 1000,
				GameBalance.barrelFrames[4][0], GameBalance.barrelFrames[4][1]);
		fillFrame(queue, StageData.barrel6Pairs, StageData.barrel6Slots, StageData.barrel6Ids, 1000,
				GameBalance.barrelFrames[5][0], GameBalance.barrelFrames[5][1]);
		fillFrame(queue, StageData.barrel7Pairs, StageData.barrel7Slots, StageData.barrel7Ids, 1000,
				GameBalance.barrelFrames[6][0], GameBalance.barrelFrames[6][1]);
		fillFrame(queue, StageData.barrel8Pairs, StageData.barrel8Slots, StageData.barrel8Ids, 1000,
				GameBalance.barrelFrames[7][0], GameBalance.barrelFrames[7][1]);

		frames.put(0, queue);
	}

	/**
	 * Fills key 7 from the six barrelB tables, reading rows 0 to 5 of GameBalance.barrelFramesB.
	 * Unlike stage one, no extra table is passed.
	 */
	public void loadStageTwoSecond() {
		EnemyQueue queue = new EnemyQueue();

		fillFrame(queue, StageData.barrelB1Pairs, StageData.barrelB1Slots, StageData.barrelB1Ids, 1000,
				GameBalance.barrelFramesB[0][0],
				GameBalance.barrelFramesB[0][1]);
		fillFrame(queue, StageData.barrelB2Pairs, StageData.barrelB2Slots, StageData.barrelB2Ids, 1000,
				GameBalance.barrelFramesB[1][0],
				GameBalance.barrelFramesB[1][1]);
		fillFrame(queue, StageData.barrelB3Pairs, StageData.barrelB3Slots, StageData.barrelB3Ids, 1000,
				GameBalance.barrelFramesB[2][0],
				GameBalance.barrelFramesB[2][1]);
		fillFrame(queue, StageData.barrelB4Pairs, StageData.barrelB4Slots, StageData.barrelB4Ids, 1000,
				GameBalance.barrelFramesB[3][0],
				GameBalance.barrelFramesB[3][1]);
		fillFrame(queue, StageData.barrelB5Pairs, StageData.barrelB5Slots, StageData.barrelB5Ids, 1000,
				GameBalance.barrelFramesB[4][0],
				GameBalance.barrelFramesB[4][1]);
		fillFrame(queue, StageData.barrelB6Pairs, StageData.barrelB6Slots, StageData.barrelB6Ids, 1000,
				GameBalance.barrelFramesB[5][0],
				GameBalance.barrelFramesB[5][1]);

		frames.put(7, queue);
	}
}
