/*
 * Pools FlameEffect objects and offers one shared, lazily created instance of the pool.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.glengine3d.math.vector.FlameEffect;

public class FlameEffectPool extends ObjectPool<FlameEffect> {

    public FlameEffectPool(int startCount) {
        super(startCount);
    }

    public static FlameEffectPool instance;

    public static FlameEffectPool getInstance() {
        // Locking on the class lets only one thread create the shared pool. It starts empty, so
        // the first get creates the first FlameEffect.
        synchronized (FlameEffectPool.class) {
            if (instance == null) {
                instance = new FlameEffectPool(0);
            }
            return instance;
        }
    }

    @Override
    protected void create() {
        final FlameEffect unit = new FlameEffect();
        store.add(unit);
    }

}
