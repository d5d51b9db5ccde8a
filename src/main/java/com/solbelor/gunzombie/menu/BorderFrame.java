/*
 * Draws four translucent black bars that mask everything outside a rectangular window, plus a
 * fifth rectangle that can fill the window and pulse. The constructor creates all five under one
 * root node, and setRect sizes and places them and either arms or hides the pulse. The visible
 * field is shared by the update and animation listeners, so only one pulse cycle runs at a time.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.Animator;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.framework.gui.node.shape.Rectangle;
import com.solbelor.glengine3d.engine.event.UpdateListener;

import java.util.ArrayList;

public class BorderFrame
{
    private boolean visible = true;
    public Node root = new Node();
    /**
     * Indices 0 to 3 are the left, top, bottom and right bars, and index 4 is the window fill.
     */
    public ArrayList<Rectangle> bars = new ArrayList<Rectangle>();

    public BorderFrame()
    {

        for (int i = 0; i < 5; i++)
        {
            Rectangle o = new Rectangle(0.0f, 0.0f);
            o.setColor(0.0f, 0.0f, 0.0f, 0.8f);
            root.addChild(o);
            bars.add(o);
        }
    }

    public void setAlpha(float value)
    {
        this.root.setColor(0.0f, 0.0f, 0.0f, value);
    }

    /**
     * The window spans x from offset to offset+width and y from y-height up to y. Example: offset
     * 100, y 300, width 200, height 100 gives a left bar 110 wide starting at -10, a top bar 190
     * tall reaching 490, a bottom bar 210 tall ending at 200, a right bar from 300 to 864, and a
     * 200 by 100 fill at (100, 200).
     */
    public void setRect(float offset, float y, float width, float height, boolean effect)
    {
        this.bars.get(0).setSize(offset + 10.0f, 500);
        this.bars.get(1).setSize(width, 490 - y);
        this.bars.get(2).setSize(width, y - height + 10.0f);
        this.bars.get(3).setSize(864.0f - offset - width, 500);

        this.bars.get(0).setBottomLeft(-10.0f, -10.0f);
        this.bars.get(1).setBottomLeft(offset, y);
        this.bars.get(2).setBottomLeft(offset, -10.0f);
        this.bars.get(3).setBottomLeft(offset + width, -10.0f);

        if (effect)
        {
            this.bars.get(4).setVisible(true);
            this.bars.get(4).setSize(width, height);
            this.bars.get(4).setBottomLeft(offset, y - height);
            this.bars.get(4).setUpdateListener(new UpdateListener()
            {

                @Override
                public void onUpdate()
                {
                    // Each update starts a new cycle only while visible is true: alpha goes 0.6 to
                    // 0 and back and scale goes 1 to 1.05 and back, in two 30-step segments. The
                    // flag is cleared here and set again in onAnimationEnd.
                    if (visible)
                    {
                        visible = false;
                        Animator.getInstance().animateColor(bars.get(4), new int[] { 30, 30 }, new float[][] { { 1.0f, 1.0f, 1.0f, 0.6f }, { 1.0f, 1.0f, 1.0f, 0.0f }, { 1.0f, 1.0f, 1.0f, 0.6f } });
                        Animator.getInstance().animateScale(bars.get(4), new int[] { 30, 30 }, new float[] { 1.0f, 1.05f, 1.0f });
                        bars.get(4).setAnimationListener(new AnimationListener()
                        {

                            @Override
                            public void onAnimationEnd()
                            {
                                visible = true;
                            }
                        });
                    }
                }
            });
        }
        else
        {
            this.bars.get(4).setVisible(false);
        }
    }
}
