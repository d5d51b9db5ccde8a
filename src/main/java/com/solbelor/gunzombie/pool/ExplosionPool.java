/*
 * Supplies pooled ClimberBehavior objects; create puts one new instance into the inherited store
 * whenever one is needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.ai.ClimberBehavior;

public class ExplosionPool extends ObjectPool<ClimberBehavior> {

    public ExplosionPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final ClimberBehavior unit = new ClimberBehavior();
        store.add(unit);
    }

}
