package com.solbelor.glengine3d.core.view;

import com.solbelor.glengine3d.engine.scene.node.Node;

/**
 * Hosts the top-level scene nodes under one root: scenes are drawn in the order they were added
 * and the last one added gets touches first.
 */
public class RenderView {
	public Node root = new Node();

	/**
	 * Creates an empty top-level scene node at the origin, registers it and returns it.
	 */
	public Node createScene() {
		Node scene = new Node();
		addScene(scene);
		return scene;
	}

	public void addScene(Node scene) {
		root.addChild(scene);
	}
}
