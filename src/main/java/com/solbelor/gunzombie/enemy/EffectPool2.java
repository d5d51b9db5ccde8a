/*
 * Hands out MistEffect objects from a PickupPool, placing each at (0, -0.8, zoom) and optionally
 * tinting it.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.gunzombie.pool.PickupPool;
import java.util.ArrayList;

public class EffectPool2 {

	public PickupPool pool;

	public EffectPool2() {
		pool = new PickupPool(0);
	}

	public MistEffect spawn(int kind, float zoom) {
		MistEffect e = pool.get();
		e.setPosition(0, -0.8f, zoom);
		// Kind 100 tints the effect white and kind 111 tints it black; any other kind keeps its
		// current colour.
		switch (kind) {
		case 100:
			e.material.setColor(1, 1, 1, 1);
			break;
		case 111:
			e.material.setColor(0, 0, 0, 1);
			break;
		default:
			break;
		}
		return e;
	}

	public void updateAll() {
		pool.clear();
		ArrayList<MistEffect> list = pool.getAll();
		for (int i = 0, size = list.size(); i < size; i++) {
			list.get(i).swapSprite();
		}
	}

	public void reset() {
		pool.clear();
	}
}
