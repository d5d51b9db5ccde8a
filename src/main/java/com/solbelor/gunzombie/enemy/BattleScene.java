/*
 * Holds the battle's effect, pickup and helper pools and scene objects as public fields for other
 * code to reach. initialize builds every one of them except fontAtlas and enemyPreviewScreen,
 * points the mover at the given scene node, attaches the two attack flash sprites to that node and
 * hides viewA and viewB, so it must run before any field is used. Each updateLayer method calls
 * clear on one pool and then has every object that pool's getAll returns reload its texture.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.engine.scene.node.sprite.animation.AnimatedSprite;
import com.solbelor.gunzombie.ai.BehaviorPools;
import com.solbelor.gunzombie.spawn.EquipmentSlots;
import com.solbelor.gunzombie.spawn.RouteController;
import com.solbelor.gunzombie.font.FontAtlas;
import com.solbelor.gunzombie.menu.EnemyPreviewScreen;
import com.solbelor.gunzombie.pool.ChargerPool;
import com.solbelor.gunzombie.pool.CharacterPool;
import com.solbelor.gunzombie.pool.CoinPool;
import com.solbelor.gunzombie.pool.GemPool;
import com.solbelor.gunzombie.pool.GhostPool;
import com.solbelor.gunzombie.pool.RunnerPool;
import com.solbelor.gunzombie.pool.SpitterPool;
import com.solbelor.gunzombie.pool.TankPool;
import com.solbelor.gunzombie.pool.ZombiePool;
import com.solbelor.gunzombie.stage2.Mover;

import java.util.ArrayList;

public class BattleScene
{
	public GrenadeScreenEffect grenadeScreenEffect;

	public Mover mover;

	public AttackFlash attackFlashA;

	public AttackFlash attackFlashB;

	public GrenadeExplosion headshotEffect;

	public Sprite viewA;

	public AnimatedSprite viewB;

	public EffectPool2 effectPool2;

	public void initialize(Node scene)
	{
		grenadeScreen = new EnemyPools();

		bulletEffects = new BehaviorPools();

		sceneEffects = new EquipmentSlots();

		this.gemPool = new GemPool(0);
		this.characterPool = new CharacterPool(0);
		this.bloodPool = new RunnerPool(0);
		this.clawPool = new ChargerPool(0);

		effectPool2 = new EffectPool2();

		routeController = new RouteController();

		this.effectPool = new EffectPool();

		this.mover = new Mover();

		// The mover's target is the same node the attack flashes are added to below.
		this.mover.target = scene;

		this.grenadeScreenEffect = new GrenadeScreenEffect();

		this.attackFlashA = new AttackFlash();

		this.attackFlashB = new AttackFlash();

		this.batPool = new TankPool(0);

		this.stickBloodPool = new GhostPool(0);

		this.knifeBloodPool = new SpitterPool(0);

		this.coinPool = new CoinPool(0);

		this.zombiePool = new ZombiePool(0);

		this.headshotEffect = new GrenadeExplosion();

		this.viewA = new Sprite();

		this.viewB = new AnimatedSprite();

		// Only the attack flash sprites are attached here; viewA, viewB, the grenade screen effect
		// and the headshot effect are created but not added to scene by this method.
		scene.addChild(this.attackFlashA.sprite);

		scene.addChild(this.attackFlashB.sprite);

		this.viewA.setVisible(false);

		this.viewB.setVisible(false);
	}

	public void updateLayerOne()
	{
		// clear runs before getAll, so the loop walks whatever getAll returns after clearing and
		// each BloodSplatter picks its texture again.
		this.bloodPool.clear();

		ArrayList<BloodSplatter> splatters = this.bloodPool
				.getAll();

		// The size is read once, so the loop bound stays fixed for the whole walk; the other
		// updateLayer methods follow the same pattern.
		for (int i = 0, splattersLen = splatters.size(); i < splattersLen; i++)
		{
			splatters.get(i).chooseTexture();
		}
	}

	public void updateLayerTwo()
	{
		clawPool.clear();

		ArrayList<ClawEffect> clawEffects = clawPool.getAll();

		for (int i = 0, clawEffectsLen = clawEffects.size(); i < clawEffectsLen; i++)
		{
			clawEffects.get(i).loadTexture();
		}
	}

	public void updateLayerThree()
	{
		this.batPool.clear();

		ArrayList<BatEffect> batEffects = this.batPool.getAll();

		for (int i = 0, batEffectsLen = batEffects.size(); i < batEffectsLen; i++)
		{
			batEffects.get(i).loadTexture();
		}
	}

	public void updateLayerFour()
	{
		this.stickBloodPool.clear();
		ArrayList<StickEffect> stickEffects = this.stickBloodPool.getAll();

		for (int i = 0, stickEffectsLen = stickEffects.size(); i < stickEffectsLen; i++)
		{
			stickEffects.get(i).loadTexture();
		}
	}

	public void updateLayerFive()
	{
		this.knifeBloodPool.clear();

		ArrayList<KnifeEffect> KnifeEffects = this.knifeBloodPool.getAll();

		for (int i = 0, clawEffectsLen = KnifeEffects.size(); i < clawEffectsLen; i++)
		{
			KnifeEffects.get(i).loadTexture();
		}
	}

	public void updateLayerSix()
	{
		this.coinPool.clear();

		ArrayList<BingoEffect> BingoEffects = this.coinPool.getAll();

		for (int i = 0, bingoEffectsLen = BingoEffects.size(); i < bingoEffectsLen; i++)
		{
			BingoEffects.get(i).loadTexture();
		}
	}

	public void updateLayerSeven()
	{
		this.zombiePool.clear();

		ArrayList<HeadshotEffect> HeadshotEffects = this.zombiePool.getAll();

		for (int i = 0, headshotEffectsLen = HeadshotEffects.size(); i < headshotEffectsLen; i++)
		{
			// HeadshotEffect refreshes through reloadSprite rather than loadTexture, fetching its
			// single sprite again.
			HeadshotEffects.get(i).reloadSprite();
		}
	}

	/**
	 * Holds BingoEffect objects, as updateLayerSix reads them.
	 */
	public CoinPool coinPool;

	/**
	 * Holds StickEffect objects.
	 */
	public GhostPool stickBloodPool;

	/**
	 * Holds KnifeEffect objects.
	 */
	public SpitterPool knifeBloodPool;

	/**
	 * Holds BatEffect objects.
	 */
	public TankPool batPool;

	/**
	 * Holds HeadshotEffect objects.
	 */
	public ZombiePool zombiePool;

	/**
	 * Holds ClawEffect objects.
	 */
	public ChargerPool clawPool;

	/**
	 * Holds BloodSplatter objects.
	 */
	public RunnerPool bloodPool;

	public GemPool gemPool;

	public CharacterPool characterPool;

	public RouteController routeController;

	/**
	 * Hands out and takes back the bullet land, bullet hole, grenade and air bomb effects.
	 */
	public EffectPool effectPool;

	public EquipmentSlots sceneEffects;

	/**
	 * Not assigned by initialize; stays null unless set from outside this class.
	 */
	public EnemyPreviewScreen enemyPreviewScreen;

	public EnemyPools grenadeScreen;

	public BehaviorPools bulletEffects;

	/**
	 * Not assigned by initialize either; stays null unless set from outside this class.
	 */
	public FontAtlas fontAtlas;

}
