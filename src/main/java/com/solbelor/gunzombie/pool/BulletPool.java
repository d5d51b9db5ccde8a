/*
 * Supplies pooled GrenadeEnemy objects; create puts one new instance into the inherited store when
 * needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.GrenadeEnemy;

public class BulletPool extends ObjectPool<GrenadeEnemy> {

    public BulletPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final GrenadeEnemy unit = new GrenadeEnemy();
        store.add(unit);
    }

}
