package com.solbelor.glengine3d.scene.node.sprite.animation.action;

/**
 * The engine's AnimationEndListener under this package's name.
 */
public interface AnimationEndListener
		extends com.solbelor.glengine3d.engine.scene.node.sprite.animation.AnimationEndListener {
}
