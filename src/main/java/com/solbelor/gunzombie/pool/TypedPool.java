/*
 * Base for pools whose objects are handed out as BaseEnemy. get routes through getTyped, so any
 * created object of another type makes get throw ClassCastException.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.enemy.BaseEnemy;

public abstract class TypedPool extends ObjectPool {

    public TypedPool(int startCount) {
        super(startCount);
    }

    public BaseEnemy getTyped() {
        return (BaseEnemy) super.get();
    }
    
    @Override
    public Object get() {
        return getTyped();
    }
}
