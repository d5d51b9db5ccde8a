/*
 * Base for maps that turn integer point tables into PolygonShapes collected in EnemyQueues keyed
 * by an integer group. The constructor runs the subclass's buildFrames, which calls the fill
 * methods and puts the queues into frames; getFrame looks a queue up afterwards. Every fill method
 * selects points by index, shifts them by (dx, dy) and flips y against height.
 */
package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.stage2.PolygonShape;

import java.util.HashMap;

public abstract class FrameMapBase
{
    public FrameMapBase()
    {
        // frames is already assigned at this point, because this class's field initializers run
        // before the constructor body.
        buildFrames();
    }
    public abstract void buildFrames();
    public EnemyQueue getFrame(int group)
    {
        // Returns null for a group that buildFrames never put.
        return frames.get(group);
    }
    public HashMap<Integer, EnemyQueue> frames = new HashMap<Integer, EnemyQueue>();
    // points are shifted by (dx, dy) and flipped vertically against height
    public void fillFrameSingle(EnemyQueue queue, int[][] rawPoints, int[] evalPoints, int height, int dx, int dy)
    {
        PolygonShape shape = new PolygonShape();
        int size = evalPoints.length;
        for(int i = 0; i < size; i++)
        {
            // Each entry of evalPoints must be a valid row index of rawPoints; an empty evalPoints
            // gives a shape with no points.
            shape.addPoint(rawPoints[evalPoints[i]][0] + dx, height - (rawPoints[evalPoints[i]][1] + dy));
        }
        queue.addFinished(shape);
    }
    public void fillFrame(EnemyQueue queue, int[][] rawPoints, int[] evalPoints1, int[] evalPoints2, int height, int dx, int dy)
    {
        PolygonShape shape1 = new PolygonShape();
        PolygonShape shape2 = new PolygonShape();
        int size = evalPoints1.length;
        for(int i = 0; i < size; i++)
        {
            shape1.addPoint(rawPoints[evalPoints1[i]][0] + dx, height - (rawPoints[evalPoints1[i]][1] + dy));
        }
        size = evalPoints2.length;
        for(int i = 0; i < size; i++)
        {
            shape2.addPoint(rawPoints[evalPoints2[i]][0] + dx, height - (rawPoints[evalPoints2[i]][1] + dy));
        }
        // The first index list becomes the pending shape and the second becomes the finished
        // shape, added in that order.
        queue.addPending(shape1);
        queue.addFinished(shape2);
    }
    public void fillFrameWithExtra(EnemyQueue queue, int[][] rawPoints, int[] evalPoints1, int[] evalPoints2, int[] evalPoints3, int height, int dx, int dy)
    {
        PolygonShape ex = new PolygonShape();
        int size = evalPoints3.length;
        for(int i = 0; i < size; i++)
        {
            ex.addPoint(rawPoints[evalPoints3[i]][0] + dx, height - (rawPoints[evalPoints3[i]][1] + dy));
        }
        // The extra shape is added as lost before fillFrame adds the pending and finished shapes,
        // with the same shift and flip.
        queue.addLost(ex);
        fillFrame(queue, rawPoints, evalPoints1, evalPoints2, height, dx, dy);
    }
}
