/*
 * Builds and drives the battle heads-up display. attach creates a Layer under the given parent,
 * then creates, adds, positions and wires up every sprite and digit label, so attach must run
 * before any other method touches them. The refresh and update methods read counters from
 * GameData, a Gun, an enemy or a caller-supplied value, and turn them into label text, bar clip
 * rectangles or textures. Click listeners pause the game, spend stocked items or buy ammo for
 * WeaponRegistry.defaultWeapon, and report steps to TutorialManager. The pauseEnabled,
 * reloadEnabled, grenadeEnabled and touchEnabled flags are shared with the tutorial, which
 * applyTutorialState and isLocked turn into dimmed buttons and a locked trigger.
 */
package com.solbelor.gunzombie.gun.scope;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.Animator;
import com.solbelor.glengine3d.engine.event.listener.OnClickListener;
import com.solbelor.glengine3d.engine.scene.node.Layer;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.engine.scene.node.text.BitmapText;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.enemy.BaseEnemy;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.menu.MenuItemNames;
import com.solbelor.gunzombie.pool.ShellPool;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.gunzombie.weapon.Gun;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

/**
 * Holds every HUD node as a field so the update methods can change textures, text, clips and
 * visibility after attach has built them.
 */
public class BattleHud {

    private Sprite outlineAkPic;

    private Sprite slashPic;
    private Sprite bloodBagPic;
    private Sprite grenadePic;
    private Sprite cooldownBar;

    private BitmapText coinLabel;

    private BitmapText gemLabel;

    private BitmapText clipLabel;

    private BitmapText reserveLabel;

    public Layer hudLayer;

    public Sprite pauseButton;

    public Sprite multiplierIcon;

    public Sprite clockIcon;
    public BitmapText clockLabel;
    public Sprite zombieHeadIcon;
    public BitmapText clockLabelSmall;
    public BitmapText clockLabelBig;

    private Sprite armorIcon;

    private Sprite armorBarBg;

    private Sprite hpBar;
    private Sprite hpIcon;

    private Sprite hpBarBg;

    private Sprite armorBar;

    private Sprite bossModeInfo;

    private Sprite hpBarBg2;

    private Sprite hpBar2;

    private Sprite itemBg1;

    private Sprite itemBg2;

    private Sprite itemBg3;

    /**
     * Fixed at five entries. The layout loops index it from 0 to 4, and setSlotIcons fails when
     * given more than five names.
     */
    private Sprite[] itemSlots = new Sprite[5];

    private boolean armorFull = false;

    private boolean hpFull = false;

    private boolean overheatFlag = false;

    /**
     * Static, so it is shared by every BattleHud. A click on itemBg2 spends a shield only while
     * this is true and then clears it.
     */
    public static boolean refillReady = true;

    /**
     * These gate the itemBg1, itemBg2 and itemBg3 click handlers, in that order.
     * applyTutorialState also sets each button's alpha from its flag.
     */
    public boolean pauseEnabled = true;
    public boolean reloadEnabled = true;
    public boolean grenadeEnabled = true;

    /**
     * False locks the trigger (GunScopeView reads it through isLocked); the tutorial clears it while
     * a hint is up.
     */
    public boolean touchEnabled = true;

    public boolean hudVisible = true;

    /**
     * Indexed by the number of leading zeros that formatNumber adds.
     */
    public static String[] zeroPads = {"", "0", "00"};

    /**
     * Order matters here. The sprites must exist before they are added, laid out or given
     * listeners, and layoutSprites already calls the refresh methods, which read GameData.
     */
    public void attach(Layer parent) {
        hudLayer = new Layer();
        parent.addChild(hudLayer);

        createSprites();
        addSprites();
        layoutSprites();

        bindListeners();

        initEmpty();
    }

    /**
     * Each label's frame count equals the length of its character set: 10 for digits, 11 with a
     * colon, and 12 with a colon and a slash. itemBg1 and itemBg2 share one background texture.
     */
    private void createSprites() {
        pauseButton = new Sprite(
                SpriteManager.getInstance().getGameSprite("pauseBtn"));
        armorIcon = new Sprite(
                SpriteManager.getInstance().getGameSprite("armorPic"));
        hpIcon = new Sprite(SpriteManager.getInstance().getGameSprite("hpPic"));
        itemBg1 = new Sprite(SpriteManager.getInstance()
                .getGameSprite("itembg1"));
        itemBg2 = new Sprite(SpriteManager.getInstance()
                .getGameSprite("itembg1"));

        armorBarBg = new Sprite(SpriteManager.getInstance()
                .getGameSprite("bloodbarbg"));
        hpBar = new Sprite(SpriteManager.getInstance().getGameSprite(
                "hpblood"));
        hpBarBg = new Sprite(SpriteManager.getInstance()
                .getGameSprite("bloodbarbg"));
        armorBar = new Sprite(SpriteManager.getInstance().getGameSprite(
                "armorblood"));
        bossModeInfo = new Sprite(
                SpriteManager.getInstance().getGameSprite("boss_mode_info"));
        hpBarBg2 = new Sprite(SpriteManager.getInstance()
                .getGameSprite("bloodbarbg"));
        hpBar2 = new Sprite(SpriteManager.getInstance().getGameSprite(
                "hpblood"));

        slashPic = new Sprite(SpriteManager.getInstance()
                .getGameSprite("slash"));

        bloodBagPic = new Sprite(SpriteManager.getInstance()
                .getGameSprite("bloodbagPic"));
        grenadePic = new Sprite(SpriteManager.getInstance()
                .getGameSprite("grenadePic"));

        itemBg3 = new Sprite(SpriteManager.getInstance()
                .getGameSprite("itembg2"));
        // The slots start without a texture; setSlotIcons gives them one.
        for (int i = 0; i < 5; i++) {
            itemSlots[i] = new Sprite();
        }

        coinLabel = new BitmapText(
                SpriteManager.getInstance().getGameSpriteArray("middleYellow",
                        10), "0123456789");
        gemLabel = new BitmapText(
                SpriteManager.getInstance().getGameSpriteArray("middleYellow",
                        10), "0123456789");
        clipLabel = new BitmapText(
                SpriteManager.getInstance().getGameSpriteArray("smallBlue", 10),
                "0123456789");
        reserveLabel = new BitmapText(
                SpriteManager.getInstance().getGameSpriteArray("bigBlue", 10),
                "0123456789");

        clockLabel = new BitmapText(
                SpriteManager.getInstance().getGameSpriteArray("clock_num", 11),
                "0123456789:");
        clockLabelSmall = new BitmapText(
                SpriteManager.getInstance().getGameSpriteArray("clock_num", 12),
                "0123456789:/");
        clockLabelBig = new BitmapText(
                SpriteManager.getInstance().getGameSpriteArray("clock_num", 12),
                "0123456789:/");

        cooldownBar = new Sprite(SpriteManager.getInstance().getGameSprite("cooldownbar"));

        clockIcon = new Sprite(
                SpriteManager.getInstance().getGameSprite("clock"));
        zombieHeadIcon = new Sprite(
                SpriteManager.getInstance().getGameSprite("zombie_head"));

        // Loaded with getSprite rather than getGameSprite. updateWeaponOutline later swaps in the
        // default weapon's outline texture.
        outlineAkPic = new Sprite(SpriteManager.getInstance().getSprite("outline_ak"));

        // Has no texture until updateMultiplierIcon picks one.
        multiplierIcon = new Sprite();
    }

    private void addSprites() {
        hudLayer.addChild(pauseButton);
        hudLayer.addChild(itemBg1);
        hudLayer.addChild(itemBg2);
        hudLayer.addChild(bloodBagPic);
        hudLayer.addChild(grenadePic);
        hudLayer.addChild(armorIcon);
        hudLayer.addChild(hpIcon);
        hudLayer.addChild(armorBarBg);
        hudLayer.addChild(hpBar);
        hudLayer.addChild(hpBarBg);
        hudLayer.addChild(armorBar);
        hudLayer.addChild(bossModeInfo);
        hudLayer.addChild(hpBarBg2);
        hudLayer.addChild(hpBar2);
        hudLayer.addChild(itemBg3);
        hudLayer.addChild(outlineAkPic);
        hudLayer.addChild(multiplierIcon);

        for (int i = 0; i < 5; i++) {
            hudLayer.addChild(itemSlots[i]);
        }

        hudLayer.addChild(slashPic);

        hudLayer.addChild(cooldownBar);

        hudLayer.addChild(clockIcon);

        hudLayer.addChild(zombieHeadIcon);

        hudLayer.addChild(coinLabel);
        hudLayer.addChild(gemLabel);
        hudLayer.addChild(clipLabel);
        hudLayer.addChild(reserveLabel);
        hudLayer.addChild(clockLabel);
        hudLayer.addChild(clockLabelSmall);
        hudLayer.addChild(clockLabelBig);
    }

    private void layoutSprites() {
        pauseButton.setTopLeft(6, 473);
        armorIcon.setTopLeft(72, 466);
        hpIcon.setTopLeft(72, 445);

        armorBarBg.setTopLeft(100, 463);
        hpBar.setTopLeft(100, 463);

        hpBarBg.setTopLeft(100, 441);
        armorBar.setTopLeft(100, 441);

        bossModeInfo.setTopLeft(356, 421);

        hpBar2.setTopLeft(444, 415);

        hpBarBg2.setTopLeft(444, 415);

        multiplierIcon.setLeftCenter(17, 389);

        itemBg1.setTopLeft(480, 475);
        itemBg2.setTopLeft(601, 475);
        bloodBagPic.setTopLeft(487, 469);
        grenadePic.setTopLeft(609, 469);

        itemBg3.setTopLeft(722, 475);

        cooldownBar.setTopLeft(727, 412);

        // The clock and the zombie head share one spot, as do clockLabel and clockLabelSmall.
        // showForMode shows only one of each pair per mode.
        clockIcon.setTopLeft(356, 415);
        zombieHeadIcon.setTopLeft(356, 415);

        itemSlots[0].setCenter(312, 451);
        itemSlots[1].setCenter(350, 451);
        itemSlots[2].setCenter(388, 451);
        itemSlots[3].setCenter(426, 451);
        itemSlots[4].setCenter(464, 451);
        outlineAkPic.setCenter(785, 447);

        // The slots stay hidden until setSlotIcons shows as many as it is given.
        for (int i = 0; i < 5; i++) {
            itemSlots[i].setVisible(false);
        }

        slashPic.setLeftCenter(780, 415);

        coinLabel.setCenter(549, 446);
        gemLabel.setCenter(670, 446);
        clipLabel.setCenter(785, 421);
        reserveLabel.setCenter(733, 428);
        clockLabel.setCenter(396, 402);
        clockLabelSmall.setCenter(396, 402);
        clockLabelBig.setCenter(670, 402);

        // Seeds the labels: coins from GameData.maxLives, gems from GameData.maxShields, the clip
        // label as "099" and the reserve label as "99", both through formatNumber.
        refreshCoins();
        refreshGems();
        refreshClip();
        refreshReserve();
    }

    public void refreshCoins() {
        coinLabel.setText(String.valueOf(GameData.maxLives));
    }

    public void refreshGems() {
        gemLabel.setText(String.valueOf(GameData.maxShields));
    }

    public void refreshClip() {
        clipLabel.setText(formatNumber(99, 100));
    }

    public void refreshReserve() {
        reserveLabel.setText(formatNumber(99, 10));
    }

    public void updateAmmoCount(Gun gun) {
        // Clips of 100 rounds or more show three digits, the rest two. With unit 10, a count of
        // 100 or more prints as empty text.
        if (gun.clipSize >= 100) {
            reserveLabel.setText(formatNumber(gun.clipBullets,
                    100));
        } else if (gun.clipSize > 10) {
            reserveLabel.setText(formatNumber(gun.clipBullets,
                    10));
        } else {
            reserveLabel.setText(formatNumber(gun.clipBullets,
                    10));
        }
    }

    /**
     * Writes gun.bullets to clipLabel through updateClipCount, and gun.clipBullets to reserveLabel
     * through updateAmmoCount.
     */
    public void setWeapon(Gun gun) {
        updateClipCount(gun);
        updateAmmoCount(gun);
    }

    /**
     * A three-digit field: 7 shows as "007", 0 as "000", and 1000 or more as empty text.
     */
    public void updateClipCount(Gun gun) {
        clipLabel.setText(formatNumber(gun.bullets, 100));
    }

    private void bindListeners() {
        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(float x, float y) {
                // Stops both the scene and the active mode, then disables hudLayer so no HUD
                // button reacts while the dialog is up. It also sets TutorialManager.pausedFlag
                // before reporting the tutorial step.
                GameManager.sceneContext.handler.scene.pause();
                SoundEffects.playSoundEffect(400);
                GameController.getInstance().showDialog(
                        3, 3);
                GameManager.sceneContext.handler.activeMode.pauseLevel();
                hudLayer.setEnabled(false);
                TutorialManager.pausedFlag = true;
                TutorialManager.getInstance().triggerStep(124);
            }
        });

        itemBg1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(float x, float y) {
                // pauseEnabled gates this item button, not the pause button, and
                // applyTutorialState dims itemBg1 by the same flag.
                if (!pauseEnabled)
                    return;

                SoundEffects.playSoundEffect(400);
                // With no stock left, the dialog opens only when GameData.soundEnabled is false,
                // which is the case applyTutorialState treats as outside the tutorial. The level
                // is paused and HUD input disabled before the dialog opens.
                if (GameData.maxLives == 0) {

                    if (!GameData.soundEnabled) {
                        SoundEffects.playSoundEffect(
                                400);
                        GameManager.sceneContext.handler.activeMode.pauseLevel();
                        hudLayer.setEnabled(false);
                        GameController.getInstance().showDialog(
                                2, 1);
                    }
                } else {
                    // One unit is spent only when health is below 100, and it restores health to
                    // exactly 100. For example, at 60 health with 3 in stock, the stock drops to 2
                    // and health rises to 100. At full health nothing is spent, but the tutorial
                    // step still fires.
                    if (GameData.health < 100) {
                        SoundEffects.playSoundEffect(
                                101);
                        GameData.maxLives--;
                        refreshCoins();
                        GameData.health = 100;
                        updateHealthBars();
                    }

                    TutorialManager.getInstance().triggerStep(123);
                }
            }
        });

        itemBg2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(float x, float y) {
                if (!reloadEnabled) {
                    return;
                }
                SoundEffects.playSoundEffect(400);
                // Mirrors the itemBg1 handler: an empty stock opens the dialog only when
                // soundEnabled is false, after pausing the level and disabling HUD input.
                if (GameData.maxShields == 0) {
                    if (!GameData.soundEnabled) {
                        SoundEffects.playSoundEffect(
                                400);
                        GameManager.sceneContext.handler.activeMode.pauseLevel();
                        hudLayer.setEnabled(false);
                        GameController.getInstance().showDialog(
                                2, 2);
                    }
                } else {
                    // refillReady allows one use. Once it is cleared, further taps play the click
                    // sound and do nothing until refillReady is set true again.
                    if (refillReady) {
                        GameData.maxShields--;
                        refreshGems();
                        GameManager.resources.grenadeScreenEffect.trigger();
                        refillReady = false;

                        TutorialManager.getInstance().triggerStep(122);
                    }

                }

            }
        });

        itemBg3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(float x, float y) {
                if (!grenadeEnabled) {
                    return;
                }
                SoundEffects.playSoundEffect(400);
                // The tutorial step below fires even when buyItem returns without buying.
                buyItem();

                TutorialManager.getInstance().triggerStep(118);
            }
        });

        itemBg1.setClickable(true);
        itemBg2.setClickable(true);
        itemBg3.setClickable(true);
    }

    /**
     * Buys energyLevel bullets for WeaponRegistry.defaultWeapon at a price of energyMax gold or
     * cash, caps the rounds held at 999, and floats the price upward as a Shell taken from
     * ShellPool.
     */
    private void buyItem() {
        // At 999 or more rounds held it returns before taking a Shell, so nothing has to go back
        // to the pool.
        if (WeaponRegistry.defaultWeapon.bullets
                + WeaponRegistry.defaultWeapon.clipBullets >= 999) {
            return;
        }
        ShellPool pool = ShellPool.getInstance();
        // The Shell is taken before the funds check, so each failure path below recycles it before
        // returning.
        Shell shell = pool.get();
        SoundEffects.playSoundEffect(102);
        // energyEnabled picks the currency: gold is checked and charged when it is true,
        // GameData.cashLimit otherwise. The price is passed negated, and the Shell text shows it
        // with a g or c suffix.
        if (WeaponRegistry.defaultWeapon.energyEnabled) {
            if (GameData.gold < WeaponRegistry.defaultWeapon.energyMax) {
                GameManager.uiManager.notEnoughDialog.show(1,
                        WeaponRegistry.defaultWeapon.energyMax);
                pool.recycle(shell);
                return;
            }
            shell.setText("-" + WeaponRegistry.defaultWeapon.energyMax + "g");
            GameData.buyBulletsWithGold(-WeaponRegistry.defaultWeapon.energyMax);
        } else {
            if (GameData.cashLimit < WeaponRegistry.defaultWeapon.energyMax) {
                GameManager.uiManager.notEnoughDialog.show(0,
                        WeaponRegistry.defaultWeapon.energyMax);
                pool.recycle(shell);
                return;
            }
            shell.setText("-" + WeaponRegistry.defaultWeapon.energyMax + "c");
            GameData.buyBulletsWithCash(-WeaponRegistry.defaultWeapon.energyMax);
        }

        WeaponRegistry.defaultWeapon.bullets +=
                WeaponRegistry.defaultWeapon.energyLevel;
        // Clamps the total to 999. With 30 in the clip, 950 in reserve and an energyLevel of 50,
        // bullets reaches 1000 and the sum 1030, so bullets becomes 969.
        if (WeaponRegistry.defaultWeapon.bullets
                + WeaponRegistry.defaultWeapon.clipBullets > 999) {
            WeaponRegistry.defaultWeapon.bullets = 999
                    - WeaponRegistry.defaultWeapon.clipBullets;
        }
        // Refreshes the clip label through GameController's hud so it shows the new bullets count.
        GameController.getInstance().hud.updateClipCount(
                WeaponRegistry.defaultWeapon);
        hudLayer.addChild(shell.node);

        // price text floats up and fades out
        Animator.getInstance().animatePosition(shell.node, new int[]{10, 10}, new float[]{700, 340,
                700, 370, 700, 410});

        // Alpha holds at 1 through the first segment and falls to 0 in the second, matching the
        // two 10-long steps of the rise from y 340 to y 410.
        Animator.getInstance().animateColor(shell.node,
                new int[]{10, 10},
                new float[][]{{1, 1, 1, 1}, {1, 1, 1, 1}, {1, 1, 1, 0}});
        shell.node.setAnimationListener(new AnimationListener() {
            @Override
            public void onFinish() {
                // When the animation ends, the Shell goes back to ShellPool and its node leaves
                // hudLayer, so repeated purchases do not pile nodes up.
                ShellPool.getInstance().recycle(shell);
                shell.node.removeFromParent();
            }
        });
    }

    /**
     * The inverse of touchEnabled; true means the trigger ignores touches.
     */
    public boolean isLocked() {
        return !touchEnabled;
    }

    /**
     * Outside the tutorial every item button and the trigger are open. In the tutorial a button
     * whose hint has not opened it is dimmed.
     */
    public void applyTutorialState() {
        // When soundEnabled is true, the flags stay as the tutorial set them and only the alpha
        // below is recomputed.
        if (!GameData.soundEnabled) {
            pauseEnabled = true;
            reloadEnabled = true;
            grenadeEnabled = true;
            touchEnabled = true;
        }
        // A disabled button is drawn at half alpha.
        itemBg1.setColor(1, 1, 1, pauseEnabled ? 1f : 0.5f);
        itemBg2.setColor(1, 1, 1, reloadEnabled ? 1f : 0.5f);
        itemBg3.setColor(1, 1, 1, grenadeEnabled ? 1f : 0.5f);
    }

    private void initEmpty() {
    }

    // Left-pads the number with zeros to the width implied by unit; empty when out of range.
    private String formatNumber(int a, int unit) {
        // Traces for unit 100: 123 gives "123", 45 gives "045", 7 gives "007", 0 gives "000" and
        // 1000 gives empty text. For unit 10: 45 gives "45" and 7 gives "07", while 0 reaches the
        // fourth test because unit / 100 is 0, and gives "00". Negatives give empty text for
        // either unit.
        if (a >= 10 * unit) {
            return "";
        } else if (a >= unit) {
            return zeroPads[0] + a;
        } else if (a >= unit / 10) {
            return zeroPads[1] + a;
        } else if (a >= unit / 100) {
            if (a == 0) {
                return zeroPads[2];
            }
            return zeroPads[2] + a;
        } else {
            if (a == 0) {
                return zeroPads[2] + a;
            }
            return "";
        }
    }

    public void updateHealthBars() {
        // Health is measured out of 100, and armor out of 50 plus 10 per shieldMax level. For
        // example, shieldMax 3 gives a capacity of 80, so 40 shieldPoints fills half the bar.
        float hpRatio = GameData.health * 1.0f
                / (100);

        float armorRatio = GameData.Shield.shieldPoints * 1.0f
                / ((50 + GameData.Shield.shieldMax
                * 10));

        // Clamped to the range 0 to 1, so overheal or negative values never stretch or flip the
        // clip.
        if (hpRatio > 1) {
            hpRatio = 1;
        } else if (hpRatio < 0) {
            hpRatio = 0;
        }

        if (armorRatio > 1) {
            armorRatio = 1;
        } else if (armorRatio < 0) {
            armorRatio = 0;
        }

        // The clip keeps the left fraction of each bar, so a bar shortens from the right.
        hpBar.setClipRect(0, 0, hpRatio, 1);
        armorBar.setClipRect(0, 0, armorRatio, 1);
    }

    public void updateArmorBar(BaseEnemy e) {
        // A non-positive attackPower is written back to the enemy as 1 to avoid dividing by zero.
        // The ratio is then health / attackPower, so 30 out of 120 draws a quarter of hpBar2.
        if (e.attackPower <= 0) {
            e.attackPower = 1;
        }
        float ratio = e.health * 1.0f / e.attackPower;

        if (ratio > 1) {
            ratio = 1;
        } else if (ratio < 0) {
            ratio = 0;
        }

        hpBar2.setClipRect(0, 0, ratio, 1);
    }

    public void updateCooldown(int current) {
        // Values outside 0 to 100 are clamped and logged to standard error rather than rejected.
        if (current > 100) {
            current = 100;
            System.err.println("overheat > 100");
        }

        if (current < 0) {
            current = 0;
            System.err.println("overheat < 100");
        }

        // The plain bar is used below 50, the _y texture from 50 to 74, and the _r texture from 75
        // up.
        if (current < 50) {
            cooldownBar.setTexture(SpriteManager
                    .getInstance()
                    .getGameSprite(
                            "cooldownbar"));
        } else if (current < 75) {
            cooldownBar.setTexture(SpriteManager
                    .getInstance()
                    .getGameSprite(
                            "cooldownbar_y"));
        } else {
            cooldownBar.setTexture(SpriteManager
                    .getInstance()
                    .getGameSprite(
                            "cooldownbar_r"));
        }

        // The clip's left edge sits at (100 - current) / 100, so 30 puts it at 0.7 and only the
        // part of the bar to the right of that edge shows.
        cooldownBar.setClipRect(
                (100 - current) * 1.0f / 100, 0, 1, 1);
    }

    public void setSlotIcons(String[] frameNames) {
        int i;
        // Each name is mapped through MenuItemNames.labelByName to a sprite name. Given three
        // names, for example, slots 0 to 2 are shown and the second loop hides slots 3 and 4.
        for (i = 0; i < frameNames.length; i++) {
            itemSlots[i].setVisible(true);
            itemSlots[i].setTexture(SpriteManager.getInstance().getGameSprite(
                            MenuItemNames.labelByName.get(frameNames[i])));
        }

        for (i = frameNames.length; i < 5; i++) {
            itemSlots[i].setVisible(false);
        }
    }

    /**
     * Reads WeaponRegistry.defaultWeapon each time it runs, so the outline follows a weapon change
     * only when this is called.
     */
    public void updateWeaponOutline() {
        outlineAkPic.setTexture(
                WeaponRegistry.defaultWeapon.outlineModel);
    }

    public void showForMode(int mode) {
        // Clears the previous mode's elements first, so a mode switch leaves only the new set
        // visible.
        hideAll();

        // multiplier icon
        if (GameData.ammo <= 0) {
            multiplierIcon.setVisible(false);
        } else {
            multiplierIcon.setVisible(true);
            updateMultiplierIcon();
        }

        // Mode 0 shows the clock icon and clockLabel, mode 1 shows clockLabelSmall with the zombie
        // head, and mode 2 shows the boss info with the second health bar. Any other mode adds
        // nothing beyond the multiplier.
        switch (mode) {
            case 0:
                clockIcon.setVisible(true);
                clockLabel.setVisible(true);
                break;

            case 1:
                clockLabelSmall.setVisible(true);
                zombieHeadIcon.setVisible(true);
                break;

            case 2:
                bossModeInfo.setVisible(true);
                hpBar2.setVisible(true);
                hpBarBg2.setVisible(true);
                break;

            default:
                break;
        }
    }

    /**
     * Covers the mode-specific elements and the multiplier; clockLabelBig and the fixed HUD
     * elements stay as they are.
     */
    public void hideAll() {
        bossModeInfo.setVisible(false);
        hpBar2.setVisible(false);
        hpBarBg2.setVisible(false);
        clockIcon.setVisible(false);
        clockLabel.setVisible(false);
        multiplierIcon.setVisible(false);
        zombieHeadIcon.setVisible(false);
        clockLabelSmall.setVisible(false);
    }

    public void updateMultiplierIcon() {
        // Cases 1 to 5 only swap the texture and leave visibility to the caller, which showForMode
        // sets first. Any other weaponType hides the icon.
        switch (GameData.weaponType) {
            case 1:
                multiplierIcon.setTexture(SpriteManager
                        .getInstance().getGameSprite("cashMul2"));
                break;

            case 2:
                multiplierIcon.setTexture(SpriteManager
                        .getInstance().getGameSprite("expMul2"));
                break;

            case 3:
                multiplierIcon.setTexture(SpriteManager
                        .getInstance().getGameSprite("cashMul3"));
                break;

            case 4:
                multiplierIcon.setTexture(SpriteManager
                        .getInstance().getGameSprite("expMul3"));
                break;

            case 5:
                multiplierIcon.setTexture(SpriteManager
                        .getInstance().getGameSprite("cashExpMul4"));
                break;

            default:
                multiplierIcon.setVisible(false);
                break;
        }

        // Re-anchored at the layoutSprites point after every texture swap.
        multiplierIcon.setLeftCenter(17,
                        389);
    }
}
