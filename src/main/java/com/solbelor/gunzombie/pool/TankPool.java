/*
 * Supplies pooled BatEffect objects; create puts one new instance into the inherited store when
 * needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.BatEffect;

public class TankPool extends ObjectPool<BatEffect> {

    public TankPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final BatEffect unit = new BatEffect();
        store.add(unit);
    }

}
