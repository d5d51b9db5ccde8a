/*
 * Supplies pooled ClawEffect objects; create puts one new instance into the inherited store when
 * needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.ClawEffect;

public class ChargerPool extends ObjectPool<ClawEffect> {

    public ChargerPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final ClawEffect unit = new ClawEffect();
        store.add(unit);
    }

}
