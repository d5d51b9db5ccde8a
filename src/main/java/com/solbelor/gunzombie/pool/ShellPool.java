/*
 * Pools Shell objects and offers one shared, lazily created instance of the pool.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.gun.scope.Shell;

public class ShellPool extends ObjectPool<Shell> {

    public ShellPool(int startCount) {
        super(startCount);
    }

    public static ShellPool instance;

    public static ShellPool getInstance() {
        // Locking on the class lets only one thread create the shared pool, which starts empty, so
        // the first get creates a Shell.
        synchronized (ShellPool.class) {
            if (instance == null) {
                instance = new ShellPool(0);
            }
            return instance;
        }
    }

    @Override
    protected void create() {
        final Shell unit = new Shell();
        store.add(unit);
    }

}
