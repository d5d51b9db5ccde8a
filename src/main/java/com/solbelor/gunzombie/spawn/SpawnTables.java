/*
 * Holds twelve numbered sets of constant lookup tables. Each set has a spawnPoints array of
 * two-int entries, plus spawnOrder and spawnIndex arrays whose values are positions in the
 * spawnPoints array of the same number. The class has no methods, and readers reach the arrays
 * statically. Because final fixes only the array references, writing to an element would change
 * that table for every reader. Checked set by set, every value in each spawnOrder and spawnIndex
 * array falls within the length of its own spawnPoints array.
 */
package com.solbelor.gunzombie.spawn;

public class SpawnTables {
	/**
	 * Eighteen entries at positions 0 to 17. spawnOrder1 and spawnIndex1 both index into this
	 * array, so inserting or removing an entry shifts what every later number in them refers to.
	 */
	public static final int[][] spawnPoints1 = new int[][]{{0, 199}, {102, 281}, {141, 232}, {133, 387}, {171, 386},
            {199, 264}, {220, 381}, {270, 385}, {274, 244}, {322, 193}, {339, 90}, {293, 29}, {60, 48}, {150, 33},
            {217, 28}, {203, 0}, {168, 0}, {183, 67}};
	/**
	 * Picks five positions out of spawnPoints1. For example, the first value 13 selects {150, 33}
	 * and the second value 17 selects {183, 67}.
	 */
	public static final int[] spawnOrder1 = new int[]{13, 17, 14, 15, 16};
	/**
	 * Sixteen positions that cover everything in spawnPoints1 except 15 and 16, both of which
	 * appear in spawnOrder1. The same holds in sets 3, 5, 6, 7, 10 and 11: the points left out of
	 * spawnIndex appear in spawnOrder.
	 */
	public static final int[] spawnIndex1 = new int[]{13, 17, 14, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 12};

	public static final int[][] spawnPoints2 = new int[][]{{0, 182}, {75, 41}, {90, 281}, {140, 256}, {134, 388},
            {178, 388}, {197, 245}, {230, 390}, {270, 390}, {263, 272}, {337, 202}, {347, 93}, {305, 29}, {172, 31},
            {220, 30}, {205, 0}, {184, 0}, {196, 70}};
	public static final int[] spawnOrder2 = new int[]{13, 14, 15, 16};
	public static final int[] spawnIndex2 = new int[]{1, 0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 13};

	public static final int[][] spawnPoints3 = new int[][]{{174, 34}, {93, 33}, {41, 76}, {46, 100}, {0, 184},
            {88, 280}, {138, 263}, {130, 380}, {173, 395}, {209, 381}, {265, 378}, {257, 351}, {350, 200}, {351, 94},
            {315, 40}, {232, 32}, {216, 0}, {190, 0}, {198, 250}, {200, 71}};
	public static final int[] spawnOrder3 = new int[]{0, 19, 15, 16, 17};
	public static final int[] spawnIndex3 = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 18, 9, 10, 11, 12, 13, 14, 15, 19};

	public static final int[][] spawnPoints4 = new int[][]{{176, 35}, {237, 33}, {315, 42}, {350, 90}, {350, 211},
            {271, 334}, {262, 394}, {215, 392}, {195, 244}, {182, 391}, {140, 390}, {134, 262}, {90, 273}, {0, 178},
            {71, 38}, {221, 0}, {191, 0}, {200, 73}};
	public static final int[] spawnOrder4 = new int[]{0, 17, 1, 15, 16};
	public static final int[] spawnIndex4 = new int[]{0, 17, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 10};

	public static final int[][] spawnPoints5 = new int[][]{{171, 34}, {200, 70}, {230, 35}, {320, 40}, {350, 100},
            {334, 120}, {350, 200}, {270, 312}, {271, 392}, {220, 392}, {203, 250}, {184, 381}, {140, 382},
            {140, 257}, {88, 277}, {0, 180}, {70, 40}, {186, 0}, {213, 0}};
	public static final int[] spawnOrder5 = new int[]{0, 1, 2, 18, 17};
	/**
	 * Runs 0 through 16 in plain order and leaves out positions 17 and 18 of the nineteen points,
	 * which are the last two values of spawnOrder5.
	 */
	public static final int[] spawnIndex5 = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

	public static final int[][] spawnPoints6 = new int[][]{{186, 51}, {232, 50}, {280, 6}, {355, 82}, {320, 174},
            {277, 417}, {225, 254}, {204, 414}, {160, 417}, {160, 340}, {80, 340}, {0, 156}, {100, 36}, {182, 0},
            {238, 0}, {240, 416}};
	public static final int[] spawnOrder6 = new int[]{0, 1, 14, 13};
	public static final int[] spawnIndex6 = new int[]{0, 1, 2, 3, 4, 5, 15, 6, 7, 8, 9, 10, 11, 12};

	public static final int[][] spawnPoints7 = new int[][]{{83, 0}, {85, 78}, {0, 132}, {37, 191}, {97, 207},
            {103, 370}, {147, 377}, {140, 482}, {181, 481}, {216, 316}, {221, 479}, {267, 481}, {275, 233}, {340, 120},
            {277, 60}, {225, 83}, {178, 86}, {178, 46}, {176, 0}, {214, 42}};
	public static final int[] spawnOrder7 = new int[]{16, 15, 19, 17};
	public static final int[] spawnIndex7 = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};

	/**
	 * The shortest points table, with thirteen entries; spawnIndex8 lists all of them, 0 to 12, in
	 * order.
	 */
	public static final int[][] spawnPoints8 = new int[][]{{100, 110}, {0, 183}, {0, 310}, {113, 428}, {92, 637},
            {136, 640}, {163, 472}, {173, 638}, {222, 638}, {225, 383}, {316, 152}, {224, 102}, {166, 218}};
	public static final int[] spawnOrder8 = new int[]{0, 12, 11};
	public static final int[] spawnIndex8 = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

	public static final int[][] spawnPoints9 = new int[][]{{86, 30}, {111, 35}, {118, 90}, {177, 96}, {181, 36},
            {270, 34}, {300, 80}, {292, 192}, {230, 226}, {220, 270}, {63, 280}, {9, 195}, {31, 101}, {3, 80},
            {70, 5}, {148, 2}};
	public static final int[] spawnOrder9 = new int[]{15, 1, 2, 3, 4};
	public static final int[] spawnIndex9 = new int[]{0, 15, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};

	public static final int[][] spawnPoints10 = new int[][]{{102, 16}, {124, 57}, {158, 52}, {168, 27}, {220, 14},
            {286, 63}, {281, 158}, {230, 230}, {214, 371}, {88, 372}, {90, 248}, {17, 170}, {4, 62}, {77, 9}, {158, 4}};
	public static final int[] spawnOrder10 = new int[]{0, 1, 2, 3, 14};
	public static final int[] spawnIndex10 = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

	public static final int[][] spawnPoints11 = new int[][]{{143, 44}, {180, 66}, {208, 32}, {287, 25}, {334, 76},
            {333, 186}, {268, 238}, {258, 412}, {207, 411}, {200, 250}, {175, 406}, {130, 410}, {0, 203}, {54, 53},
            {155, 0}, {176, 0}};
	public static final int[] spawnOrder11 = new int[]{0, 1, 2, 15, 14};
	public static final int[] spawnIndex11 = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

	/**
	 * Set 12 repeats set 1 value for value, in its points, order and index arrays alike, so an
	 * edit to one set does not carry over to the other.
	 */
	public static final int[][] spawnPoints12 = new int[][]{{0, 199}, {102, 281}, {141, 232}, {133, 387}, {171, 386},
            {199, 264}, {220, 381}, {270, 385}, {274, 244}, {322, 193}, {339, 90}, {293, 29}, {60, 48}, {150, 33},
            {217, 28}, {203, 0}, {168, 0}, {183, 67}};
	public static final int[] spawnOrder12 = new int[]{13, 17, 14, 15, 16};
	public static final int[] spawnIndex12 = new int[]{13, 17, 14, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 12};
}
