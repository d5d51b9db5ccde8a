package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.balance.GameBalance;

public class ButtonFrameMap extends FrameMapBase
{
    public ButtonFrameMap()
    {
        super();
    }
    @Override
    public void buildFrames()
    {
        // Runs from the FrameMapBase constructor. Only keys 0 and 7 are filled, so getFrame
        // returns null for any other key.
        buildGroupZero();
        buildGroupSeven();
    }
    public void buildGroupZero()
    {
        EnemyQueue queue = new EnemyQueue();
        // Call order fixes the order shapes reach the queue. Row k of turretFrames gives dx, dy
        // for the k-th shape, so it needs eight rows of two.
        fillFrameSingle(queue, StageLayoutTable.zoneBounds, StageLayoutTable.zoneIds, 400, GameBalance.turretFrames[0][0], GameBalance.turretFrames[0][1]);
        fillFrameSingle(queue, StageLayoutTable.zoneSizes, StageLayoutTable.zoneOrder, 400, GameBalance.turretFrames[1][0], GameBalance.turretFrames[1][1]);
        fillFrameSingle(queue, StageLayoutTable.enemyStats, StageLayoutTable.enemyOrder, 400, GameBalance.turretFrames[2][0], GameBalance.turretFrames[2][1]);
        fillFrameSingle(queue, StageLayoutTable.bossStats, StageLayoutTable.bossOrder, 400, GameBalance.turretFrames[3][0], GameBalance.turretFrames[3][1]);
        fillFrameSingle(queue, StageLayoutTable.weaponStats, StageLayoutTable.weaponOrder, 400, GameBalance.turretFrames[4][0], GameBalance.turretFrames[4][1]);
        fillFrameSingle(queue, StageLayoutTable.itemStats, StageLayoutTable.itemOrder, 400, GameBalance.turretFrames[5][0], GameBalance.turretFrames[5][1]);
        fillFrameSingle(queue, StageLayoutTable.dropStats, StageLayoutTable.dropOrder, 400, GameBalance.turretFrames[6][0], GameBalance.turretFrames[6][1]);
        fillFrameSingle(queue, StageLayoutTable.shopStats, StageLayoutTable.shopOrder, 400, GameBalance.turretFrames[7][0], GameBalance.turretFrames[7][1]);
        // Replaces any queue already stored under key 0.
        frames.put(0, queue);
    }
    public void buildGroupSeven()
    {
        EnemyQueue queue = new EnemyQueue();
        // Same scheme with mineFrames rows 0..5; every shape here uses height 400.
        fillFrameSingle(queue, StageLayoutTable.vehicleStats, StageLayoutTable.vehicleOrder, 400, GameBalance.mineFrames[0][0], GameBalance.mineFrames[0][1]);
        fillFrameSingle(queue, StageLayoutTable.unlockStats, StageLayoutTable.unlockOrder, 400, GameBalance.mineFrames[1][0], GameBalance.mineFrames[1][1]);
        fillFrameSingle(queue, StageLayoutTable.skinStats, StageLayoutTable.skinOrder, 400, GameBalance.mineFrames[2][0], GameBalance.mineFrames[2][1]);
        fillFrameSingle(queue, StageLayoutTable.mapStats, StageLayoutTable.mapOrder, 400, GameBalance.mineFrames[3][0], GameBalance.mineFrames[3][1]);
        fillFrameSingle(queue, StageLayoutTable.scoreStats, StageLayoutTable.scoreOrder, 400, GameBalance.mineFrames[4][0], GameBalance.mineFrames[4][1]);
        fillFrameSingle(queue, StageLayoutTable.bonusStats, StageLayoutTable.bonusOrder, 400, GameBalance.mineFrames[5][0], GameBalance.mineFrames[5][1]);
        frames.put(7, queue);
    }
}
