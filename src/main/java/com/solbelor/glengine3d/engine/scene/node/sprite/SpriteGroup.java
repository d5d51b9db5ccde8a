package com.solbelor.glengine3d.engine.scene.node.sprite;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.animation.AnimatedSprite;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

/**
 * A node that shows one of its animated sprites at a time, the first to begin with; the members
 * are its children, and its box is the first member's. Without members it is a plain container.
 */
public class SpriteGroup extends Node {
	private AnimatedSprite[] members;

	public SpriteGroup() {
	}

	public SpriteGroup(AnimatedSprite[] members) {
		this.members = members;
		for (int i = 0; i < members.length; i++) {
			addChild(members[i]);
			members[i].setVisible(i == 0);
		}
		setSize(members[0].getWidth(), members[0].getHeight());
	}

	/**
	 * Shows the member with a sequence of key's id, playing it from its start, and hides the
	 * others; an unknown key changes nothing.
	 */
	public void setFrameType(FrameType key) {
		if (members == null)
			return;
		AnimatedSprite shown = null;
		for (int i = 0; i < members.length && shown == null; i++) {
			if (members[i].findAnimation(key) != null)
				shown = members[i];
		}
		if (shown == null)
			return;
		for (int i = 0; i < members.length; i++)
			members[i].setVisible(members[i] == shown);
		shown.play(key);
	}

	public void switchTo(FrameType key) {
		setFrameType(key);
	}
}
