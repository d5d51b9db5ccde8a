package com.solbelor.glengine3d.engine.scene.node;

/**
 * A node used as a layer of a screen.
 */
public class Layer extends Node {
}
