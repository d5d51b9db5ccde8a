/*
 * Holds eight lettered spawn sets, A to H, each pairing four (x, y) points with an index list;
 * StageOneLoader passes each pair, in letter order, to fillFrameSingle.
 */
package com.solbelor.gunzombie.spawn;

public class SpawnTable
{
    /**
     * The points go round a rectangle 90 wide: (0,0), (0,56), (90,56), (90,0). A is the only set
     * that is 56 high rather than 118.
     */
    public static final int[][] spawnPointsA = new int[][] { { 0, 0 },
            { 0, 56 }, { 90, 56 }, { 90, 0 } };
    /**
     * Each entry names a row of spawnPointsA, so values must stay within 0 to 3; here every point
     * appears once, in listed order.
     */
    public static final int[] spawnIndexA = new int[] { 0, 1, 2, 3 };

    /**
     * Sets B to H hold identical contents in separate arrays, so an edit to one leaves the others
     * unchanged.
     */
    public static final int[][] spawnPointsB = new int[][] { { 0, 0 },
            { 0, 118 }, { 90, 118 }, { 90, 0 } };
    public static final int[] spawnIndexB = new int[] { 0, 1, 2, 3 };

    public static final int[][] spawnPointsC = new int[][] { { 0, 0 },
            { 0, 118 }, { 90, 118 }, { 90, 0 } };
    public static final int[] spawnIndexC = new int[] { 0, 1, 2, 3 };

    public static final int[][] spawnPointsD = new int[][] { { 0, 0 },
            { 0, 118 }, { 90, 118 }, { 90, 0 } };
    public static final int[] spawnIndexD = new int[] { 0, 1, 2, 3 };

    public static final int[][] spawnPointsE = new int[][] { { 0, 0 },
            { 0, 118 }, { 90, 118 }, { 90, 0 } };
    public static final int[] spawnIndexE = new int[] { 0, 1, 2, 3 };

    public static final int[][] spawnPointsF = new int[][] { { 0, 0 },
            { 0, 118 }, { 90, 118 }, { 90, 0 } };
    public static final int[] spawnIndexF = new int[] { 0, 1, 2, 3 };

    public static final int[][] spawnPointsG = new int[][] { { 0, 0 },
            { 0, 118 }, { 90, 118 }, { 90, 0 } };
    public static final int[] spawnIndexG = new int[] { 0, 1, 2, 3 };

    public static final int[][] spawnPointsH = new int[][] { { 0, 0 },
            { 0, 118 }, { 90, 118 }, { 90, 0 } };
    public static final int[] spawnIndexH = new int[] { 0, 1, 2, 3 };
}
