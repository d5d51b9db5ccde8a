/*
 * Supplies pooled KnifeEffect objects; create puts one new instance into the inherited store when
 * needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.KnifeEffect;

public class SpitterPool extends ObjectPool<KnifeEffect> {

    public SpitterPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final KnifeEffect unit = new KnifeEffect();
        store.add(unit);
    }

}
