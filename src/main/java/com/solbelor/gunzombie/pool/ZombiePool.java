/*
 * Supplies pooled HeadshotEffect objects; create puts one new instance into the inherited store
 * when needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.HeadshotEffect;

public class ZombiePool extends ObjectPool<HeadshotEffect> {

    public ZombiePool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final HeadshotEffect unit = new HeadshotEffect();
        store.add(unit);
    }

}
