/*
 * Pools BloodEffect objects and makes sure each one it hands out has its textures loaded.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.BloodEffect;

import java.util.ArrayList;

public class GemPool extends ObjectPool {

    public GemPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final BloodEffect unit = new BloodEffect();
        store.add(unit);
    }

    public BloodEffect obtain() {
        final BloodEffect gem = (BloodEffect) super.get();
        if (!gem.texturesLoaded) {
            gem.reloadTextures();
        }
        return gem;
    }

    /**
     * Reclaims everything through clear, then reloads textures on each object in the list getAll
     * returns.
     */
    public void resetAll() {
        clear();
        final ArrayList<BloodEffect> oList = getAll();
        final int count = oList.size();
        for (int i = 0; i < count; i++) {
            oList.get(i).reloadTextures();
        }
    }
    
    /**
     * Overriding get sends every caller, including code typed against ObjectPool, through obtain
     * and its texture check. obtain calls super.get, so this does not loop.
     */
    @Override
    public Object get() {
        return obtain();
    }
}
