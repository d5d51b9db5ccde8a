package com.solbelor.glengine3d.engine.graphics.node.sprite.frame;

import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

/**
 * A FrameType under this package's name.
 */
public class SlotDisplayHelper extends FrameType {
	public SlotDisplayHelper(int id, int mode) {
		super(id, mode);
	}
}
