/*
 * Supplies pooled GrenadeEffect objects; create puts one new instance into the inherited store
 * when needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.GrenadeEffect;

public class SmokePuffPool extends ObjectPool<GrenadeEffect> {

    public SmokePuffPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final GrenadeEffect unit = new GrenadeEffect();
        store.add(unit);
    }

}
