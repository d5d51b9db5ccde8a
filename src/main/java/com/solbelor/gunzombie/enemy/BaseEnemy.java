/*
 * Base class for the game's enemies: the constructor builds a node tree after the hooks initScale
 * and createSprites run, and initStats later sets speed tier, health and damage from a zOrder
 * argument. setEnemyType attaches a pooled ActorBehavior whose state number decides whether
 * touches land and whether damage applies, so it must run before any hit test or takeDamage. A
 * touch goes through onTouch to one of two polygon hit tests, which convert the point to model
 * space, spawn blood effects and call takeDamage. Blood effects wait in bullets and return to
 * gemPool when finished or in clearEffects.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.scene.graph.node.sprite.anim.AnimationSpec;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.ai.ActorBehavior;
import com.solbelor.gunzombie.ai.JumpBehavior;
import com.solbelor.gunzombie.spawn.EnemyQueue;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.stage.StageSpawner;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.stage2.PolygonShape;

import com.solbelor.glengine3d.math.vector.Color4;
import com.solbelor.glengine3d.math.vector.Vector3;

import java.util.ArrayList;
import java.util.Random;

public abstract class BaseEnemy extends Actor {
    /**
     * Defaults equal the values every speed-tier setter writes, so only accel and dragFactor
     * differ between tiers.
     */
    public int armor = 75;
    public int maxHealth = 150;
    public int moveSpeed = 37;
    /**
     * Set by initDamage from the balance table; the constructor does not assign it.
     */
    public int damage;

    /**
     * The behavior attached by setEnemyType; its state field gates hit tests and damage, and those
     * paths dereference it without a null check.
     */
    public ActorBehavior target = null;

    public float accel = 0.01f;
    /**
     * Forward speed of the tier: each tier setter copies it into velocity.z, and takeDamage slows
     * the enemy to 60% of it.
     */
    public float dragFactor = 0.04f;

    /**
     * Reset to 0 by every damage taken.
     */
    public int hurtTimer;
    public int spawnTimer;
    public int hitCooldown = 10;
    public int ammo = 10;
    public boolean isHurt;
    public boolean hitTriggered = false;
    public boolean initialized = false;

    private Random rng = new Random();
    public FrameAnimation headSprite;
    public FrameAnimation bodySprite;
    public FrameAnimation legSprite;
    public FrameAnimation armSprite;
    public FrameAnimation weaponSprite;
    public FrameAnimation shadowSprite;
    public FrameAnimation hitSprite;
    public FrameAnimation deathSprite;
    public FrameAnimation flashSprite;
    public FrameAnimation trailSprite;
    public FrameAnimation smokeSprite;
    public FrameAnimation bloodSprite;

    /**
     * Holds velocity.z from before the first hurt slowdown; it is saved only while isHurt is
     * false, so a second hit cannot overwrite it with the slowed value.
     */
    public float savedScale;
    /**
     * Touch point in the model's unscaled frame, set by setTouchPosition and used to place blood
     * effects and the tint offset.
     */
    public float localX;
    public float localY;
    /**
     * Touch point shifted into the hit polygons' space by offsetX and by hitRadius - offsetY.
     */
    public float touchX;
    public float touchY;

    public double timeScale;

    /**
     * hitBorder means the touch fell inside either polygon; hitCenter adds that the touch index
     * was 0, which is what lets the hit deal damage.
     */
    public boolean hitBorder;
    public boolean hitCenter;
    /**
     * 1 when the getPending polygon was hit, which doubles damage, 0 for the getFinished polygon;
     * a miss leaves the previous value.
     */
    public int hitPart;
    /**
     * Set when a special enemy is hit outside its attack states; stunTimer restarts at 0 each
     * time.
     */
    public boolean stunned;
    public int stunTimer;

    public float width;
    public float height;

    /**
     * The index last passed to setEnemyType; applyTint picks the color from it.
     */
    public int currentState = 0;

    public Node effectGroup;
    public Color4 colorTint;
    /**
     * One spec object reused as scratch by setAnimationFrame, chooseAnimation and
     * spawnBloodEffect; each of them overwrites its id.
     */
    public AnimationSpec tintEffect;
    /**
     * Active blood effects taken from gemPool, in spawn order; updateBullets draws and recycles
     * them.
     */
    public ArrayList<BloodEffect> bullets;
    public ArrayList<BaseEffect> effects;

    public boolean fadeEnabled = true;
    /**
     * The boss flag: touches use hitTestScaled and damage lands only in the attack states.
     */
    public boolean isSpecial;

    /**
     * The hooks run inside this constructor, before the subclass constructor body, so subclass
     * field initializers have not yet been applied when initScale and createSprites execute.
     */
    public BaseEnemy() {
        this.renderLayer = 0;

        this.sprite = new Node();
        this.effectGroup = new Node();
        this.effectSprite = new Node();

        this.colorTint = new Color4();

        this.tintEffect = new AnimationSpec(0);

        initScale();
        createSprites();
        // createSprites must leave this.model set, because its height becomes the base size that
        // updatePosition divides by.
        this.speed = this.model.getHeight();
        updateSpeed();
        this.sprite.addChild(this.model);
        this.sprite.addChild(this.effectGroup);
        this.sprite.addChild(this.effectSprite);

        initialized = true;
        // The lists are created after the hooks, so createSprites cannot add to bullets or
        // effects.
        bullets = new ArrayList<BloodEffect>();
        effects = new ArrayList<BaseEffect>();

        // Uses the dragFactor in effect now, 0.04 unless a hook changed it.
        this.savedScale = this.dragFactor;

        // Shared by every instance and created once by the first constructor; updateCamera uses it
        // as scratch.
        if (tmpVector == null) {
            tmpVector = new Vector3();
        }
    }

    /**
     * The hooks initPosition and initSpeed run first; for zOrder 0, 1 or 2 the tier setter then
     * overwrites velocity with (0, 0, dragFactor), while any other value keeps both the hook's
     * velocity and the previous tier fields.
     */
    public void initStats(int zOrder) {
        initPosition();
        initSpeed();

        switch (zOrder) {
            case 0:
                setFastParams();
                break;
            case 1:
                setMediumParams();
                break;
            case 2:
                setSlowParams();
                break;
        }

        initHp(zOrder);
        initDamage(zOrder);
        updateSpeed();
    }

    /**
     * Middle tier sets velocity.z to 0.04; the fast tier doubles both accel and dragFactor, and
     * the slow tier uses 0.007 and 0.02.
     */
    public void setMediumParams() {
        armor = 75;
        maxHealth = 150;
        moveSpeed = 37;
        accel = 0.01f;
        dragFactor = 0.04f;

        velocity.z = dragFactor;
        velocity.x = 0;
        velocity.y = 0;
    }

    public void setFastParams() {
        armor = 75;
        maxHealth = 150;
        moveSpeed = 37;
        accel = 0.02f;
        dragFactor = 0.08f;

        velocity.z = dragFactor;
        velocity.x = 0;
        velocity.y = 0;
    }

    public void setSlowParams() {
        armor = 75;
        maxHealth = 150;
        moveSpeed = 37;
        accel = 0.007f;
        dragFactor = 0.02f;

        velocity.z = dragFactor;
        velocity.x = 0;
        velocity.y = 0;
    }

    /**
     * Base health is looked up with the field this.zOrder, while the multiplier uses the argument.
     * With base 101, argument 0 gives (int) 80.8 = 80, argument 2 gives 303, and any other
     * argument leaves 101.
     */
    public void initHp(int zOrder) {
        health = GameBalance.getStageTime(this.zOrder);

        switch (zOrder) {
            case 0:
                health = (int) (health * 0.8);
                break;
            case 2:
                health = health * 3;
                break;
        }
    }

    /**
     * Base damage and multiplier both use the argument. With base 10, argument 0 gives 8, argument
     * 2 gives 20, and others keep 10.
     */
    public void initDamage(int zOrder) {
        damage = GameBalance.getSlotX(zOrder);

        switch (zOrder) {
            case 0:
                damage = (int) (damage * 0.8);
                break;
            case 2:
                damage = damage * 2;
                break;
        }
    }

    public abstract void initSpeed();

    public abstract void initPosition();

    public abstract void createSprites();

    public abstract void updateSprites();

    public abstract void reset();

    public abstract void initScale();

    public void attack() {
        reset();
    }

    public void prepareAttack() {
        reset();
    }

    public void setAnimation(int index) {
        setAnimationFrame(index);
    }

    public void playAnimation(int index) {
        setAnimationFrame(index);
    }

    /**
     * Selects an animation by writing the index into the shared tintEffect spec and handing that
     * spec to the model.
     */
    public void setAnimationFrame(int index) {
        this.tintEffect.id = index;
        this.model.setFrameType(this.tintEffect);
    }

    /**
     * Picks the animation from this.zOrder: 0 and 4 choose 6 or 5 with even odds, 6 and 7 always
     * get 5, 8 gets 5 and also doubles the model scale, and every other value gets 6.
     */
    public void chooseAnimation() {
        boolean startLegs = rng.nextBoolean();

        switch (this.zOrder) {
            case 0:
            case 4:
                if (startLegs) {
                    this.tintEffect.id = 6;
                }
                else {
                    this.tintEffect.id = 5;
                }
                break;
            case 6:
            case 7:
                this.tintEffect.id = 5;
                break;
            case 8:
                this.model.setScale(2f);
                this.tintEffect.id = 5;
                break;
            default:
                this.tintEffect.id = 6;
                break;
        }

        this.model.setFrameType(tintEffect);
    }

    /**
     * Scale is depthScale divided by the model height saved in the constructor, so depthScale 50
     * with height 100 draws the model at 0.5. The screen position adds the stage handler's current
     * offset.
     */
    public void updatePosition() {
        this.screenSpeed = this.depthScale / this.speed;
        this.model.setUniformScale(screenSpeed);
        StageSpawner s = GameManager.sceneContext.handler;

        this.model.moveTo(this.screenX + s.getCurrentX(),
                s.getCurrentY() + this.screenY);
    }

    public void updateModel() {
        updatePosition();
    }

    public void updateScreenPosition() {
        updatePosition();
    }

    /**
     * Takes a behavior from the bulletEffects pool, links it and this enemy both ways, records
     * index as currentState and resets the behavior. It is then added as a child of sprite so it
     * moves with the enemy, and applyTint runs last so the color matches the index.
     */
    public void setEnemyType(int index) {
        this.setTarget(GameManager.resources.bulletEffects.obtain(index));
        this.target.setPlayer(this);
        this.currentState = index;
        this.target.reset();

        // For 0 and 9 the pooled behavior must be a JumpBehavior, or the cast throws; headSprite's
        // animation listener becomes its callback.
        switch (index) {
            case 0:
            case 9:
                this.headSprite.setListener(((JumpBehavior) this.target).callback);
                break;
        }

        this.sprite.addChild(this.target);
        applyTint();
    }

    /**
     * States 5 and 10 get magenta, 12-16 green and 17-21 yellow, all with alpha 0 so that
     * fadeAlpha can bring them in; other states keep the last colorTint.
     */
    public void applyTint() {
        switch (this.currentState) {
            case 5:
            case 10:
                setColor(1.0f, 0.0f, 1.0f, 0.0f);
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                setColor(0.4f, 1.0f, 0.4f, 0.0f);
                break;
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                setColor(1.0f, 1.0f, 0.2f, 0.0f);
                break;
        }
    }

    /**
     * Undoes the attachment made by setEnemyType; afterwards target is null, so hit tests and
     * takeDamage must not run until a new type is set.
     */
    public void releaseTarget() {
        if (this.target != null) {
            this.sprite.removeChild(this.target);
            GameManager.resources.bulletEffects.recycle(this.target);
            target = null;
        }
    }

    public void setTarget(ActorBehavior behavior) {
        this.target = behavior;
    }

    /**
     * Rebuilds effectGroup from the list on every call so each effect's node is attached, and
     * passes this enemy to each effect's setFrame.
     */
    public void updateBullets() {
        if (this.bullets.size() > 0) {
            int count = bullets.size();
            this.effectGroup.clear();

            for (int i = 0; i < count; i++) {
                BloodEffect e = this.bullets.get(i);
                this.effectGroup.addChild(e);
                e.setFrame(this);
            }

            // drop finished blood effects from the front of the list
            while (this.bullets.size() > 0
                    && !this.bullets.get(0).isActive()) {
                // A finished effect behind a still-active one stays in the list until every effect
                // ahead of it has finished.
                BloodEffect e = this.bullets.remove(0);
                GameManager.resources.gemPool.recycle(e);
            }
        }
    }

    /**
     * The hp argument is the damage dealt on a hit; special enemies take the scaled test.
     */
    @Override
    public boolean onTouch(float x, float y, int index, int hp) {
        return isSpecial ? hitTestScaled(x, y, index, (float) hp) : hitTestNormal(x, y,
                index, hp);
    }

    /**
     * Maps a screen touch into the model's frame: subtract the origin, divide by the scale, and
     * multiply by zoom when it is not 1. For example, x 300, originX 200, scaleX 0.5 and zoom 1
     * give localX 200, and offsetX 40 then makes touchX 240.
     */
    public void setTouchPosition(float x, float y) {
        if (this.zoom != 1.0f) {
            this.localX = this.zoom * (x - this.model.originX()) / this.model.getScaleX();
            this.localY = this.zoom * (y - this.model.originY()) / this.model.getScaleY();
        }
        else {
            this.localX = (x - this.model.originX()) / this.model.getScaleX();
            this.localY = (y - this.model.originY()) / this.model.getScaleY();
        }

        this.touchX = this.localX + this.offsetX;
        this.touchY = this.localY + (this.hitRadius - this.offsetY);
    }

    /**
     * Hit test for special enemies. No touch registers while the target is in state 2. The
     * polygons come from the part table for this.zOrder, chosen by the current animation id and
     * frame index, with frame 0 when no frame is set.
     */
    public boolean hitTestScaled(float x, float y, int index,
                                 float baseDamage) {
        boolean hit = false;
        if (this.target.state != 2) {
            setTouchPosition(x, y);

            int zOrder = this.model.currentFrameType().id;
            int slot = 0;

            if (this.model.currentFrame != null) {
                slot = this.model.currentFrame.getFrameIndex();
            }

            EnemyQueue queue = GameManager.resources.sceneEffects.selectPart(0,
                    this.zOrder).getFrame(zOrder);

            PolygonShape border = queue.getFinished(slot);

            // The getPending polygon is checked first, so a point inside both polygons counts as
            // hitPart 1.
            if (queue.getPending(slot).contains(touchX, touchY)) {
                hit = true;
                this.hitPart = 1;
            }
            else if (border.contains(touchX, touchY)) {
                hit = true;
                this.hitPart = 0;
            }

            if (hit) {
                // Damage applies only in states 14, 1101 and 7, and only for touch index 0. A
                // getPending hit also raises the combo, shows the effect and plays the sound
                // before dealing double damage, so baseDamage 25 deals 50.
                if (this.target.state == 14 || this.target.state == 1101
                        || this.target.state == 7) {
                    if (index == 0) {
                        spawnBloodEffect(this.localX, this.localY);

                        if (this.hitPart == 1) {
                            GameData.comboCount++;
                            fireGrenade();
                            SoundEffects.playHeadShot();
                            this.takeDamage(((int) baseDamage) * 2, true);
                        }
                        else {
                            this.takeDamage(((int) baseDamage), true);
                        }
                    }
                }
                else {
                    // Outside those states a hit only stuns and recoils the enemy, for any touch
                    // index.
                    stunned = true;
                    this.model.startRecoil(true, 3.0f);
                    stunTimer = 0;
                }

                // Every hit, damaging or not, moves the tint point to the touch.
                updateTint(localX, localY);
            }
        }

        return hit;
    }

    /**
     * Sets hitBorder and hitPart from the polygons at the frame slot passed as zOrder. The
     * feedback for a getPending hit (combo, effect, sound) fires for any touch index, but
     * hitCenter, which gates damage, is set only for index 0.
     */
    public void checkBorderHit(EnemyQueue queue, int zOrder, int index) {
        PolygonShape border = queue.getFinished(zOrder);

        if (queue.getPending(zOrder).contains(touchX, touchY)) {
            hitPart = 1;
            GameData.comboCount++;
            fireGrenade();
            SoundEffects.playHeadShot();
            this.hitBorder = true;
            if (index == 0) {
                this.hitCenter = true;
            }
        }
        else if (border.contains(touchX, touchY)) {
            hitPart = 0;
            hitBorder = true;
            if (index == 0) {
                this.hitCenter = true;
            }
        }
    }

    /**
     * Hit test for ordinary enemies; states 2, 19 and 20 ignore touches. hitBorder and hitCenter
     * are cleared first so they describe only this touch, and the result is whether either polygon
     * was hit.
     */
    public boolean hitTestNormal(float x, float y, int index,
                                 float baseDamage) {
        boolean hit = false;
        if (this.target.state != 2 && this.target.state != 19
                && this.target.state != 20) {
            hitBorder = false;
            hitCenter = false;

            setTouchPosition(x, y);

            int zOrder = this.model.currentFrameType().id;
            int slot = 0;

            if (this.model.currentFrame != null) {
                slot = this.model.currentFrame.getFrameIndex();
            }

            EnemyQueue queue = GameManager.resources.sceneEffects.selectPart(0,
                    this.zOrder).getFrame(zOrder);

            if (queue == null) {
                System.out.println(" not exist border " + this.zOrder + " "
                        + zOrder);
            }

            checkBorderHit(queue, slot, index);

            if (index == 0 && hitCenter) {
                int damage = 0;

                // Damage is doubled on a getPending hit, so baseDamage 30 gives 60 there and 30 on
                // the body. In instant-kill mode the damage equals current health, which brings
                // health to 0 in one hit, and the rescue counter rises.
                if (!GameManager.sceneContext.handler.activeMode.instantKill) {
                    if (this.hitPart == 1) {
                        damage = ((int) baseDamage) * 2;
                    }
                    else if (this.hitPart == 0) {
                        damage = ((int) baseDamage);
                    }
                }
                else {
                    fireBullet();
                    GameData.rescuedCount++;
                    damage = this.health;
                }

                spawnBloodEffect(localX, localY);
                this.takeDamage(damage, true);
            }

            if (this.hitBorder) {
                updateTint(localX, localY);
            }

            hit = this.hitBorder ? true : false;
        }

        return hit;
    }

    /**
     * Shows a pooled BingoEffect on the active mode's UI node at the fixed point (427, 260).
     */
    public void fireBullet() {
        BingoEffect bi = GameManager.resources.coinPool.get();
        bi.reset();
        GameManager.sceneContext.handler.activeMode.uiNode.addChild(bi.sprite);
        bi.sprite.setPosition(427f, 260f);
    }

    /**
     * Same placement as fireBullet, but with a HeadshotEffect taken from zombiePool.
     */
    public void fireGrenade() {
        HeadshotEffect e = GameManager.resources.zombiePool.get();
        e.reset();
        GameManager.sceneContext.handler.activeMode.uiNode.addChild(e.sprite);
        e.sprite.setPosition(427f, 260f);
    }

    /**
     * Subtracts damage from health with no lower bound, flashes the model red, resets hurtTimer
     * and starts a recoil.
     */
    @Override
    public void takeDamage(int damage, boolean isHitted) {
        Log.debug("hp " + this.health + "  damage " + damage);

        // Special enemies take damage only in states 14, 7 and 1101; in any other state the hit
        // stuns instead and health is unchanged.
        if (this.isSpecial) {
            if (this.target.state == 14 || this.target.state == 7
                    || this.target.state == 1101) {
                this.target.tick(damage);
                this.health -= damage;

                setModelColor(1.0f, 0.4f, 0.4f, 1.0f);
                hurtTimer = 0;
                this.model.startRecoil(true, 3.0f);

                if (!isHurt) {
                    this.savedScale = this.velocity.z;
                }

                // For example, dragFactor 0.08 slows velocity.z to 0.048, while savedScale keeps
                // the earlier speed.
                this.velocity.z = this.dragFactor * 0.6f;
                this.hitTriggered = true;
                isHurt = true;
            }
            else {
                stunned = true;
                this.model.startRecoil(true, 3.0f);
                stunTimer = 0;
            }
        }
        else if (this.target.state != 2) {
            // Ordinary enemies take damage in every state except 2.
            this.target.tick(damage);
            this.health -= damage;

            setModelColor(1.0f, 0.4f, 0.4f, 1.0f);
            hurtTimer = 0;
            this.model.startRecoil(true, 3.0f);

            // The slowdown is skipped when the behavior kind is 0 or this.zOrder is 3, though the
            // speed is still saved on the first hurt.
            if (this.target.kind != 0 && this.zOrder != 3) {
                if (!isHurt) {
                    this.savedScale = this.velocity.z;
                }

                this.velocity.z = this.dragFactor * 0.6f;
            }
            else {
                if (!isHurt) {
                    this.savedScale = this.velocity.z;
                }
            }

            // The special path always sets hitTriggered; here it follows the caller's flag.
            this.hitTriggered = isHitted;
            isHurt = true;
        }
    }

    /**
     * Scratch vector for updateCamera; its contents carry no meaning between calls.
     */
    public static Vector3 tmpVector;

    /**
     * Sets the tint point to the enemy position plus the local touch offset scaled by 0.002915452,
     * and further scaled by alpha when alpha is not 1. For example, position.x 1, x 100 and alpha
     * 1 give a tint.x of about 1.2915; tint.z copies position.z.
     */
    private void updateTint(float x, float y) {
        if (this.alpha == 1.0f) {
            this.tint.x = this.position.x + x * 0.002915452f;
            this.tint.y = this.position.y + y * 0.002915452f;
        }
        else {
            this.tint.x = this.position.x + this.alpha * x * 0.002915452f;
            this.tint.y = this.position.y + this.alpha * y * 0.002915452f;
        }

        this.tint.z = this.position.z;
    }

    /**
     * Places the enemy at a random lateral offset x1 and aims its velocity in the x-z plane toward
     * another random offset x2 at depth GameSettings.startX. The position check for zOrder 3 reads
     * the field, while the depth and speed choices read the argument.
     */
    public void updateCamera(int zOrder) {
        float x1 = GameSettings.randomOffset(true);
        float x2 = GameSettings.randomOffset(false);

        if (this.zOrder == 3) {
            this.setPosition(0.8f * x1, 1.1f, -15.0f);
        }
        else if (zOrder == 9 || zOrder == 0) {
            this.setPosition(x1, 0, -10.0f);
        }
        else {
            this.setPosition(x1, 0, -15.0f);
        }

        float multiplier = 1f;

        // The direction is normalized and then scaled so its z component equals the target speed:
        // 0.4 for 9, 0.1 for 0, and dragFactor otherwise. For example, x2 - x1 = 3 and a depth gap
        // of 4 normalize to (0.6, 0, 0.8); with dragFactor 0.04 the multiplier is 0.05 and
        // velocity becomes (0.03, 0, 0.04).
        if (zOrder == 0 || zOrder == 9) {
            tmpVector.x = x2 - x1;
            tmpVector.z = GameSettings.startX - (-10.0f);
            tmpVector.y = 0;
            tmpVector.normalize();

            if (zOrder == 9) {
                multiplier = 0.4f / tmpVector.z;
            }
            else if (zOrder == 0) {
                multiplier = 0.1f / tmpVector.z;
            }
        }
        else {
            tmpVector.x = x2 - x1;
            tmpVector.z = GameSettings.startX - (-15.0f);
            tmpVector.y = 0;
            tmpVector.normalize();
            // The multiplier divides by tmpVector.z, so a startX equal to the start depth leaves a
            // zero divisor.
            multiplier = this.dragFactor / tmpVector.z;
        }

        tmpVector.scale(multiplier);
        tmpVector.copyTo(this.velocity);
    }

    /**
     * Places a pooled blood effect at the local touch point with a random sprite and layer 0, and
     * queues it in bullets so updateBullets draws it and later recycles it.
     */
    private void spawnBloodEffect(float x, float y) {
        BloodEffect b = GameManager.resources.gemPool.obtain();
        b.offsetX = x;
        b.offsetY = y;
        b.randomizeSprite(true);
        this.tintEffect.id = 0;
        b.setLayer(tintEffect);
        this.bullets.add(b);
    }

    /**
     * isBullettHit becomes hitTriggered on ordinary enemies.
     */
    @Override
    public void onHurt(int value, boolean isBullettHit) {
        takeDamage(value, isBullettHit);
    }

    /**
     * Alpha that fadeAlpha raises; setColor sets its starting value.
     */
    public float alpha2;

    public void setColor(float r, float g, float b, float a) {
        this.colorTint.r = r;
        this.colorTint.g = g;
        this.colorTint.b = b;
        this.colorTint.a = a;
        this.alpha2 = a;
        this.model.setColor(r, g, b, a);
    }

    public void setTint(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    /**
     * Changes only the model color and leaves colorTint, so restoreTint can bring back the stored
     * tint after a hurt flash.
     */
    public void setModelColor(float r, float g, float b, float a) {
        this.model.setColor(r, g, b, a);
    }

    public void restoreTint() {
        this.model.setColor(this.colorTint.r, this.colorTint.g, this.colorTint.b,
                this.colorTint.a);
    }

    /**
     * Raises alpha by 0.05 per call, clamped at 1, so a tint set with alpha 0 reaches full opacity
     * after about 20 calls; the model color follows each step.
     */
    public void fadeAlpha() {
        if (this.alpha2 < 1.0f && fadeEnabled) {
            this.alpha2 += 0.05f;

            if (this.alpha2 > 1.0f) {
                this.alpha2 = 1.0f;
            }

            this.colorTint.a = this.alpha2;

            this.model.setColor(this.colorTint.r, this.colorTint.g,
                    this.colorTint.b, this.alpha2);
        }
    }

    /**
     * Detaches every effect node, returns both lists to their pools and then empties them, so a
     * later call cannot recycle any effect twice.
     */
    public void clearEffects() {
        this.effectGroup.clear();
        this.effectSprite.clear();

        GameManager.resources.gemPool.recycleAll(this.bullets);
        GameManager.resources.effectPool.recycleAll(this.effects);

        this.bullets.clear();
        this.effects.clear();
    }
}
