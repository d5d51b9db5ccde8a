/*
 * Builds a fixed table of twelve guns and keeps it in shared static arrays. Each gun sits at its
 * own slot, 0 to 11, next to a matching save record, and up to two guns are listed as equipped.
 * initSaves must run first: it allocates the arrays and fills saves with GunRecord objects, which
 * each create method then reads for a gun's level, bullets, counters and flags when it builds the
 * Gun. initWeapons then copies the guns flagged as equipped into the two equipped slots and points
 * defaultWeapon at slot 0. saveStats and syncAllStats copy live Gun fields back into the records,
 * and three small walkers act only on the equipped slots.
 */
package com.solbelor.gunzombie.weapon;

import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.database.GunRecord;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.stage2.Asserts;
import com.solbelor.gunzombie.stage2.Log;

/**
 * Only static state and static methods live here, and no code in this class creates an instance,
 * so every caller reads and writes the same three arrays and the same default gun.
 */
public class WeaponRegistry
{
    /**
     * Stays null until initWeapons has run. After that it is the same object as weapons[0], the
     * gun createM92f builds, not a copy of it.
     */
    public static Gun                     defaultWeapon  = null;

    /* Guns registry */
    public static Gun[]                weapons;
    /**
     * Holds two slots, which initWeapons fills in ascending weapons index order. An unused slot
     * stays null, and countEquipped, updateEquipped and pauseEquipped skip null slots.
     */
    public static Gun[]                equippedWeapons;
    /**
     * Indexed by gun slot 0 to 11. Each create method reads its own saves[index]; saveStats writes
     * by the gun's gunType field instead.
     */
    public static GunRecord[]       saves;

    /**
     * Must run before initWeapons, since every create method reads saves[index] and stores into
     * weapons[index]. Calling it again replaces all three arrays, so guns built earlier and the
     * equipped list are dropped, and each gun reads a fresh record on its next build.
     */
    public static void initSaves()
    {
        // Twelve is the gun count that every loop in this class assumes. The twelve create methods
        // fill indices 0 through 11 exactly once between them, so after initWeapons no slot of
        // weapons is null.
        weapons = new Gun[12];
        equippedWeapons = new Gun[2];
        saves = new GunRecord[12];

        // Each slot gets its own GunRecord object, so no two guns share a record, and saveStats
        // for one gun never touches the fields of another.
        for (int i = 0; i < 12; i++)
        {
            GunRecord temp = new GunRecord();
            saves[i] = temp;
        }
    }

    /**
     * Counts the non-null entries among the two equipped slots, so the result is 0, 1 or 2. Before
     * initSaves the array is null and the result is 0 instead of an exception. Example: slots {mp5
     * gun, null} give 1, and two equipped guns give 2.
     */
    public static int countEquipped()
    {
        int ret = 0;
        // This null guard is what lets the three walkers below be called before initSaves without
        // failing.
        if (equippedWeapons != null)
        {
            for (int i = 0; i < 2; i++)
            {
                if (equippedWeapons[i] != null)
                {
                    ret++;
                }
            }
        }
        return ret;
    }

    /**
     * Calls reload() on each gun in the two equipped slots and skips empty slots. If the arrays do
     * not exist yet, nothing happens. Guns that are only in weapons and not equipped are not
     * touched.
     */
    public static void updateEquipped()
    {
        if (equippedWeapons != null)
        {
            for (int i = 0; i < 2; i++)
            {
                if (equippedWeapons[i] != null)
                {
                    equippedWeapons[i].reload();
                }
            }
        }
    }

    /**
     * Same walk as updateEquipped over the same two slots, but it calls refillAmmo() on each
     * equipped gun instead of reload(). It also does nothing before initSaves.
     */
    public static void pauseEquipped()
    {
        if (equippedWeapons != null)
        {
            for (int i = 0; i < 2; i++)
            {
                if (equippedWeapons[i] != null)
                {
                    equippedWeapons[i].refillAmmo();
                }
            }
        }
    }

    /**
     * Copies all twelve guns back into saves, one saveStats call per slot. initWeapons must have
     * run first, because a null slot in weapons would make saveStats fail when it reads
     * gun.gunType.
     */
    public static void syncAllStats()
    {
        for (int i = 0; i < 12; i++)
        {
            saveStats(weapons[i]);
        }
    }

    /**
     * Picks the record by gun.gunType, not by the gun's position in weapons, so gunType must lie
     * in 0 to 11 or the saves lookup throws. A null gun fails on its first line.
     */
    public static void saveStats(Gun gun)
    {
        int type = gun.gunType;

        // currentBullets and currentLevel are the fields each create method passes back to the Gun
        // constructor as the saved bullet count and saved level.
        saves[type].currentBullets = gun.bullets;
        saves[type].currentLevel = gun.level;
        // The equipped and unlocked flags saved here are copied back onto the gun by each create
        // method, and initWeapons then reads equipped to decide the equip slots.
        saves[type].isEquipped = gun.equipped;
        saves[type].isUnlocked = gun.unlocked;
        // The record uses different names: overheat holds the gun's stockCount and shoots holds
        // its tickCount. Each create method passes these two back as the first two entries of the
        // int array it gives the Gun constructor.
        saves[type].overheat = gun.stockCount;
        saves[type].shoots = gun.tickCount;
        // startTime keeps ammoTimer.nextTime. Each create method passes it back as element 0 of
        // the long array it gives the Gun constructor.
        saves[type].startTime = gun.ammoTimer.nextTime;
    }

    /**
     * Needs initSaves first. The twelve create calls run in mixed order, and the trailing comments
     * give each call's slot. Each call writes only its own index, so the order does not change the
     * result. The equip scan and the default below only need all twelve slots filled, which these
     * calls guarantee.
     */
    public static void initWeapons()
    {
        createAk(); // 8
        createDe(); // 2
        createM4(); // 4
        createM249(); // 7
        createMp5(); // 1
        createUmp(); // 3
        createM16(); // 5
        createAug(); // 9
        createKam40(); // 10
        createM32(); // 11
        createRifle(); // 6
        createM92f(); // 0

        // count is the next free equipped slot. At most two guns may have equipped set in their
        // saves, because a third would index past the two-slot array.
        int count = 0;

        // Scanning in ascending index decides the slot order. If the saves mark guns 1 and 8 as
        // equipped, slot 0 gets the mp5 gun and slot 1 the ak gun, even though createAk ran first.
        for (int i = 0; i < 12; i++)
        {
            if (weapons[i].equipped)
            {
                equippedWeapons[count] = weapons[i];
                count++;
            }
        }

        // Slot 0 is always filled by createM92f above, so defaultWeapon is never null once this
        // method returns.
        defaultWeapon = weapons[0];

    }

    /* Guns info----------------------------------------- */
    private static void createKam40()
    {
        // Builds the gun at slot 10, named "kam40". It is the only gun here with just two
        // accessory rows, two upgrade costs and two rows of catches, so every per-row array in
        // this method has length two.
        int index = 10;

        // Rows of the 5x5 grid line up with upgradeCosts entries. Columns are the part slots 0 to
        // 4, the same number given as the second Accessory argument. Sprite names put stock,
        // scope, cartridge, other and barrel in that column order. Only rows 0 and 1 are set here,
        // so rows 2 to 4 stay null.
        Accessory[][] accessories = new Accessory[5][5];
        // 0
        accessories[0][0] = new Accessory(
                SpriteManager.getInstance().getSprite("kam40_0_stock"),
                0,
                new float[] { 270.0F, 42.0F },
                false);
        // An empty slot uses the shared weapon_null sprite, a {0, 0} offset and true as the last
        // argument. A real part passes its own sprite, a two-float offset and false.
        accessories[0][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][4] = new Accessory(
                SpriteManager.getInstance().getSprite("kam40_0_barrel"),
                4,
                new float[] { 0.0F, 25.0F },
                false);
        // 1
        accessories[1][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][1] = new Accessory(
                SpriteManager.getInstance().getSprite("kam40_1_scope"),
                1,
                new float[] { 118.0F, 10.0F },
                false);
        accessories[1][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // One cost per filled accessory row, two here, and both are equal.
        int[] upgradeCosts = new int[] { 250000, 250000 };
        // Each row holds five 1-based picks. Columns 0, 2, 3 and 4 choose entries of the
        // GameBalance level tables through selectInts and selectFloats below. Column 1 is not read
        // in this class; it reaches Gun only as part of the whole table passed to the constructor.
        int[][] upgradeCatches = new int[][] {
                { 4, 14, 1, 1, 1 },
                { 4, 16, 2, 4, 1 }
        };

        // Both rows pick 4 in column 0, so steps is {levelSteps[3], levelSteps[3]}: the two rows
        // share one step value.
        int[] steps = selectInts(0, upgradeCatches,
                GameBalance.levelSteps);
        // One pair per row. In both rows the first number is smaller than the second.
        int[][] degreeGrades = new int[][] {
                { 160, 180 },
                { 200, 240 }
        };
        // Row 0 picks 1 and 1 for times and scores, giving levelTimes[0] and levelScores[0]. Row 1
        // picks 2 and 4, giving levelTimes[1] and levelScores[3].
        int[] times = selectInts(2, upgradeCatches,
                GameBalance.levelTimes);

        int[] scores = selectInts(3, upgradeCatches,
                GameBalance.levelScores);

        // Column 4 is 1 in both rows, so both entries are GameBalance.levelMultipliers[0].
        float[] multipiers = selectFloats(4, upgradeCatches,
                GameBalance.levelMultipliers);

        // degreeValues has one entry per row, 3 then 5. combinations has three numbers; kam40, m32
        // and rifle are the only guns here whose combinations end in a nonzero value.
        final int[] degreeValues = new int[] { 3, 5 };
        final int[] combinations = new int[] { 3, 1, 1 };
        // Arguments, in order: slot index; name; saved level; the highest filled accessory row
        // index (1 here, for rows 0 and 1); the grid and per-row tables; the saved bullet count;
        // an int array of saved overheat and shoots plus the fixed 3 and 75; and a long array of
        // saved startTime plus the fixed 36000000.
        Gun tempGun = new Gun(
                index,
                "kam40",
                saves[index].currentLevel,
                1,
                accessories,
                upgradeCosts,
                upgradeCatches,
                steps,
                degreeGrades,
                times,
                scores,
                multipiers,
                degreeValues,
                combinations,
                saves[index].currentBullets,
                new int[] {
                        saves[index].overheat,
                        saves[index].shoots,
                        3,
                        75 },
                new long[] { saves[index].startTime, 36000000L });

        // Stored before the remaining fields are set. weapons[10] refers to this same object, so
        // every assignment below shows through the table.
        weapons[index] = tempGun;

        // kam40 has price 700 and unlockLevel 13, which places it between aug at 11 and m32 at 18
        // among the twelve unlock levels.
        tempGun.price = 700;
        tempGun.unlockLevel = 13;

        // kam40 and m32 are the only guns this class marks as premium.
        tempGun.isPremium = true;
        tempGun.isUpgradable = true;

        // Both flags come straight from the saved record. initWeapons reads equipped once all guns
        // are built, to fill the two equipped slots.
        tempGun.unlocked = saves[index].isUnlocked;
        tempGun.equipped = saves[index].isEquipped;

        // Runs as the last step, after the saved values and every flag above are in place on the
        // gun.
        tempGun.updateAmmo();
    }

    private static void createM92f()
    {
        // Builds slot 0, named "m92f", which initWeapons later makes defaultWeapon. It has four
        // accessory rows, and its row 0 carries only a barrel part in column 4.
        int index = 0;

        // Rows 0 to 3 are filled and row 4 stays null. This matches the four upgradeCosts and the
        // 3 passed as the fourth constructor argument.
        Accessory[][] accessories = new Accessory[5][5];
        // 0
        accessories[0][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][4] = new Accessory(
                SpriteManager.getInstance().getSprite("m92f_0_barrel"),
                4,
                new float[] { 108.0F, 34.0F },
                false);
        // 1
        accessories[1][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 1 swaps the barrel for a scope in column 1 and leaves every other slot empty.
        accessories[1][1] = new Accessory(
                SpriteManager.getInstance().getSprite("m92f_1_scope"),
                1,
                new float[] { 151.0F, 10.0F },
                false);
        accessories[1][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 2
        accessories[2][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 2 fills only column 3, the "other" slot, with a {0, 29} offset.
        accessories[2][3] = new Accessory(
                SpriteManager.getInstance().getSprite("m92f_2_other"),
                3,
                new float[] { 0.0F, 29.0F },
                false);
        accessories[2][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 3
        accessories[3][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 3 fills two slots, a scope in column 1 and an "other" part in column 3, and leaves
        // the stock, cartridge and barrel slots empty.
        accessories[3][1] = new Accessory(
                SpriteManager.getInstance().getSprite("m92f_3_scope"),
                1,
                new float[] { 114.0F, 0.0F },
                false);
        accessories[3][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[3][3] = new Accessory(
                SpriteManager.getInstance().getSprite("m92f_4_other"),
                3,
                new float[] { 83.0F, 70.0F },
                false);
        accessories[3][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // Four costs for four rows; the first two are equal at 1000.
        int[] upgradeCosts = new int[] { 1000, 1000, 3000, 5000 };
        // Worked pick for row 0 {7, 1, 4, 13, 1}: levelSteps[6], levelTimes[3], levelScores[12]
        // and levelMultipliers[0]. Column 1 is not used by these selects.
        int[][] upgradeCatches = new int[][] {
                { 7, 1, 4, 13, 1 },
                { 8, 2, 4, 14, 1 },
                { 9, 2, 4, 14, 1 },
                { 10, 2, 5, 15, 1 }
        };

        // Steps picks rise 7, 8, 9, 10, so levelSteps[6] through levelSteps[9] fill the four
        // entries.
        int[] levelSteps = selectInts(0, upgradeCatches,
                GameBalance.levelSteps);
        // Four pairs, one per row. Each pair's first number is below its second, and both numbers
        // never fall from one row to the next.
        int[][] degreeGrades = new int[][] {
                { 10, 15 },
                { 15, 18 },
                { 18, 22 },
                { 22, 25 }
        };
        // Rows 1 and 2 both pick 4 for times and 14 for scores, so times[1] equals times[2] and
        // scores[1] equals scores[2]. Row 3 moves on to picks 5 and 15.
        int[] times = selectInts(2, upgradeCatches,
                GameBalance.levelTimes);

        int[] scores = selectInts(3, upgradeCatches,
                GameBalance.levelScores);

        float[] multipiers = selectFloats(4, upgradeCatches,
                GameBalance.levelMultipliers);
        // degreeValues repeats 20 for the first two rows, then 22 and 24.
        final int[] degreeValues = new int[] { 20, 20, 22, 24 };
        final int[] combinations = new int[] { 20, 100, 0 };
        // Fourth argument 3 is the highest filled accessory row. The fixed int pair is 10 and 8,
        // and the fixed long is 36000.
        Gun tempGun = new Gun(
                index,
                "m92f",
                saves[index].currentLevel,
                3,
                accessories,
                upgradeCosts,
                upgradeCatches,
                levelSteps,
                degreeGrades,
                times,
                scores,
                multipiers,
                degreeValues,
                combinations,
                saves[index].currentBullets,
                new int[] {
                        saves[index].overheat,
                        saves[index].shoots,
                        10,
                        8 },
                new long[] {
                        saves[index].startTime,
                        36000L });

        weapons[index] = tempGun;

        // Price 0 and unlockLevel 1, the lowest unlock level of the twelve guns.
        tempGun.price = 0;
        tempGun.unlockLevel = 1;

        tempGun.isPremium = false;
        // m92f and mp5 are the only guns with isUpgradable false. Their cost and catch tables are
        // still built and handed to the Gun constructor.
        tempGun.isUpgradable = false;

        // Saved unlocked and equipped flags are applied here, as for every gun.
        tempGun.unlocked = saves[index].isUnlocked;
        tempGun.equipped = saves[index].isEquipped;

        // Last step, after level, saved counters and flags are set.
        tempGun.updateAmmo();
    }

    private static void createM16()
    {
        // Builds slot 5, named "m16", with four accessory rows. Unlike most guns, its row 0
        // already fills four of the five slots: stock, scope, cartridge and barrel.
        int index = 5;

        // Rows 0 to 3 are filled and row 4 stays null, matching four costs and the constructor's
        // 3.
        Accessory[][] accessories = new Accessory[5][5];
        // 0
        accessories[0][0] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_0_stock"),
                0,
                new float[] { 315.0F, 46.0F },
                false);
        accessories[0][1] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_0_scope"),
                1,
                new float[] { 202.0F, 18.0F },
                false);
        accessories[0][2] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_0_cartridge"),
                2,
                new float[] { 208.0F, 89.0F },
                false);
        accessories[0][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][4] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_0_barrel"),
                4,
                new float[] { 7.0F, 25.0F },
                false);
        // 1
        accessories[1][0] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_1_stock"),
                0,
                new float[] { 315.0F, 47.0F },
                false);
        // Row 1 keeps a stock and scope, drops the cartridge and barrel, and adds a column 3
        // "other" part.
        accessories[1][1] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_1_scope"),
                1,
                new float[] { 231.0F, 7.0F },
                false);
        accessories[1][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][3] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_1_other"),
                3,
                new float[] { 146.0F, 71.0F },
                false);
        accessories[1][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 2
        accessories[2][0] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_2_stock"),
                0,
                new float[] { 315.0F, 43.0F },
                false);
        // Row 2 fills stock, scope and cartridge and leaves the "other" and barrel slots empty.
        accessories[2][1] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_2_scope"),
                1,
                new float[] { 200.0F, 2.0F },
                false);
        accessories[2][2] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_2_cartridge"),
                2,
                new float[] { 204.0F, 80.0F },
                false);
        accessories[2][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 3
        accessories[3][0] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_3_stock"),
                0,
                new float[] { 315.0F, 48.0F },
                false);
        accessories[3][1] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_3_scope"),
                1,
                new float[] { 97.0F, 3.0F },
                false);
        accessories[3][2] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_3_cartridge"),
                2,
                new float[] { 203.0F, 88.0F },
                false);
        accessories[3][3] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_3_other"),
                3,
                new float[] { 97.0F, 70.0F },
                false);
        // With this barrel, row 3 is the only m16 row in which all five slots hold a part.
        accessories[3][4] = new Accessory(
                SpriteManager.getInstance().getSprite("m16_3_barrel"),
                4,
                new float[] { 0.0F, 41.0F },
                false);

        // The first cost, 60000, is larger than the next two, 20000 and 40000; the last is 80000.
        int[] upgradeCosts = new int[] { 60000, 20000, 40000, 80000 };
        // Row 0 {11, 8, 6, 9, 1} picks levelSteps[10], levelTimes[5], levelScores[8] and
        // levelMultipliers[0].
        int[][] upgradeCatches = new int[][] {
                { 11, 8, 6, 9, 1 },
                { 12, 9, 6, 10, 1 },
                { 13, 9, 7, 10, 1 },
                { 14, 10, 8, 11, 1 }
        };

        // Step picks 11 to 14 select levelSteps[10] to levelSteps[13], one per row.
        int[] levelSteps = selectInts(0, upgradeCatches,
                GameBalance.levelSteps);
        // The pairs climb by 5 each row, from {80, 85} to {95, 100}.
        int[][] degreeGrades = new int[][] {
                { 80, 85 },
                { 85, 90 },
                { 90, 95 },
                { 95, 100 }
        };
        // Rows 0 and 1 both pick 6 for times, so times[0] equals times[1]. Row 3 picks 8, giving
        // levelTimes[7].
        int[] times = selectInts(2, upgradeCatches,
                GameBalance.levelTimes);

        // Rows 1 and 2 both pick 10 for scores, so scores[1] equals scores[2].
        int[] scores = selectInts(3, upgradeCatches,
                GameBalance.levelScores);

        float[] multipiers = selectFloats(4, upgradeCatches,
                GameBalance.levelMultipliers);

        // degreeValues rise 30, 32, 33, 35, one per row. combinations is {25, 300, 0}.
        final int[] degreeValues = new int[] { 30, 32, 33, 35 };
        final int[] combinations = new int[] { 25, 300, 0 };
        // Fixed int pair 12 and 25, and fixed long 120000. The level and counters come from
        // saves[5].
        Gun tempGun = new Gun(
                index,
                "m16",
                saves[index].currentLevel,
                3,
                accessories,
                upgradeCosts,
                upgradeCatches,
                levelSteps,
                degreeGrades,
                times,
                scores,
                multipiers,
                degreeValues,
                combinations,
                saves[index].currentBullets,
                new int[] {
                        saves[index].overheat,
                        saves[index].shoots,
                        12,
                        25 },
                new long[] {
                        saves[index].startTime,
                        120000L });

        weapons[index] = tempGun;

        // Price 150 and unlockLevel 6, between m4 at 5 and rifle at 7.
        tempGun.price = 150;
        tempGun.unlockLevel = 6;

        tempGun.isPremium = false;
        // Marked upgradable and not premium.
        tempGun.isUpgradable = true;

        tempGun.unlocked = saves[index].isUnlocked;
        tempGun.equipped = saves[index].isEquipped;

        // Last step, after the saved flags are on the gun.
        tempGun.updateAmmo();

    }

    private static void createM32()
    {
        // Builds slot 11, named "m32", with four accessory rows. Its first upgrade cost, 500000,
        // is the highest single cost in this class, and its unlockLevel is the highest of the
        // twelve.
        int index = 11;

        // Rows 0 to 3 are filled and row 4 stays null, matching four costs and the constructor's
        // 3.
        Accessory[][] accessories = new Accessory[5][5];
        // 0
        accessories[0][0] = new Accessory(
                SpriteManager.getInstance().getSprite("m32_0_stock"),
                0,
                new float[] { 315.0F, 72.0F },
                false);
        accessories[0][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][4] = new Accessory(
                SpriteManager.getInstance().getSprite("m32_0_barrel"),
                4,
                new float[] { 42.0F, 45.0F },
                false);

        // 1
        accessories[1][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 1 has no stock or barrel: only a scope in column 1 and an "other" part in column 3.
        accessories[1][1] = new Accessory(
                SpriteManager.getInstance().getSprite("m32_1_scope"),
                1,
                new float[] { 176.0F, 21.0F },
                false);
        accessories[1][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][3] = new Accessory(
                SpriteManager.getInstance().getSprite("m32_1_other"),
                3,
                new float[] { 60.0F, 79.0F },
                false);
        accessories[1][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 2
        accessories[2][0] = new Accessory(
                SpriteManager.getInstance().getSprite("m32_2_stock"),
                0,
                new float[] { 257.0F, 55.0F },
                false);
        // Row 2 brings back a stock and barrel with a scope; cartridge and "other" stay empty.
        accessories[2][1] = new Accessory(
                SpriteManager.getInstance().getSprite("m32_2_scope"),
                1,
                new float[] { 177.0F, 1.0F },
                false);
        accessories[2][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][4] = new Accessory(
                SpriteManager.getInstance().getSprite("m32_2_barrel"),
                4,
                new float[] { 22.0F, 42.0F },
                false);

        // 3
        accessories[3][0] = new Accessory(
                SpriteManager.getInstance().getSprite("m32_3_stock"),
                0,
                new float[] { 257.0F, 54.0F },
                false);
        accessories[3][1] = new Accessory(
                SpriteManager.getInstance().getSprite("m32_3_scope"),
                1,
                new float[] { 162.0F, 11.0F },
                false);
        accessories[3][2] = new Accessory(
                SpriteManager.getInstance().getSprite("m32_2_barrel"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[3][3] = new Accessory(
                SpriteManager.getInstance().getSprite("m32_3_other"),
                3,
                new float[] { 86.0F, 91.0F },
                false);
        accessories[3][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // Costs fall from 500000 to 100000 and then climb again to 500000.
        int[] upgradeCosts = new int[] { 500000, 100000, 200000, 500000 };
        // Row 0 {5, 16, 1, 1, 1} picks levelSteps[4], levelTimes[0], levelScores[0] and
        // levelMultipliers[0]. Rows 0 and 1 differ only in the steps pick, 5 versus 6.
        int[][] upgradeCatches = new int[][] {
                { 5, 16, 1, 1, 1 },
                { 6, 16, 1, 1, 1 },
                { 6, 17, 2, 2, 1 },
                { 6, 18, 3, 3, 1 }
        };

        // Steps picks 5, 6, 6, 6 give levelSteps[4] once and levelSteps[5] three times.
        int[] levelSteps = selectInts(0, upgradeCatches,
                GameBalance.levelSteps);
        // Row 1 {240, 250} shares its upper number with row 0 {230, 250}, then both numbers climb
        // to {320, 350}.
        int[][] degreeGrades = new int[][] {
                { 230, 250 },
                { 240, 250 },
                { 270, 290 },
                { 320, 350 }
        };
        // Times and scores picks match each other in every row, 1, 1, 2, 3, so rows 0 and 1 share
        // both values.
        int[] times = selectInts(2, upgradeCatches,
                GameBalance.levelTimes);

        int[] scores = selectInts(3, upgradeCatches,
                GameBalance.levelScores);

        float[] multipiers = selectFloats(4, upgradeCatches,
                GameBalance.levelMultipliers);

        // degreeValues are 5 to 8, small next to the pistols and rifles above. combinations {5, 2,
        // 1} ends in a nonzero value like kam40 and rifle.
        final int[] degreeValues = new int[] { 5, 6, 7, 8 };
        final int[] combinations = new int[] { 5, 2, 1 };
        // Fixed int pair 5 and 100, and fixed long 450000. The level and counters come from
        // saves[11].
        Gun tempGun = new Gun(
                index,
                "m32",
                saves[index].currentLevel,
                3,
                accessories,
                upgradeCosts,
                upgradeCatches,
                levelSteps,
                degreeGrades,
                times,
                scores,
                multipiers,
                degreeValues,
                combinations,
                saves[index].currentBullets,
                new int[] {
                        saves[index].overheat,
                        saves[index].shoots,
                        5,
                        100 },
                new long[] {
                        saves[index].startTime,
                        450000L });

        weapons[index] = tempGun;

        // Price 1800 and unlockLevel 18, the highest of both among the twelve guns.
        tempGun.price = 1800;
        tempGun.unlockLevel = 18;

        // Premium, like kam40, and upgradable.
        tempGun.isPremium = true;
        tempGun.isUpgradable = true;

        tempGun.unlocked = saves[index].isUnlocked;
        tempGun.equipped = saves[index].isEquipped;

        // Last step, once every assignment above is done.
        tempGun.updateAmmo();
    }

    private static void createMp5()
    {

        // Builds slot 1, named "mp5", with four accessory rows. The stock slot moves through three
        // different stock sprites before row 3 leaves it empty.
        int index = 1;

        // Rows 0 to 3 are filled and row 4 stays null, matching four costs and the constructor's
        // 3.
        Accessory[][] accessories = new Accessory[5][5];
        // 0
        accessories[0][0] = new Accessory(
                SpriteManager.getInstance().getSprite("mp5_0_stock"),
                0,
                new float[] { 301.0F, 39.0F },
                false);
        accessories[0][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][2] = new Accessory(
                SpriteManager.getInstance().getSprite("mp5_0_cartridge"),
                2,
                new float[] { 187.0F, 95.0F },
                false);
        accessories[0][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][4] = new Accessory(
                SpriteManager.getInstance().getSprite("mp5_0_barrel"),
                4,
                new float[] { 70.0F, 27.0F },
                false);
        // 1
        accessories[1][0] = new Accessory(
                SpriteManager.getInstance().getSprite("mp5_1_stock"),
                0,
                new float[] { 301.0F, 41.0F },
                false);
        // Row 1 adds a scope and drops the cartridge and barrel that row 0 had.
        accessories[1][1] = new Accessory(
                SpriteManager.getInstance().getSprite("mp5_1_scope"),
                1,
                new float[] { 173.0F, 0.0F },
                false);
        accessories[1][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 2
        accessories[2][0] = new Accessory(
                SpriteManager.getInstance().getSprite("mp5_2_stock"),
                0,
                new float[] { 301.0F, 43.0F },
                false);
        accessories[2][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][2] = new Accessory(
                SpriteManager.getInstance().getSprite("mp5_2_cartridge"),
                2,
                new float[] { 176.0F, 95.0F },
                false);
        accessories[2][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 3
        accessories[3][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 3 has no stock but fills the other four slots: scope, cartridge, "other" and barrel.
        accessories[3][1] = new Accessory(
                SpriteManager.getInstance().getSprite("mp5_3_scope"),
                1,
                new float[] { 166.0F, 0.0F },
                false);
        accessories[3][2] = new Accessory(
                SpriteManager.getInstance().getSprite("mp5_3_cartridge"),
                2,
                new float[] { 158.0F, 95.0F },
                false);
        accessories[3][3] = new Accessory(
                SpriteManager.getInstance().getSprite("mp5_3_other"),
                3,
                new float[] { 141.0F, 85.0F },
                false);
        accessories[3][4] = new Accessory(
                SpriteManager.getInstance().getSprite("mp5_3_barrel"),
                4,
                new float[] { 0.0F, 27.0F },
                false);

        // The first cost, 5000, is above the second, 3000; the costs then rise to 9000.
        int[] upgradeCosts = new int[] { 5000, 3000, 6000, 9000 };
        // Row 3 {5, 3, 9, 7, 1} picks levelSteps[4], levelTimes[8], levelScores[6] and
        // levelMultipliers[0].
        int[][] upgradeCatches = new int[][] {
                { 3, 2, 7, 6, 1 },
                { 3, 2, 8, 6, 1 },
                { 4, 2, 8, 7, 1 },
                { 5, 3, 9, 7, 1 }
        };

        // Rows 0 and 1 both pick 3, so steps[0] equals steps[1], both levelSteps[2].
        int[] levelSteps = selectInts(0, upgradeCatches,
                GameBalance.levelSteps);
        // Rows 0 and 1 share the upper value 20.
        int[][] degreeGrades = new int[][] {
                { 15, 20 },
                { 18, 20 },
                { 20, 25 },
                { 25, 30 }
        };
        // Times picks 7, 8, 8, 9 make times[1] equal times[2]. Scores picks 6, 6, 7, 7 make
        // scores[0] equal scores[1] and scores[2] equal scores[3].
        int[] times = selectInts(2, upgradeCatches,
                GameBalance.levelTimes);

        int[] scores = selectInts(3, upgradeCatches,
                GameBalance.levelScores);

        float[] multipiers = selectFloats(4, upgradeCatches,
                GameBalance.levelMultipliers);

        // degreeValues 35 to 42. combinations is {30, 150, 0}.
        final int[] degreeValues = new int[] { 35, 38, 40, 42 };
        final int[] combinations = new int[] { 30, 150, 0 };
        // Fixed int pair 12 and 10, and fixed long 60000. The level and counters come from
        // saves[1].
        Gun tempGun = new Gun(
                index,
                "mp5",
                saves[index].currentLevel,
                3,
                accessories,
                upgradeCosts,
                upgradeCatches,
                levelSteps,
                degreeGrades,
                times,
                scores,
                multipiers,
                degreeValues,
                combinations,
                saves[index].currentBullets,
                new int[] {
                        saves[index].overheat,
                        saves[index].shoots,
                        12,
                        10 },
                new long[] {
                        saves[index].startTime,
                        60000L });

        weapons[index] = tempGun;

        // Price 0 like m92f, but unlockLevel 2.
        tempGun.price = 0;
        tempGun.unlockLevel = 2;

        tempGun.isPremium = false;
        // Like m92f, not upgradable; its tables still reach the Gun constructor.
        tempGun.isUpgradable = false;

        tempGun.unlocked = saves[index].isUnlocked;
        tempGun.equipped = saves[index].isEquipped;

        // Last step, after the saved flags.
        tempGun.updateAmmo();

    }

    private static void createAk()
    {

        // Builds slot 8, named "ak". It is one of three guns, with aug and m4, that fill all five
        // accessory rows and carry five costs.
        int index = 8;

        // All five rows are filled here, so no row of this grid stays null, and the constructor's
        // fourth argument is 4.
        Accessory[][] accessories = new Accessory[5][5];
        // 0
        accessories[0][0] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_0_stock"),
                0,
                new float[] { 302.0F, 56.0F },
                false);
        accessories[0][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][2] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_0_cartridge"),
                2,
                new float[] { 201.0F, 76.0F },
                false);
        accessories[0][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][4] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_0_barrel"),
                4,
                new float[] { 0.0F, 36.0F },
                false);
        // 1
        accessories[1][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 1 holds only a scope in column 1; the other four slots are empty.
        accessories[1][1] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_1_scope"),
                1,
                new float[] { 204.0F, 6.0F },
                false);
        accessories[1][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 2
        accessories[2][0] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_2_stock"),
                0,
                new float[] { 297.0F, 56.0F },
                false);
        accessories[2][1] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_2_scope"),
                1,
                new float[] { 199.0F, 0.0F },
                false);
        accessories[2][2] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_2_cartridge"),
                2,
                new float[] { 200.0F, 78.0F },
                false);
        accessories[2][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 3
        accessories[3][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 3 leaves stock and scope empty and fills cartridge, "other" and barrel.
        accessories[3][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[3][2] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_3_cartridge"),
                2,
                new float[] { 183.0F, 80.0F },
                false);
        accessories[3][3] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_3_other"),
                3,
                new float[] { 35.0F, 73.0F },
                false);
        accessories[3][4] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_3_barrel"),
                4,
                new float[] { 2.0F, 36.0F },
                false);

        // 4
        accessories[4][0] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_4_stock"),
                0,
                new float[] { 305.0F, 56.0F },
                false);
        accessories[4][1] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_4_scope"),
                1,
                new float[] { 201.0F, 0.0F },
                false);
        accessories[4][2] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_4_cartridge"),
                2,
                new float[] { 182.0F, 80.0F },
                false);
        accessories[4][3] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_4_other"),
                3,
                new float[] { 35.0F, 73.0F },
                false);
        accessories[4][4] = new Accessory(
                SpriteManager.getInstance().getSprite("ak_4_barrel"),
                4,
                new float[] { 3.0F, 36.0F },
                false);

        // Five costs for five rows. The first, 90000, is above the next two; the last is 150000.
        int[] upgradeCosts = new int[] { 90000, 30000, 60000, 90000, 150000 };

        // Row 4 {18, 13, 10, 13, 1} picks levelSteps[17], levelTimes[9] and levelScores[12]. A
        // pick of 18 is the largest steps pick in this class, so GameBalance.levelSteps needs at
        // least 18 entries.
        int[][] upgradeCatches = new int[][] {
                { 12, 9, 7, 10, 1 },
                { 13, 10, 8, 11, 1 },
                { 14, 11, 8, 11, 1 },
                { 16, 12, 8, 12, 1 },
                { 18, 13, 10, 13, 1 }
        };

        // Steps picks 12, 13, 14, 16, 18 skip some table entries, so consecutive rows are not
        // always adjacent entries.
        int[] levelSteps = selectInts(0, upgradeCatches,
                GameBalance.levelSteps);
        // Five pairs; the last, {140, 160}, is the widest gap in this table.
        int[][] degreeGrades = new int[][] {
                { 90, 95 },
                { 95, 105 },
                { 105, 110 },
                { 115, 125 },
                { 140, 160 }
        };
        // Times picks 7, 8, 8, 8, 10 give rows 1 to 3 the same time.
        int[] times = selectInts(2, upgradeCatches,
                GameBalance.levelTimes);

        // Scores picks 10, 11, 11, 12, 13 give rows 1 and 2 the same score.
        int[] scores = selectInts(3, upgradeCatches,
                GameBalance.levelScores);

        float[] multipiers = selectFloats(4, upgradeCatches,
                GameBalance.levelMultipliers);

        // degreeValues 32 to 40 over five rows. combinations is {25, 350, 0}.
        final int[] degreeValues = new int[] { 32, 33, 35, 38, 40 };
        final int[] combinations = new int[] { 25, 350, 0 };
        // Fourth argument 4 for rows 0 to 4. Fixed int pair 15 and 35, and fixed long 200000.
        Gun tempGun = new Gun(
                index,
                "ak",
                saves[index].currentLevel,
                4,
                accessories,
                upgradeCosts,
                upgradeCatches,
                levelSteps,
                degreeGrades,
                times,
                scores,
                multipiers,
                degreeValues,
                combinations,
                saves[index].currentBullets,
                new int[] {
                        saves[index].overheat,
                        saves[index].shoots,
                        15,
                        35 },
                new long[] {
                        saves[index].startTime,
                        200000L });

        weapons[index] = tempGun;

        // Price 225 and unlockLevel 9, between m249 at 8 and aug at 11.
        tempGun.price = 225;
        tempGun.unlockLevel = 9;

        tempGun.isPremium = false;
        // Upgradable, not premium.
        tempGun.isUpgradable = true;

        tempGun.unlocked = saves[index].isUnlocked;
        tempGun.equipped = saves[index].isEquipped;

        // Last step, after flags and saved state are set.
        tempGun.updateAmmo();
    }

    private static void createAug()
    {
        // Builds slot 9, named "aug", with five accessory rows, like ak and m4.
        int index = 9;
        // The stock column, column 0, holds weapon_null in all five rows, so the aug never shows a
        // stock part.
        Accessory[][] accessories = new Accessory[5][5];
        // 0
        accessories[0][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 0 already fills scope, cartridge, "other" and barrel; only the stock stays empty.
        accessories[0][1] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_0_scope"),
                1,
                new float[] { 167.0F, 13.0F },
                false);
        accessories[0][2] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_0_cartridge"),
                2,
                new float[] { 287.0F, 84.0F },
                false);
        accessories[0][3] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_0_other"),
                3,
                new float[] { 140.0F, 67.0F },
                false);
        accessories[0][4] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_0_barrel"),
                4,
                new float[] { 69.0F, 42.0F },
                false);

        // 1
        accessories[1][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][1] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_1_scope"),
                1,
                new float[] { 239.0F, 7.0F },
                false);
        accessories[1][2] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_1_cartridge"),
                2,
                new float[] { 284.0F, 83.0F },
                false);
        accessories[1][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 2
        accessories[2][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 2 drops the cartridge and keeps scope, "other" and barrel.
        accessories[2][1] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_2_scope"),
                1,
                new float[] { 201.0F, 2.0F },
                false);
        accessories[2][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][3] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_2_other"),
                3,
                new float[] { 79.0F, 67.0F },
                false);
        accessories[2][4] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_2_barrel"),
                4,
                new float[] { 1.0F, 32.0F },
                false);

        // 3
        accessories[3][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[3][1] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_3_scope"),
                1,
                new float[] { 179.0F, 0.0F },
                false);
        accessories[3][2] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_3_cartridge"),
                2,
                new float[] { 284.0F, 83.0F },
                false);
        accessories[3][3] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_3_other"),
                3,
                new float[] { 30.0F, 85.0F },
                false);
        accessories[3][4] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_3_barrel"),
                4,
                new float[] { 8.0F, 30.0F },
                false);

        // 4
        accessories[4][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 4 keeps only a scope and an "other" part.
        accessories[4][1] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_4_scope"),
                1,
                new float[] { 129.0F, 0.0F },
                false);
        accessories[4][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[4][3] = new Accessory(
                SpriteManager.getInstance().getSprite("aug_4_other"),
                3,
                new float[] { 4.0F, 70.0F },
                false);
        accessories[4][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // Five costs; the second, 60000, is the lowest, and the last is 250000.
        int[] upgradeCosts = new int[] { 120000, 60000, 100000, 150000, 250000 };

        // Row 4 {10, 12, 19, 8, 1} picks levelSteps[9], levelTimes[18] and levelScores[7]. A times
        // pick of 19 is the largest in this class, so GameBalance.levelTimes needs at least 19
        // entries.
        int[][] upgradeCatches = new int[][] {
                { 7, 8, 14, 5, 1 },
                { 8, 8, 15, 5, 1 },
                { 8, 9, 16, 6, 1 },
                { 9, 10, 17, 7, 1 },
                { 10, 12, 19, 8, 1 }
        };

        // Rows 1 and 2 both pick 8, so steps[1] equals steps[2].
        int[] levelSteps = selectInts(0, upgradeCatches,
                GameBalance.levelSteps);
        // Rows 0 and 1 share the upper value 85.
        int[][] degreeGrades = new int[][] {
                { 75, 85 },
                { 78, 85 },
                { 85, 90 },
                { 95, 105 },
                { 115, 125 }
        };
        // Times picks rise every row, 14 to 17 and then 19, so no two time values come from the
        // same entry.
        int[] times = selectInts(2, upgradeCatches,
                GameBalance.levelTimes);

        // Rows 0 and 1 both pick 5 for scores.
        int[] scores = selectInts(3, upgradeCatches,
                GameBalance.levelScores);

        float[] multipiers = selectFloats(4, upgradeCatches,
                GameBalance.levelMultipliers);

        // degreeValues climb by 5 from 55 to 75.
        final int[] degreeValues = new int[] { 55, 60, 65, 70, 75 };
        final int[] combinations = { 35, 350, 0 };
        // Fourth argument 4 for rows 0 to 4. Fixed int pair 25 and 40, and fixed long 240000.
        Gun tempGun = new Gun(
                index,
                "aug",
                saves[index].currentLevel,
                4,
                accessories,
                upgradeCosts,
                upgradeCatches,
                levelSteps,
                degreeGrades,
                times,
                scores,
                multipiers,
                degreeValues,
                combinations,
                saves[index].currentBullets,
                new int[] {
                        saves[index].overheat,
                        saves[index].shoots,
                        25,
                        40 },
                new long[] {
                        saves[index].startTime,
                        240000L });

        weapons[index] = tempGun;

        // Price 300 and unlockLevel 11.
        tempGun.price = 300;
        tempGun.unlockLevel = 11;

        tempGun.isPremium = false;
        // Upgradable, not premium.
        tempGun.isUpgradable = true;

        tempGun.unlocked = saves[index].isUnlocked;
        tempGun.equipped = saves[index].isEquipped;

        // Last step, after all fields are assigned.
        tempGun.updateAmmo();
    }

    private static void createDe()
    {

        // Builds slot 2, named "de", with four accessory rows; row 0 carries only a barrel.
        int index = 2;

        // Rows 0 to 3 are filled and row 4 stays null. Rows 1 and 2 each hold only a scope in
        // column 1.
        Accessory[][] accessories = new Accessory[5][5];
        // 0
        accessories[0][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][4] = new Accessory(
                SpriteManager.getInstance().getSprite("de_0_barrel"),
                4,
                new float[] { 9.0F, 44.0F },
                false);
        // 1
        accessories[1][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        // The de scope offsets use x 23, far left of the other guns' scope offsets.
        accessories[1][1] = new Accessory(
                SpriteManager.getInstance().getSprite("de_1_scope"),
                1,
                new float[] { 23.0F, 1.0F },
                false);
        accessories[1][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 2
        accessories[2][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][1] = new Accessory(
                SpriteManager.getInstance().getSprite("de_2_scope"),
                1,
                new float[] { 23.0F, 0.0F },
                false);
        accessories[2][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 3
        accessories[3][0] = new Accessory(
                SpriteManager.getInstance().getSprite("de_3_stock"),
                0,
                new float[] { 150.0F, 63.0F },
                false);
        accessories[3][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[3][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[3][3] = new Accessory(
                SpriteManager.getInstance().getSprite("de_3_other"),
                3,
                new float[] { 0.0F, 74.0F },
                false);
        // Row 3 fills stock, "other" and barrel. The barrel reuses row 0's offset {9, 44}.
        accessories[3][4] = new Accessory(
                SpriteManager.getInstance().getSprite("de_3_barrel"),
                4,
                new float[] { 9.0F, 44.0F },
                false);

        // Costs 8000, 4000, 8000, 10000: the second is the lowest.
        int[] upgradeCosts = new int[] { 8000, 4000, 8000, 10000 };
        // Row 3 {12, 4, 6, 16, 1} picks levelSteps[11], levelTimes[5] and levelScores[15]. A
        // scores pick of 16 is the largest in this class, so GameBalance.levelScores needs at
        // least 16 entries.
        int[][] upgradeCatches = new int[][] {
                { 9, 3, 4, 14, 1 },
                { 10, 3, 5, 15, 1 },
                { 11, 3, 5, 15, 1 },
                { 12, 4, 6, 16, 1 }
        };

        // Steps picks 9 to 12 give levelSteps[8] to levelSteps[11].
        int[] levelSteps = selectInts(0, upgradeCatches,
                GameBalance.levelSteps);

        // Rows 0 and 1 share the upper value 30.
        int[][] degreeGrades = new int[][] {
                { 25, 30 },
                { 28, 30 },
                { 30, 35 },
                { 35, 40 }
        };
        // Times picks 4, 5, 5, 6 make times[1] equal times[2]. Scores picks 14, 15, 15, 16 make
        // the middle rows share a score too.
        int[] times = selectInts(2, upgradeCatches,
                GameBalance.levelTimes);

        int[] scores = selectInts(3, upgradeCatches,
                GameBalance.levelScores);

        float[] multipiers = selectFloats(4, upgradeCatches,
                GameBalance.levelMultipliers);

        // degreeValues repeat 22 for rows 0 and 1. combinations is {20, 120, 0}.
        final int[] degreeValues = new int[] { 22, 22, 24, 26 };
        final int[] combinations = new int[] { 20, 120, 0 };
        // Fixed int pair 12 and 12, and fixed long 55000. The level and counters come from
        // saves[2].
        Gun tempGun = new Gun(
                index,
                "de",
                saves[index].currentLevel,
                3,
                accessories,
                upgradeCosts,
                upgradeCatches,
                levelSteps,
                degreeGrades,
                times,
                scores,
                multipiers,
                degreeValues,
                combinations,
                saves[index].currentBullets,
                new int[] {
                        saves[index].overheat,
                        saves[index].shoots,
                        12,
                        12 },
                new long[] {
                        saves[index].startTime,
                        55000L });

        weapons[index] = tempGun;

        // Price 25 and unlockLevel 3.
        tempGun.price = 25;
        tempGun.unlockLevel = 3;

        tempGun.isPremium = false;
        // Upgradable, not premium.
        tempGun.isUpgradable = true;

        tempGun.unlocked = saves[index].isUnlocked;
        tempGun.equipped = saves[index].isEquipped;

        // Last step, once the saved flags are set.
        tempGun.updateAmmo();
    }

    private static void createM4()
    {
        // Builds slot 4, named "m4", with five accessory rows. Its locals are declared final,
        // which changes nothing in how the values reach the constructor.
        int index = 4;

        // All five rows are filled, so the constructor gets 4 as its fourth argument.
        Accessory[][] accessories = new Accessory[5][5];

        // 0
        accessories[0][0] = new Accessory(
                SpriteManager.getInstance().getSprite("m4_0_stock"),
                0,
                new float[] { 275.0F, 40.0F },
                false);
        accessories[0][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][2] = new Accessory(
                SpriteManager.getInstance().getSprite("m4_0_cartridge"),
                2,
                new float[] { 175.0F, 94.0F },
                false);
        accessories[0][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][4] = new Accessory(
                SpriteManager.getInstance().getSprite("m4_0_barrel"),
                4,
                new float[] { 16.0F, 29.0F },
                false);
        // 1
        accessories[1][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 1 holds only a scope.
        accessories[1][1] = new Accessory(
                SpriteManager.getInstance().getSprite("m4_1_scope"),
                1,
                new float[] { 186.0F, 24.0F },
                false);
        accessories[1][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 2
        accessories[2][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 2 holds a scope and a cartridge.
        accessories[2][1] = new Accessory(
                SpriteManager.getInstance().getSprite("m4_2_scope"),
                1,
                new float[] { 176.0F, 5.0F },
                false);
        accessories[2][2] = new Accessory(
                SpriteManager.getInstance().getSprite("m4_2_cartridge"),
                2,
                new float[] { 180.0F, 94.0F },
                false);
        accessories[2][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 3
        accessories[3][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 3 adds an "other" part to a scope and cartridge.
        accessories[3][1] = new Accessory(
                SpriteManager.getInstance().getSprite("m4_3_scope"),
                1,
                new float[] { 192.0F, 0.0F },
                false);
        accessories[3][2] = new Accessory(
                SpriteManager.getInstance().getSprite("m4_3_cartridge"),
                2,
                new float[] { 185.0F, 94.0F },
                false);
        accessories[3][3] = new Accessory(
                SpriteManager.getInstance().getSprite("m4_3_other"),
                3,
                new float[] { 107.0F, 69.0F },
                false);
        accessories[3][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 4
        accessories[4][0] = new Accessory(
                SpriteManager.getInstance().getSprite("m4_4_stock"),
                0,
                new float[] { 274.0F, 46.0F },
                false);
        // Row 4 keeps stock, "other" and barrel and leaves scope and cartridge empty.
        accessories[4][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[4][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[4][3] = new Accessory(
                SpriteManager.getInstance().getSprite("m4_4_other"),
                3,
                new float[] { 54.0F, 65.0F },
                false);
        accessories[4][4] = new Accessory(
                SpriteManager.getInstance().getSprite("m4_4_barrel"),
                4,
                new float[] { 0.0F, 33.0F },
                false);

        // Five costs; the second, 10000, is the lowest.
        final int[] upgradeCosts = new int[] { 25000, 10000, 15000, 20000, 35000 };
        // Rows 1 {6, 3, 10, 8, 1} and 2 {6, 4, 10, 8, 1} differ only in column 1, which no select
        // reads. Their steps, times, scores and multipliers are therefore identical.
        final int[][] upgradeCatches = new int[][] {
                { 5, 3, 9, 7, 1 },
                { 6, 3, 10, 8, 1 },
                { 6, 4, 10, 8, 1 },
                { 6, 4, 11, 9, 1 },
                { 7, 5, 13, 10, 1 }
        };

        // Steps picks 5, 6, 6, 6, 7 give levelSteps[4], three copies of levelSteps[5], then
        // levelSteps[6].
        final int[] steps = selectInts(0, upgradeCatches,
                GameBalance.levelSteps);
        // Rows 0 and 1 share the upper value 35.
        final int[][] degreeGrades = new int[][] {
                { 25, 35 },
                { 28, 35 },
                { 35, 40 },
                { 40, 45 },
                { 50, 55 }
        };
        // Times picks 9, 10, 10, 11, 13 and scores picks 7, 8, 8, 9, 10 follow from the table
        // above.
        final int[] times = selectInts(2, upgradeCatches,
                GameBalance.levelTimes);

        final int[] scores = selectInts(3, upgradeCatches,
                GameBalance.levelScores);

        final float[] multipiers = selectFloats(4, upgradeCatches,
                GameBalance.levelMultipliers);

        // degreeValues 38 to 48. combinations is {30, 200, 0}.
        final int[] degreeValues = new int[] { 38, 40, 42, 44, 48 };
        final int[] combinations = new int[] { 30, 200, 0 };
        // Fixed int pair 15 and 20, and fixed long 72000. The level and counters come from
        // saves[4].
        Gun tempGun = new Gun(
                index,
                "m4",
                saves[index].currentLevel,
                4,
                accessories,
                upgradeCosts,
                upgradeCatches,
                steps,
                degreeGrades,
                times,
                scores,
                multipiers,
                degreeValues,
                combinations,
                saves[index].currentBullets,
                new int[] {
                        saves[index].overheat,
                        saves[index].shoots,
                        15,
                        20 },
                new long[] {
                        saves[index].startTime,
                        72000L });

        weapons[index] = tempGun;

        // Price 80 and unlockLevel 5.
        tempGun.price = 80;
        tempGun.unlockLevel = 5;

        tempGun.isPremium = false;
        // Upgradable, not premium.
        tempGun.isUpgradable = true;

        tempGun.unlocked = saves[index].isUnlocked;
        tempGun.equipped = saves[index].isEquipped;

        // Last step, after flags and saved values.
        tempGun.updateAmmo();
    }

    private static void createM249()
    {
        // Builds slot 7, named "m249", with four accessory rows. Its cartridge parts use y offsets
        // of 107, the lowest placement in this class.
        int index = 7;

        // Rows 0 to 3 are filled and row 4 stays null, matching four costs and the constructor's
        // 3.
        Accessory[][] accessories = new Accessory[5][5];
        // 0
        accessories[0][0] = new Accessory(
                SpriteManager.getInstance().getSprite("m249_0_stock"),
                0,
                new float[] { 279.0F, 77.0F },
                false);
        accessories[0][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][2] = new Accessory(
                SpriteManager.getInstance().getSprite("m249_0_cartridge"),
                2,
                new float[] { 103.0F, 107.0F },
                false);
        accessories[0][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][4] = new Accessory(
                SpriteManager.getInstance().getSprite("m249_0_barrel"),
                4,
                new float[] { 0.0F, 53.0F },
                false);
        // 1
        accessories[1][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 1 drops the stock and cartridge and shows a scope and an "other" part.
        accessories[1][1] = new Accessory(
                SpriteManager.getInstance().getSprite("m249_1_scope"),
                1,
                new float[] { 136.0F, 26.0F },
                false);
        accessories[1][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][3] = new Accessory(
                SpriteManager.getInstance().getSprite("m249_1_other"),
                3,
                new float[] { 69.0F, 92.0F },
                false);
        accessories[1][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 2
        accessories[2][0] = new Accessory(
                SpriteManager.getInstance().getSprite("m249_2_stock"),
                0,
                new float[] { 277.0F, 66.0F },
                false);
        accessories[2][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][2] = new Accessory(
                SpriteManager.getInstance().getSprite("m249_2_cartridge"),
                2,
                new float[] { 112.0F, 107.0F },
                false);
        accessories[2][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);
        // 3
        accessories[3][0] = new Accessory(
                SpriteManager.getInstance().getSprite("m249_3_stock"),
                0,
                new float[] { 272.0F, 66.0F },
                false);
        // Row 3 fills all five slots.
        accessories[3][1] = new Accessory(
                SpriteManager.getInstance().getSprite("m249_3_scope"),
                1,
                new float[] { 157.0F, 0.0F },
                false);
        accessories[3][2] = new Accessory(
                SpriteManager.getInstance().getSprite("m249_3_cartridge"),
                2,
                new float[] { 106.0F, 107.0F },
                false);
        accessories[3][3] = new Accessory(
                SpriteManager.getInstance().getSprite("m249_3_other"),
                3,
                new float[] { 73.0F, 95.0F },
                false);
        accessories[3][4] = new Accessory(
                SpriteManager.getInstance().getSprite("m249_3_barrel"),
                4,
                new float[] { 0.0F, 44.0F },
                false);

        // Costs 80000, 40000, 60000, 80000: the first and last are equal.
        int[] upgradeCosts = new int[] { 80000, 40000, 60000, 80000 };
        // Steps picks 6, 6, 6, 7 give levelSteps[5] for rows 0 to 2. Row 3 {7, 8, 15, 6, 1} picks
        // levelSteps[6], levelTimes[14] and levelScores[5].
        int[][] upgradeCatches = new int[][] {
                { 6, 6, 12, 4, 1 },
                { 6, 6, 13, 5, 1 },
                { 6, 7, 14, 5, 1 },
                { 7, 8, 15, 6, 1 }
        };

        int[] levelSteps = selectInts(0, upgradeCatches,
                GameBalance.levelSteps);
        // Rows 0 and 1 share the upper value 65.
        int[][] degreeGrades = new int[][] {
                { 55, 65 },
                { 58, 65 },
                { 65, 70 },
                { 75, 85 }
        };
        // Times picks rise 12 to 15, one new entry per row. Scores picks 4, 5, 5, 6 make rows 1
        // and 2 share a score.
        int[] times = selectInts(2, upgradeCatches,
                GameBalance.levelTimes);

        int[] scores = selectInts(3, upgradeCatches,
                GameBalance.levelScores);

        float[] multipiers = selectFloats(4, upgradeCatches,
                GameBalance.levelMultipliers);

        // degreeValues 50 to 65 in steps of 5. combinations is {35, 300, 0}.
        final int[] degreeValues = new int[] { 50, 55, 60, 65 };
        final int[] combinations = new int[] { 35, 300, 0 };
        // Fixed int pair 25 and 30, and fixed long 144000. The level and counters come from
        // saves[7].
        Gun tempGun = new Gun(
                index,
                "m249",
                saves[index].currentLevel,
                3,
                accessories,
                upgradeCosts,
                upgradeCatches,
                levelSteps,
                degreeGrades,
                times,
                scores,
                multipiers,
                degreeValues,
                combinations,
                saves[index].currentBullets,
                new int[] {
                        saves[index].overheat,
                        saves[index].shoots,
                        25,
                        30 },
                new long[] {
                        saves[index].startTime,
                        144000L });

        weapons[index] = tempGun;

        // Price 200 and unlockLevel 8.
        tempGun.price = 200;
        tempGun.unlockLevel = 8;

        tempGun.isPremium = false;
        // Upgradable, not premium.
        tempGun.isUpgradable = true;

        tempGun.unlocked = saves[index].isUnlocked;
        tempGun.equipped = saves[index].isEquipped;

        // Last step, after every field is set.
        tempGun.updateAmmo();

    }

    private static void createUmp()
    {

        // Builds slot 3, named "ump", with four accessory rows. Row 0 already has stock, scope,
        // cartridge and barrel.
        int index = 3;

        // Rows 0 to 3 are filled and row 4 stays null, matching four costs and the constructor's
        // 3.
        Accessory[][] accessories = new Accessory[5][5];
        // 0
        accessories[0][0] = new Accessory(
                SpriteManager.getInstance().getSprite("ump_0_stock"),
                0,
                new float[] { 222.0F, 32.0F },
                false);
        accessories[0][1] = new Accessory(
                SpriteManager.getInstance().getSprite("ump_0_scope"),
                1,
                new float[] { 144.0F, 9.0F },
                false);
        accessories[0][2] = new Accessory(
                SpriteManager.getInstance().getSprite("ump_0_cartridge"),
                2,
                new float[] { 111.0F, 75.0F },
                false);
        accessories[0][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][4] = new Accessory(
                SpriteManager.getInstance().getSprite("ump_0_barrel"),
                4,
                new float[] { 45.0F, 18.0F },
                false);
        // 1
        accessories[1][0] = new Accessory(
                SpriteManager.getInstance().getSprite("ump_1_stock"),
                0,
                new float[] { 222.0F, 32.0F },
                false);
        // Row 1 keeps a stock and scope only.
        accessories[1][1] = new Accessory(
                SpriteManager.getInstance().getSprite("ump_1_scope"),
                1,
                new float[] { 149.0F, 0.0F },
                false);
        accessories[1][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 2
        accessories[2][0] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                0,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][1] = new Accessory(
                SpriteManager.getInstance().getSprite("ump_2_scope"),
                1,
                new float[] { 135.0F, 1.0F },
                false);
        accessories[2][2] = new Accessory(
                SpriteManager.getInstance().getSprite("ump_2_cartridge"),
                2,
                new float[] { 89.0F, 75.0F },
                false);
        accessories[2][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 3
        accessories[3][0] = new Accessory(
                SpriteManager.getInstance().getSprite("ump_3_stock"),
                0,
                new float[] { 220.0F, 30.0F },
                false);
        // Row 3 has no scope but fills stock, cartridge, "other" and barrel.
        accessories[3][1] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                1,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[3][2] = new Accessory(
                SpriteManager.getInstance().getSprite("ump_3_cartridge"),
                2,
                new float[] { 110.0F, 75.0F },
                false);
        accessories[3][3] = new Accessory(
                SpriteManager.getInstance().getSprite("ump_3_other"),
                3,
                new float[] { 86.0F, 57.0F },
                false);
        accessories[3][4] = new Accessory(
                SpriteManager.getInstance().getSprite("ump_3_barrel"),
                4,
                new float[] { 0.0F, 18.0F },
                false);

        // Costs 15000, 6000, 9000, 15000: the first and last are equal.
        int[] upgradeCosts = new int[] { 15000, 6000, 9000, 15000 };

        // Row 0 {4, 3, 8, 7, 1} picks levelSteps[3], levelTimes[7] and levelScores[6]. Rows 1 and
        // 2 both pick 9 and 8 for times and scores.
        int[][] upgradeCatches = new int[][] {
                { 4, 3, 8, 7, 1 },
                { 4, 3, 9, 8, 1 },
                { 5, 4, 9, 8, 1 },
                { 6, 4, 10, 9, 1 }
        };

        // Steps picks 4, 4, 5, 6 give rows 0 and 1 the same step.
        int[] levelSteps = selectInts(0, upgradeCatches,
                GameBalance.levelSteps);
        // The same four pairs as the first four rows of m4.
        int[][] degreeGrades = new int[][] {
                { 25, 35 },
                { 28, 35 },
                { 35, 40 },
                { 40, 45 }
        };
        int[] times = selectInts(2, upgradeCatches,
                GameBalance.levelTimes);

        int[] scores = selectInts(3, upgradeCatches,
                GameBalance.levelScores);

        float[] multipiers = selectFloats(4, upgradeCatches,
                GameBalance.levelMultipliers);

        // degreeValues 36 to 42. combinations is {30, 180, 0}.
        final int[] degreeValues = new int[] { 36, 38, 40, 42 };
        final int[] combinations = new int[] { 30, 180, 0 };
        // Fixed int pair 15 and 15, and fixed long 65000. The level and counters come from
        // saves[3].
        Gun tempGun = new Gun(
                index,
                "ump",
                saves[index].currentLevel,
                3,
                accessories,
                upgradeCosts,
                upgradeCatches,
                levelSteps,
                degreeGrades,
                times,
                scores,
                multipiers,
                degreeValues,
                combinations,
                saves[index].currentBullets,
                new int[] {
                        saves[index].overheat,
                        saves[index].shoots,
                        15,
                        15 },
                new long[] {
                        saves[index].startTime,
                        65000L });

        weapons[index] = tempGun;

        // Price 50 and unlockLevel 4.
        tempGun.price = 50;
        tempGun.unlockLevel = 4;

        tempGun.isPremium = false;
        // Upgradable, not premium.
        tempGun.isUpgradable = true;

        tempGun.unlocked = saves[index].isUnlocked;
        tempGun.equipped = saves[index].isEquipped;

        // Last step, after all flags are set.
        tempGun.updateAmmo();

    }

    private static void createRifle()
    {

        // Builds slot 6, named "rifle", with four accessory rows.
        int index = 6;

        // Rows 0 to 3 are filled and row 4 stays null. Columns 2 and 3 hold weapon_null in every
        // row, so only stock, scope and barrel parts ever appear.
        Accessory[][] accessories = new Accessory[5][5];
        // 0
        accessories[0][0] = new Accessory(
                SpriteManager.getInstance().getSprite("rifle_0_stock"),
                0,
                new float[] { 327.0F, 62.0F },
                false);
        accessories[0][1] = new Accessory(
                SpriteManager.getInstance().getSprite("rifle_0_scope"),
                1,
                new float[] { 211.0F, 21.0F },
                false);
        accessories[0][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[0][4] = new Accessory(
                SpriteManager.getInstance().getSprite("rifle_0_barrel"),
                4,
                new float[] { 0.0F, 39.0F },
                false);
        // 1
        accessories[1][0] = new Accessory(
                SpriteManager.getInstance().getSprite("rifle_1_stock"),
                0,
                new float[] { 327.0F, 62.0F },
                false);
        accessories[1][1] = new Accessory(
                SpriteManager.getInstance().getSprite("rifle_1_scope"),
                1,
                new float[] { 194.0F, 12.0F },
                false);
        accessories[1][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[1][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // 2
        accessories[2][0] = new Accessory(
                SpriteManager.getInstance().getSprite("rifle_2_stock"),
                0,
                new float[] { 327.0F, 61.0F },
                false);
        accessories[2][1] = new Accessory(
                SpriteManager.getInstance().getSprite("rifle_2_scope"),
                1,
                new float[] { 191.0F, 1.0F },
                false);
        accessories[2][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[2][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        // Row 2 brings back a barrel with a different offset from row 0's.
        accessories[2][4] = new Accessory(
                SpriteManager.getInstance().getSprite("rifle_2_barrel"),
                4,
                new float[] { 22.0F, 35.0F },
                false);

        // 3
        accessories[3][0] = new Accessory(
                SpriteManager.getInstance().getSprite("rifle_3_stock"),
                0,
                new float[] { 327.0F, 56.0F },
                false);
        accessories[3][1] = new Accessory(
                SpriteManager.getInstance().getSprite("rifle_3_scope"),
                1,
                new float[] { 200.0F, 0.0F },
                false);
        accessories[3][2] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                2,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[3][3] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                3,
                new float[] { 0.0F, 0.0F },
                true);
        accessories[3][4] = new Accessory(
                SpriteManager.getInstance().getSprite("weapon_null"),
                4,
                new float[] { 0.0F, 0.0F },
                true);

        // The costs local is named upgradeCatCosts here, but it fills the same constructor
        // position as upgradeCosts in the other guns.
        int[] upgradeCatCosts = new int[] { 150000, 30000, 70000, 100000 };
        // Row 0 {8, 17, 2, 3, 1} picks levelSteps[7], levelTimes[1] and levelScores[2]. Steps
        // picks rise by one every row.
        int[][] upgradeCatches = new int[][] {
                { 8, 17, 2, 3, 1 },
                { 9, 17, 2, 4, 1 },
                { 10, 18, 3, 5, 1 },
                { 11, 19, 3, 6, 1 }
        };

        int[] levelSteps = selectInts(0, upgradeCatches,
                GameBalance.levelSteps);
        // Rows 0 and 1 share the upper value 300.
        int[][] degreeGrades = new int[][] {
                { 270, 300 },
                { 290, 300 },
                { 300, 330 },
                { 350, 380 }
        };
        // Times picks 2, 2, 3, 3 pair the rows up, so times[0] equals times[1] and times[2] equals
        // times[3].
        int[] times = selectInts(2, upgradeCatches,
                GameBalance.levelTimes);

        // Scores picks 3 to 6 give one new score entry per row.
        int[] scores = selectInts(3, upgradeCatches,
                GameBalance.levelScores);

        float[] multipiers = selectFloats(4, upgradeCatches,
                GameBalance.levelMultipliers);

        // degreeValues 8 to 12. combinations {10, 1, 1} ends in a nonzero value, like kam40 and
        // m32.
        final int[] degreeValues = new int[] { 8, 9, 10, 12 };
        final int[] combinations = new int[] { 10, 1, 1 };
        // Fixed int pair 5 and 25, and fixed long 400000. The level and counters come from
        // saves[6].
        Gun tempGun = new Gun(
                index,
                "rifle",
                saves[index].currentLevel,
                3,
                accessories,
                upgradeCatCosts,
                upgradeCatches,
                levelSteps,
                degreeGrades,
                times,
                scores,
                multipiers,
                degreeValues,
                combinations,
                saves[index].currentBullets,
                new int[] {
                        saves[index].overheat,
                        saves[index].shoots,
                        5,
                        25 },
                new long[] {
                        saves[index].startTime,
                        400000L });

        weapons[index] = tempGun;

        // Price 350 and unlockLevel 7.
        tempGun.price = 350;
        tempGun.unlockLevel = 7;

        tempGun.isPremium = false;
        // Upgradable, not premium.
        tempGun.isUpgradable = true;

        tempGun.unlocked = saves[index].isUnlocked;
        tempGun.equipped = saves[index].isEquipped;

        // Last step, after the saved flags.
        tempGun.updateAmmo();
    }

    /*
     * For every row of catches, picks data[catches[row][type] - 1]; the
     * values in catches are 1-based and fall back to 0 when below 1.
     */
    private static int[] selectInts(int type, int[][] catches,
            int[] data)
    {
        // The result always has catches.length entries, one per row, and type selects the column.
        // Example: m92f row 0 {7, 1, 4, 13, 1} with type 3 gives level 13 - 1 = 12, so res[0] =
        // data[12]. Only the low end is clamped, so every pick must be at most data.length, or
        // data[level] throws ArrayIndexOutOfBoundsException.
        int len = catches.length;
        int[] res = new int[len];
        int i = 0, level = 0;
        for (i = 0; i < len; i++)
        {
            // Turns the 1-based pick into an array index: a pick of 1 reads data[0].
            level = catches[i][type] - 1;
            // A pick of 0 or below is logged under the "gun" tag, Asserts.check() is called, and
            // the index is then set to 0, so such a row reads data[0].
            if (level < 0)
            {
                Log.print("gun", "index < 0 ");
                Asserts.check();
                level = 0;
            }

            // Each row is read on its own, so repeated picks put the same table value in several
            // entries, as in the m4 rows 1 and 2.
            res[i] = data[level];
        }

        return res;
    }

    private static float[] selectFloats(int type, int[][] catches,
            float[] data)
    {
        // Works like selectInts, but over a float table. Every catches row in this class picks 1
        // in column 4, so each multiplier array built here is filled with
        // GameBalance.levelMultipliers[0].
        int len = catches.length;
        float[] res = new float[len];
        int i = 0, level = 0;
        for (i = 0; i < len; i++)
        {
            // Same 1-based-to-index step as selectInts.
            level = catches[i][type] - 1;
            if (level < 0)
            {
                // Same low-end handling as selectInts: log, Asserts.check(), then index 0.
                Log.print("gun", "index < 0 ");
                Asserts.check();
                level = 0;
            }
            // No upper clamp here either, so a pick above data.length throws.
            res[i] = data[level];
        }

        return res;
    }

}
