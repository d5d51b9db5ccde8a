package com.solbelor.glengine3d.display.scene.graph.sprite.anim;

import com.solbelor.glengine3d.engine.animation.AnimationListener;

/**
 * End listener implemented as onComplete.
 */
public interface OnComplete extends AnimationListener {
}
