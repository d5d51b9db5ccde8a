/*
 * Hands out AirBomb objects through TypedPool's BaseEnemy-typed get, creating new ones on demand.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.AirBomb;

public class CratePool extends TypedPool {

    public CratePool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final AirBomb unit = new AirBomb();
        store.add(unit);
    }

}
