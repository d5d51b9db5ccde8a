/*
 * Supplies pooled RetreatBehavior objects; create puts one new instance into the inherited store
 * when needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.ai.RetreatBehavior;

public class BoxPool extends ObjectPool<RetreatBehavior> {

    public BoxPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final RetreatBehavior unit = new RetreatBehavior();
        store.add(unit);
    }

}
