/*
 * Holds game-wide tunables and counters as static fields shared across the game. init stores the
 * context, creates the random generator and loads the persisted counters, so it must run before
 * the save methods or randomOffset, which use appContext and random. Each save method writes back
 * under the same key init reads.
 */
package com.solbelor.gunzombie;

import android.content.Context;
import android.os.Handler;

import com.solbelor.util.prefs.PreferenceUtil;

import java.util.Random;

public class GameSettings {
    /**
     * GameActivity.initConfig copies this into TextureSettings.enabled.
     */
    public static boolean skipFlag = false;

    public static float startX = 0;
    public static float minX = -10;
    public static float minY = -10;
    public static float minZ = -1.1f;
    public static float maxZ = 1.1f;
    public static float minOffset = -0.5f;
    public static float maxOffset = 0.5f;
    public static float minDepth = -20f;
    public static Context appContext;
    public static float zeroOffset = 0f;
    public static int stageTotal = 3;
    public static int stageMin = 2;
    public static int difficultyMax = 1;
    public static int currentFileIndex = 0;
    /**
     * Set true when the stored file index is 40 or more, e.g. 40 or 41; init never sets it back to
     * false.
     */
    public static boolean fileIndexOverflow;
    public static int unusedCounter = 1;
    /**
     * GameActivity.initGame clears this after GameManager.init has built the tutorial tips and
     * weapon store.
     */
    public static boolean firstPlay = true;
    /**
     * GameActivity lets the back key exit only when this is 0.
     */
    public static int selectedIndex = 0;
    public static boolean musicOn = true;
    public static int winNumber;
    public static int unusedIndex = 0;
    public static boolean unusedFlag = false;
    public static Handler handler;
    public static Random random;

    public static void init(final Context context) {
        appContext = context;
        random = new Random();

        // CURRENT_FILE_INDEX uses getInt and putInt while the other keys use loadInt and saveInt,
        // so each key should stay with its own pair.
        currentFileIndex = PreferenceUtil.getInt(context, "CURRENT_FILE_INDEX", 0);

        if (currentFileIndex >= 40) {
            fileIndexOverflow = true;
        }

        winNumber = PreferenceUtil.loadInt(context, "WIN_NUMBER", 0);
        stageTotal = PreferenceUtil.loadInt(context, "STAGE_TOTAL_NUM", 3);
        stageMin = PreferenceUtil.loadInt(context, "STAGE_MIN_NUM", 2);
        // The key spelling DIFFCULT_MAX_NUM is shared verbatim with saveStageSettings; changing
        // one side alone would lose the stored value.
        difficultyMax = PreferenceUtil.loadInt(context, "DIFFCULT_MAX_NUM", 1);

    }

    public static void saveWinNumber() {
        PreferenceUtil.saveInt(appContext, "WIN_NUMBER", winNumber);
    }

    public static void saveStageSettings() {
        PreferenceUtil.saveInt(appContext, "STAGE_TOTAL_NUM", stageTotal);
        PreferenceUtil.saveInt(appContext, "STAGE_MIN_NUM", stageMin);
        PreferenceUtil.saveInt(appContext, "DIFFCULT_MAX_NUM", difficultyMax);
    }

    public static void saveFileIndex() {
        PreferenceUtil.putInt(appContext, "CURRENT_FILE_INDEX", currentFileIndex);
    }

    /**
     * Scales nextFloat into [min, max): with the defaults, isZ gives -1.1 to 1.1, so 0.25 maps to
     * 0.25 × 2.2 − 1.1 = −0.55, and otherwise the range is −0.5 to 0.5.
     */
    public static float randomOffset(final boolean isZ) {
        return isZ ? random.nextFloat() * (maxZ - minZ) + minZ : random.nextFloat()
                * (maxOffset - minOffset) + minOffset;
    }

}
