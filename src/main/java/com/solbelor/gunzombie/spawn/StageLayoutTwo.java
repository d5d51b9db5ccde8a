/*
 * Defines a stage of eighteen points in a 2000 by 1000 space and five polygon groups over them.
 * buildLayout runs from the TouchStage constructor. It builds one Path per group from its point
 * indices, offsets and type, using the layout height of 1000, and adds each to hitAreas in order.
 * Only group 0 has type 1.
 */
package com.solbelor.gunzombie.spawn;

import java.util.ArrayList;

public class StageLayoutTwo extends TouchStage
{
    public StageLayoutTwo()
    {
        super();
    }
    @Override
    public void buildLayout()
    {
        points = new int[][]{
                {0, 1000},
                {0, 489},
                {704, 570},
                {1403, 495},
                {1432, 669},
                {2000, 795},
                {2000, 1000},
                {0, 0},
                {689, 0},
                {1166, 0},
                {1169, 194},
                {1870, 256},
                {1879, 430},
                {1863, 0},
                {2000, 0},
                {1000, 417},
                {1051, 423},
                {1051, 492}
        };
        groupTypes = new int[]{1, 0, 0, 0, 0};
        // Point 17 lies between points 2 and 3 in both group 0 and group 3, so those two outlines
        // share that vertex; every index must be below 18.
        groups = new int[][]{
                {0, 1, 2, 17, 3, 4, 5, 6},
                {7, 8, 2, 1},
                {9, 13, 11, 10},
                {8, 9, 10, 11, 12, 3, 17, 2},
                {3, 12, 13, 14, 5, 4}
        };
        // groups, offsets and groupTypes are read with the same index, so each array needs one
        // entry per group.
        offsets = new float[][][]{
                {{0f, 0f, 0f}, {100f, 0f, 0f}, {0f, 0f, 100f}},
                {{-1.88f, 0f, -8.5f}, {-4.31f, 0f, -12.4f}, {-4.31f, 1f, -12.4f}},
                {{4f, 0f, -30f}, {-4f, 0f, -30f}, {0f, 4f, -30f}},
                {{0.69f, 0f, -21f}, {-1.64f, 0f, -13.6f}, {-1.64f, 1f, -13.6f}},
                {{1.63f, 0f, -4.15f}, {1.8f, 0f, -3.34f}, {1.8f, 1f, -3.34f}}
        };
        hitAreas = new ArrayList<Path>();
        int size = groups.length;
        for(int i = 0; i < size; i++)
        {
            Path path = new Path(points, groups[i], height, offsets[i], groupTypes[i]);
            hitAreas.add(path);
        }
    }

    /**
     * Assigned only in buildLayout during super(); an initializer on these fields would reset them
     * after it.
     */
    public int[][] points;
    public int[][] groups;
    public float[][][] offsets;
    public int[] groupTypes;
}
