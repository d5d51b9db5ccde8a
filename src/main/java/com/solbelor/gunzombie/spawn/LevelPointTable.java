/*
 * Constant coordinate data only: twenty-four tables of {x, y} integer pairs, each followed by two
 * index arrays that name positions in that table. There are no methods and no other state. A
 * caller picks a table and one of its orderings, walks the ordering, and reads
 * pointSetNN[index][0] as x and pointSetNN[index][1] as y. In every pair of orderings both arrays
 * begin with the same index. Every index must stay below its table's length, or the lookup throws
 * ArrayIndexOutOfBoundsException.
 */
package com.solbelor.gunzombie.spawn;

// Each point set holds {x, y} pairs and is followed by two orderings of indices into it.
public class LevelPointTable {
    /**
     * Holds 28 pairs, indices 0 to 27. The final modifier fixes only the array reference, so any
     * code can still overwrite entries in place.
     */
    public static final int pointSet01[][] = { { 0, 161 }, { 0, 180 }, { 15, 183 }, { 41, 254 }, { 60, 296 },
            { 50, 338 }, { 83, 339 }, { 80, 234 }, { 90, 200 }, { 105, 201 }, { 119, 340 }, { 143, 313 }, { 154, 339 },
            { 145, 207 }, { 172, 184 }, { 184, 199 }, { 185, 172 }, { 174, 117 }, { 139, 101 }, { 149, 58 },
            { 56, 101 }, { 48, 58 }, { 79, 41 }, { 107, 56 }, { 119, 43 }, { 142, 22 }, { 101, 3 }, { 115, 1 } };

    /**
     * Indices into pointSet01; for example, index 22 reads {79, 41} and index 27 reads {115, 1}.
     */
    public static final int orderSet01[] = { 22, 23, 24, 25, 27, 26 };

    /**
     * Shares its first three indices, 22, 23 and 24, with orderSet01 and then branches to 19.
     * Index 11 of pointSet01 appears in neither ordering.
     */
    public static final int orderSet02[] = { 22, 23, 24, 19, 17, 16, 15, 14, 18, 13, 12, 10, 9, 8, 7, 6, 5, 4, 3, 20,
            2, 1, 0, 21 };

    /**
     * Order sets are numbered two per point set, so this table's orderings are orderSet03 and
     * orderSet04, not sets with matching numbers. It holds 24 pairs, indices 0 to 23.
     */
    public static final int pointSet02[][] = { { 0, 183 }, { 18, 186 }, { 0, 158 }, { 42, 115 }, { 60, 103 },
            { 55, 55 }, { 92, 33 }, { 101, 55 }, { 120, 40 }, { 104, 0 }, { 148, 12 }, { 144, 100 }, { 165, 84 },
            { 175, 118 }, { 136, 166 }, { 92, 211 }, { 108, 205 }, { 157, 187 }, { 175, 189 }, { 155, 240 },
            { 149, 319 }, { 122, 325 }, { 87, 344 }, { 50, 340 } };
    /**
     * Index 6 reads {92, 33} and index 7 reads {101, 55}. Indices 9 and 10 appear only here and
     * not in orderSet04.
     */
    public static final int orderSet03[] = { 6, 7, 8, 10, 9 };
    /**
     * Together with orderSet03, it covers every index from 0 to 23 exactly once, apart from the
     * shared 6, 7 and 8.
     */
    public static final int orderSet04[] = { 6, 7, 8, 12, 13, 18, 17, 11, 14, 19, 20, 21, 16, 15, 22, 23, 4, 3, 1, 0, 2,
            5 };

    /**
     * Holds 25 pairs, indices 0 to 24.
     */
    public static final int pointSet03[][] = { { 0, 160 }, { 0, 180 }, { 13, 182 }, { 47, 335 }, { 82, 335 },
            { 125, 329 }, { 153, 325 }, { 97, 202 }, { 109, 197 }, { 157, 220 }, { 139, 167 }, { 159, 181 },
            { 177, 187 }, { 177, 117 }, { 147, 96 }, { 55, 99 }, { 66, 100 }, { 152, 58 }, { 52, 54 }, { 105, 56 },
            { 93, 36 }, { 122, 43 }, { 144, 26 }, { 136, 0 }, { 108, 0 } };

    /**
     * Starts at index 20, {93, 36}, then goes to 19, {105, 56}, so an ordering need not be
     * ascending.
     */
    public static final int orderSet05[] = { 20, 19, 21, 22, 23, 24 };

    public static final int orderSet06[] = { 20, 19, 21, 17, 13, 12, 11, 14, 10, 9, 6, 5, 8, 7, 4, 3, 16, 15, 2, 1, 0,
            18 };

    /**
     * Holds 23 pairs, indices 0 to 22, so orderSet07 reaches its last entry.
     */
    public static final int pointSet04[][] = { { 0, 175 }, { 20, 175 }, { 5, 112 }, { 26, 122 }, { 39, 52 },
            { 49, 99 }, { 37, 226 }, { 36, 329 }, { 69, 327 }, { 72, 218 }, { 94, 199 }, { 108, 338 }, { 147, 338 },
            { 130, 101 }, { 181, 203 }, { 180, 167 }, { 138, 57 }, { 75, 37 }, { 88, 57 }, { 107, 45 }, { 129, 27 },
            { 119, 4 }, { 96, 0 } };

    public static final int orderSet07[] = { 17, 18, 19, 20, 21, 22 };

    /**
     * Uses none of indices 20, 21 and 22, which appear only in orderSet07.
     */
    public static final int orderSet08[] = { 17, 18, 19, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 3, 1, 0, 2, 4 };

    /**
     * The trailing comma after the last pair is legal Java and adds no element, so this table
     * still has 24 pairs, indices 0 to 23.
     */
    public static final int pointSet05[][] = { { 0, 109 }, { 0, 173 }, { 24, 174 }, { 18, 246 }, { 41, 313 },
            { 65, 312 }, { 74, 201 }, { 90, 201 }, { 102, 339 }, { 137, 339 }, { 131, 199 }, { 168, 206 },
            { 170, 170 }, { 119, 100 }, { 130, 58 }, { 22, 117 }, { 41, 104 }, { 28, 58 }, { 65, 40 }, { 88, 60 },
            { 102, 42 }, { 122, 24 }, { 114, 0 }, { 86, 0 }, };

    public static final int orderSet09[] = { 18, 19, 20, 21, 22, 23 };
    public static final int orderSet10[] = { 18, 19, 20, 14, 12, 11, 13, 10, 9, 8, 7, 6, 5, 4, 3, 16, 15, 2, 1, 0,
            17 };

    /**
     * Holds 17 pairs; orderSet11 uses the last five, indices 12 to 16.
     */
    public static final int pointSet06[][] = { { 0, 130 }, { 0, 157 }, { 71, 347 }, { 115, 350 }, { 185, 350 },
            { 230, 346 }, { 139, 212 }, { 157, 214 }, { 235, 197 }, { 238, 145 }, { 187, 112 }, { 106, 107 },
            { 131, 45 }, { 150, 57 }, { 173, 49 }, { 171, 0 }, { 133, 0 } };

    public static final int orderSet11[] = { 12, 13, 14, 15, 16 };
    public static final int orderSet12[] = { 12, 13, 14, 9, 8, 10, 5, 4, 7, 6, 3, 2, 11, 1, 0 };

    /**
     * Also ends with a trailing comma, which adds no element; it holds 17 pairs.
     */
    public static final int pointSet07[][] = { { 0, 79 }, { 0, 104 }, { 85, 80 }, { 111, 108 }, { 69, 350 },
            { 120, 348 }, { 187, 351 }, { 226, 353 }, { 142, 217 }, { 157, 215 }, { 195, 192 }, { 225, 152 },
            { 225, 116 }, { 139, 49 }, { 117, 52 }, { 181, 0 }, { 140, 0 }, };

    public static final int orderSet13[] = { 13, 14, 15, 16 };

    /**
     * Shares only indices 13 and 14 with orderSet13 before branching to 12.
     */
    public static final int orderSet14[] = { 13, 14, 12, 11, 10, 7, 6, 9, 8, 5, 4, 3, 1, 0, 2 };

    /**
     * The y values here reach 376, the largest y in these tables.
     */
    public static final int pointSet08[][] = { { 15, 30 }, { 3, 53 }, { 27, 376 }, { 74, 375 }, { 146, 376 },
            { 181, 370 }, { 97, 242 }, { 115, 244 }, { 145, 203 }, { 167, 156 }, { 54, 104 }, { 72, 108 },
            { 70, 84 }, { 103, 76 }, { 149, 80 }, { 153, 34 }, { 111, 29 } };

    /**
     * Has the same contents as orderSet13, but each initializer creates its own array, so changing
     * one does not change the other.
     */
    public static final int orderSet15[] = { 13, 14, 15, 16 };
    public static final int orderSet16[] = { 13, 14, 9, 8, 5, 4, 7, 6, 3, 2, 11, 10, 1, 0, 12 };

    public static final int pointSet09[][] = { { 19, 71 }, { 40, 116 }, { 0, 330 }, { 45, 324 }, { 115, 327 },
            { 154, 323 }, { 68, 194 }, { 83, 190 }, { 119, 134 }, { 189, 157 }, { 191, 132 }, { 140, 95 },
            { 57, 39 }, { 83, 53 }, { 94, 30 }, { 102, 0 }, { 60, 0 } };
    public static final int orderSet17[] = { 12, 13, 14, 15, 16 };
    public static final int orderSet18[] = { 12, 13, 14, 10, 9, 11, 8, 5, 4, 7, 6, 3, 2, 1, 0 };

    public static final int pointSet10[][] = { { 0, 353 }, { 41, 350 }, { 113, 350 }, { 154, 347 }, { 198, 169 },
            { 69, 211 }, { 82, 214 }, { 198, 145 }, { 39, 138 }, { 117, 111 }, { 25, 77 }, { 58, 48 }, { 93, 55 },
            { 57, 0 }, { 100, 0 } };
    /**
     * Indexes pointSet10, which has 15 pairs; it visits 14, {100, 0}, before 13, {57, 0}.
     */
    public static final int orderSet19[] = { 11, 12, 14, 13 };
    public static final int orderSet20[] = { 11, 12, 7, 4, 9, 3, 2, 6, 5, 1, 0, 8, 10 };

    public static final int pointSet11[][] = { { 0, 353 }, { 154, 349 }, { 42, 349 }, { 120, 350 }, { 65, 216 },
            { 80, 213 }, { 0, 127 }, { 41, 129 }, { 196, 183 }, { 198, 156 }, { 113, 106 }, { 0, 100 }, { 55, 51 },
            { 92, 53 }, { 98, 0 }, { 60, 0 } };
    public static final int orderSet21[] = { 12, 13, 14, 15 };
    /**
     * Shares only indices 12 and 13 with orderSet21.
     */
    public static final int orderSet22[] = { 12, 13, 9, 8, 10, 1, 3, 5, 4, 2, 0, 7, 6, 11 };

    public static final int pointSet12[][] = { { 0, 151 }, { 6, 180 }, { 63, 338 }, { 92, 339 }, { 133, 341 },
            { 166, 340 }, { 105, 199 }, { 121, 195 }, { 196, 200 }, { 197, 149 }, { 70, 98 }, { 153, 99 },
            { 66, 53 }, { 103, 39 }, { 136, 41 }, { 156, 6 }, { 113, 0 }, { 167, 56 } };
    public static final int orderSet23[] = { 13, 14, 15, 16 };
    public static final int orderSet24[] = { 13, 14, 17, 9, 8, 11, 5, 4, 7, 6, 3, 2, 10, 1, 0, 12 };

    public static final int pointSet13[][] = { { 0, 61 }, { 0, 81 }, { 65, 75 }, { 97, 345 }, { 137, 205 },
            { 130, 345 }, { 153, 200 }, { 168, 346 }, { 190, 198 }, { 200, 343 }, { 215, 148 }, { 215, 91 },
            { 113, 103 }, { 137, 44 }, { 173, 46 }, { 191, 22 }, { 182, 2 }, { 152, 0 } };
    public static final int orderSet25[] = { 13, 14, 15, 16, 17 };
    /**
     * Shares only indices 13 and 14 with orderSet25.
     */
    public static final int orderSet26[] = { 13, 14, 11, 10, 8, 9, 7, 6, 4, 5, 3, 12, 1, 0, 2 };

    public static final int pointSet14[][] = { { 7, 16 }, { 66, 350 }, { 108, 209 }, { 40, 82 }, { 24, 2 },
            { 55, 60 }, { 124, 208 }, { 99, 351 }, { 80, 88 }, { 111, 48 }, { 137, 351 }, { 159, 179 }, { 170, 350 },
            { 183, 136 }, { 178, 68 }, { 147, 57 }, { 169, 25 }, { 132, 6 } };
    /**
     * Starts at index 9 of pointSet14, {111, 48}, not at the table's end.
     */
    public static final int orderSet27[] = { 9, 15, 16, 17 };
    public static final int orderSet28[] = { 9, 15, 14, 13, 11, 12, 10, 6, 2, 7, 1, 8, 3, 0, 4, 5 };

    public static final int pointSet15[][] = { { 0, 0 }, { 3, 74 }, { 6, 341 }, { 20, 3 }, { 23, 50 }, { 22, 97 },
            { 40, 340 }, { 45, 46 }, { 50, 202 }, { 65, 198 }, { 77, 341 }, { 79, 3 }, { 89, 50 }, { 98, 95 },
            { 112, 341 }, { 156, 143 }, { 156, 174 }, { 109, 22 } };
    public static final int orderSet29[] = { 7, 12, 17, 11 };
    /**
     * Shares only indices 7 and 12 with orderSet29.
     */
    public static final int orderSet30[] = { 7, 12, 15, 16, 13, 14, 10, 9, 8, 6, 2, 5, 1, 0, 3, 4 };

    public static final int pointSet16[][] = { { 30, 39 }, { 6, 131 }, { 0, 330 }, { 69, 25 }, { 40, 193 },
            { 34, 327 }, { 82, 0 }, { 104, 42 }, { 103, 78 }, { 89, 110 }, { 57, 195 }, { 72, 327 }, { 121, 14 },
            { 94, 172 }, { 126, 150 }, { 109, 328 }, { 150, 109 }, { 150, 145 } };
    public static final int orderSet31[] = { 3, 7, 12, 6 };
    public static final int orderSet32[] = { 3, 7, 16, 17, 8, 9, 14, 13, 15, 11, 10, 4, 5, 2, 1, 0 };

    public static final int pointSet17[][] = { { 7, 52 }, { 0, 130 }, { 0, 333 }, { 58, 33 }, { 50, 193 },
            { 38, 334 }, { 72, 0 }, { 94, 41 }, { 60, 194 }, { 76, 334 }, { 115, 13 }, { 95, 91 }, { 107, 333 },
            { 156, 137 }, { 155, 167 } };
    public static final int orderSet33[] = { 3, 7, 10, 6 };
    public static final int orderSet34[] = { 3, 7, 13, 14, 11, 12, 9, 8, 4, 5, 2, 1, 0 };

    /**
     * Holds 11 pairs, indices 0 to 10.
     */
    public static final int pointSet18[][] = { { 86, 35 }, { 117, 44 }, { 135, 19 }, { 108, 2 }, { 57, 104 },
            { 5, 162 }, { 51, 340 }, { 152, 339 }, { 137, 105 }, { 182, 201 }, { 183, 161 } };
    public static final int orderSet35[] = { 0, 1, 2, 3 };
    /**
     * Ends at index 1, so both orderings visit 0 and 1. Indices 2 and 3 appear only in orderSet35,
     * and together the two orderings cover all 11 entries.
     */
    public static final int orderSet36[] = { 0, 5, 4, 6, 7, 8, 9, 10, 1 };

    public static final int pointSet19[][] = { { 90, 45 }, { 129, 48 }, { 145, 19 }, { 115, 2 }, { 67, 105 },
            { 0, 157 }, { 66, 314 }, { 168, 313 }, { 156, 102 }, { 218, 159 } };
    public static final int orderSet37[] = { 0, 1, 2, 3 };
    /**
     * Differs from orderSet40, 42, 44 and 46 only by visiting 5 before 4.
     */
    public static final int orderSet38[] = { 0, 5, 4, 6, 7, 8, 9, 1 };

    public static final int pointSet20[][] = { { 87, 40 }, { 121, 41 }, { 138, 18 }, { 108, 0 }, { 0, 138 },
            { 74, 91 }, { 58, 257 }, { 171, 260 }, { 153, 90 }, { 217, 122 } };
    public static final int orderSet39[] = { 0, 1, 2, 3 };
    /**
     * Has the same contents as orderSet42, 44 and 46, yet each is a separate array.
     */
    public static final int orderSet40[] = { 0, 4, 5, 6, 7, 8, 9, 1 };

    /**
     * The x values here reach 289, the largest x in these tables.
     */
    public static final int pointSet21[][] = { { 122, 35 }, { 158, 42 }, { 182, 21 }, { 143, 0 }, { 0, 111 },
            { 97, 91 }, { 100, 322 }, { 197, 321 }, { 190, 87 }, { 289, 110 } };
    public static final int orderSet41[] = { 0, 1, 2, 3 };
    public static final int orderSet42[] = { 0, 4, 5, 6, 7, 8, 9, 1 };

    public static final int pointSet22[][] = { { 103, 28 }, { 141, 43 }, { 165, 23 }, { 127, 3 }, { 4, 135 },
            { 68, 94 }, { 78, 242 }, { 178, 241 }, { 163, 95 }, { 237, 143 } };
    public static final int orderSet43[] = { 0, 1, 2, 3 };
    public static final int orderSet44[] = { 0, 4, 5, 6, 7, 8, 9, 1 };

    public static final int pointSet23[][] = { { 104, 33 }, { 135, 44 }, { 161, 11 }, { 125, 0 }, { 0, 150 },
            { 75, 95 }, { 69, 295 }, { 172, 297 }, { 165, 92 }, { 238, 142 } };
    public static final int orderSet45[] = { 0, 1, 2, 3 };
    public static final int orderSet46[] = { 0, 4, 5, 6, 7, 8, 9, 1 };

    /**
     * Holds 17 pairs, indices 0 to 16.
     */
    public static final int pointSet24[][] = { { 0, 167 }, { 15, 177 }, { 51, 55 }, { 55, 102 }, { 47, 345 },
            { 100, 0 }, { 84, 43 }, { 84, 343 }, { 96, 198 }, { 145, 16 }, { 117, 47 }, { 151, 62 }, { 138, 101 },
            { 178, 135 }, { 178, 200 }, { 116, 343 }, { 153, 343 } };
    /**
     * Reads {84, 43}, {117, 47}, {145, 16} and then {100, 0}.
     */
    public static final int orderSet47[] = { 6, 10, 9, 5 };
    /**
     * Together with orderSet47, it covers every index from 0 to 16; indices 5 and 9 appear only in
     * orderSet47.
     */
    public static final int orderSet48[] = { 6, 10, 11, 13, 14, 12, 16, 15, 8, 7, 4, 3, 1, 0, 2 };

}
