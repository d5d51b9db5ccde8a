package com.solbelor.glengine3d.engine.animation;

import com.solbelor.glengine3d.engine.scene.node.Node;

/**
 * Starts tweens on nodes. Every call takes the segment lengths and one more keyframe than
 * segments; lengths are frames, except moveInTime's milliseconds. Tweens run in the frame loop
 * with their node, in the order started; when the last one on a node ends, the node's animation
 * end listener fires once.
 */
public class Animator {
	private static final Animator instance = new Animator();

	protected Animator() {
	}

	public static Animator getInstance() {
		return instance;
	}

	/**
	 * xy holds x,y pairs.
	 */
	public void animateMove(Node node, int[] frames, float[] xy) {
		new Tween(node, Tween.MOVE, frames, Tween.split(xy, 2), false).start();
	}

	public void animatePosition(Node node, int[] frames, float[] xy) {
		animateMove(node, frames, xy);
	}

	public void moveAlong(Node node, int[] frames, float[] xy) {
		animateMove(node, frames, xy);
	}

	public void moveInFrames(Node node, int[] frames, float[] xy) {
		animateMove(node, frames, xy);
	}

	public void move(Node node, int[] frames, float[] xy) {
		animateMove(node, frames, xy);
	}

	public void moveInTime(Node node, int[] millis, float[] xy) {
		new Tween(node, Tween.MOVE, millis, Tween.split(xy, 2), true).start();
	}

	/**
	 * Moves along x round (centerX, centerY): offsets holds one x offset per keyframe.
	 */
	public void moveAround(Node node, int[] frames, int centerX, int centerY, float[] offsets) {
		float[][] keys = new float[offsets.length][];
		for (int i = 0; i < keys.length; i++)
			keys[i] = new float[] { centerX + offsets[i], centerY };
		new Tween(node, Tween.MOVE, frames, keys, false).start();
	}

	public void animateScale(Node node, int[] frames, float[] scales) {
		new Tween(node, Tween.SCALE, frames, Tween.split(scales, 1), false).start();
	}

	public void scaleAlong(Node node, int[] frames, float[] scales) {
		animateScale(node, frames, scales);
	}

	public void scale(Node node, int[] frames, float[] scales) {
		animateScale(node, frames, scales);
	}

	/**
	 * colors holds r,g,b,a rows.
	 */
	public void animateColor(Node node, int[] frames, float[][] colors) {
		new Tween(node, Tween.COLOR, frames, colors, false).start();
	}

	public void colorInFrames(Node node, int[] frames, float[][] colors) {
		animateColor(node, frames, colors);
	}
}
