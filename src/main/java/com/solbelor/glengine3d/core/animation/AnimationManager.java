package com.solbelor.glengine3d.core.animation;

/**
 * The engine's AnimationManager under this package's name.
 */
public class AnimationManager extends com.solbelor.glengine3d.engine.animation.AnimationManager {
}
