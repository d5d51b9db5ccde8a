/*
 * Drifts one cloud sprite sideways across the ready screen and recycles it. The constructor picks
 * the texture from the type and adds a per-frame listener. Once start() sets active, that listener
 * shifts the sprite by speed along x and adds speed to distance. Past 1200 units it calls
 * respawn() for a new random speed and spot. Until start() is called the sprite stays hidden and
 * still.
 */
package com.solbelor.gunzombie.ui.ready;

import com.solbelor.glengine3d.engine.event.FrameListener;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.resource.SpriteManager;

public class Cloud
{
    public int                                       cloudType;
    private boolean                                  active        = false;
    private float                                    speed;
    public Sprite                                    sprite;
    private float                                    distance;
    private int                                      frameInterval = 0;

    /**
     * type must be 1 to 5; any other value leaves sprite null, so the sprite.setVisible call below
     * throws NullPointerException.
     */
    public Cloud(int type)
    {
        this.cloudType = type;
        switch (type)
        {
            case 1:
                sprite = new Sprite(SpriteManager.getInstance().getSprite(
                        "cloud1"));
                break;
            case 2:
                sprite = new Sprite(SpriteManager.getInstance().getSprite(
                        "cloud2"));
                break;
            case 3:
                sprite = new Sprite(SpriteManager.getInstance().getSprite(
                        "cloud3"));
                break;
            case 4:
                sprite = new Sprite(SpriteManager.getInstance().getSprite(
                        "cloud4"));
                break;
            case 5:
                sprite = new Sprite(SpriteManager.getInstance().getSprite(
                        "cloud5"));
                break;

        }

        // With an interval of 1 the listener's counter reaches the interval on every frame, so the
        // cloud moves each frame; a larger value would move it once every that many frames.
        frameInterval = 1;
        sprite.setVisible(false);
        sprite.addFrameListener(new FrameListener()
        {
            int frames = 0;

            @Override
            public void onFrame()
            {
                if (active)
                {
                    frames++;
                    if (frames == frameInterval)
                    {
                        frames = 0;
                        sprite.move(speed, 0);
                        // distance only resets once it passes 1200: at the slowest speed, 0.1,
                        // that takes over 12000 moves, and at the fastest, 0.7, about 1715.
                        distance += speed;
                        // once the cloud has drifted far enough, start it over
                        if (distance > 1200)
                        {
                            respawn();
                            distance = 0;
                        }
                    }

                }
            }
        });
    }

    public void respawn()
    {
        // Speed falls in [0.1, 0.7); the new x falls in (-200, 0] and y in [150, 1150).
        speed = (float) (0.1 + Math.random() * 0.6);
        sprite.placeAt((float) (-200 * Math.random()), (float) (150 + 1000 * Math.random()));
    }

    public void start()
    {
        respawn();
        sprite.setVisible(true);
        active = true;
    }

    public void setPosition(float x, float y)
    {
        sprite.setPosition(x, y);
    }
}
