/*
 * Supplies pooled WaypointPatrolBehavior objects, and create adds one new instance to the
 * inherited store each time.
 */
package com.solbelor.gunzombie.pool;

import com.solbelor.gunzombie.ai.WaypointPatrolBehavior;

public class BarrelPool extends ObjectPool<WaypointPatrolBehavior> {

    public BarrelPool(int startCount) {
        super(startCount);
    }

    @Override
    protected void create() {
        final WaypointPatrolBehavior unit = new WaypointPatrolBehavior();
        store.add(unit);
    }

}
