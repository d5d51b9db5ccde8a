/*
 * Supplies pooled BrickEnemy objects; create puts one new instance into the inherited store when
 * needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.BrickEnemy;

public class DropperPool extends ObjectPool<BrickEnemy> {

    public DropperPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final BrickEnemy unit = new BrickEnemy();
        store.add(unit);
    }

}
