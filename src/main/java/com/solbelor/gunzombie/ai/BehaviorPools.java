/*
 * Hands out and takes back pooled ActorBehavior objects keyed by an integer behavior code. obtain
 * maps each code from 0 to 22 onto one of the twelve pool fields, with several codes sharing a
 * pool, and returns what that pool's get gives. recycle routes an object back by its own kind
 * field, not by the code it was obtained with, and casts it to the class that pool takes. toString
 * gives a text report of pool totals.
 */
package com.solbelor.gunzombie.ai;

import com.solbelor.gunzombie.pool.BarricadePool;
import com.solbelor.gunzombie.pool.BarrelPool;
import com.solbelor.gunzombie.pool.BoxPool;
import com.solbelor.gunzombie.pool.ExplosionPool;
import com.solbelor.gunzombie.pool.GrenadePool;
import com.solbelor.gunzombie.pool.HealthPackPool;
import com.solbelor.gunzombie.pool.MinePool;
import com.solbelor.gunzombie.pool.ParticlePool;
import com.solbelor.gunzombie.pool.ShieldPool;
import com.solbelor.gunzombie.pool.TrapPool;
import com.solbelor.gunzombie.pool.TurretPool;
import com.solbelor.gunzombie.pool.WallPool;

public class BehaviorPools
{
    public BehaviorPools()
    {
        
    }
    
    /**
     * The pools are field initialisers, so each BehaviorPools instance gets its own set, and every
     * obtain and recycle call on that instance shares it; the empty constructor adds nothing to
     * them.
     */
    public TurretPool lrWalkPool = new TurretPool(4);
    public MinePool walkPool = new MinePool(4);
    public HealthPackPool jumpPool = new HealthPackPool(4);
    public BarrelPool deadPool = new BarrelPool(1);
    public BarricadePool throwPool = new BarricadePool(4);
    public GrenadePool flyPool = new GrenadePool(4);
    public ExplosionPool hurtAngryPool = new ExplosionPool(4);
    public BoxPool fallPool = new BoxPool(4);
    public WallPool bossPool = new WallPool(0);
    public ParticlePool spitPool = new ParticlePool(1);
    public ShieldPool climbPool = new ShieldPool(0);
    public TrapPool crawlPool = new TrapPool(0);
    
    /**
     * Grouped codes share a pool: obtain(12) and obtain(17) take from walkPool just like
     * obtain(2), and obtain(9) takes from jumpPool like obtain(0). Negative codes and codes above
     * 22 reach default and return null, so callers must check the result.
     */
    public ActorBehavior obtain(int behavior)
    {
        ActorBehavior b;
        
        switch(behavior)
        {
        case 0:
        case 9:
        {
            b = jumpPool.get();
            break;
        }
        case 1:
        {
            b = throwPool.get();
            break;
        }
        case 2:
        case 12:
        case 17:
        {
            b = walkPool.get();
            break;
        }
        case 3:
        {
            b = bossPool.get();
            break;
        }
        case 4:
        case 13:
        case 18:
        {
            b = lrWalkPool.get();
            break;
        }
        case 5:
        case 14:
        case 19:
        {
            b = hurtAngryPool.get();
            break;
        }
        case 6:
        case 15:
        case 20:
        {
            b = flyPool.get();
            break;
        }
        case 7:
        {
            b = deadPool.get();
            break;
        }
        case 8:
        {
            b = fallPool.get();
            break;
        }
        case 10:
        {
            b = spitPool.get();
            break;
        }
        case 11:
        case 16:
        case 21:
        {
            b = climbPool.get();
            break;
        }
        case 22:
        {
            b = crawlPool.get();
            break;
            
        }
        default:
            b = null;
        }
        
        return b;
    }

    /**
     * Switches on ai.kind, which each behavior class sets in its constructor (WalkBehavior 2,
     * FadeOutBehavior 11). A FadeOutBehavior therefore goes back to climbPool whichever of 11, 16
     * or 21 was used to obtain it. A null ai throws NullPointerException at ai.kind. A kind
     * outside the listed cases is returned to no pool. An object whose class does not match the
     * branch's cast throws ClassCastException.
     */
    public void recycle(ActorBehavior ai)
    {
        switch(ai.kind)
        {
            case 0:
            case 9:
            {
                jumpPool.recycle((JumpBehavior)ai);
                break;
            }
            case 1:
            {
                throwPool.recycle((ThrowBehavior)ai);
                break;
            }
            case 2:
            case 12:
            case 17:
            {
                walkPool.recycle((WalkBehavior)ai);
                break;
            }
            case 3:
            {
                bossPool.recycle((Wall)ai);
                break;
            }
            case 4:
            case 13:
            case 18:
            {
                lrWalkPool.recycle((LrWalkBehavior)ai);
                break;
            }
            case 5:
            case 14:
            case 19:
            {
                hurtAngryPool.recycle((ClimberBehavior)ai);
                break;
            }
            case 6:
            case 15:
            case 20:
            {
                flyPool.recycle((LauncherBehavior)ai);
                break;
            }
            case 7:
            {
                deadPool.recycle((WaypointPatrolBehavior)ai);
                break;
            }
            case 8:
            {
                fallPool.recycle((RetreatBehavior)ai);
                break;
            }
            case 10:
            {
                spitPool.recycle((WanderBehavior)ai);
                break;
            }
            case 11:
            case 16:
            case 21:
            {
                climbPool.recycle((FadeOutBehavior)ai);
                break;
            }
            case 22:
            {
                crawlPool.recycle((ShooterBehavior)ai);
                break;
                
            }
        }
    }
    
    @Override
    public String toString()
    {
        // Reports totalCount for bossPool, flyPool, hurtAngryPool, jumpPool, lrWalkPool, throwPool
        // and walkPool. Each value goes on its own line after a line of asterisks.
        return "\n**************************" + "\n" + "bossPool:" + bossPool.totalCount() + "\n" + "flyPool "
                + flyPool.totalCount() + "\n" + "hurtAngryPool " + hurtAngryPool.totalCount() + "\n" + "jumpPool "
                + jumpPool.totalCount() + "\n" + "lrWalkPool " + lrWalkPool.totalCount() + "\n" + "throwPool"
                + throwPool.totalCount() + "\n" + "walkPool" + walkPool.totalCount();
    }
    
    
}
