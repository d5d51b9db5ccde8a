/*
 * Moves an enemy by its velocity each tick and projects it through the camera until it reaches its
 * attack depth. It then attacks on a fixed period; state 2 hands over to handleDeath.
 */
package com.solbelor.gunzombie.ai;

import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.enemy.Camera;

public class WalkBehavior extends ActorBehavior
{
    public WalkBehavior()
    {
        kind = 2;
    }

    @Override
    public void act()
    {
        switch(state)
        {
        case 0:
        {
            player.applyVelocity();
            player.project(Camera.getInstance());
            player.updateModel();
            
            // Enemies with zOrder 5 stop at GameSettings.minX; all others walk on to
            // GameSettings.startX.
            if (player.zOrder == 5)
            {
                if (player.position.z >= GameSettings.minX)
                {
                    setState(1);
                }
            }
            else
            {
                if (player.position.z >= GameSettings.startX)
                {
                    setState(1);
                }
            }
            break;
        }
        case 1:
        {
            // From a zero timer, armor 30 gives attacks on ticks 1, 31, 61.
            if (stateTimer >= player.armor) 
            {
                stateTimer = 0;
            }
            
            if (stateTimer == 0)
            {
                player.attack();
            }
            
            stateTimer++;
            
            break;
        }
        case 2:
        {
            handleDeath();
            break;
        }
        }
        
        player.updateBullets();
    }


    
    @Override
    public void reset()
    {
        // The timer is cleared here and not touched in state 0, so the first tick in state 1
        // attacks at once.
        stateTimer = 0;
        setState(0);
        player.model.setScale(1);
        player.setAnimation(0);
    }

    @Override
    public void tick(int times)
    {
        
    }

}
