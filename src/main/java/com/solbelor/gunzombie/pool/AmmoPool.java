/*
 * Supplies pooled AirBombEffect objects; create puts one new instance into the inherited store
 * when needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.AirBombEffect;

public class AmmoPool extends ObjectPool<AirBombEffect> {

    public AmmoPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final AirBombEffect unit = new AirBombEffect();
        store.add(unit);
    }

}
