/*
 * Supplies pooled Wall objects; create puts one new instance into the inherited store when needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.ai.Wall;

public class WallPool extends ObjectPool<Wall> {

    public WallPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final Wall unit = new Wall();
        store.add(unit);
    }

}
