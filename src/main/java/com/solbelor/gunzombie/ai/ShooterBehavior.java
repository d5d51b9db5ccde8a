/*
 * Hovering enemy that flies between queued points in the x–y plane while its states move it in
 * depth. The points are pooled FlameEffect objects kept in bullets as a first-in, first-out queue:
 * addWaypoint appends, and advanceWaypoints steers toward the head and pops it once close, keeping
 * the last one as a resting point. The states patrol four corners, dash forward to nearPosition
 * and back to z -10, and pause. After idleLimit counted frames, the enemy retreats to farPosition,
 * attacks and spawns an item. lock guards queue changes made by adding and popping.
 */
package com.solbelor.gunzombie.ai;

import com.solbelor.glengine3d.math.geom.Position3f;
import com.solbelor.glengine3d.util.ObjectPool;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.enemy.Camera;
import com.solbelor.gunzombie.pool.FlameEffectPool;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.stage2.MathUtil;

import com.solbelor.glengine3d.math.vector.FlameEffect;
import com.solbelor.glengine3d.math.vector.Vector32;

import java.util.ArrayList;

import junit.framework.Assert;

public class ShooterBehavior extends ActorBehavior {
    public int targetIndex;
    /**
     * When set, the next act() forces pause state 4 and restores tint and scale, and tick() stops
     * accumulating.
     */
    boolean restartPending;
    public float drag = 0.05f;
    public float stepLimit = 0.01f;
    /**
     * False only while the enemy rests near its last point; steerToward then applies drag to x
     * speed only.
     */
    public boolean moving = true;
    public int bulletCount = 0;
    /**
     * Frames counted toward the far-position retreat; only reaching the wind-up state 1101 resets
     * it.
     */
    public int idleTicks = 0;
    public int idleLimit = 200;
    public float fireAccum = 0f;
    /**
     * reset clamps this to the range 100 to 300; tick() wraps fireAccum to 0 each time it passes
     * this value.
     */
    public float fireInterval = 100f;
    public Object lock;
    public ArrayList<FlameEffect> bullets;
    public ObjectPool<FlameEffect> bulletPool;
    public FlameEffect[] waypoints;
    public Position3f nearPosition;
    public Position3f farPosition;

    public ShooterBehavior() {
        this.kind = 22;
        this.lock = new Object();
        this.bullets = new ArrayList();
        this.bulletPool = new ObjectPool();
        this.waypoints = new FlameEffect[4];
        for (int i = 0; i < this.waypoints.length; i++) {
            FlameEffect waypoint = new FlameEffect();
            this.waypoints[i] = waypoint;
        }
        // Corners of the patrol rectangle, x ±1.5 and y 0.9 to 1.5. The near and far positions sit
        // on its centre line at depths -2 and -10.
        this.waypoints[0].x = -1.5f;
        this.waypoints[0].y = 0.9f;
        this.waypoints[1].x = 1.5f;
        this.waypoints[1].y = 0.9f;
        this.waypoints[2].x = 1.5f;
        this.waypoints[2].y = 1.5f;
        this.waypoints[3].x = -1.5f;
        this.waypoints[3].y = 1.5f;
        this.nearPosition = new Position3f();
        this.nearPosition.x = 0.0f;
        this.nearPosition.y = 0.9f;
        this.nearPosition.z = -2.0f;
        this.farPosition = new Position3f();
        this.farPosition.x = 0.0f;
        this.farPosition.y = 1.5f;
        this.farPosition.z = -10.0f;
    }

    @Override
    public void act() {
        switch (this.state) {
            case 0:
                // isWithin compares squared distance, so 0.1 means within about 0.32 units. On
                // arrival the enemy dashes forward 10% of the time, picks a random corner
                // (possibly the same one) 70% of the time, and pauses the remaining 20%.
                if (isWithin(this.waypoints[this.targetIndex].x, this.waypoints[this.targetIndex].y, 0.1f)) {
                    double rand = Math.random();
                    if (rand < 0.10000000149011612D) {
                        addWaypoint(this.nearPosition.x, this.nearPosition.y);
                        setState(1104);
                    } else if (rand < 0.800000011920929D) {
                        this.targetIndex = ((int) Math.floor(Math.random() * 4.0D));
                        addWaypoint(this.waypoints[this.targetIndex].x, this.waypoints[this.targetIndex].y);
                    } else {
                        setState(4);
                    }
                }
                break;
            case 2:
                // The dying state only counts frames; after 500000 frames the enemy is removed,
                // and a special enemy also ends the mode.
                this.stateTimer += 1;
                if (this.stateTimer > 500000) {
                    finishRound();
                    if (this.player.isSpecial) {
                        GameManager.sceneContext.handler.activeMode.requestFinish();
                    }
                }
                break;
            case 4:
                this.stateTimer += 1;
                // A pause of 25 frames before heading to a new corner.
                if (this.stateTimer > 25) {
                    this.targetIndex = ((int) Math.floor(Math.random() * 4.0D));
                    addWaypoint(this.waypoints[this.targetIndex].x, this.waypoints[this.targetIndex].y);
                    setState(0);
                }
                break;
            case 7:
                // Keeps the red attack tint for 51 frames, then restores white and pauses.
                if (this.stateTimer > 50)

                {
                    this.player.setTint(1.0f, 1.0f, 1.0f, 1.0f);
                    setState(4);
                }
                this.stateTimer += 1;
                break;
            case 11:
                // Retreats 0.06 per frame back to z -10; starting from -2, this takes about 134
                // frames.
                this.player.position.z -= 0.06F;
                if (this.player.position.z < -10.0F) {
                    this.player.position.z = -10.0F;
                    setState(4);
                }
                break;
            case 1101:
                // Attack wind-up: the attack and the random item spawn happen on the 102nd frame
                // in this state.
                if (this.stateTimer > 100)

                {
                    setState(7);
                    this.player.attack();
                    Log.debug("attack");
                    GameManager.sceneContext.handler.spawnRandomItem();
                }
                this.stateTimer += 1;
                break;
            case 1103:
                if (this.stateTimer > 25)

                {
                    setState(11);
                    this.targetIndex = ((int) Math.floor(Math.random() * 4.0D));
                    addWaypoint(this.waypoints[this.targetIndex].x, this.waypoints[this.targetIndex].y);
                } else {
                    this.stateTimer += 1;
                }
                break;
            case 1104:
                // Dashes forward 0.06 per frame until it passes nearPosition.z, then clamps to
                // that depth and holds for 25 frames in state 1103.
                this.player.position.z += 0.06F;
                if (this.player.position.z > this.nearPosition.z) {
                    this.player.position.z = this.nearPosition.z;
                    setState(1103);
                }
                break;
            case 1105:
                // Moves z toward farPosition.z in 0.06 steps, clamping so it never overshoots.
                // Once z is within 0.06, the state waits until x–y steering brings the enemy
                // within 0.1 of the far point before the wind-up starts.
                if (Math.abs(this.player.position.z - this.farPosition.z) > 0.06D)

                {
                    if (this.player.position.z < this.farPosition.z) {
                        this.player.position.z += 0.06F;
                        if (this.player.position.z > this.farPosition.z) {
                            this.player.position.z = this.farPosition.z;
                        }
                    } else if (this.player.position.z > this.farPosition.z) {
                        this.player.position.z -= 0.06F;
                        if (this.player.position.z < this.farPosition.z)
                            this.player.position.z = this.farPosition.z;
                    }
                } else if (isWithin(this.farPosition.x, this.farPosition.y, 0.01f)

                ) {
                    setState(1101);
                    this.player.setTint(1.0f, 0.6f, 0.6f, 1.0f);
                    this.idleTicks = 0;
                }
                break;
        }

        // Runs after the state switch, so it overrides whatever state act just chose.
        if (this.restartPending) {
            setState(4);
            this.restartPending = false;
            this.player.setTint(1.0f, 1.0f, 1.0f, 1.0f);
            this.player.model.resetScale();
        }

        checkIdleReturn();

        this.player.updateBullets();

        // No steering while dying.
        if (this.state != 2)
            advanceWaypoints();
    }

    public void advanceWaypoints() {
        if ((this.bullets.size() <= 0) || (this.state == 2)) {
            return;
        }

        FlameEffect waypoint = this.bullets.get(0);

        aimTurret();

        steerToward(waypoint.x, waypoint.y);

        this.player.project(Camera.getInstance());
        this.player.updatePosition();

        // Sprite rotation is the negated angle from aimTurret.
        this.player.sprite.setRotation(-(float) this.player.timeScale);

        // isNearPoint accepts a squared distance up to 20, about 4.5 units. The head is popped and
        // recycled only while another point follows it, so the final point stays as the hovering
        // target.
        if (isNearPoint(waypoint.x, waypoint.y)) {
            synchronized (this.lock) {
                if (this.bullets.size() > 1) {
                    FlameEffect flame = this.bullets.remove(0);
                    this.bulletCount -= 1;
                    FlameEffectPool.getInstance().recycle(flame);
                }
            }
        }

        // moving turns false only when at most one point is queued, x speed is below about 0.032
        // (squared ≤ 0.001), and the enemy is within about 0.32 of the head.
        if ((this.bulletCount <= 1) && (this.player.velocity.x * this.player.velocity.x <= 0.001F)) {
            if (isNearWaypoint(waypoint, 0.1f)) {
                this.moving = false;
            } else
                this.moving = true;
        } else
            this.moving = true;
    }

    @Override
    public void reset() {
        this.moving = true;
        this.stateTimer = 0;
        // Patrol starts at corner 1, which is (1.5, 0.9).
        this.targetIndex = 1;
        addWaypoint(this.waypoints[this.targetIndex].x, this.waypoints[this.targetIndex].y);
        setState(0);
        this.player.model.setScale(1.0f);
        this.player.setAnimationFrame(0);
        // fireInterval follows health / 5, kept within 100 to 300: health 1000 gives 200, 2000
        // gives 400 capped to 300, and 200 gives 40 raised to 100.
        this.fireInterval = (this.player.health / 5);
        if (this.fireInterval < 100.0F) {
            this.fireInterval = 100.0F;
        } else if (this.fireInterval > 300.0F) {
            this.fireInterval = 300.0F;
        }
        this.restartPending = false;
    }

    /**
     * Wraps fireAccum back to 0 each time it passes fireInterval.
     */
    @Override
    public void tick(int delta) {
        if (this.restartPending)
            return;
        this.fireAccum += delta;
        if (this.fireAccum > this.fireInterval) {
            this.fireAccum = 0.0F;
        }
    }

    public void aimTurret() {
        // Angle in degrees of x speed measured against a fixed 0.3. An x speed of 0.15 gives about
        // 26.6°, while 0.3 gives 45°, which is capped to 35°.
        this.player.timeScale = (Math.atan2(this.player.velocity.x, 0.30000001192092896D) * 180.0D / 3.141592653589793D);

        if (Math.abs(this.player.timeScale) > 35.0D) {
            if (this.player.timeScale > 0.0D)
                this.player.timeScale = 35.0D;
            else
                this.player.timeScale = -35.0D;
        }
    }

    public boolean isNearPoint(float x, float y) {
        return isWithin(x, y, 20.0F);
    }

    public boolean isWithin(float x, float y, float distance) {
        return (this.player.position.x - x) * (this.player.position.x - x) + (this.player.position.y - y) * (this.player.position.y - y) <= distance;
    }

    public boolean isNearWaypoint(FlameEffect flame, float nearDist) {
        return isWithin(flame.x, flame.y, nearDist);
    }

    /**
     * Style 0 queues one point. Style 1 queues two, first at the current x and target y and then
     * the target itself, so the path goes vertically before horizontally. Any other style adds
     * nothing.
     */
    public void addBullet(float pos_x, float pos_y, int style) {
        switch (style) {
            case 0:
                FlameEffect bullet = FlameEffectPool.getInstance().get();
                bullet.set(pos_x, pos_y);

                synchronized (this.lock) {
                    this.bullets.add(bullet);
                    this.bulletCount += 1;
                    this.moving = true;
                }
                break;
            case 1:
                synchronized (this.lock) {
                    FlameEffect priorFlame = FlameEffectPool.getInstance().get();
                    priorFlame.set(this.player.position.x, pos_y);
                    this.bullets.add(priorFlame);
                    FlameEffect newFlame = FlameEffectPool.getInstance().get();
                    newFlame.set(pos_x, pos_y);
                    this.bullets.add(newFlame);
                    this.bulletCount += 2;
                    this.moving = true;
                }
                break;

        }
    }


    public void addWaypoint(float x, float y) {
        addBullet(x, y, 0);
    }

    private void steerToward(float targetX, float targetY) {
        // Position advances by last frame's velocity before the velocity is corrected toward the
        // target, so a steering change shows one frame later.
        this.player.position.x += this.player.velocity.x;
        this.player.position.y += this.player.velocity.y;
        float dY = targetY - this.player.position.y;
        float dX = targetX - this.player.position.x;
        Vector32 vector32 = this.player.velocity;
        // Each axis of velocity is nudged by MathUtil.multiply of its offset with stepLimit, then
        // limited to ±0.15.
        vector32.x += MathUtil.multiply(dX, this.stepLimit);
        vector32 = this.player.velocity;
        vector32.y += MathUtil.multiply(dY, this.stepLimit);

        this.player.velocity.x = clampStep(this.player.velocity.x, 0.15f);
        this.player.velocity.y = clampStep(this.player.velocity.y, 0.15f);

        // While moving, drag from MathUtil.negProduct applies to both axes; at rest only x gets
        // it, and y speed is left as it is.
        if (this.moving) {
            this.player.velocity.x += MathUtil.negProduct(this.player.velocity.x, this.drag);
            this.player.velocity.y += MathUtil.negProduct(this.player.velocity.y, this.drag);
        } else
            this.player.velocity.x += MathUtil.negProduct(this.player.velocity.x, this.drag);
    }

    // Clamps value to the range [-limit, limit].
    private float clampStep(float value, float limit) {
        // Assert.assertTrue throws if limit is not positive. For example, with limit 0.15, a value
        // of -0.2 returns -0.15 and a value of 0.1 returns 0.1.
        Assert.assertTrue(limit > 0.0F);
        if (Math.abs(value) > limit) {
            if (!(value > 0.0F))
                limit = -limit;
        } else {
            limit = value;
        }
        return limit;
    }

    public void checkIdleReturn() {
        // After more than idleLimit counted frames, and outside states 1, 2, 1101 and 1105, the
        // enemy switches to the far retreat and queues the far point.
        if ((this.idleTicks > this.idleLimit) && (this.state != 1101) && (this.state != 2) && (this.state != 1) && (this.state != 1105)) {
            setState(1105);
            addWaypoint(this.farPosition.x, this.farPosition.y);
        }
        // Every state except 1, 11, 1101, 1103, 1104 and 1105 counts toward idleTicks, for example
        // patrol 0, pause 4 and cool-down 7.
        if ((this.state != 1101) && (this.state != 1) && (this.state != 1105) && (this.state != 1103) && (this.state != 1104) && (this.state != 11))

            this.idleTicks += 1;
    }
}
