/*
 * Runs one combat mission inside the game scene as a state machine. The root node's update
 * listener calls update each frame, so startLevel must run first to store the stage and wave data
 * and set state 0. After that, update queues sprite loads, waits for them, may show an enemy
 * introduction, then runs the battle. During the battle it advances pooled waves, hands control to
 * the subclass's updateLevel, sorts and reattaches actors, and sweeps out dead ones. completeLevel
 * pays rewards and leads to exitLevel after a short fade. pauseLevel and endLevel stop or discard
 * the mission, and both clearLevel paths save through GameDatabase. The actors list is shared by
 * drawing order, hit tests, spawn checks and cleanup.
 */
package com.solbelor.gunzombie.stage;

import android.util.FloatMath;

import com.solbelor.glengine3d.engine.anim.Animator;
import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.audio.MusicPlayer;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.enemy.Actor;
import com.solbelor.gunzombie.enemy.BaseEffect;
import com.solbelor.gunzombie.enemy.BaseEnemy;
import com.solbelor.gunzombie.enemy.Camera;
import com.solbelor.gunzombie.enemy.Enemy;
import com.solbelor.gunzombie.enemy.EnemyFactory;
import com.solbelor.gunzombie.enemy.MistEffect;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.stage2.CollisionBody;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.stage2.StageData;
import com.solbelor.gunzombie.stage2.WaveSet;
import com.solbelor.gunzombie.stage2.Weighted;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.gunzombie.gun.scope.BattleHud;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.ui.ready.LoadingGears;
import com.solbelor.gunzombie.menu.EnemyPreviewScreen.EnemySlot;
import com.solbelor.gunzombie.weapon.Gun;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.solbelor.glengine3d.math.vector.Vector2;

/**
 * Base for mission types. Subclasses supply setupLevel, initLevel and updateLevel, and inherit the
 * loading, spawning, shooting and teardown steps.
 */
public abstract class MissionStage {
    public float offsetY;
    public float offsetX;
    public float offsetW;
    public boolean cleared;
    /**
     * Mission state. The constructor and clearLevel set 3, startLevel sets 0, pauseLevel sets 4,
     * the enemy preview sets 5 and completeLevel sets 6. update handles only 0, 1, 2 and 6, so in
     * 3, 4 and 5 it does nothing.
     */
    public int state;
    public WaveSet waveData;
    public StageData levelConfig;
    public int spawnCount;
    /**
     * Static count of waves spawned this mission. startLevel sets it to 0, and spawnWaveItem uses
     * the 0 value to detect the first spawn for tutorial input.
     */
    public static int spawnCount2;
    /**
     * Set to 1 by pauseLevel and read by endLevel, where only a value of 1 allows the stage to be
     * recycled.
     */
    public static int exitMode;
    /**
     * Value from GameBalance.getFireInterval, stored by loadWaveParams and passed to each new
     * wave's init.
     */
    public int spawnType;
    /**
     * Waves spawned since resetCounters. getWaveProgress takes it modulo the wave set's count.
     */
    public int spawnedCount;
    /**
     * Counts battle ticks. On every 25th tick it advances the combo and sweeps dead actors.
     */
    public int refreshTimer;
    /**
     * Waves spawned in the current phase-1 run, compared against spawnLimit. startLevel and spawn
     * phase 3 set it to 0.
     */
    public float spawnProgress;
    /**
     * Shared by spawn phases 4 and 5 and by the state-6 fade-out. completeLevel sets it to 0
     * before the fade count starts.
     */
    public int stateTimer;
    public Sprite leftBg;
    public Sprite rightBg;
    public Node rootNode;
    public Node backgroundNode;
    public Node objectNode;
    public Node uiNode;
    /**
     * Ticks that updateSpawnPhase waits before its next step. loadWaveParams sets it, and spawn
     * phase 3 multiplies it.
     */
    public int spawnInterval;
    /**
     * Advanced both by update, while timerRunning is set, and by updateSpawnPhase. It is compared
     * with spawnInterval.
     */
    public int tickCounter;
    public ArrayList<Actor> actors;
    public Vector2 position;
    /**
     * Scratch array for sortActors. syncActors replaces it with a larger one when the actor count
     * exceeds its length.
     */
    public Actor[] sortBuffer;
    /**
     * 1 when the default weapon fires shells and 0 otherwise. The same value selects the effect
     * type for touches, impact effects and pickups.
     */
    public int lockMode;
    /**
     * The last actor hit by fireAtTargets. Its tint vector supplies the impact point.
     */
    public Actor lastHitTarget;
    public boolean aimed;
    public boolean hasGrenade;
    public boolean hasNormalGun;
    /**
     * Waves currently alive. They are updated each battle tick while timerRunning is set and
     * pruned by refreshItems.
     */
    public ArrayList<Wave> runningItems;
    /**
     * Scratch list that refreshItems uses to keep unfinished waves in order.
     */
    public ArrayList<Wave> tempItems;
    public Object lock2;
    public StageSpawner battlefield;
    public int waveStartCount;
    /**
     * Most waves that phase 1 spawns before it waits. It starts at 3 and is then rerolled to 2–5
     * by randomizeSpawnLimit.
     */
    public int spawnLimit;
    /**
     * Current step of updateSpawnPhase, from 0 to 5. resetCounters sets it to 1.
     */
    public int phase;
    public int updateTicks;
    public int waveIndex;
    public boolean timerRunning;
    /**
     * Enemy count for the next wave, worked out by toSpawnCount from the difficulty curve.
     */
    public int spawnAmount;
    public boolean finishRequested;
    /**
     * The round's cash reward: set to 0 by startLevel, raised by kills and the mission reward,
     * paid out by the result screen.
     */
    public static int earnedCash;
    /**
     * When set, a hit on a normal enemy kills it outright.
     */
    public boolean instantKill;
    /**
     * Each of these three counters runs only while its SoundEffects flag is set, and clears the
     * flag on the 16th battle tick.
     */
    private int channelOneTicks;
    private int channelTwoTicks;
    private int channelThreeTicks;
    /**
     * A single 10-entry frame list, paired with the color arrays below for the result-banner color
     * animations.
     */
    int[] fadeFramesArray = new int[]{10};
    /**
     * Two white RGBA entries with alpha 0 then alpha 1, used for the mission banner.
     */
    float[][] startColors = new float[][]{new float[]{1.0f, 1.0f, 1.0f,
            0.0f}, new float[]{1.0f, 1.0f, 1.0f, 1.0f}};
    /**
     * Two white RGBA entries with alpha 0 then alpha 0.4, used for the gear animation behind the
     * success banner.
     */
    float[][] endColors = new float[][]{new float[]{1.0f, 1.0f, 1.0f,
            0.0f}, new float[]{1.0f, 1.0f, 1.0f, 0.4f}};

    /**
     * Builds the root node with background, object and UI child nodes, attaches it to parent and
     * registers the update listener. State 3 keeps update idle until startLevel sets state 0.
     */
    public MissionStage(final Node parent) {
        super();
        this.state = 3;
        this.stateTimer = 0;
        this.sortBuffer = new Actor[100];
        this.offsetY = 10f;
        this.offsetX = 100f;
        this.lockMode = 0;
        this.offsetW = -20f;
        this.cleared = false;
        this.phase = 1;
        this.spawnCount = 1;
        this.spawnLimit = 3;
        this.finishRequested = false;
        this.rootNode = new Node();
        this.backgroundNode = new Node();
        this.objectNode = new Node();
        this.uiNode = new Node();
        this.runningItems = new ArrayList<Wave>();
        this.tempItems = new ArrayList<Wave>();
        this.lock2 = new Object();
        this.rootNode.setPosition(0f, 0f);
        this.rootNode.addChild(this.backgroundNode);
        this.rootNode.addChild(this.objectNode);
        this.rootNode.addChild(this.uiNode);
        parent.addChild(this.rootNode);
        this.actors = new ArrayList<Actor>();
        this.runningItems = new ArrayList<Wave>();
        this.tempItems = new ArrayList<Wave>();
        this.lock2 = new Object();
        // This listener is how update gets called: once for each engine update of rootNode.
        this.rootNode.setUpdateListener(new UpdateListener() {
            @Override
            public void onUpdate() {
                MissionStage.this.update();
            }
        });
        this.lock2 = new Object();
        this.objectNode.setVisible(true);
        this.position = new Vector2();
        this.initBackgrounds();
    }

    /**
     * Two background halves placed 499 units either side of a pivot at (427, 240). That is the
     * same point fireAtTargets touches and where the result banners are placed.
     */
    private void initBackgrounds() {
        this.leftBg = new Sprite();
        this.rightBg = new Sprite();
        this.backgroundNode.addChild(this.leftBg);
        this.backgroundNode.addChild(this.rightBg);
        this.leftBg.setOffset(-499f, 0.0f);
        this.rightBg.setOffset(499f, 0.0f);
        this.backgroundNode.setPosition(427f, 240f);
    }

    /**
     * Prepares a new mission from data and waveSet. It resets the counters and per-round totals
     * and sets state 0, so the next update starts loading.
     */
    public void startLevel(final StageData data, final WaveSet waveSet) {
        // The scope's fire-rate boost uses the default weapon's range and owned weapon flag 4.
        GameController.getInstance().scope.setFireRateBoost(WeaponRegistry.defaultWeapon.getRange(), GameData.ownedWeapons[4]);
        this.objectNode.resume();
        // A positive lastWeapon refreshes the weapon slots; otherwise they are cleared. clearLevel
        // lowers lastWeapon by one at each mission end.
        if (GameData.lastWeapon > 0) {
            GameData.updateWeaponSlots();
        } else {
            GameData.clearWeaponSlots();
        }
        GameController.getInstance().hud.showForMode(data.mode);
        GameController.getInstance().hud.clockLabelBig.setText(new StringBuilder(String.valueOf(data.stageIndex)).toString());
        GameController.getInstance().hud.clockLabelBig.setVisible(false);
        Wave.serialNumber = 0;
        spawnCount2 = 0;
        int mode = data.mode;
        WeaponRegistry.pauseEquipped();
        this.rootNode.setVisible(true);
        this.state = 0;
        this.levelConfig = data;
        this.waveData = waveSet;
        // Counters are reset before the subclass's setupLevel runs, so the hook sees phase 1 and
        // zeroed timers.
        this.resetCounters();
        this.setupLevel();
        BattleHud.refillReady = true;
        this.spawnProgress = 0f;
        // Restores the first phase-1 limit to 3, because phase 3 may have rerolled it in an
        // earlier mission.
        this.spawnLimit = 3;
        GameData.sidearm = 0;
        MissionStage.earnedCash = 0;
        GameData.missCount = 0;
        SoundEffects.resetCombo();
    }

    // 0: start loading, 1: wait for resources, 2: battle running, 6: mission success fade-out
    public void update() {
        switch (this.state) {
            case 0: {
                // State 0: releases pending sprites, caches the battlefield, hides the HUD and
                // queues every load. The state then moves to 1 so the loads are only queued once.
                Wave.spawnedFlag = false;
                SpriteManager.getInstance().runPendingReleases();
                this.battlefield = GameManager.sceneContext.handler;
                GameController.getInstance().hud.hudLayer.setVisible(false);
                this.loadResources();
                this.state = 1;
                break;
            }
            case 1: {
                // Polls until the asynchronous loading started by loadResources reports done.
                if (SpriteManager.getInstance().loadingFinished) {
                    final EnemySlot computeResult = this.computeResult();
                    // An introduction is shown and the stage parks in state 5. update has no case
                    // for 5, so the battle starts only when beginBattle is called.
                    if (computeResult.index != -1) {
                        LoadingGears.getInstance().hide();
                        GameManager.resources.enemyPreviewScreen.showEnemy(computeResult);
                        this.state = 5;
                        break;
                    }
                    MusicPlayer.playTrack(1);
                    this.beginBattle();
                    LoadingGears.getInstance().hide();
                }
                break;
            }
            case 2: {
                // These three blocks keep each sound flag raised for 16 battle ticks after it is
                // set, then lower it.
                if (SoundEffects.headShotPlayed) {
                    this.channelOneTicks++;
                    if (this.channelOneTicks > 15) {
                        this.channelOneTicks = 0;
                        SoundEffects.headShotPlayed = false;
                    }
                }
                if (SoundEffects.zombieAttackPlayed) {
                    this.channelTwoTicks++;
                    if (this.channelTwoTicks > 15) {
                        this.channelTwoTicks = 0;
                        SoundEffects.zombieAttackPlayed = false;
                    }
                }
                if (SoundEffects.enabled) {
                    this.channelThreeTicks++;
                    if (this.channelThreeTicks > 15) {
                        this.channelThreeTicks = 0;
                        SoundEffects.enabled = false;
                    }
                }
                // Waves advance only while the timer runs. setActorsMoving switches it off, and
                // beginBattle and resumeLevel switch it on.
                if (this.timerRunning) {
                    this.tickCounter++;
                    // The size is read before the loop, so a wave appended during the loop is
                    // first updated on the next tick.
                    for (int size = this.runningItems.size(), n = 0; n < size; ++n) {
                        this.runningItems.get(n).update();
                    }
                }
                // The subclass's logic runs first, then syncActors re-sorts the actors and
                // rebuilds the object node's children every tick.
                this.updateLevel();
                this.syncActors();
                // For example, the counter goes 1…25, and on reaching 25 the sweep runs and the
                // counter drops to 0, so the sweep happens every 25 ticks.
                if (++this.refreshTimer > 24) {
                    SoundEffects.advanceCombo();
                    this.removeDeadActors();
                    this.refreshTimer = 0;
                }
                break;
            }
            case 6: {
                // State 6 fade-out. stateTimer starts at 0 from completeLevel, objects freeze when
                // it reads 16, and exitLevel runs once it reaches 51.
                if (this.stateTimer == 16) {
                    this.objectNode.pause();
                }
                if (this.stateTimer > 50) {
                    this.exitLevel();
                }
                this.stateTimer++;
                break;
            }
        }
    }

    /**
     * Queues every sprite the mission needs, then starts asynchronous loading, which state 1
     * polls. It also sets hasGrenade and hasNormalGun, which prepareBattle later reads.
     */
    public void loadResources() {
        // One enemy sprite set is queued for each curve's type.
        for (int size = this.waveData.curves.size(), i = 0; i < size; ++i) {
            final WaveData wave = (WaveData) this.waveData.curves.get(i);
            SpriteManager.getInstance().enqueueLoadByIndex(wave.type);
        }
        SpriteManager.getInstance().enqueueHitEffectByIndex(this.levelConfig.mapType);
        Camera.getInstance().selectView(this.levelConfig.mapType);
        GameManager.resources.routeController.select(this.levelConfig.mapType);
        // A non-zero maxCash also sets how many mist effects spawnByDifficulty creates, so the
        // cloud sprites are only loaded in that case.
        if (this.levelConfig.maxCash != 0) {
            SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().cloudCallback);
        }
        final int count = WeaponRegistry.countEquipped();
        this.hasGrenade = false;
        this.hasNormalGun = false;
        if (count > 0) {
            for (int j = 0; j < count; ++j) {
                final Gun gun = WeaponRegistry.equippedWeapons[j];
                SpriteManager.getInstance().enqueueGunEffect(gun);
                // Shell guns and other guns are tracked separately, so only the hit effects that
                // are actually needed get queued.
                if (gun.isShell) {
                    this.hasGrenade = true;
                } else {
                    this.hasNormalGun = true;
                }
            }
        }
        if (this.hasGrenade) {
            Log.debug("loadShell");
            SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().grenadeHitNormalCallback);
            SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().grenadeHitAirCallback);
        }
        if (this.hasNormalGun) {
            Log.debug("loadNormal");
            SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().normalHitCallback);
        }
        // Mode 2 uses waveLimit 2, 5 or 8 to choose extra sprite sets. computeResult and
        // prepareBattle branch on the same three values.
        if (this.levelConfig.mode == 2) {
            switch (this.levelConfig.waveLimit) {
                case 2: {
                    SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().boss1Callback);
                    break;
                }
                case 5: {
                    SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().enemy5Callback);
                    SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().grenadeCallback);
                    SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().bossGrenadeBoomCallback);
                    SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().grenadeHitAirCallback);
                    break;
                }
                case 8: {
                    SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().botAddCallback);
                    SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().grenadeCallback);
                    SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().grenadeHitAirCallback);
                    SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().botFireCallback);
                    break;
                }
            }
        }
        SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().enemy1TransitionCallback);
        SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().bloodCallback);
        SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().zombieAttackBloodCallback);
        SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().brickCallback);
        SpriteManager.getInstance().enqueueCallback(SpriteManager.getInstance().successFailCallback);
        SpriteManager.getInstance().startAsyncLoading();
    }

    // Chooses the enemy introduction to show before the battle; kind -1 means none.
    public EnemySlot computeResult() {
        final EnemySlot enemySlot = new EnemySlot();
        enemySlot.index = -1;
        if (this.levelConfig.mode == 2) {
            if (this.levelConfig.waveLimit == 2) {
                enemySlot.index = 0;
            } else if (this.levelConfig.waveLimit == 5) {
                enemySlot.index = 1;
            } else if (this.levelConfig.waveLimit == 8) {
                enemySlot.index = 6;
            }
            return enemySlot;
        }
        boolean b = false;
        boolean b2 = false;
        boolean b3 = false;
        boolean b4 = false;
        int type = -1;
        int type2 = -1;
        int type3 = -1;
        final List curves = this.waveData.curves;
        for (int size = curves.size(), i = 0; i < size; ++i) {
            final WaveData waveData = (WaveData) curves.get(i);
            // For each group, a later match overwrites the type, so the last matching curve
            // supplies the slot. For example, a type-4 curve with behaviour 13 alone gives index
            // 3, slot 4.
            for (int size2 = waveData.behaviours.size(), j = 0; j < size2; ++j) {
                final int behaviourType = waveData.behaviours.get(j).getOrder();
                // The checks run in order, so order 14 counts for the first group and 19 for the
                // second. Only 10 and 5 reach the third.
                if (this.isFirstGroup(behaviourType)) {
                    type = waveData.type;
                    b = true;
                } else if (this.isSecondGroup(behaviourType)) {
                    type2 = waveData.type;
                    b2 = true;
                } else if (this.isThirdGroup(behaviourType)) {
                    type3 = waveData.type;
                    b3 = true;
                }
            }
            if (((Weighted) curves.get(i)).getOrder() == 6) {
                b4 = true;
            }
        }
        if (b4) {
            enemySlot.index = 2;
        } else {
            if (b) {
                enemySlot.index = 3;
                enemySlot.slot = type;
                return enemySlot;
            }
            if (b2) {
                enemySlot.index = 4;
                enemySlot.slot = type2;
                return enemySlot;
            }
            if (b3) {
                enemySlot.index = 5;
                enemySlot.slot = type3;
                return enemySlot;
            }
        }
        return enemySlot;
    }

    /**
     * True for behaviour orders 12 through 16.
     */
    public boolean isFirstGroup(final int type) {
        return type == 12 || type == 13 || type == 14
                || type == 15 || type == 16;
    }

    /**
     * True for behaviour orders 17 through 21.
     */
    public boolean isSecondGroup(final int type) {
        return type == 17 || type == 18
                || type == 19
                || type == 20
                || type == 21;
    }

    public boolean isThirdGroup(final int n) {
        return n == 14 || n == 10
                || n == 5 || n == 19;
    }

    /**
     * Setting state 2 first makes update run battle ticks from the next frame. The battlefield
     * must be cached before prepareBattle uses its background and scene. initLevel runs once
     * resources are set up, and before the wave timer starts and the mist effects spawn.
     */
    public void beginBattle() {
        this.state = 2;
        this.battlefield = GameManager.sceneContext.handler;
        this.prepareBattle();
        GameController.getInstance().switchScreen(1, 5);
        this.initLevel();
        this.setUpdateEnabled(true);
        this.spawnByDifficulty(this.levelConfig.maxCash);
        // Shows the HUD layer that state 0 hid during loading.
        GameController.getInstance().hud.hudLayer.setVisible(true);
    }

    private void prepareBattle() {
        final List curves = this.waveData.curves;
        this.battlefield.background.reset();
        // Every curve order except 5 updates the grenade screen's enemy set.
        for (int size = curves.size(), i = 0; i < size; ++i) {
            final Weighted weighted = (Weighted) curves.get(i);
            if (weighted.getOrder() != 5) {
                GameManager.resources.grenadeScreen.updateEnemies(weighted.getOrder());
            }
        }
        EnemyFactory.getInstance().updateEnemies(0);
        if (this.levelConfig.mode == 2) {
            switch (this.levelConfig.waveLimit) {
                case 2: {
                    GameManager.resources.grenadeScreen.updateEnemies(2);
                    break;
                }
                case 5: {
                    this.prepareSpecialWave();
                    break;
                }
                case 8: {
                    GameManager.resources.grenadeScreen.updateEnemies(8);
                    break;
                }
            }
        }
        GameManager.resources.mover.startSway();
        this.setBackground(this.levelConfig.mapType);
        // The effect group is built and added to the scene only once. Later missions reuse it and
        // just reload its frames.
        if (GameManager.resources.grenadeScreenEffect.effectGroup == null) {
            GameManager.resources.grenadeScreenEffect.setup();
            this.battlefield.scene.addChild(GameManager.resources.grenadeScreenEffect.effectGroup);
        } else {
            GameManager.resources.grenadeScreenEffect.reloadFrames();
        }
        GameManager.resources.grenadeScreenEffect.effectGroup.setVisible(false);
        // Effect types 1 and 0 are the same indexes that lockMode passes to obtainEffect, for
        // shells and normal guns.
        if (this.hasGrenade) {
            Log.debug("reload grenade");
            GameManager.resources.effectPool.recycleByType(1);
        }
        if (this.hasNormalGun) {
            Log.debug("reload Normal");
            GameManager.resources.effectPool.recycleByType(0);
        }
        GameManager.resources.attackFlashA.loadSprite();
        GameManager.resources.attackFlashB.loadSprite();
        // Flash A starts hidden and flash B visible.
        GameManager.resources.attackFlashA.isVisible = false;
        GameManager.resources.attackFlashB.isVisible = true;
        GameManager.resources.updateLayerOne();
        GameManager.resources.updateLayerTwo();
        GameManager.resources.updateLayerThree();
        GameManager.resources.updateLayerFour();
        GameManager.resources.updateLayerFive();
        GameManager.resources.updateLayerSix();
        GameManager.resources.updateLayerSeven();
        GameManager.resources.mover.startSway();
        // The mist pool is refreshed only when maxCash is non-zero, matching the cloud sprites
        // queued in loadResources.
        if (this.levelConfig.maxCash != 0) {
            GameManager.resources.effectPool2.updateAll();
        }
    }

    /**
     * Extra setup for mode 2 with waveLimit 5. The headshot splash group is created and added to
     * the scene on first use, and only its texture is reloaded after that.
     */
    private void prepareSpecialWave() {
        EnemyFactory.getInstance().updateEnemies(1);
        GameManager.resources.grenadeScreen.updateEnemies(5);
        if (GameManager.resources.headshotEffect.splashGroup == null) {
            GameManager.resources.headshotEffect.init();
            this.battlefield.scene.addChild(GameManager.resources.headshotEffect.splashGroup);
        } else {
            GameManager.resources.headshotEffect.reloadTexture();
        }
    }

    /**
     * Spawns mist effects by level: 1 gives 2, 2 gives 3, 3 gives 5 and 4 gives 8. Any other
     * value, including 0, spawns none.
     */
    public void spawnByDifficulty(final int n) {
        switch (n) {
            case 1: {
                this.spawnEnemy(100, -10f);
                this.spawnEnemy(100, -6f);
                break;
            }
            case 2: {
                this.spawnEnemy(100, -10f);
                this.spawnEnemy(100, -8f);
                this.spawnEnemy(100, -6f);
                break;
            }
            case 3: {
                this.spawnEnemy(100, -11f);
                this.spawnEnemy(100, -10f);
                this.spawnEnemy(100, -9f);
                this.spawnEnemy(100, -8f);
                this.spawnEnemy(100, -6f);
                break;
            }
            case 4: {
                this.spawnEnemy(100, -11f);
                this.spawnEnemy(100, -10.6f);
                this.spawnEnemy(100, -10.3f);
                this.spawnEnemy(100, -10.1f);
                this.spawnEnemy(100, -10f);
                this.spawnEnemy(100, -9f);
                this.spawnEnemy(100, -8f);
                this.spawnEnemy(100, -6f);
                break;
            }
        }
    }

    /**
     * Takes a mist effect from the second effect pool, registers it as an actor and attaches its
     * sprite to the active mode's object node before starting it.
     */
    public void spawnEnemy(final int n, final float n2) {
        final MistEffect mistEffect = GameManager.resources.effectPool2.spawn(n, n2);
        this.addActor(mistEffect);
        GameManager.sceneContext.handler.activeMode.objectNode.addChild(mistEffect.sprite);
        mistEffect.sprite.refresh();
        mistEffect.updateMist();
    }

    /**
     * Takes an effect of the given kind and material from the pool, registers it and shows it at
     * (x, y, z). fireAtTargets uses it for misses and shell impacts.
     */
    public void spawnPickup(final float x, final float y, final float z, final int material, final int kind) {
        final BaseEffect effect = GameManager.resources.effectPool.obtainEffect(kind, material);
        this.addActor(effect);
        GameManager.sceneContext.handler.activeMode.objectNode.addChild(effect.sprite);
        effect.sprite.refresh();
        effect.show(x, y, z);
    }

    /**
     * The sprite must be visible when added, because removeDeadActors treats an invisible sprite
     * as dead and drops it at the next sweep.
     */
    public void addActor(final Actor actor) {
        actor.sprite.setVisible(true);
        this.actors.add(actor);
    }

    /**
     * An empty list returns early and leaves the object node's children as they are.
     */
    public void syncActors() {
        int size = this.actors.size();
        if (size <= 0) {
            return;
        }
        // The buffer grows with 20 spare slots. For example, 105 actors against a 100-slot buffer
        // give a 125-slot buffer.
        if (size > this.sortBuffer.length) {
            size += 20;
            this.sortBuffer = new Actor[size];
        }
        sortActors(this.actors, this.sortBuffer);
        // The object node is emptied and refilled in sorted order. Removing an actor from the list
        // is therefore enough to drop its sprite on the next tick.
        this.objectNode.clear();
        for (int i = 0, size2 = this.actors.size(); i < size2; ++i) {
            this.objectNode.attachChild(this.actors.get(i).sprite);
        }
    }

    /**
     * Sorts list in place through array, using the elements' natural order. array must be at least
     * as long as the list. Arrays.sort on objects is stable, so equal actors keep their relative
     * order.
     */
    public static <T extends Comparable<? super T>> void sortActors(final List<T> list, final T[] array) {
        final int size = list.size();
        for (int i = 0; i < size; ++i) {
            array[i] = list.get(i);
        }
        Arrays.sort(array, 0, size);
        list.clear();
        for (int j = 0; j < size; ++j) {
            list.add(array[j]);
        }
    }

    /**
     * Walks the list backwards so removals don't shift entries that are still to be checked.
     */
    public void removeDeadActors() {
        for (int i = this.actors.size() - 1; i >= 0; --i) {
            final Actor actor = this.actors.get(i);
            if (!actor.sprite.isVisible()) {
                this.actors.remove(i);
                if (actor.effectSprite != null) {
                    actor.effectSprite.clear();
                }
                // Layer-0 actors are enemies that release their target and go back to the grenade
                // screen. Layer-1 actors go back to the enemy factory. Other layers are only
                // dropped from the list.
                if (actor.renderLayer == 0) {
                    this.objectNode.removeChild(actor.sprite);
                    ((BaseEnemy) actor).releaseTarget();
                    GameManager.resources.grenadeScreen.release((BaseEnemy) actor);
                } else if (actor.renderLayer == 1) {
                    EnemyFactory.getInstance().releaseEnemy((Enemy) actor);
                    this.objectNode.removeChild(actor.sprite);
                }
            }
        }
    }

    /**
     * Resolves one shot from the default weapon aimed at screen point (427, 240). Damage is rolled
     * once for every target hit. Nothing happens while the mission is paused (state 4).
     */
    public void fireAtTargets() {
        int material = 0;
        if (this.state == 4) {
            return;
        }
        if (WeaponRegistry.defaultWeapon.isShell) {
            lockMode = 1;
        } else {
            lockMode = 0;
        }
        aimed = WeaponRegistry.defaultWeapon.rollHit();
        final int rollDamage = WeaponRegistry.defaultWeapon.rollDamage();
        final int size = this.actors.size();
        // Owning weapon flag 1 lets one shot hit up to two actors.
        final int maxTargets = GameData.ownedWeapons[1] ? 2 : 1;
        int hitCount = 0;
        boolean hitActor = false;
        // Tests from the last actor in sorted order backwards, and stops once maxTargets actors
        // have accepted the touch. lastHitTarget ends as the last one hit.
        for (int n3 = size - 1; n3 >= 0 && size > 0; --n3) {
            if (this.actors.get(n3).onTouch(427f, 240f,
                    lockMode, rollDamage)) {
                this.lastHitTarget = this.actors.get(n3);
                ++hitCount;
                if (hitCount >= maxTargets) {
                    hitActor = true;
                    break;
                }
                hitActor = true;
            }
        }
        Vector2 coords;
        if (hitActor) {
            coords = this.lastHitTarget.tint;
        } else {
            // On a miss, the route controller is dragged to (1000 − current X, 500 − current Y).
            // If it reports a touch, the shared collision vector becomes the impact point and the
            // selected index becomes the material.
            GameManager.resources.routeController.drag(1000f
                    - GameManager.sceneContext.handler.getCurrentX(), 500f
                    - GameManager.sceneContext.handler.getCurrentY());
            if (GameManager.resources.routeController.current.touched) {
                coords = CollisionBody.sharedVector;
                material = GameManager.resources.routeController.current.selectedIndex;
            } else {
                coords = null;
            }
        }
        // Neither an actor nor a surface was hit, so there is no impact to show.
        if (!hitActor && !GameManager.resources.routeController.current.touched) {
            return;
        }
        // Shells damage everything within the blast radius.
        if (lockMode == 1) {
            // The radius and its square are both passed, and hitActors forwards them to each
            // actor's isNear test.
            final int radius = WeaponRegistry.defaultWeapon.getBlastRadius();
            this.hitActors(coords, true, radius, radius * radius, rollDamage);
            if (hitActor) {
                this.lastHitTarget.playEffect(coords.x,
                        coords.y, coords.z, material,
                        lockMode);
                return;
            }
            this.spawnPickup(coords.x, coords.y,
                    coords.z, material, lockMode);
            return;
        }
        // A normal bullet has already done its damage through onTouch. Only a miss leaves a pickup
        // effect at the surface point.
        if (lockMode == 0 && !hitActor) {
            this.spawnPickup(coords.x, coords.y,
                    coords.z, material, lockMode);
        }
    }

    /**
     * Stores the coordinates in the reused position vector and applies the same area damage as
     * hitActors.
     */
    public void updatePosition(final float n, final float n2,
                               final float n3, final boolean b,
                               final float n4, final float n5,
                               final int n6) {
        this.position.set(n, n2, n3);
        this.hitActors(this.position, b, n4, n5, n6);
    }

    /**
     * Hurts every actor on layers other than 2 and 3 that isNear reports close to the point, with
     * damage n3 and flag b.
     */
    public void hitActors(final Vector2 vector2, final boolean b,
                          final float n, final float n2, final int n3) {
        for (int size = this.actors.size(), i = 0; i < size; ++i) {
            final Actor actor = this.actors.get(i);
            if (actor.renderLayer != 2
                    && actor.renderLayer != 3
                    && actor.isNear(vector2, n,
                    n2)) {
                actor.onHurt(n3, b);
            }
        }
    }

    /**
     * For layer-0 enemies whose target kind isn't 2, normal enemies drop to 0 health and special
     * ones lose 200, and hitTriggered takes the argument. The wave timer then stops. resumeLevel
     * calls this with true.
     */
    public void setActorsMoving(final boolean moving) {
        final int size = this.actors.size();
        for (int i = 0; i < size; ++i) {
            final Actor actor = this.actors.get(i);
            if (actor.renderLayer == 0) {
                final BaseEnemy baseEnemy = (BaseEnemy) actor;
                if (baseEnemy.target.kind != 2) {
                    if (!baseEnemy.isSpecial) {
                        baseEnemy.health = 0;
                        baseEnemy.hitTriggered = moving;
                    } else {
                        baseEnemy.health -= 200;
                        baseEnemy.hitTriggered = moving;
                    }
                }
            } else if (actor.renderLayer != 1) {
                int layer = actor.renderLayer;
            }
        }
        this.setUpdateEnabled(false);
    }

    public void setUpdateEnabled(final boolean timerRunning) {
        this.timerRunning = timerRunning;
    }

    /**
     * Map types 0 to 3 each choose a pair of background textures, and any other value keeps the
     * current ones. The pivot is then re-centered 427, 240 from the root node.
     */
    public void setBackground(final int n) {
        switch (n) {
            case 0: {
                this.leftBg
                        .setTexture(SpriteManager.getInstance()
                                .getGameSprite("infactorybg01"));
                this.rightBg
                        .setTexture(SpriteManager.getInstance()
                                .getGameSprite("infactorybg02"));
                break;
            }
            case 1: {
                this.leftBg
                        .setTexture(SpriteManager.getInstance()
                                .getGameSprite("outfactorybg01"));
                this.rightBg
                        .setTexture(SpriteManager.getInstance()
                                .getGameSprite("outfactorybg02"));
                break;
            }
            case 2: {
                this.leftBg
                        .setTexture(SpriteManager.getInstance()
                                .getGameSprite("outMinbg01"));
                this.rightBg
                        .setTexture(SpriteManager.getInstance()
                                .getGameSprite("outMinbg02"));
                break;
            }
            case 3: {
                this.leftBg
                        .setTexture(SpriteManager.getInstance()
                                .getGameSprite("roadbg01"));
                this.rightBg
                        .setTexture(SpriteManager.getInstance()
                                .getGameSprite("roadbg02"));
                break;
            }
        }
        this.backgroundNode.setPosition(this.rootNode.getX() + 427f, this.rootNode.getY() + 240f);
    }

    public void randomizeSpawnLimit() {
        // floor(random × 4) is 0 to 3, so the limit falls between 2 and 5.
        this.spawnLimit = (int) (2.0 + Math.floor(Math.random() * 4.0));
    }

    /**
     * Advances the spawn schedule by one step. Nothing happens until tickCounter exceeds
     * spawnInterval, or when the wave set has no curves.
     */
    public void updateSpawnPhase() {
        ++this.tickCounter;
        ++this.updateTicks;
        if (this.tickCounter <= this.spawnInterval) {
            return;
        }
        if (this.waveData.curves.size() == 0) {
            return;
        }
        switch (this.phase) {
            // Phase 0 waits until the active mode has no layer-0 enemies, then starts the
            // cooldown.
            case 0: {
                final MissionStage stage = GameManager.sceneContext.handler.activeMode;
                final int size = stage.actors.size();
                int i = 0;
                boolean b = false;
                while (i < size) {
                    if (stage.actors.get(i).renderLayer == 0) {
                        b = true;
                        break;
                    }
                    ++i;
                }
                if (!b) {
                    this.startCooldown();
                    break;
                }
                break;
            }
            case 1: {
                final float evaluateCurve = this.evaluateCurve(this.getWaveProgress());
                boolean b2 = false;
                // A CountdownTimer subclass whose heroLevel is within 20 of waveStartCount keeps
                // spawning past spawnLimit.
                if (this instanceof CountdownTimer && this.levelConfig.heroLevel - this.waveStartCount <= 20) {
                    b2 = true;
                }
                // Each spawn picks its size from the curve, sets new timing, resets the tick gate,
                // prunes finished waves and counts toward the limit. With the starting limit of 3,
                // three waves spawn before phase 1 waits.
                if (this.spawnProgress < this.spawnLimit || b2) {
                    this.spawnAmount = this
                            .toSpawnCount(evaluateCurve);
                    this.loadWaveParams(this.spawnAmount);
                    this.spawnWaveItem();
                    this.tickCounter = 0;
                    this.refreshItems();
                    ++this.spawnProgress;
                    break;
                }
                if (this.hasEnemies()) {
                    this.phase = 0;
                    break;
                }
                this.startCooldown();
                break;
            }
            case 2: {
                // Phase 2 waits until the background has blinked at least twice since
                // startCooldown reset it.
                if (GameManager.sceneContext.handler.background.blinkCycles >= 2) {
                    this.phase = 3;
                    break;
                }
                break;
            }
            case 3: {
                // A curve value under 0.7 is replaced by a random value from about 0.7 to 0.99, so
                // this larger wave is always sized from at least 0.7.
                final float evaluateCurve2 = this.evaluateCurve(this.getWaveProgress());
                this.spawnAmount = this
                        .toSpawnCount((evaluateCurve2 >= 0.7f) ? evaluateCurve2
                                : ((float) (0.28999999165534973 * Math.random() + 0.699999988079071)));
                this.loadWaveParams(this.spawnAmount);
                this.spawnWaveItem();
                // Players at level 6 or below get two waves and a doubled interval. Above that,
                // 70% of the time it is two waves and double, otherwise three waves and triple.
                // For example, a 40-tick interval becomes 80 or 120.
                if (GameData.playerLevel <= 6) {
                    this.spawnWaveItem();
                    this.spawnInterval *= 2;
                } else if (Math.random() < 0.699999988079071) {
                    this.spawnWaveItem();
                    this.spawnInterval *= 2;
                } else {
                    this.spawnWaveItem();
                    this.spawnWaveItem();
                    this.spawnInterval *= 3;
                }
                this.spawnProgress = 0f;
                this.randomizeSpawnLimit();
                this.refreshItems();
                this.phase = 4;
                break;
            }
            case 4: {
                // tickCounter is not reset here, so each later call passes the gate. Every 21st
                // call checks whether all waves have finished and no enemies remain.
                if (++this.stateTimer <= 20) {
                    break;
                }
                if (this.allItemsFinished()
                        && !this.hasEnemies()) {
                    this.phase = 5;
                }
                this.stateTimer = 0;
                break;
            }
            case 5: {
                ++this.stateTimer;
                // After 30 more calls, tickCounter is set to spawnInterval, so the next call's
                // increment passes the gate at once and phase 1 spawns immediately.
                if (this.stateTimer >= 30) {
                    this.tickCounter = this.spawnInterval;
                    this.phase = 1;
                    this.stateTimer = 0;
                    break;
                }
                break;
            }
        }
    }

    /**
     * Plays sound 416, resets the background and moves to phase 2, which waits on the background's
     * blink count.
     */
    public void startCooldown() {
        SoundEffects.playSoundEffect(416);
        this.phase = 2;
        GameManager.sceneContext.handler.background.reset();
    }

    /**
     * Looks at the active mode's actors, not necessarily this stage's, for any layer-0 enemy.
     */
    public boolean hasEnemies() {
        final MissionStage stage = GameManager.sceneContext.handler.activeMode;
        for (int size = stage.actors.size(), i = 0; i < size; ++i) {
            if (stage.actors.get(i).renderLayer == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty wave list counts as finished.
     */
    public boolean allItemsFinished() {
        for (int size = this.runningItems.size(), i = 0; i < size; ++i) {
            if (!this.runningItems.get(i).isFinished) {
                return false;
            }
        }
        return true;
    }

    public float getWaveProgress() {
        // For example, with a count of 10 and 13 waves spawned, the progress is 3 / 10 = 0.3. The
        // fraction starts over each time a multiple of the count is reached.
        final float n = this.spawnedCount % this.waveData.count / (this.waveData.count * 1.0f);
        return (n > 1.0f) ? 1.0f : n;
    }

    public float evaluateCurve(final float value) {
        // The curve's lower sum is set to 0 before each evaluation.
        this.waveData.curve.setLowerSum(0.0f);
        return this.waveData.curve.evaluate(value);
    }

    public int toSpawnCount(final float n) {
        // Rounds enemyNum × n half up, with a minimum of 1. For example, 12 × 0.7 + 0.5 = 8.9
        // gives 8, and n = 0 gives 1.
        final int n2 = (int) FloatMath.floor(this.levelConfig.enemyNum * n + 0.5f);
        return (n2 <= 0) ? 1 : n2;
    }

    /**
     * Calls startRecoil(false, 0) on every actor that has a model.
     */
    public void resetActorStates() {
        for (int size = this.actors.size(), i = 0; i < size; ++i) {
            final Actor actor = this.actors.get(i);
            if (actor.model != null) {
                actor.model.startRecoil(false, 0.0f);
            }
        }
    }

    public void requestFinish() {
        this.finishRequested = true;
    }

    /**
     * Must run before spawnWaveItem, because the new wave's init reads spawnType. spawnInterval
     * comes from the balance table for the given count.
     */
    public void loadWaveParams(final int n) {
        this.spawnType = GameBalance.getFireInterval();
        this.spawnInterval = GameBalance.randomizeDelay(n);
    }

    /**
     * Runs one phase-1 spawn step without changing spawnProgress or the phase.
     */
    public void restartWave() {
        this.spawnAmount = this.toSpawnCount(this.evaluateCurve(this.getWaveProgress()));
        this.loadWaveParams(this.spawnAmount);
        this.spawnWaveItem();
        this.tickCounter = 0;
        this.refreshItems();
    }

    public void spawnWaveItem() {
        // The first wave of the mission enables tutorial input when soundEnabled is set.
        if (spawnCount2 == 0 && GameData.soundEnabled) {
            TutorialManager.getInstance().enableInput();
        }
        ++spawnCount2;
        final Wave wave = GameManager.resources.characterPool.get();
        if (this.levelConfig.mode == 2) {
            // Mode 2 spawns 80% of the count, truncated, with a minimum of 1. For example, 5 gives
            // 4 and 1 gives 1.
            int n = (int) (this.spawnAmount * 0.8f);
            if (n <= 0) {
                n = 1;
            }
            wave.init(this.waveData.curves, n, this.spawnType);
        } else {
            wave.init(this.waveData.curves, this.spawnAmount, this.spawnType);
        }
        this.addItem(wave);
        ++this.spawnedCount;
    }

    /**
     * Finished waves go back to the character pool. Unfinished ones are copied through tempItems
     * and back, so runningItems keeps its order.
     */
    public void refreshItems() {
        this.tempItems.clear();
        for (int size = this.runningItems.size(), i = 0; i < size; ++i) {
            final Wave wave = this.runningItems.get(i);
            if (wave.isFinished) {
                GameManager.resources.characterPool.recycle(wave);
            } else {
                this.tempItems.add(wave);
            }
        }
        this.runningItems.clear();
        for (int size2 = this.tempItems.size(), j = 0; j < size2; ++j) {
            this.runningItems.add(this.tempItems.get(j));
        }
    }

    public void addItem(final Wave wave) {
        this.runningItems.add(wave);
    }

    /**
     * Wins the mission once. Later calls, and any call while paused, do nothing. It locks the
     * controls, shows the success screen, adds the rewards and moves to state 6, whose countdown
     * then calls exitLevel.
     */
    public void completeLevel() {
        if (this.state != 4 && this.state != 6) {
            GameManager.resources.coinPool.clear();
            GameController.getInstance().scope.resetWeapon();
            MusicPlayer.pause();
            TutorialManager.getInstance().disableInput();
            SoundEffects.playSoundEffect(423);
            this.state = 6;
            GameController.getInstance().hud.hudLayer.setEnabled(false);
            this.showSuccessScreen();
            GameController.getInstance().scope.lockAllControls();
            if (GameData.soundEnabled) {
                TutorialManager.getInstance().currentStep = 14;
                TutorialManager.getInstance().stepFifteen.startFadeIn();
                GameController.getInstance().hud.hudVisible = true;
                GameController.getInstance().hud.hudVisible = true;
                GameController.getInstance().hud.hudVisible = true;
                GameController.getInstance().hud.hudVisible = true;
                GameController.getInstance().hud.pauseButton.setEnabled(true);
            }
            int n;
            // XP is (secondarySlot + 1) × xp, or + 2 with owned weapon flag 3, and it is added to
            // missCount. For example, slot 1 with xp 50 gives 100, or 150 with the flag.
            if (GameData.ownedWeapons[3]) {
                n = (GameData.secondarySlot + 2) * this.levelConfig.xp;
            } else {
                n = (GameData.secondarySlot + 1) * this.levelConfig.xp;
            }
            float n2;
            // Cash uses primarySlot the same way, with owned weapon flag 5, and is added to
            // earnedCash. The stage's gold goes to sidearm.
            if (GameData.ownedWeapons[5]) {
                n2 = (float) ((GameData.primarySlot + 2) * this.levelConfig.cash);
            } else {
                n2 = (GameData.primarySlot + 1) * this.levelConfig.cash;
            }
            ++GameData.rescuedCount;
            MissionStage.earnedCash = (int) (n2 + MissionStage.earnedCash);
            GameData.sidearm += this.levelConfig.gold;
            GameData.missCount = n + GameData.missCount;
            this.stateTimer = 0;
            GameController.getInstance().scope.stopFiring();
        }
    }

    /**
     * Shows a 4-frame gear animation at 20 frames per second behind the centered success banner,
     * and starts both color animations with the shared frame list.
     */
    public void showSuccessScreen() {
        GameManager.resources.viewB.setFrames(SpriteManager.getInstance().getGameSpriteArray("gear_bg", 4));
        GameManager.resources.viewB.setFrameRate(20f);
        GameManager.resources.viewB.setOrigin(-50f, -50f);
        GameManager.resources.viewB.setVisible(true);
        GameManager.resources.viewA.setTexture(SpriteManager.getInstance().getGameSprite("mission_success"));
        GameManager.resources.viewA.setPosition(427f, 240f);
        GameManager.resources.viewA.setVisible(true);
        Animator.getInstance().animateColor(GameManager.resources.viewA, this.fadeFramesArray,
                this.startColors);
        Animator.getInstance().animateColor(GameManager.resources.viewB, this.fadeFramesArray,
                this.endColors);
    }

    /**
     * Teardown after a win. It clears the mission, removes and deletes the stage entry, frees its
     * position slot and refills spawning unless random stages are used. It then saves the stage
     * list and player and redraws the map items.
     */
    public void exitLevel() {
        this.clearLevel();
        GameManager.resources.viewA.setVisible(false);
        GameManager.resources.viewB.setVisible(false);
        final StageSpawner world = GameManager.sceneContext.handler;
        GameManager.sceneManager.gameScene.setInteractive(true);
        GameController.getInstance().switchScreen(5, 0);
        if (this.levelConfig != null) {
            world.monsters.remove(this.levelConfig);
            GameDatabase.deleteStage(this.levelConfig);
            world.slotUsed[this.levelConfig.positionIndex] = false;
            if (!world.useRandomStage) {
                world.updateSpawning();
            }
        }
        this.levelConfig = null;
        GameDatabase.updateStages(world.monsters);
        GameDatabase.savePlayer();
        GameManager.sceneManager.gameScene.layoutItems(world.monsters);
        GameManager.resources.coinPool.clear();
    }

    /**
     * Teardown shared by exitLevel and endLevel. tickEnemies runs before the actors list is
     * cleared, so each enemy releases its target while it can still be reached. The active mode
     * ends in state 3, which leaves update idle.
     */
    public void clearLevel() {
        GameController.getInstance().scope.resetWeapon();
        MusicPlayer.pause();
        // Lowers the count that startLevel checks to choose between refreshing and clearing the
        // weapon slots.
        if (GameData.lastWeapon > 0) {
            --GameData.lastWeapon;
        }
        GameController.getInstance().hud.hudLayer.setEnabled(true);
        final StageSpawner world = GameManager.sceneContext.handler;
        world.activeMode.objectNode.clear();
        world.activeMode.uiNode.clear();
        world.activeMode.tickEnemies();
        world.activeMode.actors.clear();
        GameManager.resources.mover.stop();
        GameManager.resources.grenadeScreen.resetAll();
        GameManager.resources.effectPool2.reset();
        this.waveData.curves.clear();
        GameManager.resources.bloodPool.clear();
        GameManager.resources.batPool.clear();
        GameManager.resources.stickBloodPool.clear();
        GameManager.resources.knifeBloodPool.clear();
        GameManager.resources.clawPool.clear();
        GameManager.resources.effectPool.clear();
        this.waveData.curves.clear();
        world.activeMode.state = 3;
        this.cleared = false;
        GameManager.sceneManager.gameScene.layoutItems(world.monsters);
        GameManager.resources.coinPool.clear();
    }

    /**
     * Freezes the mission for the death overlay. State 4 makes fireAtTargets, completeLevel and
     * onPlayerDied ignore later calls. exitMode 1 lets endLevel consider recycling the stage.
     */
    public void pauseLevel() {
        if (this.state == 6 || this.state == 4) {
            return;
        }
        GameManager.resources.coinPool.clear();
        MissionStage.exitMode = 1;
        GameController.getInstance().scope.resetWeapon();
        GameController.getInstance().hud.hudLayer.setEnabled(false);
        final StageSpawner world = GameManager.sceneContext.handler;
        this.resetActorStates();
        this.state = 4;
        this.rootNode.pause();
        final List<Actor> stageActors = world.activeMode.actors;
        for (int size = stageActors.size(), i = 0; i < size; ++i) {
            final Actor actor = stageActors.get(i);
            if (actor.renderLayer == 0) {
                actor.model.startRecoil(false, 0.0f);
            }
        }
        GameController.getInstance().scope.lockAllControls();
        GameManager.resources.mover.stop();
        GameController.getInstance().scope.stopFiring();
    }

    /**
     * Shows only the failure banner with the same fade arrays, without the gear animation that the
     * success screen uses.
     */
    public void showFailureScreen() {
        GameManager.resources.viewA.setTexture(SpriteManager.getInstance().getGameSprite("mission_failed"));
        GameManager.resources.viewA.setPosition(427f, 240f);
        GameManager.resources.viewA.setVisible(true);
        Animator.getInstance().animateColor(GameManager.resources.viewA, this.fadeFramesArray,
                this.startColors);
    }

    /**
     * Returns the active mode to state 2 and resumes its root node and the scene.
     * setActorsMoving(true) also applies its health changes to layer-0 enemies, and the timer is
     * then switched back on.
     */
    public void resumeLevel() {
        GameController.getInstance().hud.hudLayer.setEnabled(true);
        final StageSpawner world = GameManager.sceneContext.handler;
        world.activeMode.state = 2;
        this.setActorsMoving(true);
        this.setUpdateEnabled(true);
        world.activeMode.rootNode.resume();
        world.scene.resume();
    }

    /**
     * Ends the mission without a win. After a pause (exitMode 1), with a stage present and random
     * stages off, there is a 30% chance (random above 0.7) that the stage is recycled into the
     * world. Otherwise its entry stays in place.
     */
    public void endLevel() {
        GameController.getInstance().scope.stopFiring();
        this.clearLevel();
        final StageSpawner world = GameManager.sceneContext.handler;
        if (this.levelConfig != null && !world.useRandomStage && MissionStage.exitMode == 1 && Math.random() > 0.699999988079071) {
            world.recycleMonster(this.levelConfig);
        }
        this.levelConfig = null;
        GameDatabase.updateStages(world.monsters);
        GameDatabase.savePlayer();
        GameManager.sceneManager.gameScene.layoutItems(world.monsters);
    }

    /**
     * The save of the mission being played when it ends without a win (death or quit): the player
     * record, then endLevel, which clears the mission and saves the stage list.
     */
    public void saveGame() {
        GameDatabase.savePlayer();
        this.endLevel();
    }

    /**
     * Health reached 0: pauses the mission and starts the death overlay. Later calls while paused
     * do nothing.
     */
    public void onPlayerDied() {
        if (this.state == 4 || this.state == 6) {
            return;
        }
        this.pauseLevel();
        GameManager.gameLogic.loadTextures();
        GameManager.gameLogic.startDeath();
    }

    /**
     * Counts layer-0 enemies that are still alive, judged by their target's state.
     */
    public int countActiveZombies() {
        final int size = this.actors.size();
        int n = 0;
        for (int i = 0; i < size; ++i) {
            final Actor actor = this.actors.get(i);
            if (actor.renderLayer == 0) {
                final BaseEnemy baseEnemy = (BaseEnemy) actor;
                // Targets in the death states 2, 19 and 20 are not counted.
                if (baseEnemy.target.state != 2
                        && baseEnemy.target.state != 19 && baseEnemy.target.state != 20) {
                    ++n;
                }
            }
        }
        return n;
    }

    /**
     * Starts the spawn schedule at phase 1 with a zero interval, so the first updateSpawnPhase
     * call raises tickCounter to 1, passes the gate and spawns at once.
     */
    public void resetCounters() {
        this.spawnedCount = 0;
        this.waveIndex = 0;
        this.waveStartCount = 0;
        this.updateTicks = 0;
        this.phase = 1;
        this.tickCounter = 0;
        this.spawnInterval = 0;
    }

    /**
     * Clears effects on layer-0 enemies only and releases their behaviors; no movement or timing
     * happens here.
     */
    public void tickEnemies() {
        // The cast is safe only because layer-0 actors are BaseEnemy instances, the same rule
        // removeDeadActors relies on.
        for (int size = this.actors.size(), i = 0; i < size; ++i) {
            final Actor actor = this.actors.get(i);
            if (actor.renderLayer == 0) {
                ((BaseEnemy) actor).clearEffects();
                ((BaseEnemy) actor).releaseTarget();
            }
        }
    }

    /**
     * Subclass setup, called by startLevel after the counters are reset.
     */
    public abstract void setupLevel();

    /**
     * Subclass logic, called on every battle tick before the actors are re-sorted.
     */
    public abstract void updateLevel();

    /**
     * Subclass start-up, called by beginBattle after resources are prepared and before the wave
     * timer starts.
     */
    public abstract void initLevel();
}
