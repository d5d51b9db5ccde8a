/*
 * Keeps an enemy in bounds until it reaches depth startX, then has it attack on a fixed period
 * until state 2 hands over to handleDeath. setPlayer picks the sideways direction at random. reset
 * restores state 0, stateTimer 0, unit scale and animation 0.
 */
package com.solbelor.gunzombie.ai;

import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.enemy.BaseEnemy;

public class LrWalkBehavior extends ActorBehavior
{

    public LrWalkBehavior()
    {
        kind = 4;
    }

    @Override
    public void setPlayer(BaseEnemy player)
    {
        super.setPlayer(player);

        // Math.random() above 0.5 gives +accel on x, otherwise -accel; FadeOutBehavior uses the
        // opposite comparison, but the odds are the same.
        if (Math.random() > 0.5)
        {
            player.velocity.x = player.accel;
        }
        else
        {
            player.velocity.x = -player.accel;
        }
    }

    @Override
    public void act()
    {
        switch (state)
        {
        case 0:
        {
            clampToBounds();

            if (player.position.z >= GameSettings.startX)
            {
                setState(1);
            }
            break;
        }
        case 1:
        {
            // Same period as the other walkers: from a zero timer, armor 30 gives attacks on ticks
            // 1, 31, 61.
            if (stateTimer >= player.armor )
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
        player.setAnimation(0);
        player.model.setScale(1);
        state = 0;
        stateTimer = 0;
    }

    @Override
    public void tick(int times)
    {

    }

}
