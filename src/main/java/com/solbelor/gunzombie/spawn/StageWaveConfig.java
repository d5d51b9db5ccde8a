/*
 * Fills the frames map inherited from FrameMapBase with three EnemyQueue objects when buildFrames
 * runs. Each builder creates a fresh queue and calls fillFrame once per spawn-table set from
 * SpawnTables. Each call passes that set's points, order and index arrays, the constant 1000, and
 * columns 0 and 1 of one GameBalance row. The builder then stores the queue under a fixed key: 0,
 * 7 or 2.
 */
package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.balance.GameBalance;

public class StageWaveConfig extends FrameMapBase {
    @Override
    public void buildFrames() {
        // Runs the three builders in sequence; each writes a different key, so none touches
        // another's queue.
        buildFirstWave();
        buildSecondWave();
        buildThirdWave();
    }

    /**
     * Pairs sets 1 to 5 with shieldFramesC rows 0 to 4, so shieldFramesC needs at least five rows
     * of two values or indexing throws ArrayIndexOutOfBoundsException.
     */
    public void buildFirstWave() {
        EnemyQueue wave1 = new EnemyQueue();
        fillFrame(wave1, SpawnTables.spawnPoints1, SpawnTables.spawnOrder1, SpawnTables.spawnIndex1, 1000, GameBalance.shieldFramesC[0][0], GameBalance.shieldFramesC[0][1]);
        fillFrame(wave1, SpawnTables.spawnPoints2, SpawnTables.spawnOrder2, SpawnTables.spawnIndex2, 1000, GameBalance.shieldFramesC[1][0], GameBalance.shieldFramesC[1][1]);
        fillFrame(wave1, SpawnTables.spawnPoints3, SpawnTables.spawnOrder3, SpawnTables.spawnIndex3, 1000, GameBalance.shieldFramesC[2][0], GameBalance.shieldFramesC[2][1]);
        fillFrame(wave1, SpawnTables.spawnPoints4, SpawnTables.spawnOrder4, SpawnTables.spawnIndex4, 1000, GameBalance.shieldFramesC[3][0], GameBalance.shieldFramesC[3][1]);
        fillFrame(wave1, SpawnTables.spawnPoints5, SpawnTables.spawnOrder5, SpawnTables.spawnIndex5, 1000, GameBalance.shieldFramesC[4][0], GameBalance.shieldFramesC[4][1]);
        this.frames.put(0, wave1);
    }

    /**
     * Pairs sets 6 to 11 with rageFrames rows 0 to 5, so rageFrames needs at least six rows; for
     * example, set 11 reads rageFrames[5][0] and rageFrames[5][1].
     */
    public void buildSecondWave() {
        EnemyQueue wave2 = new EnemyQueue();
        fillFrame(wave2, SpawnTables.spawnPoints6, SpawnTables.spawnOrder6, SpawnTables.spawnIndex6, 1000, GameBalance.rageFrames[0][0], GameBalance.rageFrames[0][1]);
        fillFrame(wave2, SpawnTables.spawnPoints7, SpawnTables.spawnOrder7, SpawnTables.spawnIndex7, 1000, GameBalance.rageFrames[1][0], GameBalance.rageFrames[1][1]);
        fillFrame(wave2, SpawnTables.spawnPoints8, SpawnTables.spawnOrder8, SpawnTables.spawnIndex8, 1000, GameBalance.rageFrames[2][0], GameBalance.rageFrames[2][1]);
        fillFrame(wave2, SpawnTables.spawnPoints9, SpawnTables.spawnOrder9, SpawnTables.spawnIndex9, 1000, GameBalance.rageFrames[3][0], GameBalance.rageFrames[3][1]);
        fillFrame(wave2, SpawnTables.spawnPoints10, SpawnTables.spawnOrder10, SpawnTables.spawnIndex10, 1000, GameBalance.rageFrames[4][0], GameBalance.rageFrames[4][1]);
        fillFrame(wave2, SpawnTables.spawnPoints11, SpawnTables.spawnOrder11, SpawnTables.spawnIndex11, 1000, GameBalance.rageFrames[5][0], GameBalance.rageFrames[5][1]);
        this.frames.put(7, wave2);
    }

    /**
     * Repeats the exact arguments of the second call in buildFirstWave, but into its own queue
     * stored under key 2.
     */
    public void buildThirdWave() {
        EnemyQueue wave3 = new EnemyQueue();
        fillFrame(wave3, SpawnTables.spawnPoints2, SpawnTables.spawnOrder2, SpawnTables.spawnIndex2, 1000, GameBalance.shieldFramesC[1][0], GameBalance.shieldFramesC[1][1]);
        this.frames.put(2, wave3);
    }
}
