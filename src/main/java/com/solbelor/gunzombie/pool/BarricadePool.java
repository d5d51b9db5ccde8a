/*
 * Supplies pooled ThrowBehavior objects; create puts one new instance into the inherited store
 * when needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.ai.ThrowBehavior;

public class BarricadePool extends ObjectPool<ThrowBehavior> {

    public BarricadePool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final ThrowBehavior unit = new ThrowBehavior();
        store.add(unit);
    }

}
