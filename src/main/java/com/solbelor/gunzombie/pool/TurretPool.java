/*
 * Supplies pooled LrWalkBehavior objects; create puts one new instance into the inherited store
 * when needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.ai.LrWalkBehavior;

public class TurretPool extends ObjectPool<LrWalkBehavior> {

    public TurretPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final LrWalkBehavior unit = new LrWalkBehavior();
        store.add(unit);
    }

}
