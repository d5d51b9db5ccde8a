/*
 * Holds sixteen tables of two-int rows, each followed by two int arrays whose entries all fall
 * within that table's row range, and declares no methods. In every group the two arrays together
 * list each row of their table at least once. The spawnTable1, spawnTable7 and spawnTable12 groups
 * overlap on rows 1 and 4, and the spawnTable2 and spawnTable3 groups overlap on rows 1 and 2. The
 * other groups split cleanly into rows 0–3 and the rest. Every field is public static final, which
 * fixes the reference but not the elements, so a write to any element is seen by every reader.
 */
package com.solbelor.gunzombie.spawn;

/**
 * No instance is needed, since every member is a static field read through the class name.
 */
public class SpawnData {
   

    /**
     * Fourteen rows, indices 0–13. spawnTable7 and spawnTable12 repeat these rows exactly but are
     * separate arrays, so a change here does not reach them.
     */
    public static final int[][] spawnTable1 = new int[][]{
            new int[]{72, 0},
            new int[]{68, 25},
            new int[]{76, 57},
            new int[]{98, 57},
            new int[]{108, 25},
            new int[]{104, 0},
            new int[]{37, 42},
            new int[]{0, 300},
            new int[]{24, 300},
            new int[]{77, 146},
            new int[]{116, 307},
            new int[]{145, 306},
            new int[]{148, 123},
            new int[]{133, 34}
    };

    /**
     * The first six rows of spawnTable1, in ascending order.
     */
    public static final int[] spawnIds1 = new int[]{0, 1, 2, 3, 4, 5};

    /**
     * Covers rows 6–13 plus rows 1 and 4, which spawnIds1 also lists. For example,
     * spawnTable1[spawnIds2[0]] is spawnTable1[1], which is {68, 25}. The order is not ascending,
     * because 4 comes last.
     */
    public static final int[] spawnIds2 = new int[]{1, 6, 7, 8, 9, 10, 11, 12, 13, 4};

    /**
     * Fifteen rows, indices 0–14.
     */
    public static final  int[][] spawnTable2 = new int[][]{
            new int[]{38, 0},
            new int[]{36, 39},
            new int[]{72, 43},
            new int[]{78, 0},
            new int[]{2, 76},
            new int[]{0, 143},
            new int[]{43, 205},
            new int[]{8, 390},
            new int[]{34, 388},
            new int[]{86, 231},
            new int[]{125, 395},
            new int[]{157, 394},
            new int[]{143, 234},
            new int[]{169, 165},
            new int[]{124, 51}
    };

    /**
     * Rows 0–3 of spawnTable2.
     */
    public static final  int[] spawnIds3 = new int[]{0, 1, 2, 3};

    /**
     * Thirteen entries that reach 14, the last row of spawnTable2. Rows 1 and 2 also appear in
     * spawnIds3, and here they sit at the front and the end.
     */
    public static final  int[] spawnIds4 = new int[]{1, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 2};

    /**
     * Fifteen rows, indices 0–14, so the same index values fit it as fit spawnTable2.
     */
    public static final  int[][] spawnTable3 = new int[][]{
            new int[]{41, 0},
            new int[]{41, 56},
            new int[]{82, 32},
            new int[]{82, 0},
            new int[]{3, 66},
            new int[]{0, 119},
            new int[]{49, 205},
            new int[]{20, 367},
            new int[]{50, 367},
            new int[]{101, 210},
            new int[]{138, 374},
            new int[]{169, 373},
            new int[]{158, 213},
            new int[]{193, 144},
            new int[]{130, 40}
    };

    /**
     * Same values as spawnIds3.
     */
    public static final int[] spawnIds5 = new int[]{0, 1, 2, 3};

    /**
     * Same values as spawnIds4. Its largest entry, 14, is the last row of spawnTable3.
     */
    public static final int[] spawnIds6 = new int[]{1, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 2};

    /**
     * Sixteen rows, indices 0–15. Rows 5 and 6 share the first value 0.
     */
    public static final int[][] spawnTable4 = new int[][]{
            new int[]{150, 42},
            new int[]{164, 94},
            new int[]{187, 94},
            new int[]{187, 33},
            new int[]{160, 3},
            new int[]{0, 94},
            new int[]{0, 139},
            new int[]{109, 80},
            new int[]{71, 261},
            new int[]{100, 261},
            new int[]{153, 107},
            new int[]{187, 265},
            new int[]{223, 267},
            new int[]{202, 63},
            new int[]{251, 33},
            new int[]{250, 0}
    };

    /**
     * Rows 0–3 of spawnTable4.
     */
    public static final int[] spawnIds7 = new int[]{0, 1, 2, 3};

    /**
     * Rows 4–15, with no overlap with spawnIds7, so the two arrays split the table between them.
     */
    public static final int[] spawnIds8 = new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    /**
     * Seventeen rows, indices 0–16, the largest table in the class.
     */
    public static final int[][] spawnTable5 = new int[][]{
            new int[]{131, 45},
            new int[]{143, 101},
            new int[]{169, 98},
            new int[]{168, 40},
            new int[]{120, 5},
            new int[]{0, 122},
            new int[]{0, 155},
            new int[]{83, 91},
            new int[]{52, 254},
            new int[]{84, 251},
            new int[]{134, 100},
            new int[]{170, 260},
            new int[]{203, 260},
            new int[]{183, 65},
            new int[]{232, 81},
            new int[]{237, 48},
            new int[]{177, 2}
    };

    /**
     * Rows 0–3 of spawnTable5.
     */
    public static final int[] spawnIds9 = new int[]{0, 1, 2, 3};

    /**
     * Rows 4–16, ending at the last row of spawnTable5.
     */
    public static final int[] spawnIds10 = new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    /**
     * Fourteen rows, indices 0–13. The trailing comma after the last row adds no element.
     */
    public static final int[][] spawnTable6 = new int[][]{
            new int[]{93, 15},
            new int[]{102, 68},
            new int[]{127, 67},
            new int[]{129, 9},
            new int[]{75, 2},
            new int[]{0, 160},
            new int[]{20, 264},
            new int[]{48, 260},
            new int[]{99, 111},
            new int[]{133, 270},
            new int[]{170, 270},
            new int[]{152, 158},
            new int[]{189, 142},
            new int[]{163, 2},
    };

    /**
     * Rows 0–3 of spawnTable6.
     */
    public static final int[] spawnIds11 = new int[]{0, 1, 2, 3};

    /**
     * Rows 4–13, the remainder of spawnTable6.
     */
    public static final int[] spawnIds12 = new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

    /**
     * Identical row for row to spawnTable1 and spawnTable12, yet a separate array, so changing one
     * leaves the others as they are.
     */
    public static final int[][] spawnTable7 = new int[][]{
            new int[]{72, 0},
            new int[]{68, 25},
            new int[]{76, 57},
            new int[]{98, 57},
            new int[]{108, 25},
            new int[]{104, 0},
            new int[]{37, 42},
            new int[]{0, 300},
            new int[]{24, 300},
            new int[]{77, 146},
            new int[]{116, 307},
            new int[]{145, 306},
            new int[]{148, 123},
            new int[]{133, 34}
    };

    /**
     * Same values as spawnIds1.
     */
    public static final int[] spawnIds13 = new int[]{0, 1, 2, 3, 4, 5};

    /**
     * Same values as spawnIds2, with 4 again at the end.
     */
    public static final int[] spawnIds14 = new int[]{1, 6, 7, 8, 9, 10, 11, 12, 13, 4};

    /**
     * Fourteen rows, indices 0–13. Rows 8 and 9 share the first value 80.
     */
    public static final int[][] spawnTable8 = new int[][]{
            new int[]{67, 2},
            new int[]{66, 47},
            new int[]{84, 52},
            new int[]{108, 1},
            new int[]{61, 26},
            new int[]{25, 38},
            new int[]{0, 167},
            new int[]{16, 295},
            new int[]{80, 140},
            new int[]{80, 216},
            new int[]{119, 297},
            new int[]{147, 297},
            new int[]{126, 36},
            new int[]{101, 26}
    };

    /**
     * Rows 0–3 of spawnTable8.
     */
    public static final int[] spawnIds15 = new int[]{0, 1, 2, 3};

    /**
     * Rows 4–13, the remainder of spawnTable8.
     */
    public static final int[] spawnIds16 = new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

    /**
     * Fifteen rows, indices 0–14.
     */
    public static final int[][] spawnTable9 = new int[][]{
            new int[]{75, 5},
            new int[]{70, 47},
            new int[]{89, 56},
            new int[]{115, 2},
            new int[]{68, 25},
            new int[]{32, 35},
            new int[]{0, 148},
            new int[]{24, 187},
            new int[]{22, 296},
            new int[]{57, 297},
            new int[]{108, 167},
            new int[]{135, 291},
            new int[]{161, 289},
            new int[]{130, 32},
            new int[]{137, 26}
    };

    /**
     * Rows 0–3 of spawnTable9.
     */
    public static final int[] spawnIds17 = new int[]{0, 1, 2, 3};

    /**
     * Rows 4–14, the remainder of spawnTable9.
     */
    public static final int[] spawnIds18 = new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};

    /**
     * Thirteen rows, indices 0–12.
     */
    public static final int[][] spawnTable10 = new int[][]{
            new int[]{68, 3},
            new int[]{68, 49},
            new int[]{85, 55},
            new int[]{105, 2},
            new int[]{61, 27},
            new int[]{26, 39},
            new int[]{0, 169},
            new int[]{4, 301},
            new int[]{35, 300},
            new int[]{66, 193},
            new int[]{139, 283},
            new int[]{129, 39},
            new int[]{104, 28}
    };

    /**
     * Rows 0–3 of spawnTable10.
     */
    public static final int[] spawnIds19 = new int[]{0, 1, 2, 3};

    /**
     * Rows 4–12. Since 12 is the last valid index, an entry of 13 would overrun spawnTable10.
     */
    public static final int[] spawnIds20 = new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12};

    /**
     * Thirteen rows, indices 0–12.
     */
    public static final int[][] spawnTable11 = new int[][]{
            new int[]{68, 3},
            new int[]{66, 50},
            new int[]{91, 54},
            new int[]{106, 0},
            new int[]{61, 27},
            new int[]{27, 38},
            new int[]{4, 183},
            new int[]{0, 300},
            new int[]{26, 300},
            new int[]{77, 145},
            new int[]{132, 295},
            new int[]{127, 32},
            new int[]{103, 26}
    };

    /**
     * Rows 0–3 of spawnTable11.
     */
    public static final int[] spawnIds21 = new int[]{0, 1, 2, 3};

    /**
     * Rows 4–12, the remainder of spawnTable11.
     */
    public static final int[] spawnIds22 = new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12};

    /**
     * A third copy of the fourteen rows of spawnTable1.
     */
    public static final int[][] spawnTable12 = new int[][]{
            new int[]{72, 0},
            new int[]{68, 25},
            new int[]{76, 57},
            new int[]{98, 57},
            new int[]{108, 25},
            new int[]{104, 0},
            new int[]{37, 42},
            new int[]{0, 300},
            new int[]{24, 300},
            new int[]{77, 146},
            new int[]{116, 307},
            new int[]{145, 306},
            new int[]{148, 123},
            new int[]{133, 34}
    };

    /**
     * Same values as spawnIds1 and spawnIds13.
     */
    public static final int[] spawnIds23 = new int[]{0, 1, 2, 3, 4, 5};

    /**
     * Same values as spawnIds2 and spawnIds14.
     */
    public static final int[] spawnIds24 = new int[]{1, 6, 7, 8, 9, 10, 11, 12, 13, 4};

    /**
     * Fourteen rows, indices 0–13.
     */
    public static final int[][] spawnTable13 = new int[][]{
            new int[]{70, 1},
            new int[]{76, 50},
            new int[]{98, 49},
            new int[]{103, 1},
            new int[]{33, 44},
            new int[]{25, 140},
            new int[]{0, 194},
            new int[]{14, 212},
            new int[]{57, 210},
            new int[]{104, 141},
            new int[]{109, 211},
            new int[]{144, 212},
            new int[]{148, 124},
            new int[]{120, 33}
    };

    /**
     * Rows 0–3 of spawnTable13.
     */
    public static final int[] spawnIds25 = new int[]{0, 1, 2, 3};

    /**
     * Rows 4–13, the remainder of spawnTable13.
     */
    public static final int[] spawnIds26 = new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

    /**
     * Fourteen rows, indices 0–13.
     */
    public static final int[][] spawnTable14 = new int[][]{
            new int[]{58, 2},
            new int[]{61, 47},
            new int[]{81, 48},
            new int[]{90, 1},
            new int[]{25, 40},
            new int[]{1, 110},
            new int[]{18, 175},
            new int[]{44, 327},
            new int[]{60, 159},
            new int[]{85, 336},
            new int[]{104, 332},
            new int[]{101, 199},
            new int[]{131, 135},
            new int[]{109, 36}
    };

    /**
     * Rows 0–3 of spawnTable14.
     */
    public static final int[] spawnIds27 = new int[]{0, 1, 2, 3};

    /**
     * Rows 4–13, the remainder of spawnTable14.
     */
    public static final int[] spawnIds28 = new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

    /**
     * Fifteen rows, indices 0–14.
     */
    public static final int[][] spawnTable15 = new int[][]{
            new int[]{79, 2},
            new int[]{81, 53},
            new int[]{105, 51},
            new int[]{113, 1},
            new int[]{49, 38},
            new int[]{0, 106},
            new int[]{30, 218},
            new int[]{21, 309},
            new int[]{48, 310},
            new int[]{81, 154},
            new int[]{112, 309},
            new int[]{145, 309},
            new int[]{129, 207},
            new int[]{168, 111},
            new int[]{127, 37}
    };

    /**
     * Rows 0–3 of spawnTable15.
     */
    public static final int[] spawnIds29 = new int[]{0, 1, 2, 3};

    /**
     * Rows 4–14, the remainder of spawnTable15.
     */
    public static final int[] spawnIds30 = new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};

    /**
     * Twelve rows, indices 0–11, the smallest table in the class. Its trailing comma adds no
     * element.
     */
    public static final int[][] spawnTable16 = new int[][]{
            new int[]{69, 2},
            new int[]{74, 48},
            new int[]{90, 48},
            new int[]{102, 0},
            new int[]{34, 39},
            new int[]{26, 142},
            new int[]{0, 128},
            new int[]{26, 258},
            new int[]{71, 149},
            new int[]{103, 256},
            new int[]{128, 254},
            new int[]{123, 34},
    };

    /**
     * Rows 0–3 of spawnTable16.
     */
    public static final int[] spawnIds31 = new int[]{0, 1, 2, 3};

    /**
     * Rows 4–11. Since 11 is the last index of spawnTable16, nothing higher fits.
     */
    public static final int[] spawnIds32 = new int[]{4, 5, 6, 7, 8, 9, 10, 11};
}
