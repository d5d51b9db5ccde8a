/*
 * Drives one enemy through a repeating cycle: approach, wait, dash at the camera, hit, retreat,
 * plus a separate fade-out state. act runs once per tick. State 0 keeps the enemy in bounds until
 * it reaches depth startX - 1 and saves that depth. State 1 waits armor ticks and then aims at the
 * camera. State 15 moves the enemy to depth 0 and counts 25 ticks to the hit, and state 16 moves
 * it back to the saved depth and returns to state 1. setPlayer must run before reset or act, since
 * both dereference player.
 */
package com.solbelor.gunzombie.ai;

import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.enemy.BaseEnemy;
import com.solbelor.gunzombie.enemy.Camera;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;

import com.solbelor.glengine3d.math.geom.Point3;
import com.solbelor.glengine3d.math.vector.Vector32;

public class FadeOutBehavior extends ActorBehavior
{
    /**
     * Opacity used by fadeOut; reset sets it to 1 and each fadeOut call lowers it by 0.1.
     */
    public float alpha;
    /**
     * When the dash starts, these scale the unit direction into velocity (moveSpeedX) and
     * acceleration (moveSpeedY); they are negated for the retreat.
     */
    public float moveSpeedX = 0.2f;
    public float moveSpeedY = 0.2f;
    /**
     * Depth (position.z) the enemy had when it left state 0; the retreat in state 16 stops there.
     */
    public float savedY     = 0.0f;

    public FadeOutBehavior()
    {
        kind = 11;
    }

    /**
     * Starts sideways movement in a random direction: Math.random() below 0.5 gives +accel on x,
     * otherwise -accel, with roughly even odds.
     */
    @Override
    public void setPlayer(BaseEnemy player)
    {
        super.setPlayer(player);

        if (Math.random() < 0.5)
        {
            player.velocity.x = player.accel;
        }
        else
        {
            player.velocity.x = -player.accel;
        }
    }

    public Vector32 timer = new Vector32();

    @Override
    public void act()
    {
        switch (state)
        {
        case 0:
        {
            clampToBounds();

            // The threshold is one unit short of startX, so this enemy stops earlier than
            // LrWalkBehavior, which waits for startX itself.
            if (player.position.z >= GameSettings.startX - 1)
            {
                savedY = player.position.z;
                setState(1);
            }

            break;
        }
        case 1:
        {
            // With armor 40 and a timer that entered at 0, the dash starts on the 41st tick in
            // this state.
            if (stateTimer >= player.armor)
            {
                stateTimer = 0;

                player.attack();

                // Copies the current position into gravity, which serves here as the point that
                // setDifference takes against the camera eye.
                player.gravity.x = player.position.x;
                player.gravity.y = player.position.y;
                player.gravity.z = player.position.z;

                player.velocity.setDifference(Camera.getInstance().eye,
                        player.gravity);

                // Normalizing first makes speed independent of distance: velocity gets length
                // moveSpeedX, and acceleration, copied from the same unit vector, gets length
                // moveSpeedY.
                player.velocity.normalize();
                player.acceleration.set((Point3) player.velocity);
                player.velocity.scale(moveSpeedX);
                player.acceleration.scale(moveSpeedY);

                // stateTimer was cleared just above, so the dash begins in its moving branch.
                setState(15);
                break;
            }

            stateTimer++;
            break;
        }

        case 2:
        {
            fadeOut();
            break;
        }

        // dashing towards the camera
        case 15:
        {
            // A stateTimer of 0 or less means the enemy is still moving; the landing below sets it
            // to 1, which switches this state to its counting branch.
            if (stateTimer <= 0)
            {
                player.applyVelocity();

                // On overshooting depth 0 the velocity is rescaled so one more step lands on it: z
                // 0.1 with velocity.z 0.2 gives fraction -0.5, a z step of -0.1 and, added to
                // position, z 0.
                if (player.position.z > 0)
                {
                    float fraction = (0f - player.position.z)
                            / player.velocity.z;
                    player.velocity.scale(fraction);
                    player.applyVelocity();
                    stateTimer = 1;
                }

                player.project(Camera.getInstance());

                player.updateModel();
            }
            else
            {
                stateTimer++;

                // Counting from 1, the hit lands once stateTimer passes 25, i.e. 25 ticks after
                // reaching depth 0. Damage is subtracted from GameData health, and velocity and
                // acceleration are renormalized with their sign flipped for the retreat.
                if (stateTimer > 25)
                {
                    GameData.addHealth(-player.damage);
                    setState(16);

                    player.velocity.normalize();
                    player.velocity.scale(moveSpeedX * (-1.0f));

                    player.acceleration.normalize();
                    player.acceleration.scale(moveSpeedY * (-1.0f));

                    player.setAnimation(0);
                }

                // Drops an item at the model origin on the tick stateTimer equals player.ammo; the
                // timer runs from 2 to 26 in this branch.
                if (stateTimer == player.ammo)
                {
                   GameManager.sceneContext.handler.spawnItemAt(
                            player.model.originX(), player.model.originY());
                }
            }

            break;
        }

        // moving back to the saved depth
        case 16:
        {
            // Moves while stateTimer is 0 or less; on reaching savedY it sets stateTimer to 1, so
            // the next tick returns to state 1 and the attack wait starts again.
            if (stateTimer <= 0)
            {
                player.applyVelocity();
                clampToBounds();

                // Mirrors the landing in state 15: a step that passes savedY is rescaled so the
                // following step ends exactly on savedY.
                if (player.position.z < savedY)
                {
                    float fraction = (savedY - player.position.z)
                            / player.velocity.z;
                    player.velocity.scale(fraction);
                    player.applyVelocity();

                    stateTimer = 1;
                }

                player.project(Camera.getInstance());

                player.updateModel();
            }
            else
            {
                setState(1);
            }
            break;
        }

        }

        player.updateBullets();

    }

    /**
     * Lowers alpha by 0.1 per call and tints the model with it. From the reset value 1 it takes
     * ten or eleven calls, depending on float rounding, to go below 0; alpha is then pinned to 0
     * and finishRound is called.
     */
    public void fadeOut()
    {
        alpha -= 0.1f;

        if (alpha < 0)
        {
            alpha = 0;
            finishRound();
        }
        else
        {
            player.setColor(1, 1, 1, alpha);
        }
    }

    /**
     * Returns the behavior to its entry state with full opacity, unit scale and animation 0.
     */
    @Override
    public void reset()
    {
        alpha = 1;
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
