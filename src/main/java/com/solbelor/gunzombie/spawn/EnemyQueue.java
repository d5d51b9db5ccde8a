/*
 * Keeps three separate lists of PolygonShape objects: pending, finished and lost. Each list has an
 * append method and an index-based getter, and the lists are public fields, so callers can also
 * read or change them directly.
 */
package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.stage2.PolygonShape;

import java.util.ArrayList;

public class EnemyQueue {
    public ArrayList<PolygonShape> finishedItems = new ArrayList<>();
    public ArrayList<PolygonShape> pendingItems = new ArrayList<>();
    public ArrayList<PolygonShape> lostItems = new ArrayList<>();

    public void addPending(PolygonShape item) {
        this.pendingItems.add(item);
    }

    public void addFinished(PolygonShape item) {
        this.finishedItems.add(item);
    }

    public void addLost(PolygonShape item) {
        this.lostItems.add(item);
    }

    /**
     * Delegates to ArrayList.get, so an index outside 0 to size minus 1 throws
     * IndexOutOfBoundsException; getFinished and getLost behave the same way.
     */
    public PolygonShape getPending(int index) {
        return this.pendingItems.get(index);
    }

    public PolygonShape getFinished(int index) {
        return this.finishedItems.get(index);
    }

    public PolygonShape getLost(int index) {
        return this.lostItems.get(index);
    }
}
