/*
 * Builds an enemy with walk, death and explosion animations and no frame listeners, so unlike the
 * other enemies it never damages the player from an animation frame. Its own checkBorderHit tests
 * the touch point against three shapes that the EnemyQueue returns for the touch type, in the
 * order lost, pending, finished. The first shape that contains the point decides hitPart, the
 * sound, the combo count and the hit flags. A loadFrames helper always takes frame 0 from the walk
 * sheet.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animation.action.AnimationState;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.spawn.EnemyQueue;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.PolygonShape;

public class Enemy6 extends BaseEnemy {
    public Enemy6() {
        // zOrder is the pool key EnemyPools.release switches on, so this instance goes back to
        // pool6.
        zOrder = 6;
        ammo = 10;
    }

    @Override
    public void reset() {
        setAnimationFrame(7);
    }

    @Override
    public void createSprites() {
        legSprite = new FrameAnimation(loadFrames("enemy6_w", 7), new AnimationState(0),
                new int[] { 2, 2, 2, 2, 2, 2, 2 }, 1000, 1000,
                GameBalance.speedA, GameBalance.speedB,
                GameBalance.grenadeFrames, scaleZ);
        // Leg and body get the same seven walk frames and timing and differ only in the state
        // passed.
        bodySprite = new FrameAnimation(loadFrames("enemy6_w", 7), new AnimationState(7),
                new int[] { 2, 2, 2, 2, 2, 2, 2 }, 1000, 1000,
                GameBalance.speedA, GameBalance.speedB,
                GameBalance.grenadeFrames, scaleZ);
        // The death animation's first frame, the borrowed walk frame, lasts 2; the other four last
        // 5 each.
        armSprite = new FrameAnimation(loadFrames("enemy6_die", 5), new AnimationState(
                5, 3), new int[] { 2, 5, 5, 5, 5 }, 1000, 1000,
                GameBalance.speedA, GameBalance.speedB,
                GameBalance.grenadeFramesB, scaleZ);
        trailSprite = new FrameAnimation(loadFrames("enemy6_explosion", 10),
                new AnimationState(8, 3),
                new int[] { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 }, 1000, 1000,
                GameBalance.speedA, GameBalance.speedB,
                GameBalance.grenadeFramesC, scaleZ);
        model = new EffectGroup(new FrameAnimation[] { legSprite, bodySprite,
                armSprite, trailSprite });
    }

    @Override
    public void checkBorderHit(EnemyQueue team, int touchType, int comboMode) {
        PolygonShape groupB_render = team.getFinished(touchType);
        PolygonShape groupB_move = team.getPending(touchType);
        // Checked first, so a point inside this shape and another one counts as hitPart 2.
        // hitCenter is set to GameData.ownedWeapons[1].
        if (team.getLost(touchType).contains(this.touchX, this.touchY)) {
            this.hitPart = 2;
            SoundEffects.playRandomOfTwo(414, 415);
            this.hitBorder = true;
            if (GameData.ownedWeapons[1]) {
                this.hitCenter = true;
            } else {
                this.hitCenter = false;
            }
        } else if (groupB_move.contains(this.touchX, this.touchY)) {
            this.hitPart = 1;
            GameData.comboCount++;
            fireGrenade();
            SoundEffects.playHeadShot();
            this.hitBorder = true;
            if (comboMode == 0) {
                this.hitCenter = true;
            }
        } else if (groupB_render.contains(this.touchX, this.touchY)) {
            // Sets the same flags as the pending branch but with hitPart 0, and adds no combo,
            // grenade or sound.
            this.hitPart = 0;
            this.hitBorder = true;
            if (comboMode == 0) {
                this.hitCenter = true;
            }
        }
    }

    @Override
    public void updateSprites() {
        legSprite.setSprites(loadFrames("enemy6_w", 7));
        bodySprite.setSprites(loadFrames("enemy6_w", 7));
        armSprite.setSprites(loadFrames("enemy6_die", 5));
        trailSprite.setSprites(loadFrames("enemy6_explosion", 10));
    }

    // The first frame always comes from the walk sheet.
    private TextureRegion[] loadFrames(String name, int numFrames) {
        TextureRegion[] frames = new TextureRegion[numFrames];
        frames[0] = SpriteManager.getInstance().getGameSprite("enemy6_w_0");
        int i = 1;
        while (i < numFrames) {
            // Indices are not shifted. For example, loadFrames("enemy6_die", 5) gives enemy6_w_0,
            // then enemy6_die_1 through enemy6_die_4, so this helper never loads a sheet's _0
            // frame except the walk one. numFrames must be at least 1.
            frames[i] = SpriteManager.getInstance().getGameSprite(
                    name + "_" + i);
            i++;
        }
        return frames;
    }

    @Override
    public void initScale() {
        scaleZ = 0.5f;
        // 1 / 0.5 = 2.
        zoom = 1.0f / scaleZ;
    }

    @Override
    public void initSpeed() {
        scaleX = 2.3f;
        // Uses scaleZ from initScale: 2.3 * 0.5 = 1.15.
        alpha = scaleX * scaleZ;
    }

    @Override
    public void initPosition() {
        width = 0.0f;
        height = 0.0f;
        offsetX = GameBalance.speedA;
        offsetY = GameBalance.speedB;
        offsetZ = 1000.0f;
        hitRadius = 1000.0f;
    }
}
