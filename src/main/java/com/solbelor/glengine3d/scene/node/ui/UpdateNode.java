package com.solbelor.glengine3d.scene.node.ui;

import com.solbelor.glengine3d.engine.scene.node.Node;

/**
 * A node used to carry a per-frame listener.
 */
public class UpdateNode extends Node {
}
