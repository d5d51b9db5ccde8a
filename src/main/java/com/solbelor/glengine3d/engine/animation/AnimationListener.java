package com.solbelor.glengine3d.engine.animation;

/**
 * Told when an animation ends: the tweens started on a node, or a pass of a frame sequence. The
 * game implements the end under several names, so each is a no-op by default and the engine calls
 * them all through animationEnded.
 */
public interface AnimationListener {
	default void onAnimationEnd() {
	}

	default void onFinish() {
	}

	default void onComplete() {
	}

	/**
	 * Called by the engine at the end; runs every callback name this listener has.
	 */
	default void animationEnded() {
		onAnimationEnd();
		onFinish();
		onComplete();
	}
}
