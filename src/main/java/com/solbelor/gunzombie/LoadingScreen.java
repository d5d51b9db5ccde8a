/*
 * Builds a scene node holding a background, a box and a foreground bar that an updater clips
 * horizontally to the static progress percent whenever it changes. release hides and detaches the
 * node, unloads both loading texture groups and nulls scene, so an instance cannot be shown again.
 */
package com.solbelor.gunzombie;

import com.solbelor.glengine3d.framework.texture.TextureManager;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.scenegraph.update.Updater;
import com.solbelor.gunzombie.resource.SpriteManager;

public class LoadingScreen {
	public Node scene = new Node();
	private Sprite barCamera = new Sprite(
			SpriteManager.getInstance().loadGroup, 2f, 2f, 854f, 480f);
	private Sprite boxSprite = new Sprite(SpriteManager
			.getInstance().getSprite("load_box"));
	private Sprite bgSprite = new Sprite(SpriteManager
			.getInstance().getSprite("load_bg"));
	/**
	 * A percent from 0 to 100; it is static so loaders such as GameActivity.loadResources can
	 * raise it without holding this object.
	 */
	public static int progress = 0;
	private Sprite fgSprite = new Sprite(SpriteManager
			.getInstance().getSprite("load_fg"));

	public LoadingScreen() {
		this.scene.addChild(barCamera);
		this.scene.addChild(bgSprite);
		this.scene.addChild(fgSprite);
		this.scene.addChild(boxSprite);

		barCamera.moveTo(0, 480f);
		bgSprite.moveTo(256, 20);
		fgSprite.moveTo(256, 20);
		boxSprite.moveTo(256, 20);

		// stretch the foreground bar to the current progress
		this.scene.addUpdater(new Updater() {

			float ratio = 0;
			int lastProgress = LoadingScreen.progress;

			@Override
			public void update() {
				// Reclips only when progress has changed; progress 5 gives ratio 0.05, so five
				// percent of the bar's width shows.
				if (lastProgress != progress) {
					lastProgress = progress;

					ratio = progress * 1.0f / 100.0f;
					fgSprite.setClipRect(0, 0, ratio, 1);
				}
			}
		});
		// lastProgress starts at the progress value seen at construction, so the bar stays empty
		// until progress next changes.
		fgSprite.setClipRect(0, 0, 0, 1);
	}

	public void release() {
		this.scene.setVisible(false);
		this.scene.removeSelf();
		this.scene = null;

		TextureManager.getInstance().unload(
				SpriteManager.getInstance().loadGroup);
		TextureManager.getInstance().unload(
				SpriteManager.getInstance().loadElementGroup);
	}

}
