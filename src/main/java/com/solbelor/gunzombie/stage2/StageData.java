/*
 * Per-stage settings record that owns the menu item displaying it. Construction takes a sequential
 * instance id, creates the menu item, fills most fields from GameBalance and assigns a random
 * UUID. setDefaults then overrides the index, difficulty, cash, gold and xp, and pushToRecord
 * copies the mode and difficulty onto the menu item.
 */
package com.solbelor.gunzombie.stage2;

import java.util.UUID;

public class StageData {
    public com.solbelor.gunzombie.ui.ready.MenuItem menuItem;
    public String uuid;
    public static int instanceCount = 0;
    public int instanceId;
    public int combo;
    public int positionIndex;
    public int cash;
    public int gold;
    public int xp;

    public int enemyNum;
    public int waveLimit;

    public int mode;
    public int difficulty;
    public int stageIndex;
    public int mapType;

    public int stageBonus;
    public int heroLevel;
    public int maxCash;

    public boolean autoPlay;

    public StageData() {
        // Incremented once per construction, so instances get ids 0, 1, 2 and so on in creation
        // order.
        instanceId = StageData.instanceCount++;
        // The menu item receives this object before loadConfig runs, so any field it reads in its
        // constructor is still zero or null.
        menuItem = new com.solbelor.gunzombie.ui.ready.MenuItem(this);

        loadConfig();

        uuid = UUID.randomUUID().toString();
    }

    /**
     * Calling this again replaces all eight fields with fresh GameBalance results.
     */
    public void loadConfig() {
        enemyNum = com.solbelor.gunzombie.balance.GameBalance
                .randomSpawnCount();

        waveLimit = com.solbelor.gunzombie.balance.GameBalance
                .rollSpecialType();

        mapType = com.solbelor.gunzombie.balance.GameBalance
                .rollWeaponType();

        cash = com.solbelor.gunzombie.balance.GameBalance.getExpNeeded();

        xp = com.solbelor.gunzombie.balance.GameBalance.getPlayerHp();

        stageBonus = com.solbelor.gunzombie.balance.GameBalance
                .getSpawnDelay();

        heroLevel = com.solbelor.gunzombie.balance.GameBalance.getMaxTime();

        maxCash = com.solbelor.gunzombie.balance.GameBalance
                .rollItemDrop();

    }

    public void setDefaults() {
        // Math.random() is in [0,1), so stageIndex ranges from 0 to 10.
        stageIndex = (int) (Math.random() * 11);
        difficulty = 2;
        // Cash is 70% of getExpNeeded, truncated, with a floor of 800. For example, 1000 gives
        // 700, which is raised to 800, while 2000 gives 1400.
        cash = (int) (com.solbelor.gunzombie.balance.GameBalance
                .getExpNeeded() * 0.7f);

        if (cash < 800) {
            cash = 800;
        }
        gold = 1;
        xp = 120;
    }

    public void pushToRecord() {
        // Mode 2 always shows menu difficulty 2. Otherwise stage difficulty 0 maps to 1, both 1
        // and 2 map to 0, and any other value leaves the item's difficulty unchanged.
        if (mode == 2) {
            menuItem
                    .setDifficulty(2);
        } else {
            switch (difficulty) {
                case 0:
                    menuItem.setDifficulty(1);
                    break;
                case 1:
                case 2:
                    menuItem.setDifficulty(0);
                    break;
            }
        }

        menuItem.setType(mode);

        // The item pulses only for stages that are not auto-played.
        if (!autoPlay) {
            menuItem.startPulse();
        } else {
            menuItem.stopPulse();
        }
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("------->stageData\n");

        buffer.append("uuid:" + uuid + "\n");
        buffer.append("mode: ").append(mode).append("\n");
        buffer.append("difficulty: ").append(difficultyName(difficulty))
                .append("\n");
        buffer.append("stageIndex: ").append(stageIndex).append("\n");
        buffer.append("mapType: ").append(mapType).append("\n");

        buffer.append("combo ").append(combo).append("\n");
        buffer.append("positionIndex: ").append(positionIndex).append("\n");

        buffer.append("cash: ").append(cash).append("\n");
        buffer.append("gold: ").append(gold).append("\n");
        buffer.append("xp " + xp + "\n");
        buffer.append("enemyNum " + enemyNum + "\n ");

        return buffer.toString();
    }

    /**
     * Values outside 0 to 2 give an empty string, which toString prints as a blank difficulty.
     */
    public String difficultyName(int difficulty) {
        String name = "";
        switch (difficulty) {
            case 1:
                name = "EASY";
                break;
            case 0:
                name = "HARD";
                break;
            case 2:
                name = "SUPER_EASY";
                break;
        }

        return name;
    }

}
