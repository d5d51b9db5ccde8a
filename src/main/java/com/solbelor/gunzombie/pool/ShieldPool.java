/*
 * Supplies pooled FadeOutBehavior objects; create puts one new instance into the inherited store
 * when needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.ai.FadeOutBehavior;

public class ShieldPool extends ObjectPool<FadeOutBehavior> {

    public ShieldPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final FadeOutBehavior unit = new FadeOutBehavior();
        store.add(unit);
    }

}
