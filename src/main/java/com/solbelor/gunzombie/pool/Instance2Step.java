/*
 * Pool whose create builds one Enemy2, logs it and adds it to the inherited store.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.Enemy2;
import com.solbelor.gunzombie.stage2.Log;

public class Instance2Step extends TypedPool {
    public Instance2Step(int i) {
        super(i);
    }

    @Override
    protected void create() {
        Enemy2 enemy2 = new Enemy2();
        Log.print("new Instance2");
        store.add(enemy2);
    }
}
