package com.solbelor.glengine3d.scenegraph.update;

import com.solbelor.glengine3d.core.loop.Updatable;

/**
 * A per-frame hook added to a node with addUpdater.
 */
public interface Updater extends Updatable {
}
