/*
 * Supplies pooled ShooterBehavior objects; create puts one new instance into the inherited store
 * when needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.ai.ShooterBehavior;

public class TrapPool extends ObjectPool<ShooterBehavior> {

    public TrapPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final ShooterBehavior unit = new ShooterBehavior();
        store.add(unit);
    }

}
