/*
 * Supplies pooled FreeGoldEffect objects; create puts one new instance into the inherited store
 * when needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.menu.FreeGoldEffect;

public class WeaponPool extends ObjectPool<FreeGoldEffect> {

    public WeaponPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final FreeGoldEffect unit = new FreeGoldEffect();
        store.add(unit);
    }

}
