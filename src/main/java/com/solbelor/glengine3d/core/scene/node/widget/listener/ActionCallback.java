package com.solbelor.glengine3d.core.scene.node.widget.listener;

import com.solbelor.glengine3d.engine.animation.AnimationListener;

/**
 * End listener implemented as onAction, e.g. a frame sequence that triggers an action when it ends.
 */
public interface ActionCallback extends AnimationListener {
	default void onAction() {
	}

	@Override
	default void animationEnded() {
		AnimationListener.super.animationEnded();
		onAction();
	}
}
