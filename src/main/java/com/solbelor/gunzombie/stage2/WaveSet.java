/*
 * Container that groups a list of Weighted curves, a single Curve and a count.
 */
package com.solbelor.gunzombie.stage2;

import java.util.ArrayList;

public class WaveSet {
	public ArrayList<com.solbelor.gunzombie.stage2.Weighted> curves = new ArrayList<com.solbelor.gunzombie.stage2.Weighted>();
	public Curve curve = new Curve();
	public int count;
}
