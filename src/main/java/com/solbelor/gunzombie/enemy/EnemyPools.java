/*
 * Holds one object pool per enemy type and routes hand-out, return, clearing and sprite reloads to
 * it by an integer key from 0 to 8. obtain picks the pool from its type argument, but release
 * picks it from the enemy's own zOrder. So an enemy goes back to the pool it came from only when
 * its zOrder equals the type it was obtained with, which each enemy constructor sets. resetAll
 * clears every pool. updateEnemies clears one pool, then reloads sprites on the enemies that the
 * pool's getAll returns.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.gunzombie.pool.CratePool;
import com.solbelor.gunzombie.pool.DoorPool;
import com.solbelor.gunzombie.pool.FlyerPool;
import com.solbelor.gunzombie.pool.Instance1Step;
import com.solbelor.gunzombie.pool.Instance2Step;
import com.solbelor.gunzombie.pool.Instance8AStep;
import com.solbelor.gunzombie.pool.Instance8BStep;
import com.solbelor.gunzombie.pool.Instance8CStep;
import com.solbelor.gunzombie.pool.MinionPool;

import java.util.ArrayList;

public class EnemyPools {
    /**
     * Fields are named by key, not by declaration order: pool5 is the DoorPool and pool6 the
     * Instance8BStep, matching the case numbers in each switch below.
     */
    public Instance1Step pool0;
    public Instance2Step pool1;
    public FlyerPool pool2;
    public MinionPool pool3;
    public Instance8AStep pool4;
    public Instance8BStep pool6;
    public DoorPool pool5;
    public Instance8CStep pool7;
    public CratePool pool8;

    public EnemyPools() {
        // Each pool is created with the argument 0.
        this.pool0 = new Instance1Step(0);
        this.pool1 = new Instance2Step(0);
        this.pool2 = new FlyerPool(0);
        this.pool3 = new MinionPool(0);
        this.pool4 = new Instance8AStep(0);
        this.pool6 = new Instance8BStep(0);
        this.pool5 = new DoorPool(0);
        this.pool7 = new Instance8CStep(0);
        this.pool8 = new CratePool(0);
    }

    /**
     * Type k maps to poolk, for example 6 to the Instance8BStep pool; a type outside 0 to 8 falls
     * back to pool0 and does not fail.
     */
    public BaseEnemy obtain(int type) {
        BaseEnemy enemy = null;
        switch (type) {
            case 0:
                enemy = this.pool0.getTyped();
                break;
            case 1:
                enemy = this.pool1.getTyped();
                break;
            case 2:
                enemy = this.pool2.getTyped();
                break;
            case 3:
                enemy = this.pool3.getTyped();
                break;
            case 4:
                enemy = this.pool4.getTyped();
                break;
            case 5:
                enemy = this.pool5.getTyped();
                break;
            case 6:
                enemy = this.pool6.getTyped();
                break;
            case 7:
                enemy = this.pool7.getTyped();
                break;
            case 8:
                enemy = this.pool8.getTyped();
                ((AirBomb) enemy).bombGroup.setActive(false);
                break;
            default:
                enemy = this.pool0.getTyped();
                break;
        }
        // These are reset on every hand-out so a recycled instance is not left marked removed or
        // with fading off or as the boss. This assumes getTyped returned an instance.
        enemy.active = true;
        enemy.fadeEnabled = true;
        enemy.isSpecial = false;
        return enemy;
    }

    public void release(BaseEnemy enemy) {
        // Routed by zOrder, not by a type argument; an enemy whose zOrder is outside 0 to 8 is
        // passed to no pool.
        switch (enemy.zOrder) {
            case 0:
                this.pool0.recycle(enemy);
                return;
            case 1:
                this.pool1.recycle(enemy);
                return;
            case 2:
                this.pool2.recycle(enemy);
                return;
            case 3:
                this.pool3.recycle(enemy);
                return;
            case 4:
                this.pool4.recycle(enemy);
                return;
            case 5:
                this.pool5.recycle(enemy);
                return;
            case 6:
                this.pool6.recycle(enemy);
                return;
            case 7:
                this.pool7.recycle(enemy);
                return;
            case 8:
                this.pool8.recycle(enemy);
                return;
            default:
                return;
        }
    }

    /**
     * Clears all nine pools but, unlike updateEnemies, reloads no sprites.
     */
    public void resetAll() {
        this.pool0.clear();
        this.pool1.clear();
        this.pool2.clear();
        this.pool3.clear();
        this.pool4.clear();
        this.pool5.clear();
        this.pool6.clear();
        this.pool7.clear();
        this.pool8.clear();
    }

    /**
     * For keys 0 to 8, the pool is cleared first, then updateSprites is called on each enemy
     * getAll returns, in list order; any other key does nothing. For example, updateEnemies(4)
     * clears pool4 and reloads the sheets of its Instance8AStep entries.
     */
    public void updateEnemies(int type) {
        int index;
        ArrayList<BaseEnemy> enemies;
        switch (type) {
            case 0:
                this.pool0.clear();
                enemies = this.pool0.getAll();
                for (index = 0; index < enemies.size(); index++) {
                    enemies.get(index).updateSprites();
                }
                return;
            case 1:
                this.pool1.clear();
                enemies = this.pool1.getAll();
                for (index = 0; index < enemies.size(); index++) {
                    enemies.get(index).updateSprites();
                }
                return;
            case 2:
                this.pool2.clear();
                enemies = this.pool2.getAll();
                for (index = 0; index < enemies.size(); index++) {
                    enemies.get(index).updateSprites();
                }
                return;
            case 3:
                this.pool3.clear();
                enemies = this.pool3.getAll();
                for (index = 0; index < enemies.size(); index++) {
                    enemies.get(index).updateSprites();
                }
                return;
            case 4:
                this.pool4.clear();
                enemies = this.pool4.getAll();
                for (index = 0; index < enemies.size(); index++) {
                    enemies.get(index).updateSprites();
                }
                return;
            case 5:
                this.pool5.clear();
                enemies = this.pool5.getAll();
                for (index = 0; index < enemies.size(); index++) {
                    enemies.get(index).updateSprites();
                }
                return;
            case 6:
                this.pool6.clear();
                enemies = this.pool6.getAll();
                for (index = 0; index < enemies.size(); index++) {
                    enemies.get(index).updateSprites();
                }
                return;
            case 7:
                this.pool7.clear();
                enemies = this.pool7.getAll();
                for (index = 0; index < enemies.size(); index++) {
                    enemies.get(index).updateSprites();
                }
                return;
            case 8:
                this.pool8.clear();
                enemies = this.pool8.getAll();
                for (index = 0; index < enemies.size(); index++) {
                    enemies.get(index).updateSprites();
                }
                return;
            default:
                return;
        }
    }
}
