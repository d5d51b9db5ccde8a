/*
 * Holds the game's tuning tables as public static arrays and fields, and derives per-level values
 * from the shared GameData.playerLevel (and, for the spawn delay, GameData.bestCombo). Every
 * getter reads that shared state when it is called, so no setup call is needed and results follow
 * the level as soon as it changes. getStageTime, getExpNeeded and getSlotX route through two
 * helpers: gridIndex, a stepped progression whose increment grows every few levels, and
 * computeLinearIndex, a straight ramp anchored at level 1. The roll methods draw one Math.random()
 * value each and map it onto fixed probability bands that widen at higher levels.
 */
package com.solbelor.gunzombie.balance;

import com.solbelor.gunzombie.data.GameData;

public class GameBalance
{
    public static boolean                   enabled                                 = true;

    /**
     * Cumulative totals with 31 entries; from the third entry on, the gap between neighbours grows
     * by 100 each time (550, 650, 750, ...), so a new entry should keep that pattern and stay
     * ascending.
     */
    public static final int levelExpTable[] = { 50, 750, 1300, 1950, 2700, 3550, 4500, 5550, 6700, 7950, 9300, 10750, 12300, 13950, 15700, 17550, 19500, 21550, 23700, 25950, 28300, 30750, 33300, 35950, 38700, 41550, 44500, 47550, 50700, 53950, 57300, };

    public static final int rewardCounts[] = { 5, 7, 15, 50 };

    /**
     * 25 entries in five blocks of five equal values (3, 4, 5, 8, 10), so index / 5 picks the
     * block.
     */
    public static final int waveSizes[]         = { 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, };

    public static final int coinRewards[]       = { 1000, 2000, 3000, 4500, 10000, 20000, 35000, 25000, 40000, 65000, 50000, 100000 };

    public static final int upgradeCosts[]      = { 2, 2, 2, 2, 2, 50, 30 };
    public static final int shopPrices[]        = { 500, 1000, 3000, 5000, 10000, 20000, 2000, 5000, 10000, 50000 };

    public static final int weightTable[]       = { 5, 3, 4, 6, 2, 1, 0 };

    public static final int bonusAmounts[]      = { 1, 50, 200, 500, 2000, 5000 };
    public static final int multiplierTable[]   = { 1, 5, 20, 50 };

    public static final String codePairs[][]    = { { "000", "004" }, { "001", "005" }, { "002", "006" }, { "003", "007" } };

    public static final float tierStats[][]     = { { 2, 10000, 20 }, { 5, 25000, 50 }, { 10, 60000, 120 }, { 15, 100000, 200 }, };

    /**
     * Repeats the first column of tierStats as text; the two are separate literals, so changing a
     * tier value does not update its label.
     */
    public static final String labelTexts[]     = { "2", "5", "10", "15" };

    public static final int armorLayouts[][]    = { { 10, 3, 0 }, { 7, 0, 3 }, { 30, 10, 0 }, { 20, 0, 10 }, { 15, 3, 3 }, { 45, 10, 10 } };

    public static final int rowLayouts[][]      = { { 500, 0 }, { 300, 0 }, { 8, 2 }, { 5, 2 }, { 8, 2 }, { 5, 2 }, { 10, 2 } };

    public static final int slotCounts[]        = { 4, 4, 3, 5, 3 };

    public static int       screenWidthOffset   = 278;
    public static int       panelHeight         = 391;

    public static int       buttonGap           = 45;
    public static int       titleY              = 61;
    public static int       marginLeft          = 20;
    public static int       marginTop           = 20;
    public static int       iconSize            = 45;
    public static int       textPadding         = 40;

    public static int       idleFrames[][]      = { { 41, 25, 232, 342 }, { 38, 24, 220, 343 }, { 80, 0, 177, 366 }, { 111, 47, 186, 320 }, { 111, 24, 193, 343 }, { 111, 24, 194, 343 } };

    public static int       walkFrames[][]      = { { 73, 25, 233, 353 }, { 101, 69, 176, 310 }, { 68, 99, 259, 269 }, { 56, 144, 293, 246 }, { 17, 326, 323, 199 } };
    public static int       runFrames[][]       = { { 94, 38, 183, 340 }, { 121, 41, 157, 293 }, { 131, 70, 173, 251 }, { 143, 28, 179, 212 }, { 107, 84, 248, 222 }, { 75, 266, 291, 113 } };

    /**
     * The first three and last three rows of runFrames, copied as separate literals; an edit to
     * runFrames is not carried over here.
     */
    public static int       runFramesFirst[][]  = { { 94, 38, 183, 340 }, { 121, 41, 157, 293 }, { 131, 70, 173, 251 } };
    public static int       runFramesSecond[][] = { { 143, 28, 179, 212 }, { 107, 84, 248, 222 }, { 75, 266, 291, 113 } };

    public static int       attackFrames[][]    = { { 91, 38, 187, 340 }, { 86, 41, 176, 344 }, { 86, 39, 180, 339 }, { 102, 39, 183, 341 }, { 108, 40, 173, 340 } };

    /**
     * Must stay declared above the arrays that subtract it: Java rejects a forward reference in a
     * static initializer. Because the subtraction happens once at class initialization, assigning
     * a new value later does not shift those arrays.
     */
    public static int       hitDistance         = 15;
    public static int       attackFramesOffset[][] = { { 91 - hitDistance, 38, 187, 340 }, { 76 - hitDistance, 63, 221, 316 }, { 66 - hitDistance, 115, 219, 264 }, { 43 - hitDistance, 44, 291, 327 } };

    /**
     * Same values as the third row of attackFramesOffset.
     */
    public static int       attackFramesShort[][] = { { 66 - hitDistance, 115, 219, 264 } };

    public static int       deathFrames[][]     = { { 68 - hitDistance, 149, 240, 250 }, { 71 - hitDistance, 78, 240, 301 }, { 91 - hitDistance, 38, 187, 340 } };

    public static int       reloadFrames[][]    = { { 77, 35, 200, 343 }, { 42, 31, 217, 347 }, { 73, 26, 185, 352 }, { 133, 33, 158, 345 }, { 141, 48, 153, 330 }, { 136, 42, 158, 336 }, { 77, 35, 200, 343 } };

    public static int       jumpFrames[][]      = { { 0, 33, 90, 56 }, { 0, 3, 90, 118 }, { 0, 2, 90, 118 }, { 0, 0, 90, 117 }, { 0, 32, 90, 57 }, { 0, 1, 90, 118 }, { 0, 2, 90, 118 }, { 0, 4, 90, 118 } };

    public static int       crouchFrames[][]    = { { -84, -64, 250, 250 }, { -84, -64, 250, 250 }, { -84, -64, 250, 250 }, { -84, -64, 250, 250 } };

    public static int       shootFrames[][]     = { { 0, 0, 50, 47 }, { 0, 0, 50, 47 }, { 0, 0, 50, 47 }, { 0, 0, 50, 47 }, { 0, 0, 50, 47 } };

    public static int       stunFrames[][]      = { { 0, 3, 90, 118 } };

    public static int       coverFrames[][]     = { { 12, 1, 83, 92 }, { 9, 1, 103, 113 }, { 6, 1, 106, 139 }, { 10, 1, 102, 145 }, { 0, 0, 116, 162 }, { 3, 1, 113, 160 }, { 11, 1, 101, 158 }, { 4, 1, 113, 157 } };

    public static int       hitFrames[][]       = { { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 }, { 0, 0, 140, 140 } };

    public static int       panelX              = 200;
    public static int       panelY              = 403;

    public static int       spriteRects[][]     = { { 124, 108, 148, 307 }, { 115, 19, 169, 396 }, { 101, 40, 194, 375 }, { 49, 148, 252, 267 }, { 69, 155, 238, 260 }, { 104, 145, 191, 270 } };

    public static int       bossPhaseFrames[][] = { { 124, 108, 148, 307 }, { 110, 77, 165, 323 }, { 116, 98, 156, 190 }, { 81, 213, 246, 186 }, { 0, 333, 370, 82 } };

    public static int       bossMoveFrames[][]  = { { 124, 108, 148, 307 }, { 131, 52, 137, 360 }, { 138, 108, 185, 286 }, { 148, 130, 195, 235 }, { 104, 195, 266, 192 }, { 70, 299, 300, 116 } };

    /**
     * Rows 1 to 3 and rows 4 to 5 of bossMoveFrames, held as independent copies.
     */
    public static int       bossMoveFramesB[][] = { { 131, 52, 137, 360 }, { 138, 108, 185, 286 }, { 148, 130, 195, 235 } };
    public static int       bossMoveFramesC[][] = { { 104, 195, 266, 192 }, { 70, 299, 300, 116 } };
    public static int       bossAttackFrames[][] = { { 124, 108, 148, 307 }, { 121, 115, 148, 298 }, { 106, 116, 162, 297 }, { 121, 115, 145, 301 }, { 129, 116, 139, 301 } };

    public static int       bossSpecialFrames[][] = { { 124, 108, 148, 307 }, { 130, 199, 148, 213 }, { 145, 0, 133, 337 }, { 124, 0, 169, 310 } };

    public static int       bossIdleFrames[][]  = { { 124, 108, 148, 307 } };
    public static int       bossDeathFrames[][] = { { 145, 0, 133, 337 } };

    public static int       bossTop             = 218;
    public static int       bossBottom          = 639;

    public static int       rageFrames[][]      = { { 0, 221, 358, 420 }, { 16, 157, 342, 484 }, { 65, 0, 320, 641 }, { 64, 372, 300, 464 }, { 67, 255, 289, 418 }, { 29, 232, 339, 415 } };

    public static int       shieldFrames[][]    = { { 28, 246, 313, 395 }, { 27, 246, 287, 395 }, { 33, 298, 360, 356 }, { 69, 350, 359, 305 }, { 72, 351, 378, 309 }, { 48, 441, 403, 225 }, { 35, 499, 416, 167 } };

    /**
     * Identical values to shieldFrames but a distinct array, so changing one leaves the other as
     * it was.
     */
    public static int       shieldFramesB[][]   = { { 28, 246, 313, 395 }, { 27, 246, 287, 395 }, { 33, 298, 360, 356 }, { 69, 350, 359, 305 }, { 72, 351, 378, 309 }, { 48, 441, 403, 225 }, { 35, 499, 416, 167 } };

    public static int       shieldFramesC[][]   = { { 24, 253, 340, 388 }, { 23, 252, 349, 394 }, { 27, 251, 353, 397 }, { 32, 251, 352, 396 }, { 26, 252, 353, 397 } };

    /**
     * Both hold only the first row of shieldFramesC.
     */
    public static int       shieldFramesD[][]   = { { 24, 253, 340, 388 } };
    public static int       shieldFramesE[][]   = { { 24, 253, 340, 388 } };

    /**
     * Length zero, so any index into it throws ArrayIndexOutOfBoundsException.
     */
    public static int       emptyFrames[][]     = {};

    public static int       timerA              = 120;
    public static int       timerB              = 140;

    public static int       mineFrames[][]      = { { 10, 8, 226, 124 }, { 11, 0, 221, 140 }, { 0, 10, 242, 141 }, { 8, 23, 227, 129 }, { 2, 20, 238, 121 }, { 10, 10, 226, 143 } };

    public static int       turretFrames[][]    = { { 29, 0, 195, 118 }, { 5, 44, 245, 76 }, { 7, 65, 240, 63 }, { 56, 60, 142, 122 }, { 84, 56, 85, 133 }, { 84, 58, 85, 124 }, { 53, 66, 145, 115 }, { 0, 73, 252, 50 } };

    public static int       turretFramesB[][]   = { { 29, 0, 195, 118 } };

    /**
     * levelSteps, levelTimes, levelScores and levelMultipliers all have 20 entries; steps rise,
     * times and scores fall.
     */
    public static final int levelSteps[]        = { 30, 50, 100, 150, 200, 250, 300, 350, 400, 450, 500, 550, 600, 650, 700, 750, 800, 850, 900, 1000 };

    public static final int levelTimes[]        = { 650, 550, 450, 300, 250, 220, 200, 180, 165, 150, 130, 125, 120, 112, 105, 100, 95, 90, 80, 70 };

    public static final int levelScores[]       = { 64, 60, 56, 52, 48, 44, 40, 36, 34, 32, 30, 28, 26, 24, 22, 20, 18, 16, 14, 12 };

    /**
     * Each entry equals its index plus one.
     */
    public static final float levelMultipliers[] = { 1.0f, 2.0f, 3.0f, 4.0f, 5.0f, 6.0f, 7.0f, 8.0f, 9.0f, 10.0f, 11.0f, 12.0f, 13.0f, 14.0f, 15.0f, 16.0f, 17.0f, 18.0f, 19.0f, 20.0f };

    public static int       hpA                 = 127;
    public static int       hpB                 = 165;

    public static int       droneFrames[][]     = { { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 }, { 0, 0, 254, 165 } };

    public static int       dronePosA           = 182;
    public static int       dronePosB           = 368;

    public static int       crateFrames[][]     = { { 123, 33, 113, 343 }, { 28, 40, 205, 336 }, { 64, 0, 170, 376 }, { 112, 34, 137, 342 }, { 134, 41, 113, 335 }, { 133, 35, 111, 341 } };

    public static int       tankFrames[][]      = { { 122, 40, 137, 336 }, { 117, 73, 133, 307 }, { 83, 112, 199, 263 }, { 79, 149, 231, 228 }, { 43, 145, 294, 230 }, { 0, 236, 341, 144 }, { 52, 323, 288, 73 } };

    public static int       sniperFrames[][]    = { { 130, 35, 99, 340 }, { 123, 114, 157, 253 }, { 133, 129, 179, 234 }, { 83, 193, 268, 176 }, { 20, 284, 336, 94 } };

    public static int       sniperFramesB[][]   = { { 122, 35, 106, 341 }, { 121, 30, 106, 347 }, { 118, 27, 109, 348 }, { 113, 30, 116, 345 }, { 110, 34, 119, 342 }, { 113, 30, 117, 347 }, { 118, 27, 111, 349 }, { 122, 30, 107, 345 } };
    public static int       sniperFramesC[][]   = { { 122, 35, 106, 341 } };

    public static int       medicFrames[][]     = { { 118, 34, 124, 341 }, { 76, 35, 180, 340 }, { 31, 40, 212, 335 }, { 59, 25, 182, 350 }, { 133, 0, 141, 375 }, { 137, 39, 141, 336 }, { 137, 35, 128, 340 } };

    public static int       gateX               = 83;
    public static int       gateY               = 305;

    public static int       fireFrames[][]      = { { 12, 4, 204, 305 }, { 12, 2, 207, 308 }, { 12, 2, 207, 309 }, { 11, 2, 204, 307 }, { 12, 4, 207, 306 }, { 13, 5, 210, 305 }, { 11, 6, 209, 303 } };

    public static int       fireFramesB[][]     = { { 12, 4, 204, 305 }, { 14, 8, 205, 308 }, { 17, 12, 196, 300 }, { 10, 6, 219, 305 }, { 9, 5, 200, 306 }, { 8, 5, 209, 306 }, { 10, 4, 210, 307 } };

    public static int       fireFramesC[][]     = { { 12, 4, 204, 305 }, { -1, -10, 178, 303 }, { 12, 31, 178, 269 }, { 19, 80, 198, 229 }, { 10, 88, 245, 221 }, { -22, 153, 337, 157 }, { -37, 186, 366, 124 } };

    public static int       fireFramesD[][]     = { { 12, 4, 204, 305 } };

    public static int       speedA              = 96;
    public static int       speedB              = 308;

    public static int       grenadeFrames[][]   = { { 3, 3, 208, 308 }, { 5, 1, 207, 309 }, { 7, 0, 208, 312 }, { 8, 2, 205, 308 }, { 6, 3, 207, 309 }, { 0, 5, 212, 306 }, { 4, 6, 207, 305 } };

    public static int       grenadeFramesB[][]  = { { 2, 2, 208, 308 }, { 17, -10, 212, 320 }, { 3, 4, 216, 306 }, { -17, 56, 223, 254 }, { -10, 182, 229, 126 } };
    public static int       grenadeFramesC[][]  = { { 3, 3, 208, 307 }, { -147, -21, 549, 334 }, { -116, -84, 454, 407 }, { -167, -96, 555, 442 }, { -135, -100, 555, 440 }, { -185, -110, 645, 486 }, { -193, -85, 657, 467 }, { -205, -20, 669, 420 }, { -205, 115, 668, 267 }, { -205, 189, 668, 193 } };

    public static int       fuseA               = 186;

    public static int       fuseB               = 347;

    public static int       barrelFrames[][]    = { { 77, 8, 164, 340 }, { 67, 4, 172, 346 }, { 63, 0, 176, 348 }, { 71, 4, 170, 344 }, { 76, 8, 166, 340 }, { 71, 3, 170, 346 }, { 64, 0, 177, 348 }, { 67, 4, 174, 344 } };

    public static int       barrelFramesB[][]   = { { 77, 8, 164, 340 }, { 8, 11, 227, 337 }, { 59, 1, 181, 347 }, { 148, 18, 159, 330 }, { 147, 17, 115, 331 }, { 136, 10, 114, 338 } };

    public static int       crateFramesB[][]    = { { 77, 8, 164, 340 }, { 122, 14, 136, 335 }, { 121, 25, 124, 326 }, { 112, 45, 137, 306 }, { 83, 87, 197, 263 }, { 91, 133, 211, 218 }, { 0, 208, 339, 143 }, { 52, 293, 275, 56 } };

    public static int       capA                = 1000;
    public static int       capB                = 1000;
    public static int       wideA               = 630;

    public static int       wideB               = 563;

    public static int       platformFrames[][]  = { { 440, 325, 416, 251 }, { 396, 317, 453, 259 }, { 408, 174, 437, 420 }, { 329, 36, 583, 540 }, { 165, 0, 855, 579 }, { 90, 0, 1013, 576 }, { 169, 0, 730, 576 }, { 133, 0, 825, 576 }, { 104, 0, 898, 576 }, { 51, 0, 992, 576 }, { 7, 0, 1096, 576 }, { 0, 0, 1065, 576 } };

    public static int       scaleA              = 1000;
    public static int       scaleB              = 1000;

    public static int       ringA               = 277;
    public static int       ringB               = 425;

    public static int       chestFrames[][]     = { { 143, 255, 267, 182 }, { 93, 156, 359, 293 }, { 41, 117, 423, 334 }, { 0, 81, 517, 372 }, { 66, 6, 455, 442 }, { 97, 0, 366, 429 }, { 97, 0, 398, 418 }, { 92, 0, 394, 414 }, { 196, 159, 236, 251 }, { 215, 266, 112, 135 } };

    public static int       chestX              = 37;
    public static int       chestY              = 157;

    public static int       coverFramesB[][]    = { { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 }, { 0, 0, 399, 245 } };

    public static int       lifeX               = 36;
    public static int       lifeY               = 158;

    public static int       skyFrames[][]       = { { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 }, { 0, 0, 214, 468 } };

    public static int       costSetA[]          = { 4, 10, 30 };
    public static int       costSetB[]          = { 1, 3, 10 };
    public static int       costSetC[]          = { 3, 7, 20 };
    public static int       costSetD[]          = { 1, 3, 10 };

    /**
     * Worlds 0, 1 and the default share one curve, and worlds 2 and 8 share another. For world 0
     * at level 7, gridIndex gives 30 + 5 steps of 10 + 2 steps of 15 = 110.
     */
    public static final int getStageTime(int world)
    {
        switch (world)
        {
        case 0:
            return gridIndex(30, 10, 5, 5, GameData.playerLevel);

        case 1:
            return gridIndex(30, 10, 5, 5, GameData.playerLevel);

        case 2:
            return gridIndex(60, 20, 10, 5, GameData.playerLevel);

        case 3:
            return gridIndex(24, 8, 4, 5, GameData.playerLevel);

        case 4:
            return gridIndex(36, 12, 6, 5, GameData.playerLevel);

        case 5:
            return gridIndex(80, 24, 12, 5, GameData.playerLevel);

        case 6:
            return gridIndex(90, 30, 15, 5, GameData.playerLevel);

        case 7:
            return gridIndex(36, 12, 5, 5, GameData.playerLevel);

        case 8:
            return gridIndex(60, 20, 10, 5, GameData.playerLevel);

        default:
            return gridIndex(30, 10, 5, 5, GameData.playerLevel);
        }
    }

    public static int randomSpawnCount()
    {
        // The offset is +1 or -1 with equal odds, so the count lands one above or one below the
        // level-based value, never on it.
        int offset = Math.random() > 0.5f ? 1 : -1;
        // Level 5 gives (int)(6 + 4.0) = 10, so the result is 9 or 11; level 0 gives 5 or 7. There
        // is no lower clamp.
        int count = (int) (6.0f + GameData.playerLevel * 0.8f) + offset;

        // From level 9 on, (int)(6 + 7.2) = 13, so the upper draw of 14 is cut to 13 while the
        // lower draw stays at 12.
        if (count > 13)
            count = 13;

        return count;
    }

    public static int getSpawnDelay()
    {
        // For level 2 with bestCombo 30, delay is 60 but the cap is 45, so 45 is returned.
        int delay = 20 + GameData.playerLevel * 5 + GameData.bestCombo;
        int cap = 25 + GameData.playerLevel * 10;

        if (delay > cap)
            delay = cap;

        // This second clamp only matters once the first cap exceeds 350, which needs level 33 or
        // higher (cap 355). The result then falls between 350 and 369.
        if (delay > 350)
            delay = (int) (350 + 20 * Math.random());

        return delay;
    }

    public static int getUnitCap()
    {
        return 19 + GameData.playerLevel;
    }

    public static int getPlayerHp()
    {
        return 45 + GameData.playerLevel * 5;
    }

    public static int getExpNeeded()
    {
        // Below level 16 the stepped curve rises by 80 per level in its first row of three levels,
        // and each later row adds another 80 to the step: level 0 gives 720, level 15 gives 4320.
        if (GameData.playerLevel < 16)
            return gridIndex(720, 80, 80, 3, GameData.playerLevel);

        // From level 16 each level adds a flat 200, starting at 4520, which is 200 above the
        // level-15 value.
        return 4520 + (GameData.playerLevel - 16) * 200;
    }

    public static int getBoostCount(boolean isSpecial, int bonusLevel)
    {
        if (isSpecial)
            return 5;

        return bonusLevel == 0 ? 3 : 2;
    }

    public static int getScaledExp(boolean isSpecial, int bonusLevel)
    {
        // Special runs double the level requirement. A non-special run with bonusLevel 0 scales it
        // by 1.5, truncated, and any other bonusLevel leaves it unchanged. At level 0 this gives
        // 1440, 1080 or 720.
        int exp = getExpNeeded();

        if (isSpecial)
        {
            exp *= 2;
        } else
        {
            switch (bonusLevel)
            {
            case 0:
                exp = (int) (exp * 1.5f);
            }
        }

        return exp;
    }

    public static int getMaxTime()
    {
        int cap = 300;
        int time;

        // Both branches meet at level 6, where each gives 120: the first as 30 + 6 * 15, the
        // second as 120 + 0 * 7.
        if (GameData.playerLevel < 7)
            time = 30 + GameData.playerLevel * 15;
        else
            time = 120 + (GameData.playerLevel - 6) * 7;

        // The cap first applies at level 32 (120 + 26 * 7 = 302); level 31 still gives 295.
        return time > cap ? cap : time;
    }

    public static int randomizeDelay(int base)
    {
        // Spread shrinks by 5 per level and reaches its floor of 30 at level 22.
        int spread = 140 - GameData.playerLevel * 5;

        if (spread < 30)
            spread = 30;

        // 1.0 - Math.random() lies in (0, 1], so the jitter adds just above 0 up to 50. Level 4
        // with base 2 gives 120 * 2 = 240, so the result falls between 240 and 290 before
        // clamping.
        int delay = (int) (spread * base + (1.0 - Math.random()) * 50);

        // A base of 0 leaves only the jitter, which is at most 50, so the result is always raised
        // to 100. Large bases clamp to 600.
        if (delay < 100)
            delay = 100;
        else if (delay > 600)
            delay = 600;

        return delay;
    }

    public static int getFireInterval()
    {
        // Integer division lowers the interval by one every three levels: level 10 gives 17. The
        // floor of 4 applies from level 48.
        int interval = 20 - GameData.playerLevel / 3;

        return interval < 4 ? 4 : interval;
    }

    public static int rollItemDrop()
    {
        int itemType = 0;
        double roll = Math.random();

        // Levels 3 and below always return 0. At levels 4 to 6, items 2, 1 and 3 each take about
        // 10% of draws and 0 takes about 70%. From level 7, item 4 takes the 0.3 to 0.4 band, so 0
        // drops to about 60%.
        if (GameData.playerLevel > 3)
        {
            if (GameData.playerLevel <= 6)
            {
                if (roll < 0.10000000149011612D)
                    itemType = 2;
                else if (roll < 0.2D)
                    itemType = 1;
                else if (roll < 0.3D)
                    itemType = 3;
            } else if (roll < 0.10000000149011612D)
                itemType = 2;
            else if (roll < 0.2D)
                itemType = 1;
            else if (roll < 0.3D)
                itemType = 3;
            else if (roll < 0.4D)
                itemType = 4;
        }

        return itemType;
    }

    public static int rollSpecialType()
    {
        int bonusType = 5;
        double roll = Math.random();

        // Type 5 keeps the lowest fifth of draws at every level. At level 4 and below everything
        // else becomes 2. Above level 4 the rest splits evenly: 2 below 0.6 and 8 from 0.6 up.
        if (GameData.playerLevel <= 4)
        {
            if (!(roll < 0.20000000298023224D))
                bonusType = 2;
        } else if (!(roll < 0.20000000298023224D))
            if (roll < 0.60D)
                bonusType = 2;
            else
                bonusType = 8;

        return bonusType;
    }

    public static int rollWeaponType()
    {
        int gunId;
        double roll = Math.random();

        // Four equal quarters; the third quarter maps to id 3 and the last to id 2.
        if (roll < 0.250D)
            gunId = 0;
        else if (roll < 0.500D)
            gunId = 1;
        else if (roll < 0.750D)
            gunId = 3;
        else
            gunId = 2;

        return gunId;
    }

    // ---- Grid helper ----

    public static int gridIndex(int off1, int step1, int step2, int colCount, int idx)
    {
        // The term (rowIdx - 1) * rowIdx / 2 is the sum 0 + 1 + ... + (rowIdx - 1). The product of
        // two consecutive integers is even, so the integer division is exact. For example,
        // gridIndex(30, 10, 5, 5, 7) has rowIdx 1 and column 2: 15 * 2 + (10 * 5 + 30) = 110.
        int rowIdx = idx / colCount;

        // off1 plus idx increments, each worth step1 + step2 * (its row), with colCount increments per row
        return (rowIdx * step2 + step1) * (idx % colCount) + ((step1 * rowIdx + (rowIdx - 1) * rowIdx / 2 * step2) * colCount + off1);
    }

    /**
     * Types 0 and 1 share a ramp, as do 4 and 7, and 5 and the default. Type 6 is the only one
     * that grows by 2 per level: at level 5 it gives 4 * 2 + 28 = 36.
     */
    public static final int getSlotX(int bonusType)
    {
        switch (bonusType)
        {
        case 0:
            return computeLinearIndex(14, 1, GameData.playerLevel);
        case 1:
            return computeLinearIndex(14, 1, GameData.playerLevel);
        case 2:
            return computeLinearIndex(16, 1, GameData.playerLevel);
        case 3:
            return computeLinearIndex(10, 1, GameData.playerLevel);
        case 4:
            return computeLinearIndex(17, 1, GameData.playerLevel);
        case 5:
            return computeLinearIndex(30, 1, GameData.playerLevel);
        case 6:
            return computeLinearIndex(28, 2, GameData.playerLevel);
        case 7:
            return computeLinearIndex(17, 1, GameData.playerLevel);
        case 8:
            return computeLinearIndex(12, 1, GameData.playerLevel);
        default:
            return computeLinearIndex(30, 1, GameData.playerLevel);
        }
    }

    public static int computeLinearIndex(int off, int step, int idx)
    {
        // Returns off at idx 1. Level 0 gives off - step, and negative levels keep decreasing.
        return (idx - 1) * step + off;
    }

    public static int getLevelBonus()
    {
        // Equals playerLevel + 14, for example 15 at level 1.
        return GameData.playerLevel - 1 + 15;
    }

    public static int getLevelCost()
    {
        // Level 1 gives 30 and level 10 gives 48.
        return 30 + (GameData.playerLevel - 1) * 2;
    }

    public static int getTotalHealth()
    {
        int lvl = GameData.playerLevel;

        // The double result is truncated toward zero: level 3 gives 2.25 + 6 + 20 = 28.25,
        // returned as 28, and level 10 gives exactly 65.
        return (int) (0.25D * lvl * lvl + lvl * 2 + 20.0D);
    }

    public static int getMaxEnergy()
    {
        // Doubles the truncated health, so level 10 gives 130 and the result is always even.
        return getTotalHealth() * 2;
    }
}
