/*
 * Builds one instance of each of ten frame-map types up front and hands one out by a two-level
 * key: the slot type picks a group, and the level picks a member of that group. selectPart sends
 * slot type 0 to getPrimaryPart and slot type 1 to getBackPart. Each field answers exactly one
 * key, and every other key yields null, so callers must check the result.
 */
package com.solbelor.gunzombie.spawn;

public class EquipmentSlots {
    public MonsterSpawnTable primaryPart = new MonsterSpawnTable();
    public BossSpawnTable secondaryPart = new BossSpawnTable();
    public StageWaveConfig extraPart = new StageWaveConfig();
    public WaveBuilder headPart = new WaveBuilder();
    public StageOneLoader backPart = new StageOneLoader();
    public FixedRoutes backupPart = new FixedRoutes();
    public ButtonFrameMap legPart = new ButtonFrameMap();
    public ZoneRegistry handPart = new ZoneRegistry();
    public StageOneConfig bodyPart = new StageOneConfig();
    public StageTwoConfig tailPart = new StageTwoConfig();

    /**
     * Example: selectPart(0, 5) returns headPart, while selectPart(1, 2) and selectPart(2, 0) both
     * return null.
     */
    public FrameMapBase selectPart(int slotType, int weaponLevel) {
        switch (slotType) {
            case 0:
                return getPrimaryPart(weaponLevel);
            case 1:
                return getBackPart(weaponLevel);
            default:
                return null;
        }
    }

    /**
     * Levels 0 to 7 map to eight fields but not in declaration order: level 3 is legPart and level
     * 5 is headPart. Negative or larger levels fall through to null.
     */
    public FrameMapBase getPrimaryPart(int level) {
        switch (level) {
            case 0:
                return primaryPart;
            case 1:
                return secondaryPart;
            case 2:
                return extraPart;
            case 3:
                return legPart;
            case 4:
                return handPart;
            case 5:
                return headPart;
            case 6:
                return bodyPart;
            case 7:
                return tailPart;
        }
        return null;
    }

    /**
     * Only levels 0 and 1 exist in this group, so level 1 here reaches backupPart, not the level-1
     * entry of the primary group.
     */
    public FrameMapBase getBackPart(int level) {
        switch (level) {
            case 0:
                return backPart;
            case 1:
                return backupPart;
        }
        return null;
    }
}
