/*
 * Defines a bat enemy drawn as two layered animations. Its speed tiers set drag, acceleration and
 * armour, and its touch test checks an area taken from the spawn queue.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.scene.node.sprite.animation.PlayMode;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.spawn.EnemyQueue;
import com.solbelor.gunzombie.resource.SpriteManager;

public class BatEnemy extends BaseEnemy{

    @Override
    public void createSprites()
    {



        // Wing loop: 8 bat_w frames held 2 ticks each. The 400, 400 sizes match offsetZ and
        // hitRadius in initPosition.
        legSprite=new FrameAnimation(SpriteManager.getInstance().getGameSpriteArray("bat_w",8),new PlayMode(0),new int[]{2,2,2,2,2,2,2,2},400,400, GameBalance.timerA, GameBalance.timerB,GameBalance.turretFrames);


        // Attack layer: 6 bat_a frames held 3 ticks each, with play mode 7, 3.
        bodySprite=new FrameAnimation(SpriteManager.getInstance().getGameSpriteArray("bat_a",6),new PlayMode(7,3),new int[]{3,3,3,3,3,3},400,400, GameBalance.timerA, GameBalance.timerB,GameBalance.mineFrames);

        model=new EffectGroup(new FrameAnimation[]{legSprite,bodySprite});

    }

    public BatEnemy()
    {
        super();
        zOrder=3;
    }

    @Override
    public void reset()
    {
        setAnimationFrame(7);
    }

    /**
     * Each tier copies dragFactor into velocity.z, zeroes x and y, and fixes armour at 50. The
     * tiers differ only in drag and accel: slow 0.04/0.04, medium 0.08/0.02, fast 0.16/0.04.
     */
    @Override
    public void setMediumParams()
    {
        super.setMediumParams();
        dragFactor=0.08f;
        accel=0.02f;
        velocity.z=dragFactor;
        velocity.x=0;
        velocity.y=0;
        armor=50;
    }

    @Override
    public void setFastParams()
    {
        super.setFastParams();
        dragFactor=0.16f;
        accel=0.04f;
        velocity.z=dragFactor;
        velocity.x=0;
        velocity.y=0;
        armor=50;
    }

    @Override
    public void setSlowParams()
    {
        super.setSlowParams();
        dragFactor=0.04f;
        accel=0.04f;
        velocity.z=dragFactor;
        velocity.x=0;
        velocity.y=0;
        armor=50;
    }

    @Override
    public void checkBorderHit(EnemyQueue indexList,int index,int yOffset)
    {
        // Only sets flags: a touch inside the finished area marks part 0 and a border hit, plus a
        // centre hit when yOffset is 0. A miss leaves earlier flag values as they were.
        if(indexList.getFinished(index).contains(touchX, touchY))
        {
            hitPart=0;
            hitBorder=true;
            if(yOffset==0)
            {
                hitCenter=true;
            }
        }
    }

    @Override
    public void updateSprites()
    {
        legSprite.setSprites(SpriteManager.getInstance().getGameSpriteArray("bat_w",8));

        bodySprite.setSprites(SpriteManager.getInstance().getGameSpriteArray("bat_a",6));
    }

    @Override
    public void chooseAnimation()
    {

    }

    @Override
    public void initScale()
    {
        // scaleZ of 1 gives zoom 1, and with scaleX 1 from initSpeed, alpha is also 1.
        scaleZ=1.0f;
        zoom=1/scaleZ;
    }

    @Override
    public void initSpeed()
    {
        scaleX=1.0f;
        alpha=scaleX*scaleZ;
    }

    @Override
    public void initPosition()
    {
        width=0;
        height=0;
        offsetX= GameBalance.timerA;
        offsetY=GameBalance.timerB;
        offsetZ=400;
        hitRadius=400;
    }

}
