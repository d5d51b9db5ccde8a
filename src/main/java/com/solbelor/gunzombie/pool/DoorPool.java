/*
 * Hands out ThrowerEnemy objects as BaseEnemy through TypedPool and logs a debug line whenever a
 * new one is created.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.ThrowerEnemy;
import com.solbelor.gunzombie.stage2.Log;

public class DoorPool extends TypedPool {

    public DoorPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        Log.debug("new Instance8");
        final ThrowerEnemy unit = new ThrowerEnemy();
        store.add(unit);
    }

}
