package com.solbelor.glengine3d.scene.node.flat.sprite.anim;

/**
 * The engine's AnimationListener under this package's name.
 */
public interface AnimationListener extends com.solbelor.glengine3d.engine.animation.AnimationListener {
}
