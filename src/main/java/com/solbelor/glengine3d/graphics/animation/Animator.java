package com.solbelor.glengine3d.graphics.animation;

/**
 * The engine's Animator under this package's name.
 */
public class Animator extends com.solbelor.glengine3d.engine.animation.Animator {
}
