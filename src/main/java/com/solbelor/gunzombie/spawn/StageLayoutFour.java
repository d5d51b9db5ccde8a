/*
 * Defines a stage of twelve points in a 2000 by 1000 space and four polygon groups over them.
 * buildLayout runs from the TouchStage constructor. It wraps each group, together with its offsets
 * and type, in a Path and adds it to hitAreas in group order. Only group 0 has type 1.
 */
package com.solbelor.gunzombie.spawn;

import java.util.ArrayList;

public class StageLayoutFour extends TouchStage
{
    public StageLayoutFour()
    {
        super();
    }
    @Override
    public void buildLayout()
    {
        points = new int[][]{
                {1739, 1000},
                {0, 1000},
                {0, 812},
                {731, 513},
                {1139, 505},
                {725, 295},
                {0, 195},
                {0, 0},
                {2000, 0},
                {2000, 118},
                {2000, 1000},
                {1533, 563}
        };
        groupTypes = new int[]{1, 0, 0, 0};
        // Each row lists indices into points, so every index must be below 12.
        groups = new int[][]{
                {0, 1, 2, 3, 4, 11},
                {6, 5, 3, 2},
                {7, 8, 9, 4, 3, 5, 6},
                {9, 10, 0, 11, 4}
        };
        offsets = new float[][][]{
                {{0f, 0f, 0f}, {100f, 0f, 0f}, {0f, 0f, 100f}},
                {{-2.7f, 0f, -7f}, {-3f, 0f, -13f}, {-3f, 5f, -13f}},
                {{-2f, 0f, -24f}, {2f, 0f, -24f}, {2f, 10f, -24f}},
                {{1.18f, 0f, -3.2f}, {1.22f, 0f, -6.2f}, {3f, 1f, -6.2f}}
        };
        hitAreas = new ArrayList<Path>();
        int size = groups.length;
        for(int i = 0; i < size; i++)
        {
            // groups, offsets and groupTypes share the index i, so all three must have the same
            // length.
            Path path = new Path(points, groups[i], height, offsets[i], groupTypes[i]);
            hitAreas.add(path);
        }
    }

    /**
     * Assigned only in buildLayout, which runs inside super(); an initializer on these fields
     * would reset them after it.
     */
    public int[][] points;
    public int[][] groups;
    public float[][][] offsets;
    public int[] groupTypes;
}
