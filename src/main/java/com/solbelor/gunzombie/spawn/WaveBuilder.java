/*
 * Builds three EnemyQueue objects and stores them in the inherited frames under keys 0, 7 and 2.
 * Each queue is filled by fillFrame calls that pass one stage's spawns, levels and order arrays
 * from StageTable, the constant 1000, and a pair of values from a GameBalance row. buildFrames
 * runs the populate methods in the order 1, 3, 2, and each one builds its own new queue under a
 * different key.
 */
package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.balance.GameBalance;

public class WaveBuilder extends FrameMapBase {
    @Override
    public void buildFrames() {
        populateStage1();
        populateStage3();
        populateStage2();
    }

    /**
     * Chains stages 1 to 7 into one queue, with stage n reading row n-1 of GameBalance.fireFrames;
     * stage 4, for example, takes fireFrames[3][0] and fireFrames[3][1].
     */
    public void populateStage1() {
        EnemyQueue frame1 = new EnemyQueue();
        fillFrame(frame1, StageTable.stage1Spawns, StageTable.stage1Levels,
                StageTable.stage1Order, 1000, GameBalance.fireFrames[0][0], GameBalance.fireFrames[0][1]);
        fillFrame(frame1, StageTable.stage2Spawns, StageTable.stage2Levels,
                StageTable.stage2Order, 1000, GameBalance.fireFrames[1][0], GameBalance.fireFrames[1][1]);
        fillFrame(frame1, StageTable.stage3Spawns, StageTable.stage3Levels,
                StageTable.stage3Order, 1000, GameBalance.fireFrames[2][0], GameBalance.fireFrames[2][1]);
        fillFrame(frame1, StageTable.stage4Spawns, StageTable.stage4Levels,
                StageTable.stage4Order, 1000, GameBalance.fireFrames[3][0], GameBalance.fireFrames[3][1]);
        fillFrame(frame1, StageTable.stage5Spawns, StageTable.stage5Levels,
                StageTable.stage5Order, 1000, GameBalance.fireFrames[4][0], GameBalance.fireFrames[4][1]);
        // The same frame1 object is put under key 0 here and again after the stage 6 and stage 7
        // fills, so those later fills modify the object already handed to frames.
        frames.put(0, frame1);
        fillFrame(frame1, StageTable.stage6Spawns, StageTable.stage6Levels,
                StageTable.stage6Order, 1000, GameBalance.fireFrames[5][0], GameBalance.fireFrames[5][1]);
        frames.put(0, frame1);
        fillFrame(frame1, StageTable.stage7Spawns, StageTable.stage7Levels,
                StageTable.stage7Order, 1000, GameBalance.fireFrames[6][0], GameBalance.fireFrames[6][1]);
        frames.put(0, frame1);
    }

    /**
     * Reuses only the stage 1 tables and fireFrames row 0, like the first fill in populateStage1,
     * but in a fresh queue stored under key 2.
     */
    public void populateStage2() {
        EnemyQueue frame1 = new EnemyQueue();
        fillFrame(frame1, StageTable.stage1Spawns, StageTable.stage1Levels,
                StageTable.stage1Order, 1000, GameBalance.fireFrames[0][0], GameBalance.fireFrames[0][1]);
        frames.put(2, frame1);
    }

    /**
     * Stages 8 to 14 take their pair from GameBalance.fireFramesB at row stage minus 8, so stage
     * 10 reads fireFramesB[2].
     */
    public void populateStage3() {
        EnemyQueue frame1 = new EnemyQueue();
        fillFrame(frame1, StageTable.stage8Spawns, StageTable.stage8Levels,
                StageTable.stage8Order, 1000, GameBalance.fireFramesB[0][0], GameBalance.fireFramesB[0][1]);
        fillFrame(frame1, StageTable.stage9Spawns, StageTable.stage9Levels,
                StageTable.stage9Order, 1000, GameBalance.fireFramesB[1][0], GameBalance.fireFramesB[1][1]);
        fillFrame(frame1, StageTable.stage10Spawns, StageTable.stage10Levels,
                StageTable.stage10Order, 1000, GameBalance.fireFramesB[2][0], GameBalance.fireFramesB[2][1]);
        fillFrame(frame1, StageTable.stage11Spawns, StageTable.stage11Levels,
                StageTable.stage11Order, 1000, GameBalance.fireFramesB[3][0], GameBalance.fireFramesB[3][1]);
        fillFrame(frame1, StageTable.stage12Spawns, StageTable.stage12Levels,
                StageTable.stage12Order, 1000, GameBalance.fireFramesB[4][0], GameBalance.fireFramesB[4][1]);
        fillFrame(frame1, StageTable.stage13Spawns, StageTable.stage13Levels,
                StageTable.stage13Order, 1000, GameBalance.fireFramesB[5][0], GameBalance.fireFramesB[5][1]);
        fillFrame(frame1, StageTable.stage14Spawns, StageTable.stage14Levels,
                StageTable.stage14Order, 1000, GameBalance.fireFramesB[6][0], GameBalance.fireFramesB[6][1]);
        frames.put(7, frame1);
    }
}
