package com.solbelor.glengine3d.util;

import java.util.ArrayList;

/**
 * A list that caches a simple array collection for fast iteration.
 */
public class CachedList<T> {
	// backing list
	private ArrayList<T> items = new ArrayList<T>();
	// cache copy
	private ArrayList<T> snapshot = new ArrayList<T>();
	// whether to refresh cache copy
	private boolean dirty = true;

	public void add(T item) {
		items.add(item);
		dirty = true;
	}

	public void insert(int index, T item) {
		items.add(index, item);
		dirty = true;
	}

	public void remove(T item) {
		items.remove(item);
		dirty = true;
	}

	public void clear() {
		items.clear();
		dirty = true;
	}

	public T removeAt(int index) {
		dirty = true;
		return items.remove(index);
	}

	public void removeAll(ArrayList<T> items) {
		this.items.removeAll(items);
		dirty = true;
	}

	public int indexOf(T item) {
		return items.indexOf(item);
	}

	public T get(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	/**
	 * Returns a value snapshot (cached array collection).
	 */
	public ArrayList<T> getSnapshot() {
		// The snapshot is rebuilt only after a mutation, and the same list object is always
		// returned. A caller can iterate it while items changes, up to the next getSnapshot call
		// after that change.
		if (dirty) {
			snapshot.clear();
			// refresh cache copy
			for (int i = 0; i < items.size(); i++)
				snapshot.add(items.get(i));
			dirty = false;
		}
		return snapshot;
	}
}
