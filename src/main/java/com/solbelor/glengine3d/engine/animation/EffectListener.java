package com.solbelor.glengine3d.engine.animation;

/**
 * Told when the EffectManager effects started on a node have all ended.
 */
public interface EffectListener extends AnimationListener {
	default void onEffectFinished() {
	}

	@Override
	default void animationEnded() {
		AnimationListener.super.animationEnded();
		onEffectFinished();
	}
}
