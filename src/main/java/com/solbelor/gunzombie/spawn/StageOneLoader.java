/*
 * Builds the stage-one spawn queue by feeding the eight SpawnTable sets, A to H, one after another
 * into a single EnemyQueue, then storing that queue in the inherited frames under key 1.
 */
package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.balance.GameBalance;

public class StageOneLoader extends FrameMapBase
{
    /**
     * Overrides the FrameMapBase hook and does all its work through loadEntries.
     */
    @Override
    public void buildFrames()
    {
        loadEntries();
    }

    public void loadEntries()
    {
        // One queue is shared by all eight calls, so whatever fillFrameSingle adds builds up in
        // call order A, B, through H.
        EnemyQueue queue = new EnemyQueue();

        // Call i (0 to 7) reads GameBalance.jumpFrames[i][0] and [i][1], so jumpFrames needs at
        // least eight rows of two or more values, or this throws ArrayIndexOutOfBoundsException;
        // the 118 is the same for every set, including A, whose points only reach y = 56.
        fillFrameSingle(
                queue,
                SpawnTable.spawnPointsA,
                SpawnTable.spawnIndexA,
                118,
                GameBalance.jumpFrames[0][0],
                GameBalance.jumpFrames[0][1]);
        fillFrameSingle(
                queue,
                SpawnTable.spawnPointsB,
                SpawnTable.spawnIndexB,
                118,
                GameBalance.jumpFrames[1][0],
                GameBalance.jumpFrames[1][1]);
        fillFrameSingle(
                queue,
                SpawnTable.spawnPointsC,
                SpawnTable.spawnIndexC,
                118,
                GameBalance.jumpFrames[2][0],
                GameBalance.jumpFrames[2][1]);
        fillFrameSingle(
                queue,
                SpawnTable.spawnPointsD,
                SpawnTable.spawnIndexD,
                118,
                GameBalance.jumpFrames[3][0],
                GameBalance.jumpFrames[3][1]);
        fillFrameSingle(
                queue,
                SpawnTable.spawnPointsE,
                SpawnTable.spawnIndexE,
                118,
                GameBalance.jumpFrames[4][0],
                GameBalance.jumpFrames[4][1]);
        fillFrameSingle(
                queue,
                SpawnTable.spawnPointsF,
                SpawnTable.spawnIndexF,
                118,
                GameBalance.jumpFrames[5][0],
                GameBalance.jumpFrames[5][1]);
        fillFrameSingle(
                queue,
                SpawnTable.spawnPointsG,
                SpawnTable.spawnIndexG,
                118,
                GameBalance.jumpFrames[6][0],
                GameBalance.jumpFrames[6][1]);
        fillFrameSingle(
                queue,
                SpawnTable.spawnPointsH,
                SpawnTable.spawnIndexH,
                118,
                GameBalance.jumpFrames[7][0],
                GameBalance.jumpFrames[7][1]);
        // The queue is stored only after all eight fills, so a fill that throws leaves nothing
        // from this call under key 1.
        frames.put(1, queue);
    }
}
