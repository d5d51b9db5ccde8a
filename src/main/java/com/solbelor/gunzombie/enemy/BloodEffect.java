/*
 * Draws a blood splash for an enemy from three stacked layers: two frame animations, of which one
 * is shown at a time, and an animated sprite whose end hides the whole effect. setLayer or
 * randomizeSprite picks the visible animation. setFrame then places and scales the layers from an
 * enemy's model.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.SpriteGroup;
import com.solbelor.glengine3d.engine.scene.node.sprite.animation.AnimatedSprite;
import com.solbelor.glengine3d.engine.scene.node.sprite.animation.AnimationEndListener;
import com.solbelor.glengine3d.engine.scene.node.sprite.animation.PlayMode;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.resource.SpriteManager;

public class BloodEffect extends Node {
    public FrameAnimation splashAnim;

    public SpriteGroup splashGroup;

    public AnimatedSprite splashSprite;

    public FrameAnimation splashAnimThird;

    public EffectGroup splashGroupMain;

    public EffectGroup splashAnimAlt;

    public float offsetX;

    public float offsetY;

    public boolean texturesLoaded;

    public float scale;

    public float frameSpeed;

    public boolean useAlt;

    public BloodEffect() {
        // scale and frameSpeed are set first because initAnimations reads frameSpeed when it
        // builds the animations.
        this.scale = 1.8f;
        this.frameSpeed = 0.3f;

        initAnimations();
        addChild(splashGroupMain);
        addChild(splashGroup);
        addChild(splashAnimAlt);
    }

    public void initAnimations() {
        // 20 blood frames, one tick each.
        splashAnim = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("blood", 20), new PlayMode(0, 3),
                new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                        1, 1, 1}, 1000, 1000, GameBalance.lifeX,
                GameBalance.lifeY, GameBalance.skyFrames, frameSpeed);

        splashGroupMain = new EffectGroup(new FrameAnimation[]{splashAnim});

        splashSprite = new AnimatedSprite(SpriteManager.getInstance().getGameSpriteArray(
                "blood1", 20), new PlayMode(0, 3), new int[]{1, 1, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1});
        // When this sprite ends, the whole node is hidden, not only this layer.
        splashSprite.setEndListener(new AnimationEndListener() {
            @Override
            public void onEnd() {
                BloodEffect.this.setVisible(false);
            }
        });
        splashGroup = new SpriteGroup(new AnimatedSprite[]{splashSprite});

        // 17 blood2 frames, one tick each, using the chest offsets.
        splashAnimThird = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("blood2", 17), new PlayMode(0, 3),
                new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                1000, 1000, GameBalance.chestX, GameBalance.chestY,
                GameBalance.coverFramesB, frameSpeed);

        splashAnimAlt = new EffectGroup(new FrameAnimation[]{splashAnimThird});
        texturesLoaded = true;
    }

    public void reloadTextures() {
        splashAnim.setSprites(SpriteManager.getInstance().getGameSpriteArray(
                "blood", 20));

        splashSprite.setSprites(SpriteManager.getInstance().getGameSpriteArray(
                "blood1", 20));

        splashAnimThird.setSprites(SpriteManager.getInstance()
                .getGameSpriteArray("blood2", 17));

        texturesLoaded = true;
    }

    /**
     * Applies the frame type to the sprite and alternate layers and forces the alternate animation
     * on. The main group does not receive the frame type.
     */
    public void setLayer(FrameType lyr) {
        splashGroup.setFrameType(lyr);
        splashAnimAlt.setFrameType(lyr);
        splashGroupMain.setVisible(false);
        splashAnimAlt.setVisible(true);
        useAlt = true;
    }

    /**
     * With random set, picks the blood or blood2 splash at even odds; otherwise the blood splash.
     */
    public void randomizeSprite(boolean random) {
        useAlt = random && Math.random() < 0.5;
        splashGroupMain.setVisible(!useAlt);
        splashAnimAlt.setVisible(useAlt);
    }

    public void setFrame(BaseEnemy enemy) {
        EffectGroup mdl = enemy.model;
        // zoom here is the enemy's scaleZ.
        float zoom = enemy.scaleZ;
        float sc = mdl.getScaleX();
        float posX = mdl.getX();
        float posY = mdl.getY();

        float ox;
        float oy;
        float tmp;

        // Both branches give the same numbers when zoom is 1. Example: posX 100, offsetX 20, sc 2
        // and zoom 0.5 give ox 120 and a scale of 2 × 0.5 × 1.8 = 1.8.
        if (zoom == 1.0f) {
            ox = posX + this.offsetX * sc;
            oy = posY + this.offsetY * sc;
            tmp = sc * this.scale;
        } else {
            ox = posX + this.offsetX * zoom * sc;
            oy = posY + this.offsetY * zoom * sc;
            tmp = sc * zoom * this.scale;
        }

        // The sprite layer is always scaled and placed; of the two animations, only the one
        // selected by useAlt is.
        splashGroup.setScale(tmp);

        if (useAlt) {
            splashAnimAlt.setScale(tmp);
            splashAnimAlt.moveTo(ox, oy);
        } else {
            splashGroupMain.setScale(tmp);
            splashGroupMain.moveTo(ox, oy);
        }

        splashGroup.setPosition(ox, oy);
    }
}
