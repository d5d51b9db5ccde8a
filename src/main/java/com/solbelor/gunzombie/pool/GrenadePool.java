/*
 * Supplies pooled LauncherBehavior objects; create puts one new instance into the inherited store
 * whenever one is needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.ai.LauncherBehavior;

public class GrenadePool extends ObjectPool<LauncherBehavior> {

    public GrenadePool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final LauncherBehavior unit = new LauncherBehavior();
        store.add(unit);
    }

}
