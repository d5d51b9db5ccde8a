/*
 * Builds one selectable stage marker for the ready screen: a ring with an icon, a hint label
 * beside it, four arrows and two pulse rings, all under root. Tapping the ring or the hint while
 * no selection animation runs turns off the game scene's input, marks the stage for auto play,
 * saves it and calls select(true). select hides its siblings' arrows, slides this item's arrows in
 * and turns the ring. When the ring's animation ends, it stores the chosen stage in the shared
 * handler and opens the mission in the shop scene. startPulse and stopPulse toggle the
 * expanding-ring effect that the frame listener drives.
 */
package com.solbelor.gunzombie.ui.ready;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.AnimationManager;
import com.solbelor.glengine3d.engine.event.FrameListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.manager.SceneManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.StageData;
import com.solbelor.gunzombie.tutorial.TutorialManager;

import java.util.ArrayList;

public class MenuItem
{
    /**
     * True from select() until the ring's rotation ends; both click listeners ignore taps while it
     * is set.
     */
    protected boolean                         selecting = false;
    public int                                type      = 1;
    public Node                              root;
    protected Sprite                          arrowTop, arrowBottom, arrowLeft, arrowRight;
    protected Sprite                          ring;
    protected Sprite                          icon;
    protected Sprite                          hint;
    protected Sprite                          pulseRingA;
    protected Sprite                          pulseRingB;
    /**
     * Half an arrow's width, used in select() to keep each arrow just beyond the ring's edge and
     * just beyond its start edge.
     */
    protected float                           arrowOffset;
    protected boolean                         pulsing = false;
    protected final float                     initialScale;
    protected float                           pulseScaleA;
    protected float                           pulseAlphaA;
    protected float                           pulseScaleB;
    protected float                           pulseAlphaB;
    protected int                             frameCounter;
    public StageData                          screen;
    private ArrayList<MenuItem>               siblings = new ArrayList<MenuItem>();
    /**
     * id of the item whose selection animation last finished with selected true; one value is
     * shared by all items.
     */
    public static int                         lastSelected;
    /**
     * Next id to hand out; each constructor takes the current value and then adds one.
     */
    public static int                         nextId    = 0;
    public int                                id;

    public MenuItem(StageData screen)
    {
        // Starting scale of both pulse rings, and also the value they return to after each pulse.
        this.initialScale = 0.4f;
        pulseScaleA = initialScale;
        pulseAlphaA = 1.0f;
        pulseScaleB = initialScale;
        pulseAlphaB = 1.0f;
        frameCounter = 0;

        this.screen = screen;

        root = new Node();
        root.setPosition(0, 0);

        arrowTop = new Sprite(SpriteManager.getInstance().getSprite("menu_arrow"));
        arrowBottom = new Sprite(SpriteManager.getInstance().getSprite("menu_arrow"));
        arrowLeft = new Sprite(SpriteManager.getInstance().getSprite("menu_arrow"));
        arrowRight = new Sprite(SpriteManager.getInstance().getSprite("menu_arrow"));

        // All four arrows share one texture; these rotations turn it to face each side, and
        // arrowRight keeps the texture's own orientation.
        arrowTop.setRotation(90);
        arrowBottom.setRotation(-90);
        arrowLeft.setRotation(180);

        ring = new Sprite(SpriteManager.getInstance().getSprite("menu_rotate_normal"));

        icon = new Sprite(SpriteManager.getInstance().getSprite("menu_star"));
        hint = new Sprite(SpriteManager.getInstance().getSprite("menu_hint_rescue"));

        pulseRingA = new Sprite(SpriteManager.getInstance().getSprite(
                "menu_circle_normal"));
        pulseRingB = new Sprite(SpriteManager.getInstance().getSprite(
                "menu_circle_normal"));

        root.addChild(ring);
        root.addChild(icon);
        root.addChild(pulseRingA);
        root.addChild(pulseRingB);
        root.addChild(hint);

        root.addChild(arrowTop);
        root.addChild(arrowBottom);
        root.addChild(arrowLeft);
        root.addChild(arrowRight);

        pulseRingA.setVisible(false);
        pulseRingB.setVisible(false);

        ring.setPosition(0, 0);
        icon.setPosition(0, 0);

        // Puts the hint's center half its width plus 2 to the right of the ring's right edge, so
        // the hint's left side sits 2 units past the ring.
        hint.setPosition(ring.getRight() + hint.getWidth() / 2 + 2, 0);

        pulseRingA.setPosition(0, 0);
        arrowOffset = arrowRight.getWidth() / 2;

        // A new item starts with its arrows hidden and only the hint shown.
        showHintOnly();

        // Scene input and overlay touch are turned off before the selection animation starts;
        // autoPlay is set on the stage before GameDatabase.updateStage saves it.
        ring.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(float x, float y)
            {
                if (!selecting)
                {
                    SoundEffects.playSoundEffect(3);
                    GameManager.sceneManager.gameScene.slideOutButtons();
                    GameManager.sceneManager.gameScene.hideWeaponPanel();
                    GameManager.sceneManager.gameScene.setSceneInputEnabled(false);
                    GameManager.sceneManager.gameScene.overlay.setTouchEnabled(false);
                    MenuItem.this.select(true);
                    MenuItem.this.stopPulse();

                    MenuItem.this.screen.autoPlay = true;
                    GameDatabase.updateStage(MenuItem.this.screen);
                }
            }
        });

        // Same steps as the ring's listener, so tapping the hint label selects the item too.
        hint.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(float x, float y)
            {
                if (!selecting)
                {
                    SoundEffects.playSoundEffect(3);
                    GameManager.sceneManager.gameScene.slideOutButtons();
                    GameManager.sceneManager.gameScene.hideWeaponPanel();
                    GameManager.sceneManager.gameScene.setSceneInputEnabled(false);
                    GameManager.sceneManager.gameScene.overlay.setTouchEnabled(false);
                    MenuItem.this.select(true);
                    MenuItem.this.stopPulse();

                    MenuItem.this.screen.autoPlay = true;
                    GameDatabase.updateStage(MenuItem.this.screen);
                }
            }
        });

        this.id = MenuItem.nextId;
        MenuItem.nextId += 1;

        // Drives both pulse rings while pulsing is set: each frame a ring grows by 0.05 and loses
        // 0.03 alpha, clamped at 0. From 0.4 it reaches 2.0 after about 32 frames, when alpha is
        // about 0.04, then snaps back to 0.4 and full alpha.
        root.addFrameListener(new FrameListener()
        {
            float pulseScaleStep = 0.05f;
            float pulseAlphaStep = 0.03f;

            @Override
            public void onFrame()
            {
                if (pulsing)
                {
                    pulseScaleA += pulseScaleStep;
                    pulseRingA.setScale(pulseScaleA);
                    pulseAlphaA -= pulseAlphaStep;
                    if (pulseAlphaA < 0)
                    {
                        pulseAlphaA = 0;
                    }
                    pulseRingA.setColor(1.0f, 1.0f, 1.0f, pulseAlphaA);
                    if (pulseScaleA >= 2.0f)
                    {
                        pulseScaleA = initialScale;
                        pulseAlphaA = 1.0f;
                    }

                    // the second ring starts pulsing a few frames after the first
                    frameCounter++;
                    // Ring B waits until the 16th frame after startPulse, because the counter must
                    // exceed 15, so the two rings expand out of step.
                    if (frameCounter > 15)
                    {
                        pulseScaleB += pulseScaleStep;
                        pulseRingB.setScale(pulseScaleB);
                        pulseAlphaB -= pulseAlphaStep;
                        if (pulseAlphaB < 0)
                        {
                            pulseAlphaB = 0;
                        }
                        pulseRingB.setColor(1.0f, 1.0f, 1.0f, pulseAlphaB);
                        if (pulseScaleB >= 2.0f)
                        {
                            pulseScaleB = initialScale;
                            pulseAlphaB = 1.0f;
                        }
                    }
                }
            }
        });
    }

    /**
     * 0, 1 and 2 pick the normal, hard and boss textures for the ring and pulse ring A. Pulse ring
     * B keeps the normal circle in every case, and any other value changes nothing.
     */
    public void setDifficulty(int difficulty)
    {
        switch (difficulty)
        {
            case 0:
                ring.setTexture(SpriteManager.getInstance().getSprite("menu_rotate_normal"));
                pulseRingA.setTexture(SpriteManager.getInstance().getSprite("menu_circle_normal"));
                pulseRingB.setTexture(SpriteManager.getInstance().getSprite("menu_circle_normal"));
                break;

            case 1:
                ring.setTexture(SpriteManager.getInstance().getSprite("menu_rotate_hard"));
                pulseRingA.setTexture(SpriteManager.getInstance().getSprite("menu_circle_hard"));
                pulseRingB.setTexture(SpriteManager.getInstance().getSprite("menu_circle_normal"));
                break;

            case 2:
                ring.setTexture(SpriteManager.getInstance().getSprite("menu_rotate_boss"));
                pulseRingA.setTexture(SpriteManager.getInstance().getSprite("menu_circle_boss"));
                pulseRingB.setTexture(SpriteManager.getInstance().getSprite("menu_circle_normal"));
                break;
        }
    }

    /**
     * 0 sets the survive hint with a shield, 1 the rescue hint with a star and 2 the boss hint
     * with a mark. Any other value stores the type but leaves the textures as they were.
     */
    public void setType(int type)
    {
        this.type = type;
        switch (this.type)
        {
            case 0:
                icon.setTexture(SpriteManager.getInstance().getSprite("menu_shield"));
                hint.setTexture(SpriteManager.getInstance().getSprite("menu_hint_survive"));
                break;

            case 1:
                icon.setTexture(SpriteManager.getInstance().getSprite("menu_star"));
                hint.setTexture(SpriteManager.getInstance().getSprite("menu_hint_rescue"));
                break;

            case 2:
                icon.setTexture(SpriteManager.getInstance().getSprite("menu_mark"));
                hint.setTexture(SpriteManager.getInstance().getSprite("menu_hint_boss"));
                break;
        }
    }

    /**
     * The list select() walks; until this is called it is empty.
     */
    public void setSiblings(ArrayList<MenuItem> siblings)
    {
        this.siblings = siblings;
    }

    public void showHintOnly()
    {
        arrowTop.setVisible(false);
        arrowBottom.setVisible(false);
        arrowLeft.setVisible(false);
        arrowRight.setVisible(false);
        hint.setVisible(true);
    }

    /**
     * selected only decides what happens when the ring animation ends; the arrows and the rotation
     * run either way.
     */
    public void select(final boolean selected)
    {
        // Only one item shows arrows at a time: every sibling, this one too if it is in the list,
        // goes back to hint only first.
        for (MenuItem menuItem : siblings)
        {
            menuItem.showHintOnly();
        }

        selecting = true;
        arrowTop.setVisible(true);
        arrowBottom.setVisible(true);
        arrowLeft.setVisible(true);
        arrowRight.setVisible(true);
        hint.setVisible(false);

        // Each arrow moves in one 400-long segment to a point arrowOffset beyond the matching ring
        // edge. The left arrow starts at x -arrowOffset, the right at 854 + arrowOffset, the top
        // at y 480 + arrowOffset and the bottom at y -arrowOffset.
        AnimationManager.getInstance().addMoveAnimation(arrowLeft, new int[] { 400 },
                new float[] { -arrowOffset, ring.getCenterY(), ring.getLeft() - arrowOffset, ring.getCenterY() });
        AnimationManager.getInstance().addMoveAnimation(arrowRight, new int[] { 400 },
                new float[] { 854 + arrowOffset, ring.getCenterY(), ring.getRight() + arrowOffset, ring.getCenterY() });
        AnimationManager.getInstance().addMoveAnimation(arrowTop, new int[] { 400 },
                new float[] { ring.getCenterX(), 480 + arrowOffset, ring.getCenterX(), ring.getTop() + arrowOffset });
        AnimationManager.getInstance().addMoveAnimation(arrowBottom, new int[] { 400 },
                new float[] { ring.getCenterX(), -arrowOffset, ring.getCenterX(), ring.getBottom() - arrowOffset });
        // The ring turns about its center from 0 to 90 to 180 in two 400-long segments, and the
        // listener set below fires at the end.
        AnimationManager.getInstance().addRotateAnimation(ring, new int[] { 400, 400 }, ring.getCenterX(),
                ring.getCenterY(), new float[] { 0, 90, 180 });
        // The selection takes effect here. selecting is cleared first, so taps work again even
        // when selected is false.
        ring.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationEnd()
            {
                selecting = false;
                if (selected)
                {
                    // set the current stage;
                    lastSelected = id;

                    // With random stages on, the handler's default data becomes the selected stage
                    // instead of this item's screen, but showMission below still gets screen.
                    if (GameManager.sceneContext.handler.useRandomStage)
                    {
                        final StageData nextStage = GameManager.sceneContext.handler.defaultData;

                        GameManager.sceneContext.handler.selectedData = nextStage;
                    }
                    else
                    {
                        final StageData nextStage = screen;
                        GameManager.sceneContext.handler.selectedData = nextStage;
                    }

                    GameManager.sceneManager.shopScene.showMission(screen);

                    // The tutorial step only starts when GameData.soundEnabled is true.
                    if (GameData.soundEnabled)
                        TutorialManager.getInstance().startStep7();
                }
            }
        });

    }

    public boolean isSelecting()
    {
        return selecting;
    }

    /**
     * Resets both rings to 0.4 scale and full alpha and zeroes the counter, so ring B again trails
     * ring A by 16 frames.
     */
    public void startPulse()
    {
        pulsing = true;
        pulseScaleA = initialScale;
        pulseScaleB = initialScale;
        pulseAlphaA = 1.0f;
        pulseAlphaB = 1.0f;
        pulseRingA.setScale(pulseScaleA);
        pulseRingA.setColor(1.0f, 1.0f, 1.0f, pulseAlphaA);
        pulseRingB.setScale(pulseScaleB);
        pulseRingB.setColor(1.0f, 1.0f, 1.0f, pulseAlphaB);

        frameCounter = 0;

        pulseRingA.setVisible(true);
        pulseRingB.setVisible(true);
    }

    /**
     * Only hides the rings; their scale and alpha values stay until the next startPulse resets
     * them.
     */
    public void stopPulse()
    {
        pulsing = false;
        pulseRingA.setVisible(false);
        pulseRingB.setVisible(false);
    }
}
