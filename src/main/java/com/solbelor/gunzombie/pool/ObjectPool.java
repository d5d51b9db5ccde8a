/*
 * Generic base for the game's pools. Subclasses supply create, and get relies on it to leave store
 * non-empty. Callers borrow with get and return objects with recycle or recycleAll. The count
 * methods and getAll read the store's available and in-use lists.
 */
package com.solbelor.gunzombie.pool;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectPool<T> {
    protected com.solbelor.gunzombie.stage2.ObjectPool<T> store;

    public ObjectPool(int startCount) {
        // store is assigned before the create loop because subclass create methods add to it, and
        // they run here before the subclass constructor body.
        store = new com.solbelor.gunzombie.stage2.ObjectPool<T>();
        for (int i = 0; i < startCount; i++)
            create();
    }

    protected abstract void create();

    public T get() {
        if (store.isEmpty()) {
            create();
        }
        return store.acquire();
    }

    public void recycle(T o) {
        store.release(o);
    }

    public void recycleAll(final List<T> oList) {
        store.releaseAll(oList);
    }

    public int freeCount() {
        return store.getAvailable().size();
    }

    public int inUseCount() {
        return store.getInUse().size();
    }

    public int totalCount() {
        return freeCount() + inUseCount();
    }

    public void clear() {
        store.reclaimAll();
    }

    public ArrayList<T> getAll() {
        return store.getInUse();
    }
}
