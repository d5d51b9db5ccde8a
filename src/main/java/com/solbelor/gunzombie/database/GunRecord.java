/*
 * Mutable per-gun record: the unlock and equip flags default to false, level, bullet count,
 * overheat, shoot count and start time default to 0, and dump writes every field to the debug log
 * under the tag db.
 */
package com.solbelor.gunzombie.database;

import com.solbelor.gunzombie.stage2.Log;

public class GunRecord {
    public int id;

    public boolean isUnlocked = false;
    public boolean isEquipped = false;

    public int currentLevel;

    public int currentBullets;

    public int overheat;
    public int shoots;
    public long startTime;

    public void dump() {
        Log.debug("db", "===============================");
        Log.debug("db", "id = " + id);
        Log.debug("db", "currentLevel = " + currentLevel);
        Log.debug("db", "currentBullets = " + currentBullets);
        Log.debug("db", "isUnlocked = " + isUnlocked);
        Log.debug("db", "isEquipped = " + isEquipped);
        Log.debug("db", "overheat = " + overheat);
        Log.debug("db", "shoots = " + shoots);
        Log.debug("db", "startTime = " + startTime);
    }
}
