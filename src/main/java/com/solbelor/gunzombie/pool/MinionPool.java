/*
 * Hands out BatEnemy objects through TypedPool's BaseEnemy-typed get, creating new ones on demand.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.BatEnemy;

public class MinionPool extends TypedPool {

    public MinionPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final BatEnemy unit = new BatEnemy();
        store.add(unit);
    }

}
