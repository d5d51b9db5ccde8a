/*
 * Shows a pooled bingo sprite that drifts up 2.5 units per update, fades out, and then returns
 * itself to the coin pool.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;

public class BingoEffect
{
    public Sprite sprite = new Sprite();

    public int frameCount;

    public BingoEffect()
    {
        sprite.setVisible(false);
        loadTexture();
        // Rises every frame; after 10 frames it fades out and removes itself once fully transparent.
        sprite.addUpdateListener(new UpdateListener(){
            @Override
            public void onUpdate()
            {
                frameCount++;
                sprite.translate(0f,2.5f);
                if(frameCount>=10)
                {
                    // Opacity runs from 1.0 at frame 10 down to 0 at frame 20. Frame 21 gives
                    // -0.1, which removes the sprite and recycles this object.
                    float opacity = (20 - frameCount) / 10.0f;

                    if (opacity < 0.0f)
                    {
                        sprite.removeFromParent();
                        GameManager.resources.coinPool.recycle(BingoEffect.this);
                        opacity = 0.0f;
                    }
                    else if (opacity > 1.0f)
                    {
                        opacity = 1.0f;
                    }

                    sprite.setColor(1, 1, 1, opacity);
                }
            }
        });
        sprite.setScale(0.8f);
    }

    /**
     * Must be called before each reuse. It clears the frame counter, transform and fade, and makes
     * the sprite visible, since construction leaves it hidden.
     */
    public void reset()
    {
        this.frameCount = 0;
        sprite.resetTransform();
        sprite.setColor(1, 1, 1, 1.0f);
        sprite.setVisible(true);
    }
    public void loadTexture()
    {
        sprite.setTexture(SpriteManager.getInstance().getGameSprite("bingo"));
    }
}
