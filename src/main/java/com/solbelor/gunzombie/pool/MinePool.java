/*
 * Supplies pooled WalkBehavior objects; create puts one new instance into the inherited store when
 * needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.ai.WalkBehavior;

public class MinePool extends ObjectPool<WalkBehavior> {

    public MinePool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final WalkBehavior unit = new WalkBehavior();
        store.add(unit);
    }

}
