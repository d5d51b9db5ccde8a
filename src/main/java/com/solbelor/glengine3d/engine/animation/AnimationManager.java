package com.solbelor.glengine3d.engine.animation;

import com.solbelor.glengine3d.engine.scene.node.Node;

/**
 * Starts tweens on nodes, as Animator does. Lengths are frames, except the milliseconds of
 * addMoveAnimation, addRotateAnimation and move.
 */
public class AnimationManager {
	private static final AnimationManager instance = new AnimationManager();

	protected AnimationManager() {
	}

	public static AnimationManager getInstance() {
		return instance;
	}

	/**
	 * xy holds x,y pairs.
	 */
	public void startPathAnimation(Node node, int[] frames, float[] xy) {
		Animator.getInstance().animateMove(node, frames, xy);
	}

	public void animate(Node node, int[] frames, float[] xy) {
		startPathAnimation(node, frames, xy);
	}

	public void addMoveAnimation(Node node, int[] millis, float[] xy) {
		Animator.getInstance().moveInTime(node, millis, xy);
	}

	public void move(Node node, int[] millis, float[] xy) {
		addMoveAnimation(node, millis, xy);
	}

	/**
	 * Turns the node through the given angles in degrees about (pivotX, pivotY).
	 */
	public void addRotateAnimation(Node node, int[] millis, float pivotX, float pivotY, float[] degrees) {
		new Tween(node, Tween.ROTATE, millis, Tween.split(degrees, 1), true).pivot(pivotX, pivotY).start();
	}

	public void playScale(Node node, int[] frames, float[] scales) {
		Animator.getInstance().animateScale(node, frames, scales);
	}

	/**
	 * colors holds r,g,b,a rows.
	 */
	public void startColorAnimation(Node node, int[] frames, float[][] colors) {
		Animator.getInstance().animateColor(node, frames, colors);
	}

	public void fade(Node node, int[] frames, float[] alphas) {
		new Tween(node, Tween.ALPHA, frames, Tween.split(alphas, 1), false).start();
	}

	/**
	 * Blinks the node counts[0] (+ counts[1] ...) times: shown for intervals[0] frames, then
	 * hidden for intervals[1] frames each time. It ends shown.
	 */
	public void blink(Node node, int[] counts, float[] intervals) {
		int blinks = 0;
		for (int count : counts)
			blinks += count;
		float[] onOff = { intervals[0], intervals[1] };
		new Tween(node, Tween.BLINK, new int[] { (int) (blinks * (onOff[0] + onOff[1])) },
				new float[][] { onOff, onOff }, false).start();
	}
}
