package com.solbelor.glengine3d.engine.animation;

import com.solbelor.glengine3d.engine.scene.node.Node;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One running tween on a node: keyframes, one more than the segments, each segment lasting its
 * count of frames (or of milliseconds, measured by the frame time). The first keyframe is applied
 * when it starts, the last one when it ends. A node's tweens advance in its frame update
 * (Node.updateTree calls update(node, dt)), in the order they were started; when the last one has
 * ended, the node's animation end listener fires.
 */
public class Tween {
	private static final Map<Node, ArrayList<Tween>> running = new WeakHashMap<Node, ArrayList<Tween>>();

	static final int MOVE = 0;
	static final int SCALE = 1;
	static final int COLOR = 2;
	static final int ROTATE = 3;
	static final int ALPHA = 4;
	static final int BLINK = 5;

	private final Node node;
	private final int kind;
	private final int[] durations;
	private final float[][] keys;
	private final boolean millis;
	private float elapsed;
	private float pivotX, pivotY, startX, startY;

	Tween(Node node, int kind, int[] durations, float[][] keys, boolean millis) {
		this.node = node;
		this.kind = kind;
		this.durations = durations;
		this.keys = keys;
		this.millis = millis;
	}

	/**
	 * Keyframes from a flat array of groups of size values each.
	 */
	static float[][] split(float[] values, int size) {
		float[][] keys = new float[values.length / size][size];
		for (int i = 0; i < keys.length; i++)
			System.arraycopy(values, i * size, keys[i], 0, size);
		return keys;
	}

	/**
	 * A rotation about (pivotX, pivotY): the node also moves round the pivot, from where it
	 * stands at the first keyframe's angle.
	 */
	Tween pivot(float pivotX, float pivotY) {
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.startX = node.getX();
		this.startY = node.getY();
		return this;
	}

	/**
	 * Applies the first keyframe and puts the tween on its node, after the node's running tweens.
	 */
	void start() {
		apply(keys[0]);
		ArrayList<Tween> list = running.get(node);
		if (list == null) {
			list = new ArrayList<Tween>();
			running.put(node, list);
		}
		list.add(this);
	}

	/**
	 * One frame of the tweens running on node.
	 */
	public static void update(Node node, float dt) {
		ArrayList<Tween> list = running.get(node);
		if (list == null)
			return;
		Tween[] tweens = list.toArray(new Tween[list.size()]);
		for (int i = 0; i < tweens.length; i++) {
			if (tweens[i].update(dt))
				list.remove(tweens[i]);
		}
		if (list.isEmpty()) {
			running.remove(node);
			node.fireAnimationEnd();
		}
	}

	/**
	 * One frame lasting dt seconds; true once the tween has reached its last keyframe.
	 */
	private boolean update(float dt) {
		elapsed += millis ? dt * 1000f : 1f;
		float t = elapsed;
		for (int i = 0; i < durations.length; i++) {
			// a little slack, so that e.g. twelve frames of 1/30 s complete 400 ms
			if (t < durations[i] - 0.01f) {
				float f = t / durations[i];
				float[] from = keys[i], to = keys[i + 1], v = new float[from.length];
				for (int k = 0; k < v.length; k++)
					v[k] = from[k] + (to[k] - from[k]) * f;
				apply(v);
				return false;
			}
			t -= durations[i];
		}
		apply(keys[keys.length - 1]);
		return true;
	}

	private void apply(float[] v) {
		switch (kind) {
		case MOVE:
			node.moveTo(v[0], v[1]);
			break;
		case SCALE:
			node.setScale(v[0]);
			break;
		case COLOR:
			node.setColor(v[0], v[1], v[2], v[3]);
			break;
		case ALPHA:
			node.setAlpha(v[0]);
			break;
		case ROTATE:
			node.setRotation(v[0]);
			if (startX != pivotX || startY != pivotY) {
				double a = Math.toRadians(v[0] - keys[0][0]);
				float dx = startX - pivotX, dy = startY - pivotY;
				float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
				node.moveTo(pivotX + dx * cos - dy * sin, pivotY + dx * sin + dy * cos);
			}
			break;
		case BLINK:
			// v = {frames shown, frames hidden}; the node shows for the first part of each blink
			float period = v[0] + v[1];
			node.setVisible(period <= 0 || elapsed >= total() || elapsed % period < v[0]);
			break;
		}
	}

	private int total() {
		int sum = 0;
		for (int d : durations)
			sum += d;
		return sum;
	}
}
