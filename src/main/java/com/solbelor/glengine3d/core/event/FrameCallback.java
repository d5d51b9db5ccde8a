package com.solbelor.glengine3d.core.event;

import com.solbelor.glengine3d.engine.event.UpdateListener;

/**
 * Another name of UpdateListener.
 */
public interface FrameCallback extends UpdateListener {
}
