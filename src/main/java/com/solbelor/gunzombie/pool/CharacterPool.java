/*
 * Pools Wave objects and writes a debug log line each time create has to make a new one.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.stage.Wave;
import com.solbelor.gunzombie.stage2.Log;

public class CharacterPool extends ObjectPool<Wave> {

    public CharacterPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        Log.debug("new Instance3");
        final Wave unit = new Wave();
        store.add(unit);
    }

}
