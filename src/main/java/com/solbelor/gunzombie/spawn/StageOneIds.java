/*
 * Fixed geometry for seven walk frames, numbered 1 to 7 in the field names. Each frame has one
 * 17-point table and three index arrays into it. The index arrays are the same in every frame, so
 * the same indexes pick out matching points in any frame.
 */
package com.solbelor.gunzombie.spawn;

/**
 * Enemy6 hit polygons, one group per walk frame (read by StageOneConfig, rows of
 * GameBalance.grenadeFrames): Pairs are {x,y} frame pixels, Slots the four head points, Ids the
 * body outline and Extra the carried charge (hitPart 2).
 */
public class StageOneIds {
	/**
	 * Points are addressed by position, 0 to 16, so reordering or inserting a pair shifts every
	 * index in the three arrays below.
	 */
	public static final int[][] grenade1Pairs = {{96,4},{84,52},{132,52},{124,4},{70,62},{44,150},{58,300},{100,302},{110,200},{150,300},{176,296},{160,150},{140,60},{74,110},{70,170},{136,170},{134,110}};
	/**
	 * The head uses points 0 to 3, in that order.
	 */
	public static final int[] grenade1Slots = {0,1,2,3};
	/**
	 * The outline starts at point 1, runs through points 4 to 12 and closes at point 2, sharing
	 * those two points with the head; points 0 and 3 are not part of it.
	 */
	public static final int[] grenade1Ids = {1,4,5,6,7,8,9,10,11,12,2};
	/**
	 * The charge uses the last four points, 13 to 16.
	 */
	public static final int[] grenade1Extra = {13,14,15,16};
	/**
	 * Frames 2 to 7 keep frame 1's index arrays; only the coordinates change, each point moving a
	 * few pixels.
	 */
	public static final int[][] grenade2Pairs = {{98,3},{86,51},{134,51},{126,3},{72,61},{42,149},{60,299},{98,301},{112,199},{148,299},{178,295},{158,149},{142,59},{76,109},{72,169},{138,169},{136,109}};
	public static final int[] grenade2Slots = {0,1,2,3};
	public static final int[] grenade2Ids = {1,4,5,6,7,8,9,10,11,12,2};
	public static final int[] grenade2Extra = {13,14,15,16};
	public static final int[][] grenade3Pairs = {{100,5},{88,53},{136,53},{128,5},{74,63},{40,151},{62,301},{96,303},{114,201},{146,301},{180,297},{156,151},{144,61},{78,111},{74,171},{140,171},{138,111}};
	public static final int[] grenade3Slots = {0,1,2,3};
	public static final int[] grenade3Ids = {1,4,5,6,7,8,9,10,11,12,2};
	public static final int[] grenade3Extra = {13,14,15,16};
	public static final int[][] grenade4Pairs = {{97,6},{85,54},{133,54},{125,6},{71,64},{43,152},{59,302},{99,304},{111,202},{149,302},{177,298},{159,152},{141,62},{75,112},{71,172},{137,172},{135,112}};
	public static final int[] grenade4Slots = {0,1,2,3};
	public static final int[] grenade4Ids = {1,4,5,6,7,8,9,10,11,12,2};
	public static final int[] grenade4Extra = {13,14,15,16};
	public static final int[][] grenade5Pairs = {{94,5},{82,53},{130,53},{122,5},{68,63},{46,151},{56,301},{102,303},{108,201},{152,301},{174,297},{162,151},{138,61},{72,111},{68,171},{134,171},{132,111}};
	public static final int[] grenade5Slots = {0,1,2,3};
	public static final int[] grenade5Ids = {1,4,5,6,7,8,9,10,11,12,2};
	public static final int[] grenade5Extra = {13,14,15,16};
	public static final int[][] grenade6Pairs = {{99,4},{87,52},{135,52},{127,4},{73,62},{41,150},{61,300},{97,302},{113,200},{147,300},{179,296},{157,150},{143,60},{77,110},{73,170},{139,170},{137,110}};
	public static final int[] grenade6Slots = {0,1,2,3};
	public static final int[] grenade6Ids = {1,4,5,6,7,8,9,10,11,12,2};
	public static final int[] grenade6Extra = {13,14,15,16};
	public static final int[][] grenade7Pairs = {{95,2},{83,50},{131,50},{123,2},{69,60},{45,148},{57,298},{101,300},{109,198},{151,298},{175,294},{161,148},{139,58},{73,108},{69,168},{135,168},{133,108}};
	public static final int[] grenade7Slots = {0,1,2,3};
	public static final int[] grenade7Ids = {1,4,5,6,7,8,9,10,11,12,2};
	public static final int[] grenade7Extra = {13,14,15,16};
}
