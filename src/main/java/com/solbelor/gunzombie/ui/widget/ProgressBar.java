/*
 * Draws a bar as two same-sized sprites, a background with a foreground on top, inside one node.
 * setRatio shows part of the bar by clipping the foreground texture from the left or the right
 * according to the direction set at construction.
 */
package com.solbelor.gunzombie.ui.widget;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.SpriteNode;
import com.solbelor.glengine3d.framework.texture.TextureRegion;

public class ProgressBar extends Node
{
    private SpriteNode background;
    private SpriteNode foreground;
    
    // 1 fills from the left, 2 fills from the right
    private int direction = 1;
    
    public ProgressBar(TextureRegion background, TextureRegion foreground, int dir)
    {
        direction = dir;
        this.background = new SpriteNode(background);
        this.foreground = new SpriteNode(foreground);
        if (this.background.getWidth() != this.foreground.getWidth()
                || this.background.getHeight() != this.foreground.getHeight())
        {
            // Sizes must match because the clip is relative to the foreground, which has to cover
            // the background exactly.
            throw new IllegalArgumentException(
                    "FProgressBar width or height not match");
        }
        addChild(this.background);
        addChild(this.foreground);
        // The node takes the background's size, which equals the foreground's.
        setSize(this.background.getWidth(), this.background.getHeight());
    }
    
    /**
     * Accepts only 0 to 1 and throws otherwise. For example, 0.25 clips the foreground to u 0 to
     * 0.25 when filling from the left, or 0.75 to 1 when filling from the right; any other
     * direction value leaves the clip unchanged.
     */
    public void setRatio(float ratio)
    {
        if (ratio > 1.0f)
        {
            throw new IllegalArgumentException("FProgressBar ratio > 1");
        }
        else if (ratio < 0)
        {
            throw new IllegalArgumentException("FProgressBar ratio < 0");
        }
        else
        {
            if (direction == 1)
            {
                foreground.setTextureClip(0, 0, ratio, 1);
            }
            else if (direction == 2)
            {
                foreground.setTextureClip(1-ratio, 0, 1, 1);
            }
        }
    }
    
    public void setOverlay(TextureRegion overlay)
    {
        if (overlay != null)
        {
            // A null overlay keeps the current foreground texture.
            foreground.setTexture(overlay);
        }
    }
    
}
