/*
 * Builds stage one's spawn frames. Seven grenade groups are each taken from StageOneIds arrays and
 * a GameBalance.grenadeFrames row, and are passed with the constant 1000 into a single EnemyQueue.
 * That queue is then stored in the inherited frames map under keys 0 and 7.
 */
package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.balance.GameBalance;

public class StageOneConfig extends FrameMapBase {
	@Override
	public void buildFrames() {
		// The override's only step: all of the building happens in loadStageOne.
		loadStageOne();
	}

	public void loadStageOne() {
		// All seven calls below share this one queue object, so each call sees whatever the
		// earlier calls left in it.
		EnemyQueue queue = new EnemyQueue();

		// Group n reads grenadeFrames row n minus one: group 1 reads [0][0] and [0][1], and group
		// 7 reads [6][0] and [6][1].
		fillFrameWithExtra(queue, StageOneIds.grenade1Pairs, StageOneIds.grenade1Slots, StageOneIds.grenade1Ids,
				StageOneIds.grenade1Extra, 1000, GameBalance.grenadeFrames[0][0],
				GameBalance.grenadeFrames[0][1]);
		fillFrameWithExtra(queue, StageOneIds.grenade2Pairs, StageOneIds.grenade2Slots, StageOneIds.grenade2Ids,
				StageOneIds.grenade2Extra, 1000, GameBalance.grenadeFrames[1][0],
				GameBalance.grenadeFrames[1][1]);
		fillFrameWithExtra(queue, StageOneIds.grenade3Pairs, StageOneIds.grenade3Slots, StageOneIds.grenade3Ids,
				StageOneIds.grenade3Extra, 1000, GameBalance.grenadeFrames[2][0],
				GameBalance.grenadeFrames[2][1]);
		fillFrameWithExtra(queue, StageOneIds.grenade4Pairs, StageOneIds.grenade4Slots, StageOneIds.grenade4Ids,
				StageOneIds.grenade4Extra, 1000, GameBalance.grenadeFrames[3][0],
				GameBalance.grenadeFrames[3][1]);
		fillFrameWithExtra(queue, StageOneIds.grenade5Pairs, StageOneIds.grenade5Slots, StageOneIds.grenade5Ids,
				StageOneIds.grenade5Extra, 1000, GameBalance.grenadeFrames[4][0],
				GameBalance.grenadeFrames[4][1]);
		fillFrameWithExtra(queue, StageOneIds.grenade6Pairs, StageOneIds.grenade6Slots, StageOneIds.grenade6Ids,
				StageOneIds.grenade6Extra, 1000, GameBalance.grenadeFrames[5][0],
				GameBalance.grenadeFrames[5][1]);
		fillFrameWithExtra(queue, StageOneIds.grenade7Pairs, StageOneIds.grenade7Slots, StageOneIds.grenade7Ids,
				StageOneIds.grenade7Extra, 1000, GameBalance.grenadeFrames[6][0],
				GameBalance.grenadeFrames[6][1]);

		// The same queue serves both frame keys.
		frames.put(0, queue);
		// Both keys hold the same object, so a change made through key 7 also shows under key 0.
		frames.put(7, queue);
	}
}
