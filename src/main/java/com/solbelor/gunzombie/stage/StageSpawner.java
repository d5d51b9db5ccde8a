/*
 * Manages the list of stage entries shown on the map and launches the one the player picks. It
 * keeps ten position slots, saves entries through GameDatabase, and after each win
 * (updateSpawning) adds normal or boss entries based on player level, win count and GameSettings
 * limits. Before a stage starts, selectMode must run to pick the timer, kill or boss MissionStage
 * from selectedData.mode; startStage then loads the level JSON into the shared dataCache and
 * starts that mode. Splatter and effect sprites are dropped onto layer 121, which startStage
 * clears.
 */
package com.solbelor.gunzombie.stage;

import android.app.Activity;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.enemy.BatEffect;
import com.solbelor.gunzombie.enemy.BloodSplatter;
import com.solbelor.gunzombie.enemy.StickEffect;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.stage2.Asserts;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.stage2.StageData;
import com.solbelor.gunzombie.stage2.WaveSet;
import com.solbelor.gunzombie.gun.scope.GameController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class StageSpawner {
    public Node scene;
    public ArrayList<Node> gameSprites;
    public TutorialHint background;
    public StageData defaultData;
    public WaveSet dataCache;
    public StageData selectedData;
    public boolean spawnEnabled;
    /**
     * Chance, per player level, that a new normal entry gets difficulty 1 instead of 0; levels
     * past the end of the table use its last entry.
     */
    public float[] spawnChances;
    public Random random;
    public ArrayList<Integer> freeSlots;
    /**
     * One flag per map position, so at most ten entries can hold a slot at once.
     */
    public boolean[] slotUsed;
    public ArrayList<StageData> monsters;
    public LevelLoader loader;
    public boolean useRandomStage;
    public MissionStage activeMode;
    public MissionStage zombieMode;
    public MissionStage killMode;
    public MissionStage timerMode;

    public StageSpawner(Node scene, Activity context) {
        this.spawnEnabled = false;
        this.spawnChances = new float[]{0.9f, 0.8f, 0.8f, 0.8f, 0.8f, 0.8f, 0.7f, 0.7f, 0.7f, 0.7f, 0.7f, 0.7f, 0.7f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.6f, 0.5f, 0.5f, 0.5f, 0.5f};
        this.slotUsed = new boolean[10];
        this.useRandomStage = false;
        this.gameSprites = new ArrayList();
        // Everything the spawner adds lives under its own child node of the given scene.
        this.scene = scene.createChild();
        // The three modes are created once and hidden, and selectMode reveals one at a time; the
        // boss stage is stored as zombieMode.
        this.zombieMode = new BossStage(this.scene);
        this.zombieMode.rootNode.setVisible(false);
        this.killMode = new KillCounter(this.scene);
        this.killMode.rootNode.setVisible(false);
        this.timerMode = new CountdownTimer(this.scene);
        this.timerMode.rootNode.setVisible(false);
        this.monsters = new ArrayList();
        this.loader = new LevelLoader(context);
        this.freeSlots = new ArrayList();
        this.random = new Random();
        this.background = new TutorialHint();
        this.scene.addChild(this.background.group);
        // 427,240 is the middle of the 854 by 480 area also used by spawnRandomItem.
        this.background.group.setPosition(427.0f, 240.0f);
        GameManager.resources.initialize(this.scene);
        // The shared mover is advanced once per update of this node.
        this.scene.addUpdateListener(new UpdateListener() {
            @Override
            public void onUpdate() {
                GameManager.resources.mover.update();
            }
        });
        // Fallback config used when useRandomStage is set: a mode-2 (boss) stage with index 41 and
        // waveLimit 8, which BossStage turns into enemy type 22.
        this.defaultData = new StageData();
        this.defaultData.difficulty = 1;
        this.defaultData.stageIndex = 41;
        this.defaultData.mode = 2;
        this.defaultData.waveLimit = 8;
        this.defaultData.mapType = 1;
        this.defaultData.gold = GameBalance.getBoostCount(this.defaultData.mode == 2, this.defaultData.difficulty);
        this.dataCache = new WaveSet();
    }

    /**
     * Any mode other than 0 (timer) or 1 (kill) selects the boss stage.
     */
    public void selectMode() {
        if (this.activeMode != null) {
            this.activeMode.rootNode.setVisible(false);
        }
        switch (this.selectedData.mode) {
            case 0:
                this.activeMode = this.timerMode;
                break;
            case 1:
                this.activeMode = this.killMode;
                break;
            default:
                this.activeMode = this.zombieMode;
                break;
        }
        this.activeMode.rootNode.setVisible(true);
        this.activeMode.rootNode.bringToFront();
        this.activeMode.rootNode.setTouchable(true);
    }

    /**
     * Does nothing until selectMode has set activeMode.
     */
    public void startStage() {
        if (this.activeMode != null) {
            // Collects and removes the layer-121 children, which are the splatters and effects
            // added by the spawn methods, so a new stage starts without them.
            this.gameSprites.clear();
            this.scene.removeChildren(121, this.gameSprites);
            GameManager.resources.attackFlashA.sprite.setVisible(false);
            GameManager.resources.attackFlashB.sprite.setVisible(false);
            int count = this.monsters.size();
            updateStageStats();
            GameController.getInstance().scope.setZoom(GameData.damageMultiplier);
            GameController.getInstance().hud.updateMultiplierIcon();
            Log.debug("GameData.isFinishAllStage  " + GameSettings.fileIndexOverflow + "  GameData.currentFileIndex" + GameSettings.currentFileIndex);
            // With no stage entries in the list, no level is started.
            if (count > 0) {
                if (this.useRandomStage) {
                    try {
                        this.loader.loadStage(this.defaultData, this.dataCache);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    this.activeMode.startLevel(this.defaultData, this.dataCache);
                } else if (this.selectedData != null) {
                    try {
                        this.loader.loadStage(this.selectedData, this.dataCache);
                        Log.debug(" selectData " + this.selectedData);
                    } catch (IOException e2) {
                        // A failed asset read for a selected stage ends the process, while the
                        // random-stage path only prints the error.
                        System.exit(0);
                    }
                    this.activeMode.startLevel(this.selectedData, this.dataCache);
                } else {
                    Asserts.check();
                }
            }
        }
    }

    public void updateStageStats() {
        // Resets grenades to the unit cap and ammo to 2 before each stage.
        GameData.grenades = GameBalance.getUnitCap();
        GameData.ammo = 2;
    }

    public float getCurrentX() {
        return this.activeMode.rootNode.getX();
    }

    public float getCurrentY() {
        return this.activeMode.rootNode.getY();
    }

    /**
     * Places a blood splatter at a random point in an 854 by 480 area, so random values 0.5 and
     * 0.25 give (427, 120), then refreshes both attack flashes.
     */
    public void spawnRandomItem() {
        BloodSplatter splatter = GameManager.resources.bloodPool.get();
        this.scene.addChild(splatter.sprite, 121);
        float px = this.random.nextFloat();
        float py = this.random.nextFloat();
        splatter.sprite.setPosition(854.0f * px, 480.0f * py);
        splatter.sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        refreshCounters();
    }

    public void spawnItemAt(float x, float y) {
        BatEffect item = GameManager.resources.batPool.get();
        this.scene.addChild(item.sprite, 121);
        item.sprite.setPosition(x, y);
        item.sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        refreshCounters();
    }

    public void spawnBonusAt(float x, float y) {
        StickEffect item = GameManager.resources.stickBloodPool.get();
        this.scene.addChild(item.sprite, 121);
        item.sprite.setPosition(x, y);
        item.sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        refreshCounters();
    }

    public void refreshCounters() {
        GameManager.resources.attackFlashA.update();
        GameManager.resources.attackFlashB.update();
    }

    /**
     * Loads saved entries and marks their slots as used; with no saved rows it seeds one
     * difficulty-1 entry in slot 3, makes it mode 1 (kill), selected and autoPlay, and saves it.
     */
    public void loadStages() {
        if (GameDatabase.hasRows("stage")) {
            this.monsters.addAll(GameDatabase.loadStages());
            int count = this.monsters.size();
            for (int i = 0; i < count; i++) {
                StageData data = this.monsters.get(i);
                data.pushToRecord();
                this.slotUsed[data.positionIndex] = true;
            }
            return;
        }
        spawnMonsterOfType(1, 3, 0);
        if (this.monsters.size() > 0) {
            this.monsters.get(0).mode = 1;
            this.monsters.get(0).menuItem.select(true);
            this.monsters.get(0).autoPlay = true;
        }
        GameDatabase.updateStages(this.monsters);
    }

    /**
     * Runs after each win: counts and saves the win, then adds entries while below
     * GameSettings.stageTotal. Below stageMin it tries to fill up to stageMin and, half the time,
     * adds one more; otherwise r below about 0.3 adds two (one if only one place is left), r up to
     * about 0.7 adds one, and higher r adds none.
     */
    public void updateSpawning() {
        GameSettings.winNumber++;
        GameSettings.saveWinNumber();
        int count = this.monsters.size();
        if (count < GameSettings.stageTotal) {
            if (count < GameSettings.stageMin) {
                double r = Math.random();
                int delta = GameSettings.stageMin - count;
                int i = 0;
                while (i < delta) {
                    spawnMonster();
                    i += 1;
                }
                if (r > 0.5d) {
                    spawnMonster();
                    return;
                }
                return;
            }
            double r = Math.random();
            if (r >= 0.30000001192092896d) {
                if (r < 0.699999988079071d) {
                    spawnMonster();
                }
            } else if (count == GameSettings.stageTotal - 1) {
                spawnMonster();
            } else {
                spawnMonster();
                spawnMonster();
            }
        }
    }

    /**
     * Adds one entry in a random free slot; nothing happens when all ten slots are taken.
     */
    private void spawnMonster() {
        boolean hasBoss = false;
        int count = this.monsters.size();
        for (int i = 0; i < count; i++) {
            if (this.monsters.get(i).mode == 2) {
                hasBoss = true;
            }
        }
        int slot = findFreeSlot();
        if (slot >= 0) {
            this.slotUsed[slot] = true;
            int idx;
            // Until the file index overflows, stage files are used in order from currentFileIndex;
            // afterwards a random index from 11 to 39 is drawn.
            if (GameSettings.fileIndexOverflow) {
                idx = (int) (40.0 * (0.28999999165534973 + Math.random() * 0.7));
            } else {
                idx = GameSettings.currentFileIndex;
            }
            // randomizeIndex returns its input only when it is within the level ceiling, so
            // keptIndex is true exactly when idx needed no replacing, and only then does the
            // sequential file index advance below.
            boolean keptIndex = randomizeIndex(idx) == idx;
            int randomIdx = randomizeIndex(idx);
            // A boss entry is added when none exists, the player is level 3 or more, and either
            // ten wins have built up or isOverBudget holds; this resets the win count and grows
            // stageTotal by one, capped at 7.
            if (!hasBoss && GameData.playerLevel >= 3 && (GameSettings.winNumber >= 10 || isOverBudget())) {
                spawnBossWave(2, slot, randomIdx);
                GameSettings.winNumber = 0;
                GameSettings.saveWinNumber();
                Log.debug("yyy", "GameData.stageTotalNum " + GameSettings.stageTotal);
                GameSettings.stageTotal = GameSettings.stageTotal + 1;
                if (GameSettings.stageTotal >= 7) {
                    GameSettings.stageTotal = 7;
                }
                // The derived limits only ever rise: going from stageTotal 6 to 7 gives min 3 and
                // max 2, since 7 × 0.33 = 2.31 is truncated.
                int min = (int) (GameSettings.stageTotal * 0.5f);
                int max = (int) (GameSettings.stageTotal * 0.33f);
                if (min > GameSettings.stageMin) {
                    GameSettings.stageMin = min;
                }
                if (max > GameSettings.difficultyMax) {
                    GameSettings.difficultyMax = max;
                }
                GameSettings.saveStageSettings();
            } else {
                double r = Math.random();
                int level = 0;
                // Player level indexes spawnChances, clamped to the last entry, and negative
                // levels use entry 0; at level 0, r below 0.9 gives difficulty 1.
                if (GameData.playerLevel >= this.spawnChances.length) {
                    level = this.spawnChances.length - 1;
                } else if (GameData.playerLevel >= 0) {
                    level = GameData.playerLevel;
                }
                if (r < this.spawnChances[level]) {
                    spawnMonsterOfType(1, slot, randomIdx);
                } else {
                    spawnMonsterOfType(0, slot, randomIdx);
                }
            }
            if (!GameSettings.fileIndexOverflow && keptIndex) {
                GameSettings.currentFileIndex = GameSettings.currentFileIndex + 1;
                // Reaching 40 pins the index and switches later entries to random indices.
                if (GameSettings.currentFileIndex >= 40) {
                    GameSettings.currentFileIndex = 40;
                    GameSettings.fileIndexOverflow = true;
                }
                GameSettings.saveFileIndex();
            }
        }
    }

    /**
     * Caps a stage index by player level: the ceiling is 5 × max(level − 1, 1) + 5, so level 3
     * gives 15, an index of 20 becomes a random value from 0 to 14, and 10 is kept; levels 0 to 2
     * all give a ceiling of 10.
     */
    public int randomizeIndex(int original) {
        int playerlevel = 1;
        if (GameData.playerLevel - 1 > 0) {
            playerlevel = GameData.playerLevel - 1;
        }
        int ceiling = (playerlevel * 5) + 5;
        if (original > ceiling) {
            return (int) (ceiling * Math.random());
        }
        return original;
    }

    /**
     * True when deaths plus misses exceed the table entry for the current level; from level 32 on,
     * the threshold is 100000.
     */
    public boolean isOverBudget() {
        float curTotal;
        if (GameData.playerLevel < 32) {
            curTotal = GameBalance.levelExpTable[GameData.playerLevel - 1];
        } else {
            curTotal = 100000.0f;
        }
        return GameData.deathCount + GameData.missCount > curTotal;
    }

    /**
     * Picks evenly among free slots, rebuilding freeSlots on each call, and returns -1 when every
     * slot is used.
     */
    private int findFreeSlot() {
        this.freeSlots.clear();
        int total = this.slotUsed.length;
        for (int i = 0; i < total; i++) {
            if (!this.slotUsed[i]) {
                this.freeSlots.add(Integer.valueOf(i));
            }
        }
        total = this.freeSlots.size();
        if (total > 0) {
            return this.freeSlots.get((int) Math.floor(total * Math.random())).intValue();
        }
        return -1;
    }

    /**
     * Creates, saves and lists a normal entry; mode is 0 or 1 with equal odds, so gold and cash
     * are always computed with the boss flag false. The slot must be a valid index into slotUsed.
     */
    private void spawnMonsterOfType(int level, int slot, int stageIndex) {
        StageData data = new StageData();
        data.difficulty = level;
        if (Math.random() < 0.5d) {
            data.mode = 0;
        } else {
            data.mode = 1;
        }
        data.gold = GameBalance.getBoostCount(data.mode == 2, data.difficulty);
        data.cash = GameBalance.getScaledExp(data.mode == 2, data.difficulty);
        data.stageIndex = stageIndex;
        data.positionIndex = slot;
        this.slotUsed[slot] = true;
        GameDatabase.insertStage(data);
        this.monsters.add(data);
        data.pushToRecord();
        data.pushToRecord();
    }

    /**
     * Boss entries always have difficulty 0, and for level 2 maxCash is capped at 1.
     */
    private void spawnBossWave(int level, int slot, int stageIndex) {
        StageData data = new StageData();
        data.difficulty = 0;
        data.mode = level;
        data.stageIndex = stageIndex;
        data.positionIndex = slot;
        data.gold = GameBalance.getBoostCount(level == 2, data.difficulty);
        data.cash = GameBalance.getScaledExp(data.mode == 2, data.difficulty);
        if (level == 2 && data.maxCash > 1) {
            data.maxCash = 1;
        }
        this.slotUsed[slot] = true;
        GameDatabase.insertStage(data);
        this.monsters.add(data);
        data.pushToRecord();
        data.pushToRecord();
    }

    /**
     * Among non-boss (mode other than 2) entries, finds the last one at the highest difficulty and
     * the last with difficulty 2. A difficulty-2 entry has its autoPlay cleared and the list is
     * saved; otherwise a full list reloads the hardest entry's config and clears its autoPlay, and
     * a list below stageTotal gets a new mode-1 entry if a slot is free.
     */
    public void recycleMonster(StageData origin) {
        int i;
        int bossIdx = -1;
        int count = this.monsters.size();
        int hardest = 0;
        int weakestIdx = -1;
        for (i = 0; i < count; i++) {
            StageData data = this.monsters.get(i);
            if (data.mode != 2) {
                // Using >= lets later entries win ties, so weakestIdx points to the last of the
                // hardest entries.
                if (data.difficulty >= hardest) {
                    hardest = data.difficulty;
                    weakestIdx = i;
                }
                if (data.difficulty == 2) {
                    bossIdx = i;
                }
            }
        }
        if (bossIdx >= 0) {
            this.monsters.get(bossIdx).autoPlay = false;
            this.monsters.get(bossIdx).pushToRecord();
            GameDatabase.updateStages(this.monsters);
        } else if (count >= GameSettings.stageTotal) {
            if (weakestIdx > 0) {
                StageData data2 = this.monsters.get(weakestIdx);
                data2.loadConfig();
                data2.autoPlay = false;
                data2.pushToRecord();
                GameDatabase.updateStages(this.monsters);
            }
        } else {
            StageData data3 = new StageData();
            data3.mode = 1;
            data3.pushToRecord();
            data3.loadConfig();
            i = findFreeSlot();
            if (i >= 0) {
                this.slotUsed[i] = true;
                data3.positionIndex = i;
                GameDatabase.insertStage(data3);
                this.monsters.add(data3);
                data3.pushToRecord();
            }
        }
    }
}
