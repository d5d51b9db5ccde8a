/*
 * Supplies pooled JumpBehavior objects; create puts one new instance into the inherited store when
 * needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.ai.JumpBehavior;

public class HealthPackPool extends ObjectPool<JumpBehavior> {

    public HealthPackPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final JumpBehavior unit = new JumpBehavior();
        store.add(unit);
    }

}
