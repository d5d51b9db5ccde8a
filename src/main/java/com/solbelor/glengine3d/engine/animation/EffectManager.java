package com.solbelor.glengine3d.engine.animation;

import com.solbelor.glengine3d.engine.scene.node.Node;

/**
 * Starts tweens on nodes, lengths in frames; when the last one on a node ends, the node's
 * EffectListener (setOnEffectFinished) fires once.
 */
public class EffectManager {
	private static final EffectManager instance = new EffectManager();

	protected EffectManager() {
	}

	public static EffectManager getInstance() {
		return instance;
	}

	/**
	 * xy holds x,y pairs.
	 */
	public void move(Node node, int[] frames, float[] xy) {
		Animator.getInstance().animateMove(node, frames, xy);
	}

	public void scale(Node node, int[] frames, float[] scales) {
		Animator.getInstance().animateScale(node, frames, scales);
	}

	/**
	 * Turns the node through the given angles in degrees about (pivotX, pivotY).
	 */
	public void rotate(Node node, int[] frames, int pivotX, float pivotY, float[] degrees) {
		new Tween(node, Tween.ROTATE, frames, Tween.split(degrees, 1), false).pivot(pivotX, pivotY).start();
	}
}
