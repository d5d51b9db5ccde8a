/*
 * Weighted random picker over 100 slots. Each slot covers a half-open range of rolls in [0, 100),
 * and pick draws one roll and returns the value of the first slot containing it. Ranges come from
 * weights (the value is the index), from presets of value and weight pairs, or from Weighted
 * curves whose sums are fractions scaled to 100.
 */
package com.solbelor.gunzombie.stage2;

import java.util.ArrayList;
import java.util.Random;

public class SpawnTable {
	public static final int NUMBER_SLOTS = 100;
	public static final int MODE_IDENTITY = 0;
	public static final int MODE_INDEX = 1;
	public static final int MODE_ORDER = 2;
	public int mode = MODE_INDEX;
	public int count;
	/**
	 * The default weights give all 100 rolls to index 0, so pick returns 0 until the weights
	 * change and the slots are rebuilt.
	 */
	public int[] weights = new int[] { NUMBER_SLOTS, 0 };
	public int[][] presets;
	public ArrayList<SpawnSlot> slots;
	public Random random;
	public boolean ready;
	public ArrayList<Weighted> curves;
	public int lastIndex;

	public SpawnTable() {
		reset();
	}

	public void reset() {
		ready = false;
		random = new Random();
		slots = new ArrayList<SpawnSlot>();
		// count follows weights.length, so presets needs at least that many rows before a rebuild
		// in MODE_IDENTITY.
		count = weights.length;

		if (count > 0) {
			ready = true;
			for (int i = 0; i < count; i++) {
				SpawnSlot slot = new SpawnSlot();
				slots.add(slot);
			}
			rebuildSlots();
		}
	}

	public void rebuildSlots() {
		int total = 0;

		switch (mode) {
		case MODE_IDENTITY:
			for (int i = 0; i < count; i++) {
				SpawnSlot slot = slots.get(i);
				slot.weight = presets[i][1];
				slot.low = total;
				total += slot.weight;
				slot.high = total;
				slot.value = presets[i][0];
			}
			// The weights must sum to 100. Otherwise checkEquals fails while Asserts is enabled;
			// with it disabled, rolls past a smaller total return -1.
			if (total != NUMBER_SLOTS) {
				Asserts.checkEquals(total, NUMBER_SLOTS);
			}
			break;

		case MODE_INDEX:
			for (int i = 0; i < count; i++) {
				SpawnSlot slot = slots.get(i);
				slot.weight = weights[i];
				slot.low = total;
				total += slot.weight;
				slot.high = total;
				slot.value = i;
			}
			if (total != NUMBER_SLOTS)
				Asserts.checkEquals(total, NUMBER_SLOTS);
			break;
		case MODE_ORDER:
			for (int i = 0; i < count; i++) {
				SpawnSlot slot = slots.get(i);
				Weighted weighted = curves.get(i);
				// For example, a lower sum of 0.25 and a higher sum of 0.6 give the slot [25, 60),
				// which is hit by 35 of the 100 rolls.
				slot.low = (int) (weighted.getLowerSum() * NUMBER_SLOTS);
				slot.high = (int) (weighted.getHigherSum() * NUMBER_SLOTS);
				slot.value = weighted.getOrder();
			}
			break;
		}
	}

	public int pick() {
		if (ready) {
			// nextInt(100) yields 0 to 99, matching the slot ranges. A result of -1 means the
			// table is not ready or no slot covers the roll.
			int n = random.nextInt(NUMBER_SLOTS);
			for (int i = 0; i < count; i++) {
				if (slots.get(i).contains(n)) {
					lastIndex = i;
					return slots.get(i).value;
				}
			}
		}
		return -1;
	}

	/**
	 * Slots are only ever added, so with a shorter list the extra slots remain but are skipped,
	 * because count limits the loops. The list is kept by reference and read at rebuild time.
	 */
	public void useCurves(ArrayList<Weighted> list) {
		curves = list;

		int oldCount = count;

		mode = MODE_ORDER;
		count = list.size();

		if (count > 0) {

			ready = true;
		}

		int step = count - oldCount;
		if (count > oldCount) {
			for (int i = 0; i < step; i++) {
				SpawnSlot slot = new SpawnSlot();
				slots.add(slot);
			}
		}

		rebuildSlots();
	}
}
