/*
 * Supplies pooled BulletHoleEffect objects; create puts one fresh instance into the inherited
 * store when needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.BulletHoleEffect;

public class BossPool extends ObjectPool<BulletHoleEffect> {

    public BossPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final BulletHoleEffect unit = new BulletHoleEffect();
        store.add(unit);
    }

}
