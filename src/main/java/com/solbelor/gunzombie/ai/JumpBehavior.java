/*
 * Moves an enemy forward in repeated hops until it reaches depth startX, then has it attack on a
 * fixed period. State 4 waits moveSpeed ticks on the ground and loads velocity.y with jumpHeight.
 * Within this class only callback moves it to the airborne state 3. State 3 integrates position,
 * applies jumpSpeed as a constant vertical acceleration, and on landing picks state 18 at startX
 * or state 4 otherwise. State 18 waits armor ticks before the repeating attack of state 1, and
 * state 19 drifts toward a target while fading out.
 */
package com.solbelor.gunzombie.ai;

import com.solbelor.glengine3d.core.scene.node.widget.listener.ActionCallback;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.enemy.Camera;

public class JumpBehavior extends ActorBehavior
{

    /**
     * Set in reset. Both pairs keep jumpHeight / -jumpSpeed at 12.5, so every hop lasts about the
     * same number of ticks and only its height differs.
     */
    public float jumpSpeed  = 0;
    public float jumpHeight = 0;

    // Switches the enemy into the airborne state
    public ActionCallback callback = new ActionCallback()
    {
        @Override
        public void onAction()
        {
            player.setAnimation(11);
            setState(3);
        }
    };

    public JumpBehavior()
    {
        kind = 0;
    }
    
    
    @Override
    public void act()
    {
        switch (state)
        {
        case 1:
        {
            // stateTimer is cleared on reaching armor and attack fires whenever it is 0. Starting
            // from 0, armor 30 gives attacks on ticks 1, 31, 61 and so on.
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
        // in the air
        case 3:
        {
            float newX = player.position.z + player.velocity.z;

            // Depth is capped at startX, so a hop that would carry past it ends exactly there, and
            // the landing check can then choose state 18.
            if (newX > GameSettings.startX)
            {
                player.position.z = GameSettings.startX;
            }
            else
            {
                player.position.z = newX;
            }

            player.position.x += player.velocity.x;

            float newY = player.position.y + player.velocity.y;

            // Landing is detected when the next height would be negative. The height is pinned to
            // 0, and the next state depends on whether the capped depth reached startX.
            if (newY < 0)
            {
                player.position.y = 0;
                player.setAnimation(10);
                
                if (player.position.z >= GameSettings.startX)
                {
                    setState(18);
                }
                else
                {
                    setState(4);
                }
            }
            else
            {
                player.position.y = newY;
            }

            // Gravity is added after the move, so the first airborne tick rises by the full
            // jumpHeight. With 0.128 and -0.01024 the peak is about 0.87 after 13 ticks and the
            // landing comes about 27 ticks in. With 0.24 and -0.0192 the peak is about 1.62.
            player.velocity.y += player.acceleration.y;
            player.project(Camera.getInstance());

            player.updateModel();
            break;
        }

        // on the ground, waiting for the next jump
        case 4:
        {
            // Loads the launch speed and animation 1 but stays in state 4; while it stays, the
            // timer restarts every moveSpeed ticks.
            if (stateTimer >= player.moveSpeed)
            {
                player.setAnimation(1);
                stateTimer = 0;
                player.velocity.y = jumpHeight;
            }

            stateTimer++;
            break;
        }

        case 18:
        {
            if (stateTimer >= player.armor)
            {
                setState(1);
                player.attack();
            }

            stateTimer++;
            break;
        }

        case 19:
        {
            approachTarget(0.5f);
            player.applyVelocity();

            player.project(Camera.getInstance());

            player.updateModel();

            player.colorTint.a -= 0.05f;

            // Alpha drops 0.05 a tick; from 1 it takes about 18 ticks to reach 0.1, after which
            // finishRound is called instead of tinting.
            if (player.colorTint.a > 0.1)
            {
                player.setColor(1, 1, 1, player.colorTint.a);
            }
            else
            {
                finishRound();
            }

            break;
        }

        }

        player.updateBullets();

    }

    @Override
    public void reset()
    {
        setState(4);

        stateTimer = 0;

        player.model.setScale(1);

        player.setAnimation(2);
        // currentState 9 selects the higher jump; every other value gets the lower one.
        if (player.currentState == 9)
        {
            jumpSpeed = -0.0192f;
            jumpHeight = 0.24f;
        }
        else
        {
            jumpSpeed = -0.01024f;
            jumpHeight = 0.128f;
        }

        // Only acceleration.y is set here; velocity.y is loaded in state 4 when a hop starts.
        player.acceleration.y = jumpSpeed;
    }

    @Override
    public void tick(int times)
    {

    }


}
