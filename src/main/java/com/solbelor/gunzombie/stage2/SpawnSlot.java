/*
 * Half-open roll range [low, high), with the value a spawn table returns for rolls that fall
 * inside it.
 */
package com.solbelor.gunzombie.stage2;

public class SpawnSlot {
	public int low;
	public int high;
	public int weight;
	public int value;

	public boolean contains(int n) {
		return (n >= low) && (n < high);
	}
}
