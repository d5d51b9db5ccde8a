/*
 * Pool whose create logs and adds one new Enemy3 to the inherited store.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.Enemy3;
import com.solbelor.gunzombie.stage2.Log;

public class Instance8AStep extends TypedPool {
    public Instance8AStep(int i) {
        super(i);
    }

    @Override
    protected void create() {
        Log.print("new Instance8");
        store.add(new Enemy3());
    }
}
