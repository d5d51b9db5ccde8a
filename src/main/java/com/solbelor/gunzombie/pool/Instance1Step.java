/*
 * Pool whose create logs and adds one new ZombieEnemy to the inherited store.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.ZombieEnemy;
import com.solbelor.gunzombie.stage2.Log;

public class Instance1Step extends TypedPool {
    public Instance1Step(int i) {
        super(i);
    }

    @Override
    protected void create() {
        Log.print("new Instance1");
        store.add(new ZombieEnemy());
    }
}
