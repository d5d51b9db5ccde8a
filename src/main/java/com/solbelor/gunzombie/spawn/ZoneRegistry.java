/*
 * Builds one EnemyQueue per zone key and stores it in the inherited frames field under that key.
 * buildFrames loads keys 0, 7, 3 and 2, in that order. Each loader starts an empty queue and calls
 * fillFrame once per wave. Each call passes the wave's pair, slot and id tables from WaveTables,
 * the constant 600, and both values of one row of a GameBalance table. The loader then puts the
 * finished queue. Zone 0 reads sniperFramesB, zone 7 reads crateFrames, zone 3 reads medicFrames,
 * and zone 2 repeats only zone 0's first call.
 */
package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.balance.GameBalance;

public class ZoneRegistry extends FrameMapBase {

    /**
     * Fills four keys: 0, 7, 3 and 2. Keys 1 and 4–6 get no entry from this method.
     */
    @Override
    public void buildFrames() {
        loadZone0();
        loadZone7();
        loadZone3();
        loadZone2();
    }

    /**
     * Takes eight waves, 1–8, each paired with a row of sniperFramesB. That table therefore needs
     * at least eight rows of at least two values, or the reads throw
     * ArrayIndexOutOfBoundsException.
     */
    public void loadZone0() {
        // A fresh queue is made on each call, so running the loader again builds a new queue
        // rather than adding to the stored one.
        EnemyQueue frame = new EnemyQueue();
        // The row index is one less than the wave number. For example, wave 3 uses
        // sniperFramesB[2][0] and then sniperFramesB[2][1].
        fillFrame(frame, WaveTables.wave1Pairs, WaveTables.wave1Slots, WaveTables.wave1Ids, 600, GameBalance.sniperFramesB[0][0], GameBalance.sniperFramesB[0][1]);
        fillFrame(frame, WaveTables.wave2Pairs, WaveTables.wave2Slots, WaveTables.wave2Ids, 600, GameBalance.sniperFramesB[1][0], GameBalance.sniperFramesB[1][1]);
        fillFrame(frame, WaveTables.wave3Pairs, WaveTables.wave3Slots, WaveTables.wave3Ids, 600, GameBalance.sniperFramesB[2][0], GameBalance.sniperFramesB[2][1]);
        fillFrame(frame, WaveTables.wave4Pairs, WaveTables.wave4Slots, WaveTables.wave4Ids, 600, GameBalance.sniperFramesB[3][0], GameBalance.sniperFramesB[3][1]);
        fillFrame(frame, WaveTables.wave5Pairs, WaveTables.wave5Slots, WaveTables.wave5Ids, 600, GameBalance.sniperFramesB[4][0], GameBalance.sniperFramesB[4][1]);
        fillFrame(frame, WaveTables.wave6Pairs, WaveTables.wave6Slots, WaveTables.wave6Ids, 600, GameBalance.sniperFramesB[5][0], GameBalance.sniperFramesB[5][1]);
        fillFrame(frame, WaveTables.wave7Pairs, WaveTables.wave7Slots, WaveTables.wave7Ids, 600, GameBalance.sniperFramesB[6][0], GameBalance.sniperFramesB[6][1]);
        fillFrame(frame, WaveTables.wave8Pairs, WaveTables.wave8Slots, WaveTables.wave8Ids, 600, GameBalance.sniperFramesB[7][0], GameBalance.sniperFramesB[7][1]);
        // The key matches the number in the method name. The queue is stored only after all eight
        // waves are filled.
        frames.put(0, frame);
    }

    /**
     * Zone 2 gets a single wave, built from exactly the same arguments as zone 0's first wave but
     * into its own queue.
     */
    public void loadZone2() {
        EnemyQueue frame = new EnemyQueue();
        fillFrame(frame, WaveTables.wave1Pairs, WaveTables.wave1Slots, WaveTables.wave1Ids, 600, GameBalance.sniperFramesB[0][0], GameBalance.sniperFramesB[0][1]);
        frames.put(2, frame);
    }

    /**
     * Waves 9–14 take rows 0–5 of crateFrames, so that table needs at least six rows.
     */
    public void loadZone7() {
        EnemyQueue frame = new EnemyQueue();
        fillFrame(frame, WaveTables.wave9Pairs, WaveTables.wave9Slots, WaveTables.wave9Ids, 600, GameBalance.crateFrames[0][0], GameBalance.crateFrames[0][1]);
        fillFrame(frame, WaveTables.wave10Pairs, WaveTables.wave10Slots, WaveTables.wave10Ids, 600, GameBalance.crateFrames[1][0], GameBalance.crateFrames[1][1]);
        fillFrame(frame, WaveTables.wave11Pairs, WaveTables.wave11Slots, WaveTables.wave11Ids, 600, GameBalance.crateFrames[2][0], GameBalance.crateFrames[2][1]);
        fillFrame(frame, WaveTables.wave12Pairs, WaveTables.wave12Slots, WaveTables.wave12Ids, 600, GameBalance.crateFrames[3][0], GameBalance.crateFrames[3][1]);
        fillFrame(frame, WaveTables.wave13Pairs, WaveTables.wave13Slots, WaveTables.wave13Ids, 600, GameBalance.crateFrames[4][0], GameBalance.crateFrames[4][1]);
        fillFrame(frame, WaveTables.wave14Pairs, WaveTables.wave14Slots, WaveTables.wave14Ids, 600, GameBalance.crateFrames[5][0], GameBalance.crateFrames[5][1]);
        frames.put(7, frame);
    }

    /**
     * Waves 15–21 take rows 0–6 of medicFrames, so that table needs at least seven rows.
     */
    public void loadZone3() {
        EnemyQueue frame = new EnemyQueue();
        fillFrame(frame, WaveTables.wave15Pairs, WaveTables.wave15Slots, WaveTables.wave15Ids, 600, GameBalance.medicFrames[0][0], GameBalance.medicFrames[0][1]);
        fillFrame(frame, WaveTables.wave16Pairs, WaveTables.wave16Slots, WaveTables.wave16Ids, 600, GameBalance.medicFrames[1][0], GameBalance.medicFrames[1][1]);
        fillFrame(frame, WaveTables.wave17Pairs, WaveTables.wave17Slots, WaveTables.wave17Ids, 600, GameBalance.medicFrames[2][0], GameBalance.medicFrames[2][1]);
        fillFrame(frame, WaveTables.wave18Pairs, WaveTables.wave18Slots, WaveTables.wave18Ids, 600, GameBalance.medicFrames[3][0], GameBalance.medicFrames[3][1]);
        fillFrame(frame, WaveTables.wave19Pairs, WaveTables.wave19Slots, WaveTables.wave19Ids, 600, GameBalance.medicFrames[4][0], GameBalance.medicFrames[4][1]);
        fillFrame(frame, WaveTables.wave20Pairs, WaveTables.wave20Slots, WaveTables.wave20Ids, 600, GameBalance.medicFrames[5][0], GameBalance.medicFrames[5][1]);
        fillFrame(frame, WaveTables.wave21Pairs, WaveTables.wave21Slots, WaveTables.wave21Ids, 600, GameBalance.medicFrames[6][0], GameBalance.medicFrames[6][1]);
        frames.put(3, frame);
    }
}
