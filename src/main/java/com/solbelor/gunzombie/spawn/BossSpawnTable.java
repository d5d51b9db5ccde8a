/*
 * Builds six boss enemy queues and stores each one in the inherited frames under its own integer
 * key: 0, 7, 1, 2, 10 and 11. buildFrames runs one builder per key. Each builder makes a fresh
 * EnemyQueue and calls fillFrame on it once per row. Each call passes a spawn table, two id
 * arrays, the constant 527 and one pair of entries from a GameBalance array, and the builder then
 * stores the queue. No key is used twice, so the order of the builder calls in buildFrames does
 * not change which queue ends up under which key. Keys 0, 7 and 1 take their pairs from
 * bossAttackFrames, spriteRects and bossSpecialFrames, while keys 2, 10 and 11 all use row 0 of
 * bossIdleFrames.
 */
package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.balance.GameBalance;

public class BossSpawnTable extends FrameMapBase {

	@Override
	public void buildFrames() {
		buildZeroGroup();
		buildSevenGroup();
		buildOneGroup();
		buildTwoGroup();
		buildTenGroup();
		buildElevenGroup();
	}

	public void buildZeroGroup() {
		// Every fillFrame call below gets this same queue object, and the queue is stored under
		// key 0 only after the last call. Because each builder makes its own new queue, no two
		// keys hold the same queue object.
		EnemyQueue queue = new EnemyQueue();
		// Row i reads bossAttackFrames[i][0] and [i][1], so that array needs at least five rows of
		// two entries.
		fillFrame(queue, SpawnData.spawnTable7, SpawnData.spawnIds13,
				SpawnData.spawnIds14, 527,
				GameBalance.bossAttackFrames[0][0], GameBalance.bossAttackFrames[0][1]);
		fillFrame(queue, SpawnData.spawnTable8, SpawnData.spawnIds15,
				SpawnData.spawnIds16, 527,
				GameBalance.bossAttackFrames[1][0], GameBalance.bossAttackFrames[1][1]);
		fillFrame(queue, SpawnData.spawnTable9, SpawnData.spawnIds17,
				SpawnData.spawnIds18, 527,
				GameBalance.bossAttackFrames[2][0], GameBalance.bossAttackFrames[2][1]);
		fillFrame(queue, SpawnData.spawnTable10, SpawnData.spawnIds19,
				SpawnData.spawnIds20, 527,
				GameBalance.bossAttackFrames[3][0], GameBalance.bossAttackFrames[3][1]);
		fillFrame(queue, SpawnData.spawnTable11, SpawnData.spawnIds21,
				SpawnData.spawnIds22, 527,
				GameBalance.bossAttackFrames[4][0], GameBalance.bossAttackFrames[4][1]);
		frames.put(0, queue);
	}

	public void buildSevenGroup() {
		EnemyQueue queue = new EnemyQueue();
		// Reads rows 0 to 5 of spriteRects, so it needs at least six rows.
		fillFrame(queue, SpawnData.spawnTable1, SpawnData.spawnIds1,
				SpawnData.spawnIds2, 527,
				GameBalance.spriteRects[0][0], GameBalance.spriteRects[0][1]);
		fillFrame(queue, SpawnData.spawnTable2, SpawnData.spawnIds3,
				SpawnData.spawnIds4, 527,
				GameBalance.spriteRects[1][0], GameBalance.spriteRects[1][1]);
		fillFrame(queue, SpawnData.spawnTable3, SpawnData.spawnIds5,
				SpawnData.spawnIds6, 527,
				GameBalance.spriteRects[2][0], GameBalance.spriteRects[2][1]);
		fillFrame(queue, SpawnData.spawnTable4, SpawnData.spawnIds7,
				SpawnData.spawnIds8, 527,
				GameBalance.spriteRects[3][0], GameBalance.spriteRects[3][1]);
		fillFrame(queue, SpawnData.spawnTable5, SpawnData.spawnIds9,
				SpawnData.spawnIds10, 527,
				GameBalance.spriteRects[4][0], GameBalance.spriteRects[4][1]);
		fillFrame(queue, SpawnData.spawnTable6, SpawnData.spawnIds11,
				SpawnData.spawnIds12, 527,
				GameBalance.spriteRects[5][0], GameBalance.spriteRects[5][1]);
		frames.put(7, queue);
	}

	public void buildOneGroup() {
		EnemyQueue queue = new EnemyQueue();
		// Reads rows 0 to 3 of bossSpecialFrames, so that array needs at least four rows. Row i
		// goes with spawnTable(12+i), spawnIds(23+2i) and spawnIds(24+2i). For example, row 2 uses
		// spawnTable14, spawnIds27 and spawnIds28.
		fillFrame(queue, SpawnData.spawnTable12, SpawnData.spawnIds23,
				SpawnData.spawnIds24, 527,
				GameBalance.bossSpecialFrames[0][0], GameBalance.bossSpecialFrames[0][1]);
		fillFrame(queue, SpawnData.spawnTable13, SpawnData.spawnIds25,
				SpawnData.spawnIds26, 527,
				GameBalance.bossSpecialFrames[1][0], GameBalance.bossSpecialFrames[1][1]);
		fillFrame(queue, SpawnData.spawnTable14, SpawnData.spawnIds27,
				SpawnData.spawnIds28, 527,
				GameBalance.bossSpecialFrames[2][0], GameBalance.bossSpecialFrames[2][1]);
		fillFrame(queue, SpawnData.spawnTable15, SpawnData.spawnIds29,
				SpawnData.spawnIds30, 527,
				GameBalance.bossSpecialFrames[3][0], GameBalance.bossSpecialFrames[3][1]);
		frames.put(1, queue);
	}

	public void buildTwoGroup() {
		EnemyQueue queue = new EnemyQueue();
		// Only row 0 of bossIdleFrames is ever read. Frames 2 and 10 get the same inputs, so
		// editing one row leaves them differing.
		fillFrame(queue, SpawnData.spawnTable16, SpawnData.spawnIds31,
				SpawnData.spawnIds32, 527,
				GameBalance.bossIdleFrames[0][0], GameBalance.bossIdleFrames[0][1]);
		frames.put(2, queue);
	}

	public void buildTenGroup() {
		EnemyQueue queue = new EnemyQueue();
		// The arguments match the key 2 builder exactly, but this call fills a separate queue, so
		// keys 2 and 10 never share a queue object.
		fillFrame(queue, SpawnData.spawnTable16, SpawnData.spawnIds31,
				SpawnData.spawnIds32, 527,
				GameBalance.bossIdleFrames[0][0], GameBalance.bossIdleFrames[0][1]);
		frames.put(10, queue);
	}

	public void buildElevenGroup() {
		EnemyQueue queue = new EnemyQueue();
		// Uses frame 1's third-row tables with bossIdleFrames[0], not bossSpecialFrames[2].
		fillFrame(queue, SpawnData.spawnTable14, SpawnData.spawnIds27,
				SpawnData.spawnIds28, 527,
				GameBalance.bossIdleFrames[0][0], GameBalance.bossIdleFrames[0][1]);
		frames.put(11, queue);
	}
}
