/*
 * Routes pooled impact effects: obtainEffect picks one of four typed pools from an effect type and
 * style, recycle returns an effect to the pool matching its effectType code, and recycleByType
 * reloads the sprite regions held by one pair of pools.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.gunzombie.pool.AmmoPool;
import com.solbelor.gunzombie.pool.BossPool;
import com.solbelor.gunzombie.pool.MagazinePool;
import com.solbelor.gunzombie.pool.SmokePuffPool;
import com.solbelor.gunzombie.stage2.Asserts;

import java.util.ArrayList;

public class EffectPool
{

	public EffectPool()
	{
		landEffectPool = new MagazinePool(0);
		holeEffectPool = new BossPool(0);

		airBombPool = new AmmoPool(0);
		grenadePool = new SmokePuffPool(0);
	}

	/**
	 * Type 1 gives an air bomb for style 0 and a grenade otherwise; type 0 gives a bullet hole for
	 * style 0 and a bullet land otherwise; any other type falls back to a bullet hole.
	 */
	public BaseEffect obtainEffect(int effectType, int style)
	{
		if (effectType == 1)
		{
			if (style == 0)
			{
				return airBombPool.get();
			}
			else
			{
				return grenadePool.get();
			}
		}
		else if (effectType == 0)
		{
			if (style == 0)
			{
				return holeEffectPool.get();
			}
			else
			{
				return landEffectPool.get();
			}
		}

		return holeEffectPool.get();
	}

	public void recycleAll(ArrayList<BaseEffect> effects)
	{
		for (int i = 0, effectsLen = effects.size(); i < effectsLen; i++)
		{
			recycle(effects.get(i));
		}
	}

	/**
	 * The cast relies on each subclass setting its own code in createAnimation; an unknown code
	 * only reaches Asserts.check and the effect goes into no pool.
	 */
	public void recycle(BaseEffect e)
	{
		switch (e.effectType)
		{
		case 112:
			landEffectPool.recycle((BulletLandEffect) e);
			break;
		case 113:
			holeEffectPool.recycle((BulletHoleEffect) e);
			break;
		case 114:
			grenadePool.recycle((GrenadeEffect) e);
			break;
		case 115:
			airBombPool.recycle((AirBombEffect) e);
			break;
		default:
			Asserts.check();
			break;
		}
	}

	public void clear()
	{
		airBombPool.clear();
		grenadePool.clear();
		holeEffectPool.clear();
		landEffectPool.clear();
	}

	/**
	 * Type 1 covers the air bomb and grenade pools and type 0 the land and hole pools, the same
	 * grouping as obtainEffect; each pool is cleared, then every effect getAll returns reloads its
	 * regions, and other types do nothing.
	 */
	public void recycleByType(int type)
	{
		switch (type)
		{
		case 1:
			airBombPool.clear();
			ArrayList<AirBombEffect> airBombs = airBombPool.getAll();
			for (int i = 0, airBombsLen = airBombs.size(); i < airBombsLen; i++)
			{
				airBombs.get(i).reloadFrames();
			}

			grenadePool.clear();
			ArrayList<GrenadeEffect> grenades = grenadePool.getAll();
			for (int i = 0, grenadesLen = grenades.size(); i < grenadesLen; i++)
			{
				grenades.get(i).reloadFrames();
			}
			break;

		case 0:
			landEffectPool.clear();
			ArrayList<BulletLandEffect> lands = landEffectPool.getAll();
			for (int i = 0, landsLen = lands.size(); i < landsLen; i++)
			{
				lands.get(i).reloadFrames();
			}

			holeEffectPool.clear();
			ArrayList<BulletHoleEffect> holes = holeEffectPool.getAll();
			for (int i = 0, holesLen = holes.size(); i < holesLen; i++)
			{
				holes.get(i).reloadFrames();
			}
			break;
		}
	}

	public MagazinePool landEffectPool = null;

	public BossPool holeEffectPool = null;

	public AmmoPool airBombPool = null;

	public SmokePuffPool grenadePool = null;
}
