/*
 * Holds fixed point tables for fourteen stages, and each stage has three arrays. Pairs is a list
 * of two-int rows. Indices is always {0, 1, 2, 3}, which selects the first four rows. Order is a
 * sequence of row indices into the same stage's Pairs. Every Order value must be below that
 * stage's Pairs length, so adding or removing a row means checking the matching Order array.
 */
package com.solbelor.gunzombie.spawn;

public class StageData {
	/**
	 * Eleven rows, indices 0 to 10.
	 */
	public static final int[][] stage1Pairs = { { 94, 3 }, { 82, 52 },
			{ 134, 53 }, { 128, 3 }, { 69, 61 }, { 53, 182 }, { 72, 340 },
			{ 140, 338 }, { 146, 202 }, { 163, 173 }, { 145, 55 } };
	public static final int[] stage1Indices = { 0, 1, 2, 3 };
	/**
	 * Starts at row 1, runs through rows 4 to 10 and ends at row 2, so rows 0 and 3 are reached
	 * only through stage1Indices.
	 */
	public static final int[] stage1Order = { 1, 4, 5, 6, 7, 8, 9, 10, 2 };

	public static final int[][] stage2Pairs = { { 107, 2 }, { 93, 51 },
			{ 142, 49 }, { 137, 2 }, { 78, 59 }, { 57, 181 }, { 88, 345 },
			{ 145, 336 }, { 151, 205 }, { 170, 180 }, { 157, 56 } };
	public static final int[] stage2Indices = { 0, 1, 2, 3 };
	public static final int[] stage2Order = { 1, 4, 5, 6, 7, 8, 9, 10, 2 };

	public static final int[][] stage3Pairs = { { 108, 1 }, { 94, 52 },
			{ 144, 49 }, { 141, 0 }, { 81, 60 }, { 57, 185 }, { 95, 348 },
			{ 153, 346 }, { 152, 215 }, { 175, 185 }, { 160, 55 } };
	public static final int[] stage3Indices = { 0, 1, 2, 3 };
	public static final int[] stage3Order = { 1, 4, 5, 6, 7, 8, 9, 10, 2 };

	public static final int[][] stage4Pairs = { { 100, 1 }, { 89, 50 },
			{ 135, 49 }, { 133, 1 }, { 74, 59 }, { 53, 181 }, { 89, 342 },
			{ 143, 339 }, { 146, 219 }, { 169, 188 }, { 150, 53 } };
	public static final int[] stage4Indices = { 0, 1, 2, 3 };
	public static final int[] stage4Order = { 1, 4, 5, 6, 7, 8, 9, 10, 2 };

	public static final int[][] stage5Pairs = { { 98, 1 }, { 83, 52 },
			{ 130, 50 }, { 127, 2 }, { 69, 61 }, { 52, 187 }, { 84, 339 },
			{ 139, 339 }, { 140, 221 }, { 165, 184 }, { 144, 50 } };
	public static final int[] stage5Indices = { 0, 1, 2, 3 };
	public static final int[] stage5Order = { 1, 4, 5, 6, 7, 8, 9, 10, 2 };

	public static final int[][] stage6Pairs = { { 101, 3 }, { 89, 52 },
			{ 137, 52 }, { 131, 3 }, { 73, 63 }, { 53, 182 }, { 95, 339 },
			{ 145, 346 }, { 145, 222 }, { 169, 185 }, { 151, 53 } };
	public static final int[] stage6Indices = { 0, 1, 2, 3 };
	public static final int[] stage6Order = { 1, 4, 5 ,6, 7, 8, 9, 10, 2 };

	public static final int[][] stage7Pairs = { { 105, 2 }, { 97, 51 },
			{ 145, 51 }, { 140, 1 }, { 82, 59 }, { 52, 183 }, { 99, 348 },
			{ 152, 348 }, { 154, 218 }, { 175, 186 }, { 157, 54 } };
	public static final int[] stage7Indices = { 0, 1, 2, 3 };
	public static final int[] stage7Order = { 1, 4, 5, 6, 7, 8, 9, 10, 2 };

	public static final int[][] stage8Pairs = { { 109, 2 }, { 92, 55 },
			{ 143, 48 }, { 139, 2 }, { 79, 58 }, { 57, 183 }, { 88, 338 },
			{ 150, 343 }, { 152, 207 }, { 173, 182 }, { 157, 54 } };
	public static final int[] stage8Indices = { 0, 1, 2, 3 };
	public static final int[] stage8Order = { 1, 4, 5, 6, 7, 8, 9, 10, 2 };

	/**
	 * Its values are identical to stage1Pairs, so a change to one does not carry over to the
	 * other.
	 */
	public static final int[][] stage9Pairs = { { 94, 3 }, { 82, 52 },
			{ 134, 53 }, { 128, 3 }, { 69, 61 }, { 53, 182 }, { 72, 340 },
			{ 140, 338 }, { 146, 202 }, { 163, 173 }, { 145, 55 } };
	public static final int[] stage9Indices = { 0, 1, 2, 3 };
	public static final int[] stage9Order = { 1, 4, 5, 6, 7, 8, 9, 10, 2 };

	/**
	 * Thirteen rows rather than eleven, so stage10Order can run up to row 12 before it ends at row
	 * 2.
	 */
	public static final int[][] stage10Pairs = { { 168, 2 }, { 152, 52 },
			{ 204, 49 }, { 201, 0 }, { 135, 110 }, { 60, 138 }, { 69, 158 },
			{ 143, 133 }, { 140, 337 }, { 212, 335 }, {213, 179}, { 226, 125 },
			{ 214, 54 } };
	public static final int[] stage10Indices = { 0, 1, 2, 3 };
	public static final int[] stage10Order = { 1, 4, 5, 6, 7, 8, 9, 10,11,12,2 };
	

	
	/**
	 * Also thirteen rows, so stage11Order ends …10, 11, 12, 2, and its largest index, 12, is the
	 * last row.
	 */
	public static final int[][] stage11Pairs = { { 121, 17 }, { 117, 70 },
			{ 158, 65 }, { 149, 14 }, { 69, 106 }, { 28, 50},
			{ 11, 67},{ 67, 130} ,{ 95, 115},{ 89, 347},  { 162, 345 },
			{ 162, 185}, {181, 129} };
	public static final int[] stage11Indices = { 0, 1, 2, 3 };
	public static final int[] stage11Order = { 1, 4, 5, 6, 7, 8, 9, 10, 11,12,2 };

	/**
	 * Stages 12 and 13 go back to eleven rows, and their Order arrays stop at row 10.
	 */
	public static final int[][] stage12Pairs = { { 37, 2 }, { 30, 41 },
			{ 71, 47 }, { 68, 1 }, { 13, 51 }, { 1, 328 }, { 72, 329 },
			{ 71, 143 }, { 115, 164 }, { 114, 142 }, { 73, 95 } };
	public static final int[] stage12Indices = { 0, 1, 2, 3 };
	public static final int[] stage12Order = { 1, 4, 5, 6, 7, 8, 9, 10, 2 };

	public static final int[][] stage13Pairs = { { 34, 2 }, { 28, 39 },
			{ 70, 43 }, { 65, 0 }, { 12, 51 }, { 1, 328 }, { 75, 330 },
			{ 68, 130 }, { 106, 182 }, { 114, 148 }, { 73, 87 } };
	public static final int[] stage13Indices = { 0, 1, 2, 3 };
	public static final int[] stage13Order = { 1, 4, 5, 6, 7, 8, 9, 10, 2 };

	/**
	 * Only ten rows, indices 0 to 9.
	 */
	public static final int[][] stage14Pairs = { { 40, 2 }, { 30, 47 },
			{ 68, 47 }, { 67, 1 }, { 11, 56 }, { 11, 335 }, { 84, 337 },
			{ 88, 198 }, { 113, 167 }, { 86, 54 } };
	public static final int[] stage14Indices = { 0, 1, 2, 3 };
	/**
	 * Eight entries ending …8, 9, 2, with one step fewer than the eleven-row stages because there
	 * is no row 10.
	 */
	public static final int[] stage14Order = { 1, 4, 5 ,6, 7, 8, 9, 2 };
}
