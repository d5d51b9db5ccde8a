package com.solbelor.glengine3d.core.scene.node.sprite.animation;

/**
 * The engine's AnimationListener under this package's name.
 */
public interface AnimationListener extends com.solbelor.glengine3d.engine.animation.AnimationListener {
}
