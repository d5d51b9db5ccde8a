/*
 * Defines a stage of fourteen points in a 2000 by 1000 space and five polygon groups over them.
 * During TouchStage construction, buildLayout turns each group into a Path using the layout height
 * and adds it to hitAreas. onTouch then tests the Paths in that order. Group 0, with type 1, comes
 * first.
 */
package com.solbelor.gunzombie.spawn;

import java.util.ArrayList;

public class StageLayoutOne extends TouchStage
{
    public StageLayoutOne()
    {
        super();
    }
    @Override
    public void buildLayout()
    {
        points = new int[][]{
                {710,1000},
                {677,864},
                {476,868},
                {477, 699},
                {916, 505},
                {1161, 499},
                {2000, 1000},
                {295, 200},
                {883, 288},
                {62, 0},
                {0, 228},
                {0, 1000},
                {2000, 0},
                {1230, 0}
        };
        groupTypes = new int[]{1, 0, 0, 0, 0};
        // Each row is an outline given as indices into points, all below 14; groups 0 and 1 share
        // points 0 to 3.
        groups = new int[][]{
                {0, 1, 2, 3, 4, 5, 6},
                {10, 7, 3, 2, 1, 0, 11},
                {13, 12, 6, 5},
                {9, 8, 4, 3, 7, 10},
                {9, 13, 5, 4, 8}
        };
        // One row per group holds three x, y, z triples; group 0's row is 0 0 0, 100 0 0 and 0 0
        // 100.
        offsets = new float[][][]{
                {{0f, 0f, 0f}, {100f, 0f, 0f}, {0f, 0f, 100f}},
                {{-2f, 0f, -2f}, {2f, 0f, -2f}, {2f, 2f, -2f}},
                {{1.5f, 0f, -5.05f}, {1.7f, 0f, -18f}, {1.5f, 1f, -5.05f}},
                {{-0.82f, 0f, -12.4f}, {-1.48f, 0f, -6.2f}, {-1.48f, 5f, -6.2f}},
                {{2f, 0f, -21f}, {-2f, 0.f, -21f}, {0f, 5f, -21f}}
        };
        hitAreas = new ArrayList<Path>();
        int size = groups.length;
        for(int i = 0; i < size; i++)
        {
            // height is 1000 here, set by TouchStage before buildLayout runs.
            Path path = new Path(points, groups[i], height, offsets[i], groupTypes[i]);
            hitAreas.add(path);
        }
    }

    /**
     * Assigned only in buildLayout during super(); adding an initializer here would reset them
     * afterwards.
     */
    public int[][] points;
    public int[][] groups;
    public float[][][] offsets;
    public int[] groupTypes;
}
