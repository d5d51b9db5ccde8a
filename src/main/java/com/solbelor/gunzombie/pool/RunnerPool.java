/*
 * Supplies pooled BloodSplatter objects; create puts one new instance into the inherited store
 * when needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.BloodSplatter;

public class RunnerPool extends ObjectPool<BloodSplatter> {

    public RunnerPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final BloodSplatter unit = new BloodSplatter();
        store.add(unit);
    }

}
