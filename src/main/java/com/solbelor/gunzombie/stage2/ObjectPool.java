/*
 * Reusable objects split between an available list and an in-use list. add stocks the pool,
 * acquire moves the oldest available object to in-use, and release or reclaimAll move objects
 * back. Changes lock on the pool itself.
 */
package com.solbelor.gunzombie.stage2;

import java.util.ArrayList;
import java.util.List;

public class ObjectPool<T> {
	private ArrayList<T> available = new ArrayList<T>();;
	private ArrayList<T> inUse = new ArrayList<T>();
	private Object lock = this;

	public void add(T object) {
		synchronized (lock) {
			available.add(object);
		}
	}

	public boolean isEmpty() {
		return available.size() == 0;
	}

	/**
	 * Returns null instead of creating an object when nothing is available.
	 */
	public T acquire() {
		synchronized (lock) {
			T obj = null;
			if (available.size() == 0) {
				obj = null;
			} else {
				obj = available.remove(0);
				inUse.add(obj);
			}

			return obj;
		}
	}

	/**
	 * Stops releasing at the first object that is not in use and returns false. Later entries in
	 * the list are left untouched.
	 */
	public boolean releaseAll(List<T> list) {
		int size = list.size();
		boolean success = true;

		for (int i = 0; i < size; i++) {
			if (success) {
				success = release(list.get(i));
			} else {
				success = false;
			}
		}

		return success;
	}

	public boolean release(T object) {
		synchronized (lock) {
			boolean success = false;
			// Releasing an object that was never acquired, or releasing it twice, returns false
			// and does not add it.
			if (inUse.remove(object)) {
				success = true;
				available.add(object);
			}

			return success;
		}
	}

	public ArrayList<T> getInUse() {
		return inUse;
	}

	public ArrayList<T> getAvailable() {
		return available;
	}

	public void reclaimAll() {
		synchronized (lock) {
			while (inUse.size() != 0) {
				available.add(inUse.remove(0));
			}
		}
	}

}
