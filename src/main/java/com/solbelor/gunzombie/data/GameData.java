/*
 * Global player state and settings kept in static fields, plus the methods that change health,
 * cash and gold. Cash (held in cashLimit) and gold each pair with a checksum. Every add or buy
 * call first compares the stored checksum with the current value and exits the process on a
 * mismatch. Otherwise it applies the change, refreshes the checksum and saves through
 * GameDatabase. Both checksums start at 0, so updateCashChecksum and updateGoldChecksum must run
 * after those values are set and before any add or buy call, or the first such call ends the
 * process.
 */
package com.solbelor.gunzombie.data;

import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;

public class GameData {
    public static boolean soundEnabled = true;
    public static boolean musicOn = true;
    public static boolean sfxOn = true;
    public static float volumeScale = 1.0f;
    public static boolean firstLaunch = false;
    public static boolean paused = false;
    public static int cashLimit = 10000;
    public static int gold = 10;
    public static int health;
    public static int ammo = 0;
    public static int shotsFired = 0;
    public static int killCount = 0;
    public static int headshotCount = 0;
    public static int bossKills = 0;
    public static int zombieKills = 0;
    public static int deathCount = 0;
    public static boolean tutorialShown = false;
    public static boolean vibrationEnabled = false;
    public static boolean isOnline = false;
    public static boolean isSaving = false;
    public static boolean[] lockedWeapons = new boolean[]{true, true, true, true, true, true, true};
    public static boolean[] ownedWeapons = new boolean[7];
    public static int[] weaponCapacities = new int[]{1, 1, 3, 3, 3, 3, 3};
    public static int weaponType = 0;
    public static int lastWeapon = 0;
    public static int primarySlot = 1;
    public static int secondarySlot = 1;
    public static int difficulty = 1;
    public static int playerLevel = 1;
    public static int chapter = 1;
    public static float damageMultiplier = 2.0f;
    public static boolean[] achievementDone = new boolean[29];
    public static boolean[] modeUnlocked = new boolean[3];
    public static int maxLives = 3;
    public static int maxShields = 3;
    public static int bonusCoins = 0;
    public static int bonusGold = 0;
    public static int rescuedCount = 0;
    public static int comboCount = 0;
    public static int missCount = 0;
    public static int bestCombo = 0;
    public static int reviveCount = 0;
    public static int sidearm = 0;
    public static int grenades = 0;
    public static int reserveCount = 0;
    /**
     * Valid only while equal to cashLimit * 17 + 29. With the starting cashLimit of 10000 that is
     * 170029, so the initial 0 fails the check.
     */
    public static int cashChecksum = 0;
    /**
     * Valid only while equal to gold * 23 + 101, which is 331 for the starting gold of 10.
     */
    public static int goldChecksum = 0;
    /**
     * Counts buy calls since the last save and returns to 0 on every fifth call.
     */
    private static int cashUpdateCounter = 0;
    private static int goldUpdateCounter = 0;

    public static class Shield {
        public static int shieldPoints = 0;
        public static int shieldMax = 0;
    }

    public static void clearWeaponSlots() {
        primarySlot = 0;
        secondarySlot = 0;
    }

    /**
     * A positive amount heals and a negative one damages. While soundEnabled is true, health
     * changes directly and is floored at 30, so the death check below cannot fire from that
     * branch. Otherwise a positive shield takes the change first. For example, with 5 shield
     * points and amount -8, the shield goes to -3, health loses 3 and the shield resets to 0. A
     * positive amount while the shield is up raises the shield, not health.
     */
    public static void addHealth(int amount) {
        if (soundEnabled) {
            health += amount;
            if (health < 30) {
                health = 30;
            }
        } else if (Shield.shieldPoints > 0) {
            // damage goes to the shield first; any overflow hits health
            Shield.shieldPoints += amount;
            if (Shield.shieldPoints < 0) {
                health += Shield.shieldPoints;
                Shield.shieldPoints = 0;
            }
        } else {
            health += amount;
        }

        GameController.getInstance().hud.updateHealthBars();
        // Only damage plays a sound, one of the two ids.
        if (amount < 0) {
            SoundEffects.playRandomOfTwo(425, 426);
        }
        // Zero counts as dead, and the active mode decides what follows.
        if (health <= 0) {
            GameManager.sceneContext.handler.activeMode.onPlayerDied();
        }
    }

    /**
     * A negative amount spends cash. cashLimit must not be written anywhere without a following
     * updateCashChecksum, or the next call here exits.
     */
    public static void addCash(int amount) {
        if (isCashValid()) {
            cashLimit += amount;
            updateCashChecksum();
            GameDatabase.savePlayer();
        } else {
            System.exit(0);
            Log.print("cash", "cash illeagal!!!");
        }
    }

    /**
     * Runs the same checks as addCash but leaves the GameDatabase write to the counter, so up to
     * four changes can be unsaved at once.
     */
    public static void buyBulletsWithCash(int amount) {
        if (isCashValid()) {
            cashLimit += amount;
            updateCashChecksum();
            cashUpdateCounter++;
            // save only every fifth purchase
            if (cashUpdateCounter == 5) {
                cashUpdateCounter = 0;
                GameDatabase.savePlayer();
            }
        } else {
            System.exit(0);
            Log.print("cash", "buy bullet cash illeagal!!!");
        }
    }

    /**
     * Gold counterpart of addCash, with its own checksum and an immediate save.
     */
    public static void addGold(int amount) {
        if (isGoldValid()) {
            gold += amount;
            updateGoldChecksum();
            GameDatabase.savePlayer();
        } else {
            Log.print("cash", "gold illeagal!!!");
            System.exit(0);
        }
    }

    /**
     * Gold counterpart of buyBulletsWithCash, batching saves through goldUpdateCounter.
     */
    public static void buyBulletsWithGold(int amount) {
        if (isGoldValid()) {
            gold += amount;
            updateGoldChecksum();
            goldUpdateCounter++;
            // save only every fifth purchase
            if (goldUpdateCounter == 5) {
                goldUpdateCounter = 0;
                GameDatabase.savePlayer();
            }
        } else {
            System.exit(0);
            Log.print("cash", "buy bullet gold illeagal!!!");
        }
    }

    // checksum used to detect tampering with the cash value
    public static void updateCashChecksum() {
        // Integer overflow wraps, but the check uses the same expression, so large values still
        // validate.
        cashChecksum = (cashLimit * 17) + 29;
    }

    private static boolean isCashValid() {
        return cashChecksum == (cashLimit * 17) + 29;
    }

    // checksum used to detect tampering with the gold value
    public static void updateGoldChecksum() {
        goldChecksum = (gold * 23) + 101;
    }

    private static boolean isGoldValid() {
        return goldChecksum == (gold * 23) + 101;
    }

    /**
     * weaponType 1 gives slots (1,0), 2 gives (0,1), 3 gives (2,0), 4 gives (0,2) and 5 gives
     * (3,3). Any other value, including the starting 0, clears both slots.
     */
    public static void updateWeaponSlots() {
        switch (weaponType) {
            case 1:
                primarySlot = 1;
                secondarySlot = 0;
                return;
            case 2:
                primarySlot = 0;
                secondarySlot = 1;
                return;
            case 3:
                primarySlot = 2;
                secondarySlot = 0;
                return;
            case 4:
                primarySlot = 0;
                secondarySlot = 2;
                return;
            case 5:
                primarySlot = 3;
                secondarySlot = 3;
                return;
            default:
                primarySlot = 0;
                secondarySlot = 0;
                return;
        }
    }
}
