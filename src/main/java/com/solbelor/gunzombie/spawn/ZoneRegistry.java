package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.balance.GameBalance;

/**
 * Builds one EnemyQueue per zone from WaveData and GameBalance and stores it in frames under the
 * zone number.
 */
public class ZoneRegistry extends FrameMapBase {

    @Override
    public void buildFrames() {
        // Zones are loaded in the order 0, 7, 3, 2. Each load method creates and fills its own
        // queue before putting it.
        loadZone0();
        loadZone7();
        loadZone3();
        loadZone2();
    }

    public void loadZone0() {
        EnemyQueue frame = new EnemyQueue();
        // Wave n of this zone takes row n-1 of sniperFramesB. That table therefore needs at least
        // 8 rows of at least 2 entries, or these calls throw ArrayIndexOutOfBoundsException. The
        // same 600 is passed on every call.
        fillFrame(frame, WaveData.wave1Pairs, WaveData.wave1Slots, WaveData.wave1Ids, 600, GameBalance.sniperFramesB[0][0], GameBalance.sniperFramesB[0][1]);
        fillFrame(frame, WaveData.wave2Pairs, WaveData.wave2Slots, WaveData.wave2Ids, 600, GameBalance.sniperFramesB[1][0], GameBalance.sniperFramesB[1][1]);
        fillFrame(frame, WaveData.wave3Pairs, WaveData.wave3Slots, WaveData.wave3Ids, 600, GameBalance.sniperFramesB[2][0], GameBalance.sniperFramesB[2][1]);
        fillFrame(frame, WaveData.wave4Pairs, WaveData.wave4Slots, WaveData.wave4Ids, 600, GameBalance.sniperFramesB[3][0], GameBalance.sniperFramesB[3][1]);
        fillFrame(frame, WaveData.wave5Pairs, WaveData.wave5Slots, WaveData.wave5Ids, 600, GameBalance.sniperFramesB[4][0], GameBalance.sniperFramesB[4][1]);
        fillFrame(frame, WaveData.wave6Pairs, WaveData.wave6Slots, WaveData.wave6Ids, 600, GameBalance.sniperFramesB[5][0], GameBalance.sniperFramesB[5][1]);
        fillFrame(frame, WaveData.wave7Pairs, WaveData.wave7Slots, WaveData.wave7Ids, 600, GameBalance.sniperFramesB[6][0], GameBalance.sniperFramesB[6][1]);
        fillFrame(frame, WaveData.wave8Pairs, WaveData.wave8Slots, WaveData.wave8Ids, 600, GameBalance.sniperFramesB[7][0], GameBalance.sniperFramesB[7][1]);
        // The queue is stored only after every fillFrame call returns. If one throws, nothing is
        // put under 0.
        frames.put(0, frame);
    }

    public void loadZone2() {
        EnemyQueue frame = new EnemyQueue();
        // Uses the same wave and sniperFramesB row as the first step of zone 0, but fills a
        // separate queue.
        fillFrame(frame, WaveData.wave1Pairs, WaveData.wave1Slots, WaveData.wave1Ids, 600, GameBalance.sniperFramesB[0][0], GameBalance.sniperFramesB[0][1]);
        frames.put(2, frame);
    }

    public void loadZone7() {
        EnemyQueue frame = new EnemyQueue();
        // Waves 9 to 14 pair with crateFrames rows 0 to 5, so crateFrames needs six rows.
        fillFrame(frame, WaveData.wave9Pairs, WaveData.wave9Slots, WaveData.wave9Ids, 600, GameBalance.crateFrames[0][0], GameBalance.crateFrames[0][1]);
        fillFrame(frame, WaveData.wave10Pairs, WaveData.wave10Slots, WaveData.wave10Ids, 600, GameBalance.crateFrames[1][0], GameBalance.crateFrames[1][1]);
        fillFrame(frame, WaveData.wave11Pairs, WaveData.wave11Slots, WaveData.wave11Ids, 600, GameBalance.crateFrames[2][0], GameBalance.crateFrames[2][1]);
        fillFrame(frame, WaveData.wave12Pairs, WaveData.wave12Slots, WaveData.wave12Ids, 600, GameBalance.crateFrames[3][0], GameBalance.crateFrames[3][1]);
        fillFrame(frame, WaveData.wave13Pairs, WaveData.wave13Slots, WaveData.wave13Ids, 600, GameBalance.crateFrames[4][0], GameBalance.crateFrames[4][1]);
        fillFrame(frame, WaveData.wave14Pairs, WaveData.wave14Slots, WaveData.wave14Ids, 600, GameBalance.crateFrames[5][0], GameBalance.crateFrames[5][1]);
        frames.put(7, frame);
    }

    public void loadZone3() {
        EnemyQueue frame = new EnemyQueue();
        // Waves 15 to 21 pair with medicFrames rows 0 to 6, so medicFrames needs seven rows.
        fillFrame(frame, WaveData.wave15Pairs, WaveData.wave15Slots, WaveData.wave15Ids, 600, GameBalance.medicFrames[0][0], GameBalance.medicFrames[0][1]);
        fillFrame(frame, WaveData.wave16Pairs, WaveData.wave16Slots, WaveData.wave16Ids, 600, GameBalance.medicFrames[1][0], GameBalance.medicFrames[1][1]);
        fillFrame(frame, WaveData.wave17Pairs, WaveData.wave17Slots, WaveData.wave17Ids, 600, GameBalance.medicFrames[2][0], GameBalance.medicFrames[2][1]);
        fillFrame(frame, WaveData.wave18Pairs, WaveData.wave18Slots, WaveData.wave18Ids, 600, GameBalance.medicFrames[3][0], GameBalance.medicFrames[3][1]);
        fillFrame(frame, WaveData.wave19Pairs, WaveData.wave19Slots, WaveData.wave19Ids, 600, GameBalance.medicFrames[4][0], GameBalance.medicFrames[4][1]);
        fillFrame(frame, WaveData.wave20Pairs, WaveData.wave20Slots, WaveData.wave20Ids, 600, GameBalance.medicFrames[5][0], GameBalance.medicFrames[5][1]);
        fillFrame(frame, WaveData.wave21Pairs, WaveData.wave21Slots, WaveData.wave21Ids, 600, GameBalance.medicFrames[6][0], GameBalance.medicFrames[6][1]);
        frames.put(3, frame);
    }
}
