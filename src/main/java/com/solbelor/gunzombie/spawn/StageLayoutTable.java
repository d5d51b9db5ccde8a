/*
 * Holds fourteen constant tables of integer outlines, each pairing a point array with an index
 * array of the same length. The class computes nothing; other code reads these arrays. Every order
 * array here lists indices 0 to n minus 1 in ascending sequence, so walking by order visits the
 * points in stored order. The arrays are final only as references, and their contents can still be
 * changed.
 */
package com.solbelor.gunzombie.spawn;

public class StageLayoutTable {

    // Each table is a list of [x, y] points followed by the order in which its points are used.
    public static final int[][] shape1Points = {{2, 12}, {50, 74}, {60, 117}, {140, 114}, {155, 60}, {192, 6}, {117, 71}, {77, 70}, {5, 3}};
    /**
     * Has nine entries, one per point in shape1Points. An entry k selects shape1Points[k]; for
     * example, entry 4 gives {155, 60}.
     */
    public static final int[]   shape1Order  = {0, 1, 2, 3, 4, 5, 6, 7, 8};

    public static final int[][] shape2Points = {{0, 0}, {6, 23}, {86, 71}, {155, 75}, {245, 0}, {144, 41}, {138, 24}, {101, 25}, {101, 38}};
    public static final int[]   shape2Order  = {0, 1, 2, 3, 4, 5, 6, 7, 8};

    public static final int[][] shape3Points = {{0, 63}, {99, 56}, {145, 55}, {236, 61}, {191, 23}, {140, 22}, {140, 0}, {100, 0}, {110, 24}};
    public static final int[]   shape3Order  = {0, 1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * Eleven points with x from 0 to 142 and y from 0 to 122, so its order array also needs eleven
     * entries.
     */
    public static final int[][] shape4Points = {{0, 118}, {36, 101}, {66, 40}, {108, 104}, {142, 122}, {128, 65}, {87, 21}, {87, 0}, {53, 0}, {60, 20}, {10, 67}};
    public static final int[]   shape4Order  = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    /**
     * Thirteen points; a narrow, tall outline with x from 0 to 84 and y from 0 to 133.
     */
    public static final int[][] shape5Points = {
        {24, 0}, {30, 21}, {0, 49}, {0, 94}, {16, 127},
        {40, 111}, {30, 51}, {60, 52}, {51, 113}, {60, 133},
        {84, 83}, {60, 24}, {58, 0}
    };
    public static final int[]   shape5Order  = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    /**
     * Fifteen points, the largest table here. Any order entry above 14 would not name a point.
     */
    public static final int[][] shape6Points = {
        {24, 0}, {26, 27}, {0, 38}, {0, 80}, {20, 122},
        {40, 114}, {21, 81}, {42, 40}, {68, 66}, {52, 112},
        {60, 123}, {83, 97}, {82, 56}, {56, 27}, {63, 0}
    };
    public static final int[]   shape6Order  = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};

    public static final int[][] shape7Points = {{54, 0}, {0, 70}, {4, 106}, {20, 109}, {32, 51}, {120, 54}, {134, 110}, {143, 105}, {137, 55}, {90, 26}, {92, 0}};
    public static final int[]   shape7Order  = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    /**
     * The widest and flattest outline: x reaches 250 while y stays between 0 and 50.
     */
    public static final int[][] shape8Points = {{0, 42}, {65, 25}, {92, 50}, {166, 48}, {202, 25}, {250, 40}, {197, 12}, {153, 13}, {145, 0}, {111, 0}};
    public static final int[]   shape8Order  = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

    public static final int[][] shape9Points = {{0, 0}, {58, 76}, {79, 121}, {148, 122}, {158, 85}, {223, 0}, {126, 86}, {89, 84}};
    public static final int[]   shape9Order  = {0, 1, 2, 3, 4, 5, 6, 7};

    public static final int[][] shape10Points = {{0, 0}, {20, 53}, {78, 136}, {146, 136}, {200, 52}, {222, 0}, {133, 80}, {94, 79}};
    public static final int[]   shape10Order  = {0, 1, 2, 3, 4, 5, 6, 7};

    /**
     * Shapes 11, 12 and 13 each have twelve points and similar spans, about 0 to 238 across and 0
     * to 138 down.
     */
    public static final int[][] shape11Points = {
        {0, 0}, {32, 58}, {77, 79}, {90, 134}, {160, 138}, {170, 77},
        {224, 54}, {238, 0}, {206, 7}, {145, 64}, {101, 62}, {51, 13}
    };
    public static final int[]   shape11Order  = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    public static final int[][] shape12Points = {
        {4, 12}, {14, 49}, {71, 63}, {85, 128}, {149, 125}, {159, 63},
        {209, 52}, {224, 7}, {176, 5}, {132, 44}, {95, 48}, {47, 7}
    };
    public static final int[]   shape12Order  = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    public static final int[][] shape13Points = {
        {5, 5}, {23, 34}, {76, 62}, {88, 120}, {150, 119}, {174, 63},
        {220, 34}, {235, 5}, {170, 23}, {144, 55}, {99, 50}, {69, 25}
    };
    public static final int[]   shape13Order  = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    /**
     * Six points, the smallest table. When adding or trimming points in any shape, keep its order
     * array the same length and in range.
     */
    public static final int[][] shape14Points = {{0, 0}, {113, 134}, {225, 2}, {130, 82}, {110, 103}, {93, 86}};
    public static final int[]   shape14Order  = {0, 1, 2, 3, 4, 5};

}
