package com.solbelor.gunzombie.gun.scope;

import com.solbelor.glengine3d.engine.scene.node.text.BitmapText;
import com.solbelor.gunzombie.resource.SpriteManager;

/**
 * Pooled price label (ShellPool) that BattleHud floats up from the ammo button after a purchase,
 * e.g. "-50g" or "-30c".
 */
public class Shell {
	public BitmapText node;

	public Shell() {
		node = new BitmapText(SpriteManager.getInstance().getGameSpriteArray("overMenuWriteNum", 13),
				"0123456789%cg");
	}

	public void setText(String text) {
		node.setText(text);
	}
}
