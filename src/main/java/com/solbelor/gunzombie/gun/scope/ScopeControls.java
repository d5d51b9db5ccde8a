package com.solbelor.gunzombie.gun.scope;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

/**
 * The timed reload of the scope view. startReload shows the weapon icon at the scope centre and
 * fills it in over the gun's reload time, counted in updates; then the bound listener is told.
 */
public class ScopeControls {
	public Node root;
	private Sprite icon;
	private ReloadListener listener;
	private boolean reloading = false;
	private int ticks;
	private int duration;

	public ScopeControls() {
		root = new Node();
		icon = new Sprite();
		root.addChild(icon);
		icon.setVisible(false);
		root.setUpdateListener(new UpdateListener() {
			@Override
			public void onUpdate() {
				if (!reloading) {
					return;
				}
				ticks++;
				icon.setClipRect(0, 0, Math.min(1f, ticks * 1f / duration), 1);
				if (ticks >= duration) {
					stop();
					listener.onReloadComplete();
				}
			}
		});
	}

	public void bind(ReloadListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing while a reload runs. A reload time of 0 or less still takes one update.
	 */
	public void startReload() {
		if (reloading) {
			return;
		}
		reloading = true;
		ticks = 0;
		duration = Math.max(1, WeaponRegistry.defaultWeapon.getReloadTime());
		icon.setClipRect(0, 0, 0, 1);
		icon.setVisible(true);
	}

	public boolean isBusy() {
		return reloading;
	}

	public void setWeaponIcon(TextureRegion region) {
		icon.setTexture(region);
	}

	/**
	 * Drops a running reload without telling the listener.
	 */
	public void stop() {
		reloading = false;
		icon.setVisible(false);
	}
}
