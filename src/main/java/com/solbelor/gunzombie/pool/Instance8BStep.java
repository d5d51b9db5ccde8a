/*
 * Pool whose create logs and adds one new Enemy6 to the inherited store.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.Enemy6;
import com.solbelor.gunzombie.stage2.Log;

public class Instance8BStep extends TypedPool {
    public Instance8BStep(int i) {
        super(i);
    }

    @Override
    protected void create() {
        Log.print("new Instance8");
        store.add(new Enemy6());
    }
}
