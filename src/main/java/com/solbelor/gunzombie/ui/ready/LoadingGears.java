/*
 * Builds a loading overlay under one root node: a scaled-up background, two gears and a loading
 * word, all hidden until shown. A frame listener turns the big gear by 4 and the small gear by -6
 * each frame, so they spin in opposite directions. getInstance() lazily creates one shared
 * instance, and attachTo puts its root under a parent node. showDimmed and showFull differ only in
 * the background's alpha, 0.8 or 1.
 */
package com.solbelor.gunzombie.ui.ready;

import com.solbelor.glengine3d.engine.event.FrameListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.resource.SpriteManager;

public class LoadingGears
{
    public Node                 root;
    private Sprite               bigGear;
    private Sprite               smallGear;
    private Sprite               background;
    private Sprite               loadingText;

    private static LoadingGears instance = null;

    public static LoadingGears getInstance()
    {
        if (instance == null)
        {
            synchronized (LoadingGears.class)
            {
                instance = new LoadingGears();
            }
        }
        return instance;
    }

    public LoadingGears()
    {
        root = new Node();
        bigGear = new Sprite(SpriteManager.getInstance().getSprite("big_gear"));
        smallGear = new Sprite(SpriteManager.getInstance()
                .getSprite("small_gear"));
        loadingText = new Sprite(
                SpriteManager.getInstance().getSprite("loading_word"));
        loadingText.setScale(1.3F);

        background = new Sprite(SpriteManager.getInstance().getSprite("gear_bg"));
        // Scaled 20 times; its corner is then placed at (-50, -50) below, before the gears and
        // text are positioned.
        background.setScale(20f);

        root.addChild(background);
        root.addChild(bigGear);
        root.addChild(smallGear);
        root.addChild(loadingText);

        background.setCornerPosition(-50, -50);
        bigGear.setPosition(323, 257);
        smallGear.setPosition(357, 223);

        loadingText.setPosition(480, 250);

        root.addFrameListener(new FrameListener()
        {
            @Override
            public void onFrame()
            {
                LoadingGears.this.bigGear.rotate(4f);
                LoadingGears.this.smallGear.rotate(-6f);
            }
        });

        root.setVisible(false);
    }

    public void attachTo(Node parent)
    {
        parent.addChild(root);
    }

    /**
     * At alpha 0.8 some of the scene behind shows through the background; Radar uses this while it
     * loads on a separate thread.
     */
    public void showDimmed()
    {
        background.setColor(1f, 1f, 1f, 0.8f);
        root.setVisible(true);
    }

    public void showFull()
    {
        background.setColor(1f, 1f, 1f, 1f);
        root.setVisible(true);
    }

    public void hide()
    {
        root.setVisible(false);
    }
}
