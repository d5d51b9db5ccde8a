/*
 * Hands out pooled objects in the order they were added and moves each between an available list
 * and an in-use list; obtain returns null when nothing is available.
 */
package com.solbelor.glengine3d.util;

import java.util.LinkedList;

public class ObjectPool<T> {
	private LinkedList<T> available = new LinkedList<T>();
	private LinkedList<T> inUse = new LinkedList<T>();

	public void add(T object) {
		available.add(object);

	}

	public boolean isEmpty() {
		return (available.size() == 0);
	}

	public T obtain() {
		T object = null;
		if (available.size() == 0) {
			return null;
		} else {
			object = available.remove(0);
			inUse.add(object);
		}
		return object;
	}

	public boolean reclaim(T object) {
		// Only an object currently handed out is accepted, so reclaiming it twice, or reclaiming
		// one never obtained, returns false and leaves both lists unchanged.
		if (inUse.remove(object)) {
			available.add(object);
			return true;
		} else {
			return false;
		}

	}
}
