/*
 * Moves a scene Node by small offsets on each update, in one of four modes: a counted random
 * jitter, a one-shot path, a repeating path, or endless jitter. Only the change in offset is
 * passed to target.translate, so offsetX and offsetY hold the total displacement, and stop() can
 * move the node back by it. start sets the mode and resets step; target must be set before update
 * is called once per tick.
 */
package com.solbelor.gunzombie.stage2;

import java.util.Random;

import com.solbelor.glengine3d.engine.scene.node.Node;

public class Mover {
	public static final int MODE_RANDOM = 0;
	public static final int MODE_PATH = 1;
	public static final int MODE_LOOP = 2;
	public static final int MODE_JITTER = 3;

	public Node target;

	public int mode;
	public int step;
	public int steps;
	public int[][] path;
	public int[][] horizontalSteps;
	public int[][] verticalSteps;
	public float jitterX = 1;
	public float jitterY = 2;
	public float rangeX = 2;
	public float rangeY = 4;
	public Random random;
	public boolean paused;
	public boolean running;
	float offsetX = 0;
	float offsetY = 0;

	public Mover() {
		// These tables hold absolute offsets, not deltas. Each pair halves the swing, from ±16
		// down to ±2, which gives a damped shake.
		verticalSteps = new int[][] { new int[] { 0, 16 }, new int[] { 0, -16 },
				new int[] { 0, 8 }, new int[] { 0, -8 }, new int[] { 0, 4 },
				new int[] { 0, -4 }, new int[] { 0, 2 }, new int[] { 0, -2 },
				new int[] { 0, 2 }, new int[] { 0, -2 } };

		horizontalSteps = new int[][] { new int[] { 16, 0 },
				new int[] { -16, 0 }, new int[] { 8, 0 }, new int[] { -8, 0 },
				new int[] { 4, 0 }, new int[] { -4, 0 }, new int[] { 2, 0 },
				new int[] { -2, 0 }, new int[] { 2, 0 }, new int[] { -2, 0 } };

		random = new Random();
	}

	public void startRandom(int n) {
		start(MODE_RANDOM, n, null);
	}

	public void startSway() {
		start(MODE_PATH, 0, horizontalSteps);
	}

	/**
	 * stepCount is used only in MODE_RANDOM, and path only in the path and loop modes. Offsets are
	 * not cleared, so a restart continues from the current displacement.
	 */
	public void start(int mode, int stepCount, int[][] path) {
		running = true;
		step = 0;
		this.mode = mode;

		switch (mode) {
		case MODE_RANDOM:
			steps = stepCount;
			break;
		case MODE_PATH:
		case MODE_LOOP:
			this.path = path;
			break;
		}

	}

	public void update() {
		if (!running)
			return;
		switch (mode) {
		case MODE_RANDOM:
			randomWalk();
			break;
		case MODE_PATH:
			followPath();
			break;
		case MODE_LOOP:
			loopPath();
			break;
		case MODE_JITTER:
			jitter();
			break;
		}
	}

	public void jitter() {
		float oldX = offsetX;
		float oldY = offsetY;

		// While paused the offsets stay put, so the translate below moves by zero.
		if (!paused) {
			offsetX = randomOffset(jitterX, rangeX);
			offsetY = randomOffset(jitterY, rangeY);
		}

		target.translate(offsetX - oldX, offsetY - oldY);
	}

	public void randomWalk() {
		// After steps jitters the walk stops, which also translates the node back to its rest
		// position.
		if (step >= steps) {
			stop();
			step = 0;
		} else {
			jitter();
			step++;
		}
	}

	public void followPath() {
		// A path of three entries moves through its three offsets; the fourth call stops and
		// returns the node to rest.
		if (step < path.length) {
			float oldX = offsetX;
			float oldY = offsetY;
			offsetX = path[step][0];
			offsetY = path[step][1];
			target.translate(offsetX - oldX, offsetY - oldY);
			step++;
		} else {
			stop();
		}
	}

	public void loopPath() {
		float oldX = offsetX;
		float oldY = offsetY;
		offsetX = path[step][0];
		offsetY = path[step][1];
		target.translate(offsetX - oldX, offsetY - oldY);
		step++;

		// Wrapping after the increment keeps step a valid index, so the loop repeats until stop()
		// is called.
		if (step >= path.length)
			step = 0;

	}

	public void stop() {
		target.translate(-offsetX, -offsetY);
		offsetX = 0;
		offsetY = 0;
		step = 0;
		running = false;
	}

	/**
	 * The magnitude of the result is at least base. r lies in (-1,1], so with base 1 and range 2
	 * the result lies in (-3,-1) or [1,3].
	 */
	public float randomOffset(float base, float range) {
		float r = 1 - 2 * random.nextFloat();
		return r < 0 ? r * range - base : r * range + base;
	}
}
