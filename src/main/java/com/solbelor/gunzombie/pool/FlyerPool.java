/*
 * Hands out BossEnemy objects as BaseEnemy through TypedPool and logs a debug line whenever a new
 * one is created.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.BossEnemy;
import com.solbelor.gunzombie.stage2.Log;

public class FlyerPool extends TypedPool {

    public FlyerPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        Log.debug("new Instance3");
        final BossEnemy unit = new BossEnemy();
        store.add(unit);
    }

}
