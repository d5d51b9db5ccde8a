/*
 * Defines spawn data for fourteen stages as three constants each: a Spawns table of (x, y) points,
 * a Levels list, and an Order list drawn from 1 to 14. Read as row positions, every Order value
 * fits its own Spawns table: each stage with 14 rows stops its upward run at 13, while each stage
 * with 15 rows reaches 14, so no entry passes the last row index.
 */
package com.solbelor.gunzombie.spawn;

public class StageTable
{
    /**
     * Stage 1 has 14 rows, positions 0 to 13; stage 8 repeats these rows, levels and order
     * exactly, but as separate arrays, so an edit to one is not picked up by the other.
     */
    public static final int[][] stage1Spawns = new int[][] { { 119, 2 },
            { 104, 34 }, { 126, 60 }, { 157, 50 }, { 152, 4 }, { 43, 43 },
            { 1, 128 }, { 26, 304 }, { 74, 248 }, { 99, 304 }, { 133, 304 },
            { 154, 215 }, { 203, 212 }, { 179, 73 } };
    /**
     * Every stage's Levels array holds the same five values, 0 to 4, in ascending order.
     */
    public static final int[] stage1Levels = new int[]
    { 0, 1, 2, 3, 4 };
    /**
     * Every order follows one pattern: it starts at 1, climbs from 5 to the stage's highest value
     * (13 or 14), and ends at 3; 0, 2 and 4 never appear. Example: stage 1 gives 1, 5 to 13, then
     * 3, which is 11 entries, while each 15-row stage gives 12.
     */
    public static final int[] stage1Order = { 1, 5, 6, 7, 8, 9, 10, 11, 12, 13,
            3 };

    /**
     * Stage 2 has 15 rows, positions 0 to 14, which is why stage2Order, unlike stage1Order,
     * includes 14 before its closing 3.
     */
    public static final int[][] stage2Spawns = new int[][] { { 118, 1 },
            { 104, 31 }, { 126, 62 }, { 156, 48 }, { 156, 3 }, { 47, 42 },
            { 1, 140 }, { 21, 304 }, { 52, 298 }, { 68, 247 }, { 103, 307 },
            { 132, 306 }, { 155, 205 }, { 206, 207 }, { 195, 88 } };
    public static final int[] stage2Levels = new int[]
    { 0, 1, 2, 3, 4 };
    public static final int[] stage2Order = { 1, 5, 6, 7, 8, 9, 10, 11, 12, 13,
            14, 3 };

    /**
     * Stages 3, 5, 6, 7, 9, 10, 11, 13 and 14 are also 15-row tables, and all share the 12-entry
     * order ending 14, 3.
     */
    public static final int[][] stage3Spawns = new int[][] { { 118, 2 },
            { 105, 35 }, { 128, 59 }, { 155, 54 }, { 156, 4 }, { 48, 46 },
            { 0, 133 }, { 17, 294 }, { 49, 308 }, { 69, 246 }, { 104, 308 },
            { 129, 301 }, { 156, 196 }, { 204, 191 }, { 194, 91 } };
    public static final int[] stage3Levels = new int[]
    { 0, 1, 2, 3, 4 };
    public static final int[] stage3Order = { 1, 5, 6, 7, 8, 9, 10, 11, 12, 13,
            14, 3 };

    /**
     * Stage 4 is one of the 14-row tables, like stages 1, 8 and 12, and its order likewise stops
     * at 13.
     */
    public static final int[][] stage4Spawns = new int[][] { { 114, 2 },
            { 102, 39 }, { 124, 63 }, { 153, 52 }, { 152, 3 }, { 53, 42 },
            { 0, 133 }, { 19, 302 }, { 54, 306 }, { 68, 251 }, { 116, 306 },
            { 159, 193 }, { 202, 180 }, { 185, 77 } };
    public static final int[] stage4Levels = new int[]
    { 0, 1, 2, 3, 4 };
    public static final int[] stage4Order = { 1, 5, 6, 7, 8, 9, 10, 11, 12, 13,
            3 };

    public static final int[][] stage5Spawns = new int[][] { { 119, 3 },
            { 104, 35 }, { 127, 65 }, { 159, 47 }, { 160, 6 }, { 45, 44 },
            { 3, 137 }, { 19, 303 }, { 58, 305 }, { 72, 246 }, { 110, 103 },
            { 131, 293 }, { 152, 200 }, { 205, 198 }, { 195, 86 } };
    public static final int[] stage5Levels = new int[]
    { 0, 1, 2, 3, 4 };
    public static final int[] stage5Order = { 1, 5, 6, 7, 8, 9, 10, 11, 12, 13,
            14, 3 };

    public static final int[][] stage6Spawns = new int[][] { { 122, 0 },
            { 107, 34 }, { 132, 63 }, { 160, 46 }, { 157, 2 }, { 52, 37 },
            { 0, 135 }, { 19, 304 }, { 49, 304 }, { 70, 247 }, { 97, 295 },
            { 127, 298 }, { 154, 210 }, { 209, 211 }, { 192, 89 } };
    public static final int[] stage6Levels = new int[]
    { 0, 1, 2, 3, 4 };
    public static final int[] stage6Order = { 1, 5, 6, 7, 8, 9, 10, 11, 12, 13,
            14, 3 };

    public static final int[][] stage7Spawns = new int[][] { { 118, 1 },
            { 105, 32 }, { 128, 60 }, { 157, 47 }, { 156, 2 }, { 41, 40 },
            { 0, 135 }, { 22, 298 }, { 45, 303 }, { 68, 245 }, { 98, 302 },
            { 133, 301 }, { 154, 216 }, { 206, 211 }, { 189, 85 } };
    public static final int[] stage7Levels = new int[]
    { 0, 1, 2, 3, 4 };
    public static final int[] stage7Order = { 1, 5, 6, 7, 8, 9, 10, 11, 12, 13,
            14, 3 };

    /**
     * Identical to stage 1 in all three arrays.
     */
    public static final int[][] stage8Spawns = new int[][] { { 119, 2 },
            { 104, 34 }, { 126, 60 }, { 157, 50 }, { 152, 4 }, { 43, 43 },
            { 1, 128 }, { 26, 304 }, { 74, 248 }, { 99, 304 }, { 133, 304 },
            { 154, 215 }, { 203, 212 }, { 179, 73 } };
    public static final int[] stage8Levels = new int[]
    { 0, 1, 2, 3, 4 };
    public static final int[] stage8Order = { 1, 5, 6, 7, 8, 9, 10, 11, 12, 13,
            3 };

    public static final int[][] stage9Spawns = new int[][] { { 118, 0 },
            { 107, 36 }, { 131, 62 }, { 159, 51 }, { 155, 3 }, { 50, 36 },
            { 2, 139 }, { 24, 296 }, { 45, 298 }, { 67, 244 }, { 96, 301 },
            { 130, 302 }, { 158, 207 }, { 203, 215 }, { 188, 98 } };
    public static final int[] stage9Levels = new int[]
    { 0, 1, 2, 3, 4 };
    public static final int[] stage9Order = { 1, 5, 6, 7, 8, 9, 10, 11, 12, 13,
            14, 3 };

    public static final int[][] stage10Spawns = new int[][] { { 117, 1 },
            { 104, 37 }, { 130, 60 }, { 152, 49 }, { 154, 2 }, { 50, 34 },
            { 2, 134 }, { 20, 291 }, { 42, 292 }, { 63, 240 }, { 90, 296 },
            { 125, 296 }, { 156, 207 }, { 194, 210 }, { 163, 95 } };
    public static final int[] stage10Levels = new int[]
    { 0, 1, 2, 3, 4 };
    public static final int[] stage10Order = { 1, 5, 6, 7, 8, 9, 10, 11, 12,
            13, 14, 3 };

    /**
     * Stages 11 to 14 build their Order arrays with an explicit new int[], which yields the same
     * kind of array as the bare initializers above.
     */
    public static final int[][] stage11Spawns = new int[][] { { 127, 2 }, { 112, 38 },
            { 128, 62 }, { 164, 48 }, { 168, 2 }, { 27, 67 }, { 0, 138 },
            { 30, 281 }, { 55, 286 }, { 72, 242 }, { 100, 303 }, { 136, 303 },
            { 159, 180 }, { 199, 162 }, { 185, 79 } };
    public static final int[] stage11Levels = new int[]
    { 0, 1, 2, 3, 4 };
    public static final int[] stage11Order = new int[]
    { 1, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 3 };

    /**
     * Stage 12 has 14 rows, so stage12Order ends its climb at 13 rather than 14.
     */
    public static final int[][] stage12Spawns = new int[][] { { 131, 2 }, { 113, 37 },
            { 131, 63 }, { 165, 48 }, { 163, 2 }, { 28, 66 }, { 0, 138 },
            { 32, 284 }, { 52, 288 }, { 73, 243 }, { 99, 304 }, { 137, 305 },
            { 165, 143 }, { 190, 119 } };
    public static final int[] stage12Levels = new int[]
    { 0, 1, 2, 3, 4 };
    public static final int[] stage12Order = new int[]
    { 1, 5, 6, 7, 8, 9, 10, 11, 12, 13, 3 };

    public static final int[][] stage13Spawns = new int[][] { { 128, 2 }, { 114, 35 },
            { 131, 61 }, { 164, 47 }, { 163, 1 }, { 15, 73 }, { 0, 138 },
            { 30, 287 }, { 56, 290 }, { 72, 245 }, { 99, 305 }, { 136, 303 },
            { 161, 146 }, { 210, 140 }, { 188, 77 } };
    public static final int[] stage13Levels = new int[]
    { 0, 1, 2, 3, 4 };
    public static final int[] stage13Order = new int[]
    { 1, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 3 };

    public static final int[][] stage14Spawns = new int[][] { { 127, 2 }, { 114, 35 },
            { 132, 58 }, { 162, 44 }, { 164, 1 }, { 16, 71 }, { 0, 145 },
            { 29, 288 }, { 53, 292 }, { 73, 246 }, { 101, 304 }, { 135, 304 },
            { 160, 200 }, { 205, 182 }, { 195, 83 } };
    public static final int[] stage14Levels = new int[]
    { 0, 1, 2, 3, 4 };
    /**
     * The last stage, 14, has 15 rows and uses the full order: 1, then 5 to 14, then 3.
     */
    public static final int[] stage14Order = new int[]
    { 1, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 3 };
}
