package com.solbelor.glengine3d.engine.scene.node.sprite.animation;

import com.solbelor.glengine3d.engine.animation.AnimationListener;

/**
 * End listener implemented as onEnd or onAnimationEnd; the engine calls both.
 */
public interface AnimationEndListener extends AnimationListener {
	default void onEnd() {
	}

	@Override
	default void animationEnded() {
		AnimationListener.super.animationEnded();
		onEnd();
	}
}
