/*
 * Supplies pooled StarStreak objects; create puts one new instance into the inherited store when
 * needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.menu.StarStreak;

public class VehiclePool extends ObjectPool<StarStreak> {

    public VehiclePool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final StarStreak unit = new StarStreak();
        store.add(unit);
    }

}
