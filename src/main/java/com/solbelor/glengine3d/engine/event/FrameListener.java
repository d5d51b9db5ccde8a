package com.solbelor.glengine3d.engine.event;

/**
 * Another name of UpdateListener.
 */
public interface FrameListener extends UpdateListener {
}
