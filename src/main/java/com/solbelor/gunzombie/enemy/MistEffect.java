/*
 * Decorative mist actor on render layer 2 that picks one of three mist images at random: 5% mist0,
 * 85% mist1 and 10% mist2. Each updateMist projects it through the camera, scales the image by
 * depthScale over its height, and places it at the projected point plus the stage handler's
 * offset. Touch and damage are ignored, so it never blocks a shot.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.scene.node.sprite.image.ImageSprite;
import com.solbelor.glengine3d.scene.graph.node.sprite.anim.AnimationSpec;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.stage.StageSpawner;
import com.solbelor.gunzombie.resource.SpriteManager;

public class MistEffect extends Actor {
    public AnimationSpec sprite2;
    public boolean isVisible;

    public MistEffect() {
        this.scaleX = 15f;
        this.renderLayer = 2;
        this.sprite = new Node();
        this.sprite2 = new AnimationSpec(0);
        // The image must exist before updateSpeed, which reads its height.
        randomizeSprite();
        updateSpeed();
        this.isVisible = true;
    }

    /**
     * Returns false, so touches pass through the mist.
     */
    @Override
    public boolean onTouch(float x, float y, int index1, int index2) {
        return false;
    }

    public void randomizeSprite() {
        double value = Math.random();

        if (value < 0.05) {
            this.material = new ImageSprite(SpriteManager.getInstance()
                    .getGameSprite("mist0"));
        }
        else if (value < 0.9) {
            this.material = new ImageSprite(SpriteManager.getInstance()
                    .getGameSprite("mist1"));
        }
        else {
            this.material = new ImageSprite(SpriteManager.getInstance()
                    .getGameSprite("mist2"));
        }

        this.material.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.sprite.addChild(this.material);
    }

    /**
     * Uses the same weights as randomizeSprite but changes the image on the existing node; speed
     * is not recomputed here.
     */
    public void swapSprite() {
        double value = Math.random();

        if (value < 0.05) {
            this.material.setImage(SpriteManager.getInstance().getGameSprite("mist0"));
        }
        else if (value < 0.9) {
            this.material.setImage(SpriteManager.getInstance().getGameSprite("mist1"));
        }
        else {
            this.material.setImage(SpriteManager.getInstance().getGameSprite("mist2"));
        }
    }

    /**
     * The y position is lifted by half the image height, so an image 200 high at z 50 lands at
     * 150.
     */
    public void placeAt(float x, float z) {
        float y = this.material.getHeight() / 2.0f + z;
        this.material.setPosition(x, y);
    }

    public void updateMist() {
        // Projection runs before depthScale and the screen coordinates are read.
        project(Camera.getInstance());
        this.screenSpeed = this.depthScale / this.speed;

        this.material.setScale(this.screenSpeed);
        StageSpawner s = GameManager.sceneContext.handler;
        placeAt(this.screenX + s.getCurrentX(), s.getCurrentY()
                + this.screenY);
    }

    /**
     * normalizedSpeed is the image height over 343, and scaledSpeed multiplies that by scaleX 15;
     * height 686 gives 2 and 30.
     */
    @Override
    public void updateSpeed() {
        this.speed = this.material.getHeight();
        this.normalizedSpeed = this.speed / 343.0f;
        this.scaledSpeed = this.normalizedSpeed * this.scaleX;
    }

    @Override
    public void onHurt(int value, boolean isBullettHit) {
    }

    @Override
    public void takeDamage(int damage, boolean isHitted) {
    }
}
