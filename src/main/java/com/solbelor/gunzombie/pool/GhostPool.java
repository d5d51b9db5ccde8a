/*
 * Supplies pooled StickEffect objects; create puts one new instance into the inherited store when
 * needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.StickEffect;

public class GhostPool extends ObjectPool<StickEffect> {

    public GhostPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final StickEffect unit = new StickEffect();
        store.add(unit);
    }

}
