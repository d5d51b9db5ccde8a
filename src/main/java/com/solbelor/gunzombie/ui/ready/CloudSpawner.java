/*
 * Owns five Cloud objects, types 1 to 5 at list indices 0 to 4, under one group node, and staggers
 * when they start. After start(), the group's frame listener starts index 0, then 3, then 4, each
 * once its counter passes that stage's delay. Indices 1 and 2 start only through
 * launchMiddleClouds, at fixed positions.
 */
package com.solbelor.gunzombie.ui.ready;

import com.solbelor.glengine3d.engine.event.FrameListener;
import com.solbelor.glengine3d.engine.scene.node.Node;

import java.util.ArrayList;

public class CloudSpawner
{
    public Node                           group;
    private ArrayList<Cloud>               clouds;
    /**
     * Frames to wait before each staged start; the counter must exceed the value, so with 75 the
     * clouds start at frames 76, 152 and 228 after start().
     */
    private int[]                          delays  = { 75, 75, 75 };
    private int                            stage   = 0;
    private boolean                        started = false;

    public CloudSpawner()
    {
        group = new Node();
        clouds = new ArrayList<Cloud>();

        for (int i = 1; i <= 5; ++i)
        {
            Cloud cloud = new Cloud(i);
            group.addChild(cloud.sprite);
            clouds.add(cloud);
        }

        group.addFrameListener(new FrameListener()
        {
            int frames = 0;

            @Override
            public void onFrame()
            {
                // Once the third stage is done, stage equals delays.length and the listener does
                // nothing more; the check also keeps delays[stage] in range.
                if (started && stage < delays.length)
                {
                    frames++;
                    if (frames > delays[stage])
                    {
                        switch (stage)
                        {
                            case 0:
                                clouds.get(0).start();
                                break;
                            case 1:
                                clouds.get(3).start();
                                break;
                            case 2:
                                clouds.get(4).start();
                                break;
                        }
                        stage++;
                        frames = 0;
                    }
                }
            }
        });
    }

    public void setPosition(float x, float y)
    {
        group.move(x, y);
    }

    public void start()
    {
        started = true;
    }

    public void launchMiddleClouds()
    {
        Cloud c1 = clouds.get(1);
        c1.start();
        // Set after start() so this fixed spot replaces the random one that respawn() has just
        // chosen.
        c1.setPosition(150, 250);

        Cloud c2 = clouds.get(2);
        c2.start();
        c2.setPosition(300, 300);
    }
}
