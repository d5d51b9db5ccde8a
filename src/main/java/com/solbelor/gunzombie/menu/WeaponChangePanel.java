/*
 * Slide-in panel that shows the two equipped weapon slots and lets the player put
 * WeaponRegistry.defaultWeapon into either one. open and close only set the speed and direction
 * flags; the update listener on the root moves the panel each frame, stopping at x 378 on the way
 * in and at 854 on the way out. While the panel is in view, the result scene's store panel is
 * hidden, and it is shown again only when the slide-out finishes.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.ui.widget.SwitchButton;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

public class WeaponChangePanel {
	public Node root;
	private Sprite storeBackground;
	private Sprite currentGunIcon;
	private Sprite gun1Icon;
	private Sprite gun2Icon;
	private Sprite gun1Label;
	private Sprite gun2Label;
	private SwitchButton slot1Button;
	private SwitchButton slot2Button;
	private SwitchButton closeButton;
	private boolean sliding = false;
	private boolean slidingIn = false;
	private float slideSpeed = 18;

	public WeaponChangePanel() {
		root = new Node();
		root.setVisible(false);
		createViews();
		layoutViews();
		bindListeners();

		root.setUpdateListener(new UpdateListener() {
			@Override
			public void onUpdate() {
				// Each frame moves the root by slideSpeed and then raises it by 8, so after open
				// or close sets it to 3 the steps are 3, 11, 19, 27, ... and the panel speeds up.
				// On the way in, any overshoot past 378 is corrected by snapping to (378, 0), and
				// touch is turned on only at that point.
				if (sliding) {
					if (slidingIn) {
						root.translate(-slideSpeed, 0);
						slideSpeed += 8f;
						if (root.getLeft() <= 378) {
							root.setTouchable(true);
							sliding = false;
							root.moveTo(378, 0);
						}
					} else {
						root.translate(slideSpeed, 0);
						slideSpeed += 8f;

						// The slide-out ends once the left edge reaches 854, the same x where open
						// starts the panel, and the screen goes back to the store panel.
						if (root.getLeft() >= 854) {
							sliding = false;
							root.setVisible(false);

							GameManager.sceneManager.resultScene.storePanel.setAllVisible(true);
						}
					}

				}

			}
		});
	}

	private void createViews() {
		storeBackground = new Sprite(SpriteManager.getInstance()
				.getSprite("weapon_store_change_bg"));
		closeButton = new SwitchButton(SpriteManager
				.getInstance().getSprite("achieveMenuCloseDown"),
				SpriteManager.getInstance()
						.getSprite("achieveMenuCloseUp"));
		currentGunIcon = new Sprite(
				SpriteManager.getInstance().getSprite(
						"weapon_store_currentgun"));
		gun1Icon = new Sprite(SpriteManager.getInstance().getSprite("gun_ak"));
		gun2Icon = new Sprite(SpriteManager.getInstance().getSprite("gun_ak"));

		gun1Label = new Sprite();
		gun2Label = new Sprite();

		slot1Button = new SwitchButton(SpriteManager
				.getInstance().getSprite("weapon_sotre_change"),
				SpriteManager.getInstance().getSprite(
						"weapon_sotre_change"));
		slot2Button = new SwitchButton(SpriteManager
				.getInstance().getSprite("weapon_sotre_change"),
				SpriteManager.getInstance().getSprite(
						"weapon_sotre_change"));
	}

	private void layoutViews() {
		root.addChild(storeBackground);
		root.addChild(currentGunIcon);
		root.addChild(gun1Label);
		root.addChild(gun1Icon);
		root.addChild(slot1Button);
		root.addChild(gun2Label);
		root.addChild(gun2Icon);
		root.addChild(slot2Button);
		root.addChild(closeButton);

		storeBackground.setBottomLeft(0, 0);
		// w holds the background's left edge and h its top edge; every child is placed by an
		// offset from them, so the children follow wherever setBottomLeft put the background.
		float w = storeBackground.getLeft();
		float h = storeBackground.getTop();
		currentGunIcon.moveTo(28 + w, h - 9);
		gun1Icon.moveTo(54 + w, h - 60);
		gun1Label.moveTo(70 + w, h - 80);
		slot1Button.moveTo(252 + w, h - 208);
		gun2Icon.moveTo(54 + w, h - 268);
		gun2Label.moveTo(70 + w, h - 290);
		slot2Button.moveTo(252 + w, h - 412);
		closeButton.moveTo(-25 + w, h - 70);
	}

	private void bindListeners() {
		slot1Button.setOnClickListener(new ClickListener() {
			@Override
			public void onClick(float px, float py) {
				SoundEffects.playSoundEffect(400);
				Log.logTag("dev", "weapon1ChangeButton");
				// The weapon leaving the slot is marked as not equipped before the default weapon
				// takes its place and is marked as equipped.
				if (WeaponRegistry.equippedWeapons[0] != null) {
					WeaponRegistry.equippedWeapons[0].equipped = false;
				}

				WeaponRegistry.equippedWeapons[0] = WeaponRegistry.defaultWeapon;

				WeaponRegistry.defaultWeapon.equipped = true;
				GameManager.sceneManager.resultScene.storePanel.refreshAll();
				refreshGunIcons();
				// close only starts the slide-out, so the icons refreshed just before are seen
				// while the panel leaves, and the save runs right away rather than after the
				// animation.
				close();

				GameDatabase.saveGunData();
			}

		});

		slot2Button.setOnClickListener(new ClickListener() {
			@Override
			public void onClick(float px, float py) {
				SoundEffects.playSoundEffect(400);
				Log.logTag("dev", "weapon2ChangeButton");

				if (WeaponRegistry.equippedWeapons[1] != null) {
					WeaponRegistry.equippedWeapons[1].equipped = false;
				}

				WeaponRegistry.equippedWeapons[1] = WeaponRegistry.defaultWeapon;

				WeaponRegistry.defaultWeapon.equipped = true;
				GameManager.sceneManager.resultScene.storePanel.refreshAll();
				refreshGunIcons();
				close();

				GameDatabase.saveGunData();
			}

		});

		closeButton.setOnClickListener(new ClickListener() {
			@Override
			public void onClick(float px, float py) {
				SoundEffects.playSoundEffect(400);
				close();
			}

		});
	}

	public void open() {
		// The speed is reset so each slide starts slowly, and the root is placed at x 854 as the
		// starting point.
		slideSpeed = 3;
		root.moveTo(854, 0);
		root.setVisible(true);
		slidingIn = true;
		sliding = true;

		GameManager.sceneManager.resultScene.storePanel.setAllVisible(false);

		refreshGunIcons();
	}

	public void close() {
		// Touch goes off at once so no button can be clicked during the slide-out.
		root.setTouchable(false);
		slideSpeed = 3;
		sliding = true;
		slidingIn = false;
	}

	public void refreshGunIcons() {
		// An empty slot hides both its icon and its label. A filled slot takes its textures from
		// the weapon's gunModel and nameModel, and this is the only place the labels, built
		// without a texture, get one.
		if (WeaponRegistry.equippedWeapons[0] == null) {
			gun1Icon.setVisible(false);
			gun1Label.setVisible(false);
		} else {
			gun1Icon.setVisible(true);
			gun1Label.setVisible(true);
			gun1Icon.setTexture(WeaponRegistry.equippedWeapons[0].gunModel);
			gun1Label.setTexture(WeaponRegistry.equippedWeapons[0].nameModel);
		}

		if (WeaponRegistry.equippedWeapons[1] == null) {
			gun2Icon.setVisible(false);
			gun2Label.setVisible(false);
		} else {
			gun2Icon.setVisible(true);
			gun2Label.setVisible(true);
			gun2Icon.setTexture(WeaponRegistry.equippedWeapons[1].gunModel);
			gun2Label.setTexture(WeaponRegistry.equippedWeapons[1].nameModel);
		}
	}
}
