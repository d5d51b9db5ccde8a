/*
 * Supplies pooled BingoEffect objects; create puts one new instance into the inherited store when
 * needed.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.BingoEffect;

public class CoinPool extends ObjectPool<BingoEffect> {

    public CoinPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final BingoEffect unit = new BingoEffect();
        store.add(unit);
    }

}
