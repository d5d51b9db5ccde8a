/*
 * Defines a stage of ten points in a 2000 by 1000 space and four polygon groups over them.
 * buildLayout, called from the TouchStage constructor, builds one Path per group from its points,
 * offsets and type, and adds it to hitAreas in group order. Only group 0 has type 1.
 */
package com.solbelor.gunzombie.spawn;

import java.util.ArrayList;

public class StageLayoutThree extends TouchStage
{
    public StageLayoutThree()
    {
        super();
    }
    @Override
    public void buildLayout()
    {
        points = new int[][]{
                {0, 1000},
                {0, 672},
                {716, 552},
                {1210, 524},
                {2000, 698},
                {2000, 1000},
                {0, 216},
                {1192, 172},
                {0, 0},
                {2000, 0}
        };
        groupTypes = new int[]{1, 0, 0, 0};
        // Group 1 is the triangle of points 6, 2 and 1; every index must be below 10.
        groups = new int[][]{
                {0, 1, 2, 3, 4, 5},
                {6, 2, 1},
                {7, 9, 4, 3},
                {8, 9, 7, 3, 2, 6}
        };
        offsets = new float[][][]{
                {{0f, 0f, 0f}, {100f, 0f, 0f}, {0f, 0f, 100f}},
                {{-2.75f, 0f, -14.2f}, {-2.65f, 0f, -7.47f}, {-5f, 1f, -7.47f}},
                {{3.83f, 0f, -10.6f}, {3.3f, 0f, -14f}, {3.3f, 6f, -14f}},
                {{2f, 0f, -24f}, {-2f, 0f, -24f}, {-2f, 10f, -24f}}
        };
        hitAreas = new ArrayList<Path>();
        int size = groups.length;
        for(int i = 0; i < size; i++)
        {
            // The list order decides which area onTouch tests first, and the first containing area
            // wins.
            Path path = new Path(points, groups[i], height, offsets[i], groupTypes[i]);
            hitAreas.add(path);
        }
    }

    /**
     * Assigned only in buildLayout during super(); an initializer here would reset them.
     */
    public int[][] points;
    public int[][] groups;
    public float[][][] offsets;
    public int[] groupTypes;
}
