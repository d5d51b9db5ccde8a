/*
 * Builds seven monster enemy queues and stores each one in the inherited frames under keys 0, 7,
 * 1, 10, 2, 3 and 11. Each builder creates its own EnemyQueue and calls fillFrame on it once per
 * row, passing a LevelPointTable point set, two order sets, the constant 527 and a pair from one
 * GameBalance array, then stores the queue at the end. Keys 0, 7 and 3 each step row by row
 * through their own array (attackFrames, idleFrames, reloadFrames), while keys 2, 10 and 11 reuse
 * rows of key 1's attackFramesOffset input. No key is written twice, so the order of the builder
 * calls in buildFrames does not change which queue lands under which key.
 */
package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.balance.GameBalance;

public class MonsterSpawnTable extends FrameMapBase{
	
	@Override
	public void buildFrames() {
		buildZeroGroup();
		buildSevenGroup();
		buildOneGroup();
		buildTenGroup();
		buildTwoGroup();
		buildThreeGroup();
		buildElevenGroup();
	}
	
	public void buildZeroGroup(){
		// Each builder starts from a new queue, so no two keys end up holding the same queue
		// object.
		EnemyQueue enemys = new EnemyQueue();

		// Row i reads attackFrames[i][0] and [i][1], so that array needs at least five rows
		// of two entries. All rows fill the one queue, which is stored under key 0 only after the
		// last row.
		fillFrame(enemys,  LevelPointTable.pointSet01, LevelPointTable.orderSet01,LevelPointTable.orderSet02,527, GameBalance.attackFrames[0][0],GameBalance.attackFrames[0][1]);
		fillFrame(enemys,  LevelPointTable.pointSet02, LevelPointTable.orderSet03,LevelPointTable.orderSet04,527, GameBalance.attackFrames[1][0],GameBalance.attackFrames[1][1]);
		fillFrame(enemys,  LevelPointTable.pointSet03, LevelPointTable.orderSet05,LevelPointTable.orderSet06,527, GameBalance.attackFrames[2][0],GameBalance.attackFrames[2][1]);
		fillFrame(enemys,  LevelPointTable.pointSet04, LevelPointTable.orderSet07,LevelPointTable.orderSet08,527, GameBalance.attackFrames[3][0],GameBalance.attackFrames[3][1]);
		fillFrame(enemys,  LevelPointTable.pointSet05, LevelPointTable.orderSet09,LevelPointTable.orderSet10,527, GameBalance.attackFrames[4][0],GameBalance.attackFrames[4][1]);
		frames.put(0,enemys);
	}
	
	public void buildSevenGroup(){
		EnemyQueue enemys = new EnemyQueue();
		// Reads rows 0 to 5 of idleFrames, so it needs at least six rows.
		fillFrame(enemys,LevelPointTable.pointSet06, LevelPointTable.orderSet11,LevelPointTable.orderSet12,527, GameBalance.idleFrames[0][0],GameBalance.idleFrames[0][1]);
		fillFrame(enemys, LevelPointTable.pointSet07, LevelPointTable.orderSet13,LevelPointTable.orderSet14,527, GameBalance.idleFrames[1][0],GameBalance.idleFrames[1][1]);
		fillFrame(enemys,  LevelPointTable.pointSet08, LevelPointTable.orderSet15,LevelPointTable.orderSet16,527, GameBalance.idleFrames[2][0],GameBalance.idleFrames[2][1]);
		fillFrame(enemys,  LevelPointTable.pointSet09, LevelPointTable.orderSet17,LevelPointTable.orderSet18,527, GameBalance.idleFrames[3][0],GameBalance.idleFrames[3][1]);
		fillFrame(enemys,  LevelPointTable.pointSet10, LevelPointTable.orderSet19,LevelPointTable.orderSet20,527, GameBalance.idleFrames[4][0],GameBalance.idleFrames[4][1]);
		fillFrame(enemys,  LevelPointTable.pointSet11, LevelPointTable.orderSet21,LevelPointTable.orderSet22,527, GameBalance.idleFrames[5][0],GameBalance.idleFrames[5][1]);
		frames.put(7,enemys);
	}
	
	public void buildOneGroup(){
		EnemyQueue enemies = new EnemyQueue();
		// Reads rows 0 to 3 of attackFramesOffset, so that array needs at least four rows. Row i
		// goes with pointSet(18+i), orderSet(35+2i) and orderSet(36+2i), so row 3 uses pointSet21,
		// orderSet41 and orderSet42. Keys 2, 10 and 11 repeat some of these exact calls in queues
		// of their own.
		fillFrame(enemies, LevelPointTable.pointSet18, LevelPointTable.orderSet35,LevelPointTable.orderSet36,527, GameBalance.attackFramesOffset[0][0],GameBalance.attackFramesOffset[0][1]);
		fillFrame(enemies, LevelPointTable.pointSet19, LevelPointTable.orderSet37,LevelPointTable.orderSet38,527, GameBalance.attackFramesOffset[1][0],GameBalance.attackFramesOffset[1][1]);
		fillFrame(enemies, LevelPointTable.pointSet20, LevelPointTable.orderSet39,LevelPointTable.orderSet40,527, GameBalance.attackFramesOffset[2][0],GameBalance.attackFramesOffset[2][1]);
		fillFrame(enemies, LevelPointTable.pointSet21, LevelPointTable.orderSet41,LevelPointTable.orderSet42,527, GameBalance.attackFramesOffset[3][0],GameBalance.attackFramesOffset[3][1]);
		frames.put(1, enemies);
	}
	
	public void buildElevenGroup(){
		EnemyQueue enemies = new EnemyQueue();
		// A one-row copy of key 1's third call (pointSet20, orderSet39, orderSet40 and
		// attackFramesOffset[2]), placed in a separate queue.
		fillFrame(enemies, LevelPointTable.pointSet20, LevelPointTable.orderSet39,LevelPointTable.orderSet40,527, GameBalance.attackFramesOffset[2][0],GameBalance.attackFramesOffset[2][1]);
		frames.put(11, enemies);
	}
	
	public void buildTenGroup(){
		EnemyQueue enemies = new EnemyQueue();
		// The first two calls share pointSet22 and its two order sets and differ only in the
		// deathFrames row. deathFrames therefore needs at least two rows.
		fillFrame(enemies, LevelPointTable.pointSet22, LevelPointTable.orderSet43,LevelPointTable.orderSet44,527, GameBalance.deathFrames[0][0],GameBalance.deathFrames[0][1]);
		fillFrame(enemies, LevelPointTable.pointSet22, LevelPointTable.orderSet43,LevelPointTable.orderSet44,527, GameBalance.deathFrames[1][0],GameBalance.deathFrames[1][1]);
		// Ends with key 1's first row, which is the same single call the key 2 builder makes on
		// its own.
		fillFrame(enemies, LevelPointTable.pointSet18, LevelPointTable.orderSet35,LevelPointTable.orderSet36,527, GameBalance.attackFramesOffset[0][0],GameBalance.attackFramesOffset[0][1]);
		frames.put(10, enemies);
	}
	
	public void buildTwoGroup(){
		EnemyQueue enemies = new EnemyQueue();
		fillFrame(enemies, LevelPointTable.pointSet18, LevelPointTable.orderSet35,LevelPointTable.orderSet36,527, GameBalance.attackFramesOffset[0][0],GameBalance.attackFramesOffset[0][1]);
		frames.put(2, enemies);
	}
	
	public void buildThreeGroup(){
		EnemyQueue enemies = new EnemyQueue();
		// Reads rows 0 to 6 of reloadFrames. The seventh row goes back to pointSet12 and its
		// order sets, but with pair [6].
		fillFrame(enemies, LevelPointTable.pointSet12, LevelPointTable.orderSet23,LevelPointTable.orderSet24,527, GameBalance.reloadFrames[0][0],GameBalance.reloadFrames[0][1]);
		fillFrame(enemies, LevelPointTable.pointSet13, LevelPointTable.orderSet25,LevelPointTable.orderSet26,527, GameBalance.reloadFrames[1][0],GameBalance.reloadFrames[1][1]);
		fillFrame(enemies, LevelPointTable.pointSet14, LevelPointTable.orderSet27,LevelPointTable.orderSet28,527, GameBalance.reloadFrames[2][0],GameBalance.reloadFrames[2][1]);
		fillFrame(enemies, LevelPointTable.pointSet15, LevelPointTable.orderSet29,LevelPointTable.orderSet30,527, GameBalance.reloadFrames[3][0],GameBalance.reloadFrames[3][1]);
		fillFrame(enemies, LevelPointTable.pointSet16, LevelPointTable.orderSet31,LevelPointTable.orderSet32,527, GameBalance.reloadFrames[4][0],GameBalance.reloadFrames[4][1]);
		fillFrame(enemies, LevelPointTable.pointSet17, LevelPointTable.orderSet33,LevelPointTable.orderSet34,527, GameBalance.reloadFrames[5][0],GameBalance.reloadFrames[5][1]);
		fillFrame(enemies, LevelPointTable.pointSet12, LevelPointTable.orderSet23,LevelPointTable.orderSet24,527, GameBalance.reloadFrames[6][0],GameBalance.reloadFrames[6][1]);
		frames.put(3, enemies);
	}
}
