/*
 * Builds a one-time purchase offer shown over the game scene: at construction it randomly picks
 * either one of two ammo items or a locked gun, then creates, attaches and positions sprites for
 * that choice and, for a gun, colours star rows from its stats. The flags hasGun, isAmmoItem and
 * weaponType, and the gun field, are set during selection and steer every later step, so
 * chooseItem() must run before initComponents(). show() either fades the offer in or, when there
 * is nothing to offer or GameData.isSaving is false, tears it down at once. close() and the buy
 * handlers also tear it down, freeing its sprites, giving touch back to the game scene and calling
 * its setup().
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.AnimationManager;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.core.scene.node.text.NumberSprite;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.ui.widget.SwitchButton;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.weapon.Gun;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

public class RecommendGunPanel {

	public Node scene;

	public Sprite blackBg;

	public Sprite background;
	public Sprite title;
	public Sprite closeButton;
	public SwitchButton buyButton;
	public Sprite buyText;

	public NumberSprite priceNumbers;

	public Sprite gunImage;
	public Sprite actionImage;

	public Sprite gunInfo;
	public Sprite actionInfo;

	/**
	 * Starts true and is cleared only when selection finds nothing to offer; show() then discards
	 * the panel instead of displaying it.
	 */
	public boolean hasGun = true;
	/**
	 * True for the two ammo offers; it selects the ammo branches in sprite creation, layout and
	 * the buy button.
	 */
	public boolean isAmmoItem = false;
	/**
	 * The other values are set by chooseAmmoType() from GameData.lockedWeapons and decide both
	 * the sprites shown and the price index used in setPositions() and buyAmmo().
	 */
	public int weaponType; // 0: no-reload item, 1: bullet item, -1: none left
	/**
	 * Indices into WeaponRegistry.weapons of offerable guns, packed from the front; only the first
	 * m entries written by chooseGun() are meaningful.
	 */
	public int[] gunIndices;
	/**
	 * The gun on offer; its image, price, stars and purchase are used only when isAmmoItem is
	 * false.
	 */
	public Gun gun;

	// star
	public Sprite[] critStars;
	public Sprite[] dmgStars;
	public Sprite[] fireRateStars;
	public Sprite[] reloadStars;
	public Node starLayer;

	public RecommendGunPanel(Node s) {
		// Selection runs first because every build step below branches on the flags it sets.
		chooseItem();

		SpriteManager.getInstance().loadRecommend();
		// The panel lives in its own child node so it can be hidden, faded and detached as one
		// unit.
		scene = s.createChild();
		scene.setVisible(false);
		initComponents();
		// The star arrays exist only for a gun offer, so applyStars() is limited to that case.
		if (hasGun == true && isAmmoItem == false)
			applyStars(gun);
	}

	public void chooseItem() {
		// pro ranges from 0 to 99; values 0 to 29, which is 30 of the 100, give an ammo offer and
		// the rest give a gun offer.
		int pro = (int) (Math.random() * 100);
		Log.log("rr", "pro = " + pro);
		if (pro < 30) {
			chooseAmmoType();
		} else {
			chooseGun();
		}
	}

	/**
	 * A lockedWeapons entry that is still true is still for sale; buyAmmo() clears it. The
	 * offer picks the index of a true entry, and both false means nothing is left to show.
	 */
	private void chooseAmmoType() {
		// Both entries false means both items were bought. When exactly one is false, the other is
		// still true and its index is chosen, so lockedWeapons[1] false gives weaponType 0. When
		// both are true, either index is picked at random.
		if (GameData.lockedWeapons[1] == false && GameData.lockedWeapons[0] == false) {
			// both are already bought
			weaponType = -1;
			isAmmoItem = false;
			hasGun = false;
		} else {
			if (GameData.lockedWeapons[1] == false) {
				weaponType = 0;
				isAmmoItem = true;
				hasGun = true;
			} else if (GameData.lockedWeapons[0] == false) {
				weaponType = 1;
				isAmmoItem = true;
				hasGun = true;
			} else {
				weaponType = (int) (Math.random() * 2);
				isAmmoItem = true;
				hasGun = true;
			}
		}
		Log.log("rr", "type = " + weaponType);
	}

	private void chooseGun() {

		int length = WeaponRegistry.weapons.length;
		int m = 0;
		gunIndices = new int[length];

		isAmmoItem = false;

		// gun
		for (int i = 0; i < length; i++) {
			// A gun qualifies when it is still locked, is upgradable, and has an unlockLevel at or
			// above the player's level; for example, with playerLevel 5 a gun with unlockLevel 7
			// is offered but one with 3 is not.
			if (!WeaponRegistry.weapons[i].unlocked && WeaponRegistry.weapons[i].isUpgradable
					&& WeaponRegistry.weapons[i].unlockLevel >= GameData.playerLevel) {
				gunIndices[m++] = i;
			}
		}
		// k is uniform over the m candidates. With no candidates m is 0, so k is 0 and gun is read
		// through the default gunIndices[0]; hasGun set false below keeps that gun from being
		// shown.
		int k = (int) (Math.random() * m);
		gun = WeaponRegistry.weapons[gunIndices[k]];

		if (m == 0) {
			hasGun = false;
		}

		Log.log("rr", "gun = " + gun.gunId);
	}

	public void initComponents() {
		// Every later step uses the sprites made by createSprites(), so it must come first.
		createSprites();
		addSprites();
		setPositions();
		setListeners();
	}

	public void show() {
		// The offer appears only when there is something to sell and GameData.isSaving is set.
		// Touch is off during the fade and restored by the animation listener.
		if (hasGun && GameData.isSaving) {
			scene.setVisible(true);
			scene.setTouchable(false);
			AnimationManager.getInstance().fade(scene, new int[] { 120 }, new float[] { 0.1f, 1.0f });
			scene.setAnimationListener(new AnimationListener() {
				@Override
				public void onFinish() {
					scene.setTouchable(true);
				}
			});
		} else {
			// Otherwise the panel is discarded without being shown: sprites are released, the node
			// is detached and scene is nulled, so this object cannot be shown again, and the game
			// scene regains touch and is set up.
			SpriteManager.getInstance().releaseRecommend();
			scene.removeAllChildren();
			scene.removeFromParent();
			scene = null;
			GameManager.sceneManager.gameScene.root.setTouchable(true);
			GameManager.sceneManager.gameScene.setup();
		}
	}

	public void close() {
		// Clearing isSaving makes show() on any later panel skip its offer until the flag is set
		// again.
		GameData.isSaving = false;
		scene.setVisible(false);
		SpriteManager.getInstance().releaseRecommend();

		scene.removeAllChildren();
		scene.removeFromParent();
		// scene is null from here on, so neither close() nor show() may be called again on this
		// panel.
		scene = null;
		GameManager.sceneManager.gameScene.root.setTouchable(true);
		GameManager.sceneManager.gameScene.setup();
	}

	// ------------------------init components-----------------------------------

	private void createSprites() {
		blackBg = new Sprite(SpriteManager.getInstance().getSprite("recommend_black_bg"));
		// It is scaled far beyond the panel's size and drawn at 60% alpha behind everything else
		// added to scene.
		blackBg.setScale(1000);
		blackBg.setColor(1.0f, 1.0f, 1.0f, 0.6f);

		background = new Sprite(SpriteManager.getInstance().getSprite("recommend_bg"));
		title = new Sprite(SpriteManager.getInstance().getSprite("recommend_title"));
		closeButton = new Sprite(SpriteManager.getInstance().getSprite("achieveMenuCloseUp"));
		buyButton = new SwitchButton(SpriteManager.getInstance().getSprite("recommend_buy"), SpriteManager.getInstance()
				.getSprite("recommend_buy_p"));
		buyText = new Sprite(SpriteManager.getInstance().getSprite("recommend_buy_text"));

		// The twelve glyphs pair in order with the characters of "0123456789cg", so text such as
		// "150g" draws the digits followed by the gold glyph.
		priceNumbers = new NumberSprite(SpriteManager.getInstance().getSprites("weapon_num_0", "weapon_num_1", "weapon_num_2",
				"weapon_num_3", "weapon_num_4", "weapon_num_5", "weapon_num_6", "weapon_num_7", "weapon_num_8",
				"weapon_num_9", "weapon_cash", "weapon_gold"), "0123456789cg");

		if (hasGun) {
			if (isAmmoItem) {
				// weaponType 0 gets the reload sprites; the only other value reaching here, 1,
				// gets the bullet sprites.
				if (weaponType == 0) {
					actionImage = new Sprite(SpriteManager.getInstance().getSprite("recommend_reload"));
					actionInfo = new Sprite(SpriteManager.getInstance().getSprite("recommend_no_reload_info"));
				} else {
					actionImage = new Sprite(SpriteManager.getInstance().getSprite("recommend_bullet"));
					actionInfo = new Sprite(SpriteManager.getInstance().getSprite("recommend_bullet_info"));
				}
				actionImage.scale(1.6f);
			}

			else {
				// The image is looked up by the gun's id, so gunId 3 uses "gun_3".
				gunImage = new Sprite(SpriteManager.getInstance().getSprite("gun_" + gun.gunId));
				gunInfo = new Sprite(SpriteManager.getInstance().getSprite("gun_info"));
			}
		}
	}

	private void addSprites() {

		scene.addChild(blackBg);
		scene.addChild(background);
		scene.addChild(title);

		scene.addChild(closeButton);
		scene.addChild(buyButton);
		scene.addChild(buyText);

		scene.addChild(priceNumbers);

		if (hasGun) {
			if (isAmmoItem) {
				scene.addChild(actionImage);
				scene.addChild(actionInfo);
			} else {
				scene.addChild(gunImage);
				scene.addChild(gunInfo);
				// Star rows are built only for a gun offer, on their own child layer of scene.
				initStars();
			}
		}
	}

	private void setPositions() {
		blackBg.moveTo(-50, 600);
		background.moveTo(178, 417);
		title.moveTo(267, 409);

		buyButton.moveTo(319, 92);
		buyText.moveTo(406, 84);
		closeButton.moveTo(660, 362);

		if (hasGun) {
			if (isAmmoItem) {
				actionImage.moveTo(385, 330);
				priceNumbers.moveTo(500, 180);
				// The price index is the reverse of weaponType: type 1 reads rowLayouts[0][0] and
				// type 0 reads rowLayouts[1][0]. buyAmmo() charges with the same mapping, so the
				// shown price matches the charged price.
				if (weaponType == 1) {
					priceNumbers.setText(GameBalance.rowLayouts[0][0] + "g");
					actionInfo.moveTo(290, 150);
				} else {
					priceNumbers.setText(GameBalance.rowLayouts[1][0] + "g");
					actionInfo.moveTo(310, 150);
				}
			} else {
				gunImage.moveTo(280, 365);
				gunInfo.moveTo(240, 190);
				priceNumbers.moveTo(500, 210);
				priceNumbers.setText(gun.price + "g");

			}
		}

	}

	// --------------------------listenners----------------------------------
	private void setListeners() {
		closeButton.setClickListener(new ClickListener() {
			@Override
			public void onClick(float x, float y) {
				SoundEffects.playSoundEffect(400);
				close();
			}
		});

		buyButton.setClickListener(new ClickListener() {
			@Override
			public void onClick(float x, float y) {
				SoundEffects.playSoundEffect(400);
				// One button serves both offers; isAmmoItem, fixed at construction, picks the
				// purchase path.
				if (isAmmoItem) {
					buyAmmo();
				} else {
					buyGun();
				}
			}
		});
	}

	private void buyAmmo() {
		int price = 0;
		if (weaponType == 1) {
			price = GameBalance.rowLayouts[0][0];
		} else {
			price = GameBalance.rowLayouts[1][0];
		}

		// On success the chosen lockedWeapons entry is cleared, so chooseAmmoType() no longer
		// offers that item. Without enough gold the panel closes first and the shop then opens
		// with the item's price.
		if (GameData.gold >= price) {
			GameData.lockedWeapons[weaponType] = false;
			GameData.addGold(-price);
			close();
		} else {
			close();
			GameManager.uiManager.shopView.show(1, price);
		}
	}

	private void buyGun() {
		// A purchase unlocks the gun, empties its stock, starts its ammo timer from the current
		// time and saves gun data before closing. Without enough gold the panel closes and the
		// shop opens with gun.price.
		if (GameData.gold >= gun.price) {
			GameData.addGold(-gun.price);
			gun.unlocked = true;
			gun.stockCount = 0;
			gun.ammoTimer.nextTime = System.currentTimeMillis();
			gun.ammoTimer.start();

			GameDatabase.saveGunData();
			close();
		} else {
			close();
			GameManager.uiManager.shopView.show(1, gun.price);
		}
	}

	private void initStars() {
		starLayer = scene.createChild();

		critStars = new Sprite[20];
		dmgStars = new Sprite[20];
		fireRateStars = new Sprite[20];
		reloadStars = new Sprite[20];

		// Star i sits 15 units to the right of star i-1, starting at x 340, so star 19 lands at x
		// 625. The rows are at y 190, 170, 150 and 130, and every star starts gray.
		for (int i = 0; i < 20; i++) {
			critStars[i] = starLayer.createSprite(SpriteManager.getInstance().getSprite("recommend_star_gray"));
			dmgStars[i] = starLayer.createSprite(SpriteManager.getInstance().getSprite("recommend_star_gray"));
			fireRateStars[i] = starLayer.createSprite(SpriteManager.getInstance().getSprite("recommend_star_gray"));
			reloadStars[i] = starLayer.createSprite(SpriteManager.getInstance().getSprite("recommend_star_gray"));

			critStars[i].moveTo(i * 15 + 340, 190);
			dmgStars[i].moveTo(i * 15 + 340, 170);
			fireRateStars[i].moveTo(i * 15 + 340, 150);
			reloadStars[i].moveTo(i * 15 + 340, 130);
		}
	}

	private void applyStars(Gun gun) {

		// Each current value must be at least its base value; otherwise an
		// IllegalArgumentException is thrown before any star changes.
		if (gun.reloadCount < gun.baseReloadCount) {
			throw new IllegalArgumentException("gun.starCrit < gun.starBaseCrit");
		}
		if (gun.damageMin < gun.baseDamageMin) {
			throw new IllegalArgumentException("gun.starDmg < gun.starBaseDmg");
		}
		if (gun.damageMax < gun.baseDamageMax) {
			throw new IllegalArgumentException("gun.starFRate < gun.starBaseFRate");
		}
		if (gun.fireRate < gun.baseFireRate) {
			throw new IllegalArgumentException("gun.starReload < gun.starBaseReload");
		}

		// Each row shows the base value as gray stars, the gain up to the current value as yellow
		// stars, and hides the rest. For example, baseReloadCount 3 and reloadCount 5 give stars 0
		// to 2 gray, 3 to 4 yellow and 5 to 19 hidden. This first row, at y 190, follows
		// reloadCount, and because the values index the 20-star arrays they must stay within 0 to
		// 20.
		for (int i = 0; i < gun.baseReloadCount; i++) {
			critStars[i].setVisible(true);
			critStars[i].setTextureRegion(SpriteManager.getInstance().getSprite("recommend_star_gray"));

		}
		for (int i = gun.baseReloadCount; i < gun.reloadCount; i++) {
			critStars[i].setVisible(true);
			critStars[i].setTextureRegion(SpriteManager.getInstance().getSprite("recommend_star_yellow"));

		}
		for (int i = gun.reloadCount; i < 20; i++) {
			critStars[i].setVisible(false);
		}

		// The second row, at y 170, follows baseDamageMin and damageMin.
		for (int i = 0; i < gun.baseDamageMin; i++) {
			dmgStars[i].setVisible(true);
			dmgStars[i].setTextureRegion(SpriteManager.getInstance().getSprite("recommend_star_gray"));
		}
		for (int i = gun.baseDamageMin; i < gun.damageMin; i++) {
			dmgStars[i].setVisible(true);
			dmgStars[i].setTextureRegion(SpriteManager.getInstance().getSprite("recommend_star_yellow"));
		}
		for (int i = gun.damageMin; i < 20; i++) {
			dmgStars[i].setVisible(false);
		}

		// The third row, at y 150, follows baseDamageMax and damageMax.
		for (int i = 0; i < gun.baseDamageMax; i++) {
			fireRateStars[i].setVisible(true);
			fireRateStars[i].setTextureRegion(SpriteManager.getInstance().getSprite("recommend_star_gray"));
		}
		for (int i = gun.baseDamageMax; i < gun.damageMax; i++) {
			fireRateStars[i].setVisible(true);
			fireRateStars[i].setTextureRegion(SpriteManager.getInstance().getSprite("recommend_star_yellow"));
		}
		for (int i = gun.damageMax; i < 20; i++) {
			fireRateStars[i].setVisible(false);
		}

		// The fourth row, at y 130, follows baseFireRate and fireRate.
		for (int i = 0; i < gun.baseFireRate; i++) {
			reloadStars[i].setVisible(true);
			reloadStars[i].setTextureRegion(SpriteManager.getInstance().getSprite("recommend_star_gray"));
		}
		for (int i = gun.baseFireRate; i < gun.fireRate; i++) {
			reloadStars[i].setVisible(true);
			reloadStars[i].setTextureRegion(SpriteManager.getInstance().getSprite("recommend_star_yellow"));
		}
		for (int i = gun.fireRate; i < 20; i++) {
			reloadStars[i].setVisible(false);
		}
	}
}
