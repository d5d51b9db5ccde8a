/*
 * Holds an enemy in place, positions its model once, then replays animation 3 on a fixed period
 * until state 2 hands over to handleDeath. reset sets animation 2 and state 4, a one-tick
 * placement state that moves on to state 1.
 */
package com.solbelor.gunzombie.ai;

import com.solbelor.gunzombie.enemy.Camera;

public class ThrowBehavior extends ActorBehavior
{

    public ThrowBehavior()
    {
        kind = 1;
    }

    @Override
    public void act()
    {
        switch (state)
        {
        case 1:
        {

            stateTimer++;
            // The check comes after the increment and uses >, so maxHealth 60 plays animation 3
            // every 61 ticks.
            if (stateTimer > player.maxHealth)
            {
                player.setAnimation(3);

                stateTimer = 0;
            }
            break;
        }
        case 2:
        {
            handleDeath();
            break;
        }
        // first frame: place the enemy, then start throwing
        case 4:
        {
            player.project(Camera.getInstance());
            player.updateModel();
            state = 1;
            break;
        }

        }

        player.updateBullets();

    }

    @Override
    public void reset()
    {
        player.setAnimation(2);

        state = 4;
    }

    @Override
    public void tick(int times)
    {

    }

}
