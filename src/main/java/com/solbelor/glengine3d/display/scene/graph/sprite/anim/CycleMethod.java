/*
 * Gives FrameType this package's name; each constructor forwards its arguments to the FrameType
 * constructor with the same parameters.
 */
package com.solbelor.glengine3d.display.scene.graph.sprite.anim;

import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

/**
 * A FrameType under this package's name.
 */
public class CycleMethod extends FrameType {
	public CycleMethod(int id) {
		super(id);
	}

	public CycleMethod(int id, int mode) {
		super(id, mode);
	}
}
