/*
 * Static coordinate tables arranged as four sets. Each set holds one anchor point, two or four
 * further points, a point list and three groups of indices into that list.
 */
package com.solbelor.gunzombie.enemy;

public class PathData {
	public static final float[] anchorA = { 72, 91 };

	public static final float[][] anchorB = { { 20, 73 },{ 188, 73 } };

	public static final float[][] wallPoints = {
		{ 0, 50 },{ 0, 83 },{ 25, 39 },{ 25, 92 },{ 50, 60 },
		{ 41, 114 },{ 70, 21 },{ 70, 65 },{ 70, 107 },{ 70, 130 },
		{ 138, 21 },{ 138, 67 },{ 138, 108 },{ 138, 130 },{ 158, 61 },
		{ 166, 115 },{ 181, 39 },{ 206, 48 },{ 206, 83 }, };

	/**
	 * Indices are stored as floats and must be cast before indexing wallPoints; for example, index
	 * 7 is (70, 65). The three groups hold 7, 7 and 4 points.
	 */
	public static final float[][] wallGroups = {
		{ 0, 2, 4, 7, 8, 5, 1 },{ 11, 14, 16, 17, 18, 15, 12 },{ 9, 6, 10, 13 } };

	public static final float[] anchorC = { 72, 116 };

	public static final float[][] anchorD = { { -15, 135 },{ 153, 135 } };

	public static final float[][] ropePoints = {
		{ 3, 89 },{ 3, 55 },{ 13, 46 },{ 13, 93 },{ 25, 47 },
		{ 25, 95 },{ 32, 56 },{ 26, 113 },{ 41, 119 },{ 49, 66 },
		{ 50, 75 },{ 56, 119 },{ 61, 109 },{ 71, 26 },{ 71, 47 },
		{ 70, 56 },{ 70, 72 },{ 71, 112 },{ 74, 138 },{ 66, 146 },
		{ 65, 162 },{ 90, 26 },{ 105, 18 },{ 118, 25 },{ 137, 26 },
		{ 138, 46 },{ 141, 55 },{ 138, 72 },{ 137, 112 },{ 134, 135 },
		{ 140, 147 },{ 140, 162 },{ 146, 108 },{ 150, 118 },{ 167, 119 },
		{ 183, 112 },{ 158, 74 },{ 159, 65 },{ 177, 54 },{ 181, 47 },
		{ 193, 46 },{ 207, 54 },{ 207, 87 },{ 195, 96 },{ 182, 96 }, };

	/**
	 * Indices go up to 44, the last of the 45 ropePoints. The first two groups have 15 entries
	 * each and the third has 5.
	 */
	public static final float[][] ropeGroups = {
		{ 0, 3, 5, 7, 8, 11, 12, 17, 16, 10, 9, 6, 4, 2, 1 },
		{ 42, 43, 44, 35, 34, 33, 32, 28, 27, 36, 37, 38, 39, 40, 41 },
		{ 20, 13, 22, 24, 31 } };

	public static final float[] anchorE = { 72, 105 };

	/**
	 * This table and anchorH give four extra points, where anchorB and anchorD give two.
	 */
	public static final float[][] anchorF = {
		{ -11, 50 },{ 150, 50 },{ -15, 123 },{ 155, 123 } };

	public static final float[][] shapePoints = {
		{ 6, 140 },{ 5, 106 },{ 1, 84 },{ 2, 48 },{ 33, 145 },
		{ 24, 95 },{ 24, 41 },{ 50, 63 },{ 53, 126 },{ 59, 115 },
		{ 72, 70 },{ 69, 107 },{ 71, 21 },{ 73, 132 },{ 103, 15 },
		{ 140, 23 },{ 136, 68 },{ 134, 108 },{ 136, 131 },{ 148, 115 },
		{ 150, 70 },{ 159, 62 },{ 156, 127 },{ 175, 145 },{ 202, 145 },
		{ 201, 104 },{ 185, 94 },{ 207, 80 },{ 188, 40 },{ 207, 49 }, };

	/**
	 * Indices run up to 29 within the 30 shapePoints.
	 */
	public static final float[][] shapeGroups = {
		{ 0, 1, 5, 2, 3, 6, 7, 10, 11, 9, 8, 4 },
		{ 24, 23, 22, 19, 17, 16, 20, 21, 28, 29, 27, 26 },
		{ 13, 12, 14, 15, 18 } };

	public static final float[] anchorG = { 72, 110 };

	public static final float[][] anchorH = {
		{ -11, 59 },{ 150, 59 },{ -15, 132 },{ 154, 132 } };

	public static final float[][] outlinePoints = {
		{ 8, 137 },{ 5, 106 },{ 3, 82 },{ 3, 46 },{ 12, 38 },
		{ 26, 39 },{ 49, 60 },{ 26, 92 },{ 19, 143 },{ 31, 138 },
		{ 53, 124 },{ 68, 152 },{ 70, 105 },{ 69, 66 },{ 70, 18 },
		{ 103, 12 },{ 136, 18 },{ 136, 65 },{ 136, 105 },{ 141, 151 },
		{ 156, 122 },{ 160, 58 },{ 181, 41 },{ 198, 40 },{ 207, 46 },
		{ 205, 82 },{ 184, 91 },{ 204, 103 },{ 202, 142 },{ 117, 142 }, };

	/**
	 * The third group reuses indices 12 and 13 from the first group and 17 and 18 from the second,
	 * so one point can belong to more than one group.
	 */
	public static final float[][] outlineGroups = {
		{ 0, 1, 7, 2, 3, 4, 5, 6, 13, 12, 10, 9, 8 },
		{ 18, 20, 29, 28, 27, 26, 25, 24, 23, 22, 21, 17 },
		{ 11, 12, 13, 14, 16, 17, 18, 19 } };
}
