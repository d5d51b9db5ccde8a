/*
 * Supplies pooled MistEffect objects; create puts one new instance into the inherited store when
 * needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.MistEffect;

public class PickupPool extends ObjectPool<MistEffect> {

    public PickupPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final MistEffect unit = new MistEffect();
        store.add(unit);
    }

}
