/*
 * Draws the first-person weapon, its muzzle flash and the scope overlay, and turns touches into
 * panning and firing. attachTo builds the node tree and registers a per-update listener that runs
 * a small firing state machine in burstIndex. The touch handler only sets the shared flags
 * fireHeld, aiming and dragging, and pans the active mode's root node. The update listener reads
 * those flags each update. attachTo must run before refreshWeapon, since refreshWeapon uses nodes
 * it creates. The listener does nothing while weaponAnim is still null, that is, until
 * refreshWeapon has run once.
 */
package com.solbelor.gunzombie.gun.scope;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.event.touch.TouchListener;
import com.solbelor.glengine3d.core.input.MotionEvent;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.core.scene.node.sprite.AnimatedSprite;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.core.scene.node.sprite.animation.Animation;
import com.solbelor.glengine3d.core.scene.node.sprite.animation.AnimationKey;
import com.solbelor.glengine3d.core.scene.node.sprite.animation.AnimationListener;
import android.graphics.Rect;
import com.solbelor.gunzombie.enemy.FrameAnimation;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

/**
 * Implements ReloadListener so that a finished reload refills the current weapon's clip through
 * onReloadComplete.
 */
public class GunScopeView implements ReloadListener {
    /**
     * Sprite name prefixes indexed by gunType; refreshWeapon appends suffixes _0 to _4 to pick
     * frames, so gunType must lie between 0 and 11.
     */
    private static final String[] weaponNames;
    /**
     * Per-gunType center point for the muzzle flash, indexed the same way as weaponNames.
     */
    private static final int[][] weaponOffsets;
    /**
     * Written only by setZoom; before that it keeps the Java default of 0.
     */
    private float zoom;
    public Node sceneRoot;
    private Node weaponGroup;
    private Node touchGroup;
    /**
     * Animated muzzle flash, used only for gun types 10 and 11 and hidden again by its completion
     * listener.
     */
    private AnimatedSprite muzzleSprites;
    /**
     * Single-frame flash for every other gun type, cycled through fire_0 to fire_3 by altWeapon.
     */
    private Sprite fireSprite;
    /**
     * Its scale is overwritten from recoil on every update, so recoil doubles as the scope's zoom
     * pulse.
     */
    private Sprite scopeSprite;
    private ScopeControls controls;
    private AnimatedSprite weaponAnim;
    private Sprite cooldownBtn;
    private Sprite reloadBtn;
    private Sprite changeWeaponBtn;
    /**
     * Multiplies elapsed milliseconds in the fire-rate check; setFireRateBoost sets it to 1.5 or
     * 1.0.
     */
    private float fireRateScale;
    /**
     * Firing state: 0 resets to idle, 1 fires as soon as the rate allows, 2 waits for the
     * post-shot animation to finish.
     */
    private int burstIndex = 0;
    /**
     * Keys passed to play; weaponAnim is built from three animations that use idleSeq, shootSeq
     * and reloadSeq, while recoilSeq drives the muzzle flash.
     */
    private AnimationKey idleSeq = new AnimationKey(0, 3);
    private AnimationKey shootSeq = new AnimationKey(1, 3);
    private AnimationKey reloadSeq = new AnimationKey(2, 3);
    private AnimationKey recoilSeq = new AnimationKey(0, 3);
    /**
     * Set by a touch in the fire zone and cleared on its release, by stopFiring, or when ammo runs
     * out.
     */
    private boolean fireHeld = false;
    public boolean aiming = false;
    private boolean canDrag = true;
    /**
     * Vertical offset for the idle weapon bob, swinging between 0 and -4.4 in steps of 0.1.
     */
    private float swayAngle = 0.0F;
    private boolean swayDown = false;
    /**
     * Which of the four fire textures the next shot shows, cycling 0, 1, 2, 3 and back to 0.
     */
    private int altWeapon = 0;
    /**
     * Stays between 0.5 and 0.6 while idle; while firing it is clamped into 0.7 to 0.85 before its
     * 0.03 step.
     */
    private float recoil = 0.0F;
    private boolean recoilUp = false;
    /**
     * Time of the last shot in milliseconds, used as the base for the fire-rate check.
     */
    private long lastShotTime = System.currentTimeMillis();
    /**
     * True from the start of a hold until the first shot's cycle completes; while true, a shot
     * resets lastShotTime outright instead of carrying the overshoot.
     */
    private boolean firstShot = true;
    /**
     * Frame size and offset, passed with frameRects to the muzzle FrameAnimation.
     */
    private int frameWidth = 500;
    private int frameHeight = 500;
    private int offsetX = 105;
    private int offsetY = 128;
    private int[][] frameRects;
    /**
     * Tracks the current equipped slot: true for slot 0, false for slot 1.
     */
    private boolean primarySelected;
    private boolean dragging;
    private float dragDeltaX;
    private float dragDeltaY;
    private float dragVelX;
    private float dragVelY;
    /**
     * Multipliers that turn finger movement into scene panning; both the constructor and setZoom
     * set Y to half of X.
     */
    private float scopeScaleX;
    private float scopeScaleY;
    /**
     * The touch handler ignores touches inside this rectangle, whose left and bottom edges match
     * the reload button's position.
     */
    private Rect weaponArea;
    /**
     * Its left and bottom edges match the change-weapon button's position; touches inside it are
     * ignored by the touch handler.
     */
    private Rect cooldownArea;
    /**
     * Its left and bottom edges match the cooldown button's position; touches inside it are
     * ignored by the touch handler.
     */
    private Rect aimArea;
    /**
     * Touches here are consumed only while GameController's state is 4.
     */
    private Rect scopeArea;

    public GunScopeView() {

        this.frameRects = new int[][]{{0, 42, 168, 145}, {21, 56, 143, 128}, {17, 50, 151, 138}, {12, 44, 160, 146}, {6, 23, 170, 171}, {7, 0, 171, 191}, {10, 10, 2, 2}};
        this.primarySelected = true;
        this.dragging = false;
        this.dragDeltaX = 0.0F;
        this.dragDeltaY = 0.0F;
        this.dragVelX = 0.0F;
        this.dragVelY = 0.0F;
        // zoom still holds 0 at this point, so both pan scales start at 0 and panning moves
        // nothing until setZoom runs.
        this.scopeScaleX = this.zoom;
        this.scopeScaleY = this.scopeScaleX / 2.0F;
        this.weaponArea = new Rect(760, 192, 809, 240);
        this.cooldownArea = new Rect(39, 189, 91, 240);
        this.aimArea = new Rect(789, 290, 841, 341);
        this.scopeArea = new Rect(351, 222, 722, 293);
    }

    /**
     * Rebuilds weaponAnim for the default weapon's gunType and removes the previous sprite first,
     * so only one weapon sprite stays under weaponGroup.
     */
    public void refreshWeapon() {
        if(this.weaponAnim != null) {
            this.weaponAnim.removeFromParent();
        }

        // The idle and shot animations use one frame each, with suffixes _0 and _1.
        Animation first = new Animation(SpriteManager.getInstance().getGameSprites(new String[]{weaponNames[WeaponRegistry.defaultWeapon.gunType] + "_0"}), this.idleSeq, new int[]{1});
        Animation second1 = new Animation(SpriteManager.getInstance().getGameSprites(new String[]{weaponNames[WeaponRegistry.defaultWeapon.gunType] + "_1"}), this.shootSeq, new int[]{1});
        // Post-shot animation: type 10 uses _2 and _3 at 6 each, types 6 and 11 use _2 to _4 at 4
        // each, and every other type uses only _2.
        Animation third = WeaponRegistry.defaultWeapon.gunType == 10?new Animation(SpriteManager.getInstance().getGameSprites(new String[]{weaponNames[WeaponRegistry.defaultWeapon.gunType] + "_2", weaponNames[WeaponRegistry.defaultWeapon.gunType] + "_3"}), this.reloadSeq, new int[]{6, 6}):(WeaponRegistry.defaultWeapon.gunType != 11 && WeaponRegistry.defaultWeapon.gunType != 6?new Animation(SpriteManager.getInstance().getGameSprites(new String[]{weaponNames[WeaponRegistry.defaultWeapon.gunType] + "_2"}), this.reloadSeq, new int[]{1}):new Animation(SpriteManager.getInstance().getGameSprites(new String[]{weaponNames[WeaponRegistry.defaultWeapon.gunType] + "_2", weaponNames[WeaponRegistry.defaultWeapon.gunType] + "_3", weaponNames[WeaponRegistry.defaultWeapon.gunType] + "_4"}), this.reloadSeq, new int[]{4, 4, 4}));
        this.weaponAnim = new AnimatedSprite(new Animation[]{first, second1, third});
        // Starts in the idle pose so the first update has a known current animation.
        this.weaponAnim.play(this.idleSeq);
        this.weaponGroup.addChild(this.weaponAnim);
        this.weaponAnim.setScale(1.2F);
        // Weapons 10 and 11 use the animated muzzle flash instead of the single fire sprite
        if(WeaponRegistry.defaultWeapon.gunType != 10 && WeaponRegistry.defaultWeapon.gunType != 11) {
            // This also recenters the flash sprite placed by attachTo onto this gun's entry in
            // weaponOffsets.
            this.fireSprite.setScale(2.0F);
            this.fireSprite.setCenter((float)weaponOffsets[WeaponRegistry.defaultWeapon.gunType][0], (float)weaponOffsets[WeaponRegistry.defaultWeapon.gunType][1]);
        } else {
            this.muzzleSprites.setScale(2.0F);
            this.muzzleSprites.setCenter((float)weaponOffsets[WeaponRegistry.defaultWeapon.gunType][0], (float)weaponOffsets[WeaponRegistry.defaultWeapon.gunType][1]);
        }

        // Anchors the weapon at x 854; in the idle branch the update listener later moves its y by
        // swayAngle.
        this.weaponAnim.setRightPosition(854.0F, 0.0F);
    }

    /**
     * Builds the tree in order. sceneRoot comes first because initButtons adds to it. Then come
     * the weapon group with both flash sprites, the touch group, the update listener, the scope
     * sprite and finally the controls.
     */
    public void attachTo(Node parent) {
        this.sceneRoot = new Node();
        parent.addChild(this.sceneRoot);
        this.initButtons();
        this.weaponGroup = new Node();
        // Seven muzzle frames, each with a duration of 2 or 3 and one entry from frameRects.
        FrameAnimation frameAnim = new FrameAnimation(SpriteManager.getInstance().getGameSprites(new String[]{"gun_fire_0", "gun_fire_1", "gun_fire_2", "gun_fire_3", "gun_fire_4", "gun_fire_5", "gun_fire_6"}), this.recoilSeq, new int[]{2, 3, 3, 2, 2, 2, 3}, this.frameWidth, this.frameHeight, this.offsetX, this.offsetY, this.frameRects);
        this.muzzleSprites = new AnimatedSprite(new Animation[]{frameAnim});
        this.fireSprite = new Sprite();
        this.sceneRoot.addChild(this.weaponGroup);
        this.weaponGroup.addChild(this.muzzleSprites);
        this.weaponGroup.addChild(this.fireSprite);
        // Hides the animated flash once it has played through, so each shot shows it exactly once.
        frameAnim.setCompletionListener(new AnimationListener() {
            @Override
            public void onAnimationEnd() {
                GunScopeView.this.muzzleSprites.setVisible(false);
            }
        });
        this.muzzleSprites.setVisible(false);
        // Placed at 531,191 until refreshWeapon moves it to the current gun's offset.
        this.fireSprite.moveTo(531.0F, 191.0F);
        this.fireSprite.setVisible(false);
        this.initTouchHandler();
        // The listener reads scopeSprite and controls, which are only assigned further down in
        // this method.
        this.weaponGroup.addUpdateListener(new UpdateListener() {
            @Override
            public void onUpdate() {
                if(GunScopeView.this.weaponAnim != null) {
                    // While aiming with no bullets in clip or reserve, this plays the block sound
                    // on every update and holds the idle pose.
                    if(GunScopeView.this.aiming && WeaponRegistry.defaultWeapon.bullets + WeaponRegistry.defaultWeapon.clipBullets <= 0) {
                        SoundEffects.playBlock();
                        GunScopeView.this.fireSprite.setVisible(false);
                        GunScopeView.this.burstIndex = 0;
                        GunScopeView.this.weaponAnim.play(GunScopeView.this.idleSeq);
                    } else if(GunScopeView.this.fireHeld && !GameController.getInstance().hud.isLocked()) {
                        // An empty clip is handled before any shot. With no reserve, the hold is
                        // dropped. Without GameData.ownedWeapons[0], the reload is handed to
                        // controls and this update ends. With it set, the clip is refilled at
                        // once.
                        if(WeaponRegistry.defaultWeapon.clipBullets <= 0) {
                            if(WeaponRegistry.defaultWeapon.bullets <= 0) {
                                GunScopeView.this.fireHeld = false;
                                return;
                            }

                            if(!GameData.ownedWeapons[0]) {
                                GunScopeView.this.controls.startReload();
                                return;
                            }

                            WeaponRegistry.defaultWeapon.refillAmmo();
                        }

                        // recoilUp is cleared just before it is tested, so in this branch the
                        // value is clamped and then drops by 0.03. From 0.85 it goes 0.82, 0.79
                        // and so on, and settles near 0.67 because the clamp lifts it back to 0.7
                        // on each update.
                        GunScopeView.this.recoilUp = false;
                        if(GunScopeView.this.recoil < 0.7F) {
                            GunScopeView.this.recoil = 0.7F;
                        } else if(GunScopeView.this.recoil > 0.85F) {
                            GunScopeView.this.recoil = 0.85F;
                        }

                        if(GunScopeView.this.recoilUp) {
                            GunScopeView.this.recoil += 0.03F;
                        } else {
                            GunScopeView.this.recoil -= 0.03F;
                        }

                        GunScopeView.this.scopeSprite.setScale(GunScopeView.this.recoil);
                        // State 0 shows idle and arms state 1 as a fresh hold, so the first shot
                        // comes one update later.
                        if(GunScopeView.this.burstIndex == 0) {
                            GunScopeView.this.weaponAnim.play(GunScopeView.this.idleSeq);
                            GunScopeView.this.fireSprite.setVisible(false);
                            GunScopeView.this.burstIndex = 1;
                            GunScopeView.this.firstShot = true;
                        } else {
                            long direction;
                            if(GunScopeView.this.burstIndex == 1) {
                                direction = System.currentTimeMillis();
                                // Fires once elapsed milliseconds times fireRateScale reach
                                // getRange(). With a range of 100 and a scale of 1.5, 67 ms gives
                                // 100.5 and fires.
                                if((float)WeaponRegistry.defaultWeapon.getRange() <= (float)(direction - GunScopeView.this.lastShotTime) * GunScopeView.this.fireRateScale) {
                                    // Carry example: 130 ms elapsed against a range of 100 moves
                                    // lastShotTime 30 ms back, so at scale 1 the next shot is due
                                    // 70 ms later.
                                    if(GunScopeView.this.firstShot) {
                                        GunScopeView.this.lastShotTime = System.currentTimeMillis();
                                    } else {
                                        // Carry the overshoot over so the fire rate stays steady
                                        GunScopeView.this.lastShotTime = System.currentTimeMillis() - (direction - GunScopeView.this.lastShotTime - (long)WeaponRegistry.defaultWeapon.getRange());
                                    }

                                    // Shows the shot frame; state 2 later swaps it for the
                                    // post-shot animation.
                                    GunScopeView.this.weaponAnim.play(GunScopeView.this.shootSeq);
                                    // Types 10 and 11 play the animated flash and leave recoil as
                                    // it is; all other types show the next fire texture and kick
                                    // recoil up to 0.85.
                                    if(WeaponRegistry.defaultWeapon.gunType != 10 && WeaponRegistry.defaultWeapon.gunType != 11) {
                                        GunScopeView.this.fireSprite.setVisible(true);
                                        GunScopeView.this.recoil = 0.85F;
                                        if(GunScopeView.this.altWeapon == 0) {
                                            GunScopeView.this.fireSprite.setTexture(SpriteManager.getInstance().getGameSprite("fire_0"));
                                            GunScopeView.this.altWeapon = 1;
                                        } else if(GunScopeView.this.altWeapon == 1) {
                                            GunScopeView.this.fireSprite.setTexture(SpriteManager.getInstance().getGameSprite("fire_1"));
                                            GunScopeView.this.altWeapon = 2;
                                        } else if(GunScopeView.this.altWeapon == 2) {
                                            GunScopeView.this.fireSprite.setTexture(SpriteManager.getInstance().getGameSprite("fire_2"));
                                            GunScopeView.this.altWeapon = 3;
                                        } else if(GunScopeView.this.altWeapon == 3) {
                                            GunScopeView.this.fireSprite.setTexture(SpriteManager.getInstance().getGameSprite("fire_3"));
                                            GunScopeView.this.altWeapon = 0;
                                        }
                                    } else {
                                        GunScopeView.this.muzzleSprites.setVisible(true);
                                        GunScopeView.this.muzzleSprites.play(GunScopeView.this.recoilSeq);
                                    }

                                    // Hits are resolved by the active mode, then the sound, clip
                                    // count, weapon tick and HUD are updated in turn.
                                    GameManager.sceneContext.handler.activeMode.fireAtTargets();
                                    SoundEffects.playWeaponSound(WeaponRegistry.defaultWeapon.gunType);
                                    WeaponRegistry.defaultWeapon.clipBullets -=1;
                                    WeaponRegistry.defaultWeapon.tick();
                                    GameController.getInstance().hud.setWeapon(WeaponRegistry.defaultWeapon);
                                    GameController.getInstance().hud.updateCooldown(WeaponRegistry.defaultWeapon.stockCount);
                                    // No further shot happens until state 2 sees the post-shot
                                    // animation finish.
                                    GunScopeView.this.burstIndex = 2;
                                    // If this shot emptied the clip, the same refill-or-reload
                                    // choice runs; with no reserve left, it plays the block sound
                                    // and resets to idle.
                                    if(WeaponRegistry.defaultWeapon.clipBullets == 0) {
                                        if(WeaponRegistry.defaultWeapon.bullets > 0) {
                                            if(GameData.ownedWeapons[0]) {
                                                WeaponRegistry.defaultWeapon.refillAmmo();
                                            } else {
                                                GunScopeView.this.fireHeld = false;
                                                GunScopeView.this.controls.startReload();
                                            }
                                        } else {
                                            SoundEffects.playBlock();
                                            GunScopeView.this.fireSprite.setVisible(false);
                                            GunScopeView.this.burstIndex = 0;
                                            GunScopeView.this.weaponAnim.play(GunScopeView.this.idleSeq);
                                        }
                                    }
                                }
                            } else if(GunScopeView.this.burstIndex == 2) {
                                TutorialManager.getInstance().triggerStep(116);
                                GunScopeView.this.fireSprite.setVisible(false);
                                // Swaps the shot frame for the post-shot animation once; after the
                                // swap the current animation no longer matches shootSeq.
                                if(GunScopeView.this.weaponAnim.getCurrentAnimation() == GunScopeView.this.shootSeq) {
                                    GunScopeView.this.weaponAnim.play(GunScopeView.this.reloadSeq);
                                }

                                // Once that animation ends, the hold is no longer on its first
                                // shot, so later shots carry the overshoot.
                                if(GunScopeView.this.weaponAnim.getCurrentAnimation() == GunScopeView.this.reloadSeq && GunScopeView.this.weaponAnim.isAnimationFinished()) {
                                    GunScopeView.this.firstShot = false;
                                    GunScopeView.this.burstIndex = 1;
                                }
                            }
                        }
                    } else {
                        // Idle: resets the burst, then bobs the scope scale and the weapon's y
                        // offset.
                        GunScopeView.this.burstIndex = 0;
                        GunScopeView.this.weaponAnim.play(GunScopeView.this.idleSeq);
                        GunScopeView.this.fireSprite.setVisible(false);
                        // A value left at 0.85 by a shot is clamped to 0.6 and starts falling; at
                        // 0.5 it turns and rises again, 0.01 per update.
                        if(GunScopeView.this.recoil < 0.5F) {
                            GunScopeView.this.recoil = 0.5F;
                            GunScopeView.this.recoilUp = true;
                        } else if(GunScopeView.this.recoil > 0.6F) {
                            GunScopeView.this.recoil = 0.6F;
                            GunScopeView.this.recoilUp = false;
                        }

                        if(GunScopeView.this.recoilUp) {
                            GunScopeView.this.recoil += 0.01F;
                        } else {
                            GunScopeView.this.recoil -= 0.01F;
                        }

                        GunScopeView.this.scopeSprite.setScale(GunScopeView.this.recoil);
                        // At 0 the angle starts decreasing and at -4.4 it starts increasing, about
                        // 44 steps each way.
                        if(GunScopeView.this.swayAngle >= 0.0F) {
                            GunScopeView.this.swayDown = false;
                        } else if(GunScopeView.this.swayAngle <= -4.4D) {
                            GunScopeView.this.swayDown = true;
                        }

                        if(GunScopeView.this.swayDown) {
                            GunScopeView.this.swayAngle = (float)((double)GunScopeView.this.swayAngle + 0.1D);
                        } else {
                            GunScopeView.this.swayAngle = (float)((double)GunScopeView.this.swayAngle - 0.1D);
                        }

                        GunScopeView.this.weaponAnim.setRightPosition(854.0F, GunScopeView.this.swayAngle);
                    }
                }

            }
        });
        // Scope overlay centered at 427,240; the 0.5 scale lasts only until the first update,
        // which sets it from recoil.
        this.scopeSprite = new Sprite();
        this.scopeSprite.setTexture(SpriteManager.getInstance().getGameSprite("scope"));
        this.scopeSprite.setScale(0.5F);
        this.weaponGroup.addChild(this.scopeSprite);
        this.scopeSprite.setCenter(427.0F, 240.0F);
        // ScopeControls handles reloads, the busy check and the weapon icon used by the code
        // above.
        this.controls = new ScopeControls();
        this.controls.bind(this);
        this.sceneRoot.addChild(this.controls.root);
        this.controls.root.setCenter(427.0F, 240.0F);
    }

    /**
     * Creates the three buttons on sceneRoot. All three accept taps, but the cooldown button
     * starts hidden.
     */
    private void initButtons() {
        this.cooldownBtn = new Sprite(SpriteManager.getInstance().getGameSprite("cooldownBtn"));
        this.reloadBtn = new Sprite(SpriteManager.getInstance().getGameSprite("reloadBtn"));
        this.changeWeaponBtn = new Sprite(SpriteManager.getInstance().getGameSprite("changWeaponBtn"));
        this.sceneRoot.addChild(this.cooldownBtn);
        this.sceneRoot.addChild(this.changeWeaponBtn);
        this.sceneRoot.addChild(this.reloadBtn);
        this.cooldownBtn.setTouchable(true);
        this.cooldownBtn.setVisible(false);
        this.changeWeaponBtn.setTouchable(true);
        this.reloadBtn.setTouchable(true);
        this.reloadBtn.moveTo(760.0F, 240.0F);
        this.changeWeaponBtn.moveTo(39.0F, 240.0F);
        this.cooldownBtn.moveTo(789.0F, 341.0F);
        this.reloadBtn.setClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                // Reloads only when reserve bullets remain and the clip isn't full; otherwise it
                // plays sound 400. The tutorial step is triggered either way.
                if(WeaponRegistry.defaultWeapon.bullets > 0 && WeaponRegistry.defaultWeapon.clipBullets < WeaponRegistry.defaultWeapon.clipSize) {
                    GunScopeView.this.controls.startReload();
                } else {
                    SoundEffects.playSoundEffect(400);
                }

                TutorialManager.getInstance().triggerStep(119);
            }
        });
        this.changeWeaponBtn.setClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                // While controls reports busy, switching is refused with sound 400.
                if(GunScopeView.this.controls.isBusy()) {
                    SoundEffects.playSoundEffect(400);
                } else {
                    // Switching needs exactly two equipped weapons. It toggles defaultWeapon
                    // between slots 0 and 1 and records the slot in primarySelected.
                    if(WeaponRegistry.countEquipped() == 2) {
                        SoundEffects.playSoundEffect(7);
                        if(GunScopeView.this.primarySelected) {
                            WeaponRegistry.defaultWeapon = WeaponRegistry.equippedWeapons[1];
                            GunScopeView.this.primarySelected = false;
                        } else {
                            WeaponRegistry.defaultWeapon = WeaponRegistry.equippedWeapons[0];
                            GunScopeView.this.primarySelected = true;
                        }

                        // Rebuilds the weapon sprite first, then brings every HUD piece and the
                        // icon in line with the new weapon.
                        GunScopeView.this.refreshWeapon();
                        GameController.getInstance().hud.refreshClip();
                        GameController.getInstance().hud.updateWeaponOutline();
                        GameController.getInstance().hud.setWeapon(WeaponRegistry.defaultWeapon);
                        GameController.getInstance().hud.updateCooldown(WeaponRegistry.defaultWeapon.stockCount);
                        GunScopeView.this.controls.setWeaponIcon(WeaponRegistry.defaultWeapon.getIconId());
                    } else {
                        SoundEffects.playSoundEffect(400);
                    }

                    TutorialManager.getInstance().triggerStep(120);
                }
            }
        });
        this.cooldownBtn.setClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                SoundEffects.playSoundEffect(4);
                // Costs coolingPrice times stockCount; a price of 5 with stockCount 4 costs 20.
                // The charge is taken only when it is above 0 and at most GameData.cashLimit, and
                // stockCount then resets to 0.
                int refund = WeaponRegistry.defaultWeapon.coolingPrice * WeaponRegistry.defaultWeapon.stockCount;
                if(refund > 0 && refund <= GameData.cashLimit) {
                    GameData.addCash(-refund);
                    WeaponRegistry.defaultWeapon.stockCount = 0;
                }

            }
        });
    }

    /**
     * Stops firing and, when at least one weapon is equipped, selects slot 0 and rebuilds its
     * sprite. The HUD refresh runs even with none equipped, using defaultWeapon as it stands.
     */
    public void resetWeapon() {
        this.fireHeld = false;
        if(WeaponRegistry.countEquipped() >= 1) {
            WeaponRegistry.defaultWeapon = WeaponRegistry.equippedWeapons[0];
            this.refreshWeapon();
            this.primarySelected = true;
        }

        this.refreshHud();
    }

    public void stopDragging() {
        this.dragging = false;
    }

    public void stopFiring() {
        this.fireHeld = false;
    }

    /**
     * Pushes every HUD element for the current weapon and mode; it needs an active mode on
     * GameManager.sceneContext and the controls built by attachTo.
     */
    private void refreshHud() {
        GameController.getInstance().hud.refreshClip();
        GameController.getInstance().hud.showForMode(GameManager.sceneContext.handler.activeMode.levelConfig.mode);
        GameController.getInstance().hud.updateWeaponOutline();
        GameController.getInstance().hud.setWeapon(WeaponRegistry.defaultWeapon);
        GameController.getInstance().hud.refreshCoins();
        GameController.getInstance().hud.refreshReserve();
        GameController.getInstance().hud.updateCooldown(WeaponRegistry.defaultWeapon.stockCount);
        this.controls.setWeaponIcon(WeaponRegistry.defaultWeapon.getIconId());
    }

    /**
     * Also writes the zoom into GameData.damageMultiplier. Zoom 6 gives pan scales of 6
     * horizontally and 3 vertically.
     */
    public void setZoom(float z) {
        this.zoom = z;
        GameData.damageMultiplier = z;
        this.scopeScaleX = this.zoom;
        this.scopeScaleY = this.scopeScaleX / 2.0F;
    }

    /**
     * The comparison is strict, so a zoom of exactly 5.5 counts as not zoomed in.
     */
    public boolean isZoomedIn() {
        return this.zoom > 5.5F;
    }

    /**
     * Touch input gets a node of its own. The listener tracks one dragging pointer and one firing
     * pointer by id, so both can be held at once.
     */
    private void initTouchHandler() {
        this.touchGroup = new Node();
        this.touchGroup.addTouchListener(new TouchListener() {
            private int pointerId;
            private int groupPointerId;
            private float lastX;
            private float lastY;
            private float touchX;
            private float touchY;
            private float deltaX;
            private float deltaY;
            private float groupX = 0.0F;
            private float groupY = 0.0F;
            private float targetX = 0.0F;
            private float targetY = 0.0F;
            // Pan limits for the active mode's root node, applied on each side of 0.
            private float maxOffsetX = 568.0F;
            private float maxOffsetY = 255.0F;

            @Override
            public boolean onTouch(MotionEvent motionEvent) {
                boolean handled = false;
                // Codes 0 and 5 start a touch; touches on the three button rectangles are ignored
                // here.
                if(motionEvent.getAction() == 0 || motionEvent.getAction() == 5) {
                    this.touchX = motionEvent.getX();
                    this.touchY = motionEvent.getY();
                    if(!GunScopeView.this.weaponArea.contains((int)this.touchX, (int)this.touchY) && !GunScopeView.this.cooldownArea.contains((int)this.touchX, (int)this.touchY) && !GunScopeView.this.aimArea.contains((int)this.touchX, (int)this.touchY)) {
                        // This is the only case that returns true, consuming a touch in the scope
                        // area while GameController's state is 4.
                        if(GameController.getInstance().state == 4 && GunScopeView.this.scopeArea.contains((int)this.touchX, (int)this.touchY)) {
                            handled = true;
                        } else if(this.touchX > 500.0F && this.touchY < 240.0F) {
                            // Upper right of the screen is the fire zone
                            this.groupPointerId = motionEvent.getActionPointerId();
                            GunScopeView.this.fireHeld = true;
                            GunScopeView.this.aiming = true;
                        } else if(this.touchY <= 392.0F && !GunScopeView.this.dragging) {
                            // Any other touch at y up to 392 starts a drag, but only when none is
                            // in progress, so a second finger cannot take over the pan.
                            GunScopeView.this.dragging = true;
                            GunScopeView.this.canDrag = false;
                            this.lastX = this.touchX;
                            this.lastY = this.touchY;
                            this.pointerId = motionEvent.getActionPointerId();
                        }
                    }
                } else if(motionEvent.getAction() == 2) {
                    // Code 2 moves the touch. Only the dragging pointer counts, and it is found by
                    // id because its index within the event can change.
                    int pointerIndex;
                    if(GunScopeView.this.dragging) {
                        for(pointerIndex = 0; pointerIndex < motionEvent.getPointerCount(); ++pointerIndex) {
                            if(motionEvent.getPointerId(pointerIndex) == this.pointerId) {
                                this.touchX = motionEvent.getX(pointerIndex);
                                this.touchY = motionEvent.getY(pointerIndex);
                                this.deltaX = this.touchX - this.lastX;
                                this.deltaY = this.touchY - this.lastY;
                                // The root's position is read on each move, so panning continues
                                // from wherever the node currently is.
                                if(GameManager.sceneContext.handler.activeMode != null) {
                                    this.groupX = GameManager.sceneContext.handler.activeMode.rootNode.getX();
                                    this.groupY = GameManager.sceneContext.handler.activeMode.rootNode.getY();
                                }

                                // Pans opposite to the finger, scaled by scopeScaleX and clamped
                                // to 568 with the sign of the current position. Example: groupX
                                // 500, deltaX -20 and scale 4 give 580, which is beyond 568, so
                                // targetX becomes 568.
                                if(Math.abs(this.groupX - this.deltaX * GunScopeView.this.scopeScaleX) > this.maxOffsetX) {
                                    this.targetX = Math.signum(this.groupX) * this.maxOffsetX;
                                } else {
                                    this.targetX = this.groupX - this.deltaX * GunScopeView.this.scopeScaleX;
                                }

                                // Same rule vertically, using scopeScaleY and a limit of 255.
                                if(Math.abs(this.groupY - this.deltaY * GunScopeView.this.scopeScaleY) > this.maxOffsetY) {
                                    this.targetY = Math.signum(this.groupY) * this.maxOffsetY;
                                } else {
                                    this.targetY = this.groupY - this.deltaY * GunScopeView.this.scopeScaleY;
                                }

                                if(GameManager.sceneContext.handler.activeMode != null) {
                                    TutorialManager.getInstance().triggerStep(114);
                                    GameManager.sceneContext.handler.activeMode.rootNode.setPosition(this.targetX, this.targetY);
                                }

                                // Storing the last point makes each move relative to the previous
                                // event rather than to the touch start.
                                this.lastX = this.touchX;
                                this.lastY = this.touchY;
                            }
                        }
                    }
                } else if(motionEvent.getAction() == 1 || motionEvent.getAction() == 6) {
                    // Codes 1 and 6 end a touch. Releasing the drag pointer ends the drag and
                    // records the root position with a velocity of one tenth of it, pointing
                    // toward 0.
                    if(motionEvent.getActionPointerId() == this.pointerId) {
                        GunScopeView.this.dragging = false;
                        GunScopeView.this.canDrag = true;
                        if(GameManager.sceneContext.handler.activeMode != null) {
                            GunScopeView.this.dragDeltaX = GameManager.sceneContext.handler.activeMode.rootNode.getX();
                            GunScopeView.this.dragVelX = -GunScopeView.this.dragDeltaX / 10.0F;
                            GunScopeView.this.dragDeltaY = GameManager.sceneContext.handler.activeMode.rootNode.getY();
                            GunScopeView.this.dragVelY = -GunScopeView.this.dragDeltaY / 10.0F;
                        }
                    }

                    // Checked separately from the drag pointer, so a pointer id that matches both
                    // ends the drag and the firing.
                    if(motionEvent.getActionPointerId() == this.groupPointerId) {
                        GunScopeView.this.fireHeld = false;
                        GunScopeView.this.aiming = false;
                    }
                }

                return handled;
            }
        });
        this.sceneRoot.addChild(this.touchGroup);
    }

    /**
     * Shows or hides the view and pauses or resumes the weapon group to match; the touch group is
     * enabled either way.
     */
    public void setActive(boolean visible) {
        this.sceneRoot.setEnabled(visible);
        this.touchGroup.setEnabled(true);
        if(visible) {
            this.weaponGroup.resume();
        } else {
            this.weaponGroup.pause();
        }

    }

    /**
     * Only the flag is used: 1.5 makes elapsed time count half again in the fire-rate check, and
     * 1.0 restores the normal rate.
     */
    public void setFireRateBoost(int i, boolean boost) {
        if(boost) {
            this.fireRateScale = 1.5F;
        } else {
            this.fireRateScale = 1.0F;
        }

    }

    @Override
    public void onReloadComplete() {
        // Refills the clip of whichever weapon is current when the reload finishes.
        WeaponRegistry.defaultWeapon.refillAmmo();
    }

    public void setFireHeld(boolean held) {
        this.fireHeld = held;
    }

    /**
     * Each of these presets first stops firing and then sets the enabled state of the weapon
     * group, the touch group and the three buttons; this one disables all five.
     */
    public void lockAllControls() {
        this.stopFiring();
        this.weaponGroup.setEnabled(false);
        this.touchGroup.setEnabled(false);
        this.cooldownBtn.setEnabled(false);
        this.reloadBtn.setEnabled(false);
        this.changeWeaponBtn.setEnabled(false);
    }

    /**
     * Leaves only the reload button enabled.
     */
    public void allowReloadOnly() {
        this.stopFiring();
        this.weaponGroup.setEnabled(false);
        this.touchGroup.setEnabled(false);
        this.cooldownBtn.setEnabled(false);
        this.reloadBtn.setEnabled(true);
        this.changeWeaponBtn.setEnabled(false);
    }

    /**
     * Leaves only the change-weapon button enabled.
     */
    public void allowWeaponChangeOnly() {
        this.stopFiring();
        this.weaponGroup.setEnabled(false);
        this.touchGroup.setEnabled(false);
        this.cooldownBtn.setEnabled(false);
        this.reloadBtn.setEnabled(false);
        this.changeWeaponBtn.setEnabled(true);
    }

    /**
     * Panning by touch still works, but the weapon group that owns the firing listener is
     * disabled.
     */
    public void allowAimOnly() {
        this.stopFiring();
        this.weaponGroup.setEnabled(false);
        this.touchGroup.setEnabled(true);
        this.cooldownBtn.setEnabled(false);
        this.reloadBtn.setEnabled(false);
        this.changeWeaponBtn.setEnabled(false);
    }

    /**
     * Enables touch and the weapon group; the three buttons stay disabled.
     */
    public void allowAimAndFire() {
        this.stopFiring();
        this.weaponGroup.setEnabled(true);
        this.touchGroup.setEnabled(true);
        this.cooldownBtn.setEnabled(false);
        this.reloadBtn.setEnabled(false);
        this.changeWeaponBtn.setEnabled(false);
    }

    /**
     * Enables all five without changing fireHeld.
     */
    public void unlockAllControls() {
        this.weaponGroup.setEnabled(true);
        this.touchGroup.setEnabled(true);
        this.cooldownBtn.setEnabled(true);
        this.reloadBtn.setEnabled(true);
        this.changeWeaponBtn.setEnabled(true);
    }

    public void stopControls() {
        this.controls.stop();
    }

    static {
        // Positions must match the gunType values from WeaponRegistry; both arrays hold 12
        // entries.
        weaponNames = new String[]{"M92F", "MP5", "DE", "UMP", "M4", "M16", "RIFLE", "M249", "AK", "AUG", "KAM40", "M32"};
        weaponOffsets = new int[][]{{540, 229}, {535, 216}, {530, 233}, {510, 164}, {540, 206}, {525, 204}, {560, 249}, {528, 176}, {488, 186}, {530, 155}, {545, 188}, {545, 204}};
    }
}
