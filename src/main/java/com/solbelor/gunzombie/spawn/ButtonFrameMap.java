/*
 * Builds the enemy frame table for this map, with the work done during construction: the
 * FrameMapBase constructor calls buildFrames, which fills two EnemyQueues and stores them in
 * frames under keys 0 and 7. Each fillFrameSingle call adds one finished PolygonShape. The shape
 * takes a StageLayoutTable point list in the order given by its matching order array, shifts it by
 * a row of GameBalance offsets and flips y against 400. getFrame returns null for any key other
 * than 0 and 7.
 */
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
        // Both groups are built while the superclass constructor is still running; frames is
        // already usable because FrameMapBase initializes it before calling buildFrames.
        buildGroupZero();
        buildGroupSeven();
    }
    public void buildGroupZero()
    {
        EnemyQueue queue = new EnemyQueue();
        // Row k of GameBalance.turretFrames supplies dx and dy for shape k+1. With height 400, a
        // raw point (100, 50) and offsets (10, 20) become (110, 400 - 70) = (110, 330).
        fillFrameSingle(queue, StageLayoutTable.shape1Points, StageLayoutTable.shape1Order, 400, GameBalance.turretFrames[0][0], GameBalance.turretFrames[0][1]);
        fillFrameSingle(queue, StageLayoutTable.shape2Points, StageLayoutTable.shape2Order, 400, GameBalance.turretFrames[1][0], GameBalance.turretFrames[1][1]);
        fillFrameSingle(queue, StageLayoutTable.shape3Points, StageLayoutTable.shape3Order, 400, GameBalance.turretFrames[2][0], GameBalance.turretFrames[2][1]);
        fillFrameSingle(queue, StageLayoutTable.shape4Points, StageLayoutTable.shape4Order, 400, GameBalance.turretFrames[3][0], GameBalance.turretFrames[3][1]);
        fillFrameSingle(queue, StageLayoutTable.shape5Points, StageLayoutTable.shape5Order, 400, GameBalance.turretFrames[4][0], GameBalance.turretFrames[4][1]);
        fillFrameSingle(queue, StageLayoutTable.shape6Points, StageLayoutTable.shape6Order, 400, GameBalance.turretFrames[5][0], GameBalance.turretFrames[5][1]);
        fillFrameSingle(queue, StageLayoutTable.shape7Points, StageLayoutTable.shape7Order, 400, GameBalance.turretFrames[6][0], GameBalance.turretFrames[6][1]);
        fillFrameSingle(queue, StageLayoutTable.shape8Points, StageLayoutTable.shape8Order, 400, GameBalance.turretFrames[7][0], GameBalance.turretFrames[7][1]);
        // Key 0 holds the eight shapes in the order added; another put with key 0 would replace
        // this queue.
        frames.put(0, queue);
    }
    public void buildGroupSeven()
    {
        EnemyQueue queue = new EnemyQueue();
        // Shapes 9 to 14 use the first six rows of GameBalance.mineFrames, with the same 400
        // height.
        fillFrameSingle(queue, StageLayoutTable.shape9Points, StageLayoutTable.shape9Order, 400, GameBalance.mineFrames[0][0], GameBalance.mineFrames[0][1]);
        fillFrameSingle(queue, StageLayoutTable.shape10Points, StageLayoutTable.shape10Order, 400, GameBalance.mineFrames[1][0], GameBalance.mineFrames[1][1]);
        fillFrameSingle(queue, StageLayoutTable.shape11Points, StageLayoutTable.shape11Order, 400, GameBalance.mineFrames[2][0], GameBalance.mineFrames[2][1]);
        fillFrameSingle(queue, StageLayoutTable.shape12Points, StageLayoutTable.shape12Order, 400, GameBalance.mineFrames[3][0], GameBalance.mineFrames[3][1]);
        fillFrameSingle(queue, StageLayoutTable.shape13Points, StageLayoutTable.shape13Order, 400, GameBalance.mineFrames[4][0], GameBalance.mineFrames[4][1]);
        fillFrameSingle(queue, StageLayoutTable.shape14Points, StageLayoutTable.shape14Order, 400, GameBalance.mineFrames[5][0], GameBalance.mineFrames[5][1]);
        // This queue is stored under key 7, so getFrame(7) is the call that returns it.
        frames.put(7, queue);
    }
}
