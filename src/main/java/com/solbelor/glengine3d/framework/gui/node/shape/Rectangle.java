package com.solbelor.glengine3d.framework.gui.node.shape;

import com.solbelor.glengine3d.engine.scene.node.Node;

/**
 * A quad of plain colour (its tint and alpha), width by height around its position.
 */
public class Rectangle extends Node {
	public Rectangle(float width, float height) {
		setSize(width, height);
	}

	@Override
	public void render() {
		drawRegion(null);
	}
}
