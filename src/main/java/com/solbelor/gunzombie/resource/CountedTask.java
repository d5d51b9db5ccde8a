/*
 * Abstract task with release and tick. Each instance's creationIndex is the number of instances
 * made before it, starting at 0.
 */
package com.solbelor.gunzombie.resource;

public abstract class CountedTask {
    public static int instanceCount;
    public int creationIndex = instanceCount;

    public abstract void release();

    public abstract void tick();

    public CountedTask() {
        instanceCount++;
    }
}
