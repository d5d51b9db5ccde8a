package com.solbelor.glengine3d.scene.node.flat.sprite.anim;

/**
 * Key of a frame sequence: id selects the sequence among a node's sequences, mode says how it
 * plays. Mode 1 loops (the end listeners fire at the end of every pass), mode 3 plays once and
 * stays on the last frame, any other mode does not advance.
 */
public class FrameType {
	public static final int MODE_LOOP = 1;
	public static final int MODE_ONCE = 3;

	public int id;
	public int mode;

	/**
	 * A looping key.
	 */
	public FrameType(int id) {
		this(id, MODE_LOOP);
	}

	public FrameType(int id, int mode) {
		this.id = id;
		this.mode = mode;
	}
}
