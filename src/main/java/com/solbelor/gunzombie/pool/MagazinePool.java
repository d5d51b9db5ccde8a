/*
 * Supplies pooled BulletLandEffect objects; create puts one new instance into the inherited store
 * whenever one is needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.BulletLandEffect;

public class MagazinePool extends ObjectPool<BulletLandEffect> {

    public MagazinePool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final BulletLandEffect unit = new BulletLandEffect();
        store.add(unit);
    }

}
