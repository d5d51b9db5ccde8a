/*
 * Holds 21 waves of spawn data as public constant arrays, grouped by the wave number in their
 * names into a Pairs table, a Slots array and an Ids array. Every Slots array begins with 0 and 1
 * and ends with the last two indices of its own Pairs table. Every Ids array starts at 1. The
 * final keyword fixes only the array references, so any code can still change an element, and
 * every reader then sees that change.
 */
package com.solbelor.gunzombie.spawn;

/**
 * Static data: 21 wave definitions, each a table of pairs, four slot indices and a list of ids.
 */
public class WaveTables {
    /**
     * Wave 1 has 13 pairs, so its last two indices are 11 and 12, matching the slots, and its 11
     * ids equal the pair count minus two.
     */
    public static final int[][] wave1Pairs = {{48,5},{37,48},{5,97},{3,126},{34,121},{24,339},{54,339},{64,175},{69,340},{94,337},{103,115},{89,54},{79,0}};
    public static final int[] wave1Slots = {0,1,11,12};
    public static final int[] wave1Ids = {1,2,3,4,5,6,7,8,9,10,11};
    /**
     * Wave 2 has 15 pairs, so its slots end at 13 and 14, and it lists 13 ids.
     */
    public static final int[][] wave2Pairs = {{54,0},{34,50},{0,106},{2,120},{32,106},{29,345},{62,344},{50,281},{60,185},{72,336},{93,334},{93,139},{104,114},{90,49},{79,3}};
    public static final int[] wave2Slots = {0,1,13,14};
    public static final int[] wave2Ids = {1,2,3,4,5,6,7,8,9,10,11,12,13};
    public static final int[][] wave3Pairs = {{51,0},{37,47},{0,120},{34,109},{29,346},{54,345},{60,183},{73,347},{93,345},{107,117},{104,58},{84,48},{81,3}};
    public static final int[] wave3Slots = {0,1,11,12};
    public static final int[] wave3Ids = {1,2,3,4,5,6,7,8,9,10,11};
    public static final int[][] wave4Pairs = {{55,6},{43,49},{5,109},{4,130},{43,108},{32,341},{68,339},{67,182},{82,340},{105,336},{114,100},{93,48},{87,1}};
    public static final int[] wave4Slots = {0,1,11,12};
    public static final int[] wave4Ids = {1,2,3,4,5,6,7,8,9,10,11};
    public static final int[][] wave5Pairs = {{60,5},{49,44},{3,109},{4,131},{45,115},{34,340},{63,340},{68,180},{84,336},{106,336},{115,111},{94,53},{91,7}};
    public static final int[] wave5Slots = {0,1,11,12};
    public static final int[] wave5Ids = {1,2,3,4,5,6,7,8,9,10,11};
    /**
     * Wave 6 is shorter, with 12 pairs, so its slots end at 10 and 11 and its ids stop at 10.
     */
    public static final int[][] wave6Pairs = {{58,2},{45,49},{2,126},{39,112},{31,335},{59,337},{70,183},{76,344},{100,343},{115,105},{91,45},{88,4}};
    public static final int[] wave6Slots = {0,1,10,11};
    public static final int[] wave6Ids = {1,2,3,4,5,6,7,8,9,10};
    public static final int[][] wave7Pairs = {{52,3},{41,50},{0,116},{40,106},{30,342},{56,346},{67,183},{75,344},{98,348},{97,136},{109,104},{86,45},{89,6}};
    public static final int[] wave7Slots = {0,1,11,12};
    public static final int[] wave7Ids = {1,2,3,4,5,6,7,8,9,10,11};
    public static final int[][] wave8Pairs = {{48,3},{36,50},{2,113},{31,101},{28,337},{54,335},{65,183},{72,340},{91,343},{105,110},{86,56},{80,4}};
    public static final int[] wave8Slots = {0,1,10,11};
    public static final int[] wave8Ids = {1,2,3,4,5,6,7,8,9,10};
    public static final int[][] wave9Pairs = {{49,0},{32,47},{0,184},{23,230},{12,336},{44,338},{61,177},{60,340},{82,340},{110,178},{88,50},{77,4}};
    public static final int[] wave9Slots = {0,1,10,11};
    public static final int[] wave9Ids = {1,2,3,4,5,6,7,8,9,10};
    /**
     * First values in the pairs are larger here than in waves 1 to 9: they reach 202, where the
     * earlier waves stay at or below 115.
     */
    public static final int[][] wave10Pairs = {{149,3},{133,55},{98,81},{7,78},{2,100},{129,93},{106,330},{140,332},{155,168},{156,330},{178,334},{202,108},{187,48},{178,2}};
    public static final int[] wave10Slots = {0,1,12,13};
    public static final int[] wave10Ids = {1,2,3,4,5,6,7,8,9,10,11,12};
    public static final int[][] wave11Pairs = {{118,48},{110,101},{64,96},{6,6},{50,105},{90,125},{67,370},{145,370},{152,184},{168,149},{154,94},{148,54}};
    public static final int[] wave11Slots = {0,1,10,11};
    public static final int[] wave11Ids = {1,2,3,4,5,6,7,8,9,10};
    public static final int[][] wave12Pairs = {{44,0},{42,47},{5,45},{7,95},{35,96},{29,339},{53,336},{69,177},{70,340},{93,339},{96,92},{134,162},{94,51},{77,2}};
    public static final int[] wave12Slots = {0,1,12,13};
    public static final int[] wave12Ids = {1,2,3,4,5,6,7,8,9,10,11,12};
    /**
     * Wave 13 is the shortest, with 9 pairs, slots 0, 1, 7 and 8, and 7 ids.
     */
    public static final int[][] wave13Pairs = {{25,2},{17,43},{7,114},{7,331},{73,332},{73,98},{111,163},{71,40},{54,3}};
    public static final int[] wave13Slots = {0,1,7,8};
    public static final int[] wave13Ids = {1,2,3,4,5,6,7};
    public static final int[][] wave14Pairs = {{29,0},{26,45},{10,55},{1,120},{9,337},{74,337},{108,170},{76,100},{78,52},{65,51},{58,3}};
    public static final int[] wave14Slots = {0,1,9,10};
    /**
     * Ids are not always ascending: this wave lists 7 before 6, so reading by position gives 7 at
     * index 5 and 6 at index 6.
     */
    public static final int[] wave14Ids = {1,2,3,4,5,7,6,8,9};
    public static final int[][] wave15Pairs = {{51,2},{46,52},{28,59},{6,184},{33,105},{15,337},{49,340},{65,177},{74,340},{100,340},{91,96},{123,186},{103,60},{87,47},{85,4}};
    public static final int[] wave15Slots = {0,1,13,14};
    public static final int[] wave15Ids = {1,2,3,4,5,6,7,8,9,10,11,12,13};
    public static final int[][] wave16Pairs = {{97,4},{77,54},{2,174},{75,88},{64,340},{91,337},{106,176},{115,340},{140,338},{137,92},{176,183},{171,111},{126,51},{124,5}};
    public static final int[] wave16Slots = {0,1,12,13};
    public static final int[] wave16Ids = {1,2,3,4,5,6,7,8,9,10,11};
    /**
     * Like waves 2, 15 and 18, wave 17 has 15 pairs, the most of any wave, so its slots end at 13
     * and 14.
     */
    public static final int[][] wave17Pairs = {{146,4},{140,45},{93,76},{6,70},{88,94},{127,80},{108,332},{134,332},{150,173},{163,332},{188,332},{184,188},{210,109},{180,49},{180,7}};
    public static final int[] wave17Slots = {0,1,13,14};
    public static final int[] wave17Ids = {1,2,3,4,5,6,7,8,9,10,11,12,13};
    public static final int[][] wave18Pairs = {{130,25},{120,67},{77,78},{20,8},{61,89},{99,96},{76,348},{107,346},{122,184},{137,347},{160,348},{160,165},{181,128},{162,70},{161,30}};
    public static final int[] wave18Slots = {0,1,13,14};
    public static final int[] wave18Ids = {1,2,3,4,5,6,7,8,9,10,11,12,13};
    /**
     * Second values in the pairs reach 374 here, the largest in the class.
     */
    public static final int[][] wave19Pairs = {{38,38},{33,77},{15,5},{2,21},{19,100},{13,371},{34,371},{49,216},{61,374},{89,373},{83,129},{137,190},{70,85},{68,40}};
    public static final int[] wave19Slots = {0,1,12,13};
    public static final int[] wave19Ids = {1,2,3,4,5,6,7,8,9,10,11,12};
    public static final int[][] wave20Pairs = {{54,4},{47,44},{25,71},{3,329},{30,333},{46,178},{61,333},{73,335},{75,115},{137,141},{83,66},{88,43},{84,3}};
    public static final int[] wave20Slots = {0,1,11,12};
    public static final int[] wave20Ids = {1,2,3,4,5,6,7,8,9,10,11};
    /**
     * Wave 21 has 12 pairs, so its slots end at 10 and 11 and its ids run from 1 to 10.
     */
    public static final int[][] wave21Pairs = {{41,4},{32,46},{20,51},{0,340},{31,337},{47,181},{53,338},{82,335},{79,92},{120,170},{78,50},{68,0}};
    public static final int[] wave21Slots = {0,1,10,11};
    public static final int[] wave21Ids = {1,2,3,4,5,6,7,8,9,10};
}
