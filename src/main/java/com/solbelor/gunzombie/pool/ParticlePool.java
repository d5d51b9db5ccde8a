/*
 * Supplies pooled WanderBehavior objects; create puts one new instance into the inherited store
 * when needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.ai.WanderBehavior;

public class ParticlePool extends ObjectPool<WanderBehavior> {

    public ParticlePool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final WanderBehavior unit = new WanderBehavior();
        store.add(unit);
    }

}
