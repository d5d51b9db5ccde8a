/*
 * Sets up a throwing enemy from four layered animations whose frame lists all begin with the same
 * walking frame. A sound plays on frame 3 of the enemy5_die layer. The speed tiers set drag, zero
 * the sideways velocity and fix the move speed at 75.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.scene.node.sprite.animation.PlayMode;
import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;

public class ThrowerEnemy extends BaseEnemy{

    public ThrowerEnemy()
    {
        super();
        zOrder=5;
    }

    @Override
    public void reset()
    {
        setAnimationFrame(7);
    }

    @Override
    public void createSprites()
    {
        // The walk, throw and die layers share size 1000 and the gate offsets, and take scaleZ's
        // value at the time of this call.
        legSprite = new FrameAnimation(loadFrames("enemy5_w", 7), new PlayMode(0),
                new int[] { 2, 2, 2, 2, 2, 2, 2 }, 1000, 1000,
                GameBalance.gateX, GameBalance.gateY, GameBalance.fireFrames, scaleZ);

        bodySprite = new FrameAnimation(loadFrames("enemy5_throw", 7),
                new PlayMode(7, 3), new int[] { 3, 2, 2, 2, 1, 1, 1 }, 1000, 1000,
                GameBalance.gateX, GameBalance.gateY, GameBalance.fireFramesB, scaleZ);

        weaponSprite=new FrameAnimation(loadFrames("enemy5_die", 7), new PlayMode(6, 3),
                new int[] { 4, 3, 3, 2, 1, 1, 1 }, 1000, 1000,
                GameBalance.gateX, GameBalance.gateY, GameBalance.fireFramesC, scaleZ);

        shadowSprite = new FrameAnimation(
                getTextures(), new PlayMode(2, 3), 1000, 1000,
                GameBalance.gateX, GameBalance.gateY, GameBalance.fireFramesC, scaleZ);

        // Layer order is legs, throw, die, then shadow.
        model = new EffectGroup(new FrameAnimation[] { legSprite, bodySprite,
                weaponSprite,shadowSprite });

        // Plays sound 409 each time the enemy5_die layer reaches frame 3.
        weaponSprite.setListener(3, new FrameListener(){
            @Override
            public void onFrame()
            {
                SoundEffects.playSoundEffect(409);
            }
        });
    }

    @Override
    public void setMediumParams()
    {
        super.setMediumParams();
        // Medium and fast differ only in drag, 0.08 against 0.15, which is copied into velocity.z.
        dragFactor=0.08f;
        velocity.z=dragFactor;
        velocity.x=0;
        velocity.y=0;
        moveSpeed=75;
    }

    @Override
    public void setFastParams()
    {
        super.setFastParams();
        dragFactor=0.15f;
        velocity.z=dragFactor;
        velocity.x=0;
        velocity.y=0;
        moveSpeed=75;
    }

    @Override
    public void updateSprites()
    {
        legSprite.setSprites(loadFrames("enemy5_w",7));

        bodySprite.setSprites(loadFrames("enemy5_throw",7));

        weaponSprite.setSprites(loadFrames("enemy5_die",7));

        shadowSprite.setSprites(getTextures());
    }

    // The first frame of every animation is always the walking frame.
    private TextureRegion[] loadFrames(String prefix,int count)
    {
        // Example: prefix enemy5_throw with count 7 gives enemy5_w_0, then enemy5_throw_1 to
        // enemy5_throw_6. A count of 0 fails on frames[0].
        TextureRegion[] frames=new TextureRegion[count];
        frames[0] = SpriteManager.getInstance().getGameSprite("enemy5_w_0");

        for (int i = 1; i < count; i++)
        {
            frames[i] = SpriteManager.getInstance().getGameSprite(prefix+"_"+ i);
        }
        return frames;
    }

    public TextureRegion[] getTextures()
    {
        return new TextureRegion[]{
                SpriteManager.getInstance().getGameSprite("enemy5_w_0")
        };
    }

    @Override
    public void initScale()
    {
        // scaleZ 0.8 gives zoom 1.25, and with scaleX 1.75 from initSpeed, alpha becomes 1.4.
        scaleZ=0.8f;
        zoom=1/scaleZ;
    }

    @Override
    public void initSpeed()
    {
        scaleX=1.75f;
        alpha=scaleX*scaleZ;
    }

    @Override
    public void initPosition()
    {
        // Unlike the boss and the bat, which set a size of zero, this enemy has a 178 by 154 size
        // alongside its gate offsets.
        width=178;
        height=154;
        offsetX= GameBalance.gateX;
        offsetY= GameBalance.gateY;
        offsetZ=1000;
        hitRadius=1000;
    }
}
