/*
 * An enemy drawn from eleven frame animations held in one EffectGroup model. createSprites builds
 * the animations and hooks frame events: attack frame 3 costs the player health and spawns an
 * item, throw frame 5 spawns a child enemy beside this one, and the throw's end restarts the
 * current animation. updateSprites refetches the same textures into the existing animations. The
 * speed setters leave motion only along z.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.math.vector.Vector3;

import com.solbelor.glengine3d.display.scene.graph.sprite.anim.CycleMethod;
import com.solbelor.glengine3d.display.scene.graph.sprite.anim.OnComplete;
import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.resource.SpriteManager;

public class ZombieEnemy extends BaseEnemy {
	// The jump-start animation is BaseEnemy.headSprite, the one JumpBehavior hooks.
	public FrameAnimation walkAnim;
	public FrameAnimation attackAnim;
	public FrameAnimation deathAnim;
	public FrameAnimation deathBackAnim;
	public FrameAnimation jumpStopAnim;
	public FrameAnimation jumpStartAnim2;
	public FrameAnimation throwAnim;
	public FrameAnimation jumpAnim;
	public FrameAnimation dieBackAnim;
	public FrameAnimation dieBackAnim2;


	public ZombieEnemy() {
		zOrder = 0;
		ammo = 10;
	}
	
	@Override
	public void reset() {
		setAnimationFrame(7);
	}


	@Override
	public void createSprites() {
		// Every animation gets 368 and 527 plus screenWidthOffset and panelHeight, the same values
		// initPosition stores in offsetZ, hitRadius, offsetX and offsetY, so change them together.
		// scaleZ is passed by value, so a later change to it does not reach animations that are
		// already built.
		walkAnim = new FrameAnimation(SpriteManager.getInstance()
				.getGameSpriteArray("enemy1_w", 5),  new CycleMethod(0), new int[] { 4, 4, 4,
						4, 4 }, 368, 527, GameBalance.screenWidthOffset, GameBalance.panelHeight, GameBalance.attackFrames, scaleZ);
		// Unlike walkAnim, no per-frame duration array is given here.
		attackAnim = new FrameAnimation(SpriteManager.getInstance()
				.getGameSpriteArray("enemy1_a", 6),  new CycleMethod(7, 3), 368, 527, GameBalance.screenWidthOffset, GameBalance.panelHeight, GameBalance.idleFrames,
				scaleZ);
		deathAnim = new FrameAnimation(SpriteManager.getInstance()
				.getGameSpriteArray("enemy1_d", 5),  new CycleMethod(5, 3), new int[]{
					4, 3, 3, 2, 1 }, 368, 527, GameBalance.screenWidthOffset, GameBalance.panelHeight, GameBalance.walkFrames, scaleZ);
		deathBackAnim = new FrameAnimation(SpriteManager.getInstance()
				.getGameSpriteArray("enemy1_d_back", 6),   new CycleMethod(6, 3), new int[] {
					2, 4 , 4, 3, 2, 1}, 368, 527, GameBalance.screenWidthOffset, GameBalance.panelHeight, GameBalance.runFrames, scaleZ);

		headSprite = new FrameAnimation(SpriteManager.getInstance()
				.getGameSpriteArray("enemy1_jump_start", 4),
				new CycleMethod(1, 3),new int[] { 2, 2, 2, 2 }, 368, 527, GameBalance.screenWidthOffset, GameBalance.panelHeight,
				GameBalance.attackFramesOffset, scaleZ);
		// After the two jump-stop frames, it ends on the enemy1_jump_start_0 texture.
		jumpStopAnim = new FrameAnimation(getJumpStopFrames(),
				new CycleMethod(10, 3), new int[] { 4, 3, 2 }, 368, 527, GameBalance.screenWidthOffset, GameBalance.panelHeight,
				GameBalance.deathFrames, scaleZ);

		// Asks the same jump-start set for a count of 1, giving a one-frame animation beside
		// headSprite's four frames.
		jumpStartAnim2 = new FrameAnimation(SpriteManager.getInstance()
				.getGameSpriteArray("enemy1_jump_start", 1),
				new CycleMethod(2, 3), 368, 527, GameBalance.screenWidthOffset, GameBalance.panelHeight,
				GameBalance.attackFramesOffset, scaleZ);

		throwAnim = new FrameAnimation(getThrowFrames(),
				new CycleMethod(3, 3), 368, 527, GameBalance.screenWidthOffset, GameBalance.panelHeight,
				GameBalance.reloadFrames, scaleZ);

		jumpAnim = new FrameAnimation(getJumpStartFrames(), new CycleMethod(11, 3), 368, 527, GameBalance.screenWidthOffset, GameBalance.panelHeight,
				GameBalance.attackFramesShort, scaleZ);
		
		// These two animations split the six death-back frames in half, and their durations {2, 4,
		// 4} and {3, 2, 1} match deathBackAnim's {2, 4, 4, 3, 2, 1}.
		dieBackAnim = new FrameAnimation(getDeathBackStartFrames(),
				new CycleMethod(12, 3), new int[]{2, 4 ,4} , 368, 527, GameBalance.screenWidthOffset, GameBalance.panelHeight,
				GameBalance.runFramesFirst, scaleZ);
		dieBackAnim2 = new FrameAnimation(getDeathBackEndFrames(),
				new CycleMethod(13, 3), new int[] { 3, 2, 1 } , 368, 527, GameBalance.screenWidthOffset, GameBalance.panelHeight,
				GameBalance.runFramesSecond, scaleZ);

		model = new EffectGroup(new FrameAnimation[] { walkAnim, attackAnim,
				deathAnim, headSprite, jumpStartAnim2, deathBackAnim, throwAnim,
				jumpStopAnim, jumpAnim, dieBackAnim2 , dieBackAnim });

		throwAnim.setOnComplete(new OnComplete() {
			@Override
			public void onComplete() {
				// Restarts whichever animation the model currently shows, so if the throw is still
				// current it plays again from its first frame.
				model.currentFrame.restart();
			}
		});

		// On frame 5 of the throw, spawn the thrown enemy next to this one.
		throwAnim.setListener(5, new FrameListener() {
			@Override
			public void onFrame() {
				Enemy child = EnemyFactory.getInstance().obtainEnemyFor(
						ZombieEnemy.this);
				Vector3 p = position;
				// With initPosition's width and height of 0, x shifts by -screenWidthOffset / 343
				// and y by panelHeight / 343. z is kept unchanged, and 0.3 is passed as the last
				// argument.
				child.spawn(p.x + (width - offsetX) / 343f, p.y + (offsetY - height) / 343f,
						p.z, 0.3f);
				GameManager.sceneContext.handler.activeMode.addActor(child);
			}
		});

		attackAnim.setListener(3, new FrameListener() {
			@Override
			public void onFrame() {
				SoundEffects.playZombieAttack();
				// Health is reduced by damage once each time playback reaches frame 3.
				GameData.addHealth(-damage);
				GameManager.sceneContext.handler.spawnRandomItem();
			}
		});
	}

	@Override
	public void updateSprites() {
		// Must use the same names and counts as createSprites, so that the frame counts match the
		// duration arrays built there.
		walkAnim.setTextures(SpriteManager.getInstance().getGameSpriteArray(
				"enemy1_w", 5));

		attackAnim.setTextures(SpriteManager.getInstance().getGameSpriteArray(
				"enemy1_a", 6));

		deathAnim.setTextures(SpriteManager.getInstance().getGameSpriteArray(
				"enemy1_d", 5));

		deathBackAnim.setTextures(SpriteManager.getInstance()
				.getGameSpriteArray("enemy1_d_back", 6));

		headSprite.setTextures(SpriteManager.getInstance()
				.getGameSpriteArray("enemy1_jump_start", 4));

		jumpStartAnim2.setTextures(SpriteManager.getInstance()
				.getGameSpriteArray("enemy1_jump_start", 1));

		throwAnim.setTextures(getThrowFrames());

		jumpStopAnim.setTextures(getJumpStopFrames());

		jumpAnim.setTextures(getJumpStartFrames());

		dieBackAnim.setTextures(getDeathBackStartFrames());

		dieBackAnim2.setTextures(getDeathBackEndFrames());
	}

	public TextureRegion[] getDeathBackStartFrames() {
		return new TextureRegion[] {
				SpriteManager.getInstance().getGameSprite("enemy1_d_back_0"),
				SpriteManager.getInstance().getGameSprite("enemy1_d_back_1"),
				SpriteManager.getInstance().getGameSprite("enemy1_d_back_2") };
	}

	public TextureRegion[] getDeathBackEndFrames() {
		return new TextureRegion[] {
				SpriteManager.getInstance().getGameSprite("enemy1_d_back_3"),
				SpriteManager.getInstance().getGameSprite("enemy1_d_back_4"),
				SpriteManager.getInstance().getGameSprite("enemy1_d_back_5") };
	}

	public TextureRegion[] getThrowFrames() {
		// Seven slots hold the six throw frames plus a copy of the first, so the animation
		// finishes on its opening pose before onComplete restarts it.
		TextureRegion[] array = new TextureRegion[7];

		TextureRegion[] sourceArray = SpriteManager.getInstance().getGameSpriteArray("enemy1_throw", 6);
		for (int i = 0; i < 6; i++) {
			array[i] = sourceArray[i];
		}

		array[6] = array[0]; // ends on the first frame again

		return array;
	}

	public TextureRegion[] getJumpStopFrames() {
		return new TextureRegion[] {
				SpriteManager.getInstance().getGameSprite("enemy1_jump_stop_0"),
				SpriteManager.getInstance().getGameSprite("enemy1_jump_stop_1"),
				SpriteManager.getInstance().getGameSprite(
						"enemy1_jump_start_0") };
	}

	public TextureRegion[] getJumpStartFrames() {
		return new TextureRegion[] { SpriteManager.getInstance().getGameSprite(
				"enemy1_jump_start_3") };
	}
	
	@Override
	public void initScale() {
		scaleZ = 0.7f;
		// zoom is the reciprocal of scaleZ: 1 / 0.7 ≈ 1.43.
		zoom = 1 / scaleZ;
	}
	
	@Override
	public void initSpeed() {
		scaleX = 1.5f;
		// With initScale's scaleZ, this gives 1.5 × 0.7 = 1.05.
		alpha = scaleX * scaleZ;
	}
	
	@Override
	public void setMediumParams() {
		super.setMediumParams();
		// The parent's z speed is replaced by dragFactor, halved when soundEnabled is set. x and y
		// are then zeroed, so this zombie moves only along z.
		velocity.z = dragFactor;
		if (GameData.soundEnabled) {
			velocity.z /= 2f;
		}

		velocity.x = 0;
		velocity.y = 0;
	}

	@Override
	public void setFastParams() {
		super.setFastParams();
		// Applies the same z-only override as setMediumParams, after the fast parameters are set.
		velocity.z = dragFactor;
		if (GameData.soundEnabled) {
			velocity.z /= 2f;
		}

		velocity.x = 0;
		velocity.y = 0;
	}
	
	@Override
	public void initPosition() {
		// A width and height of 0 feed the throw spawn offsets. The other four values match the
		// animation constructor arguments.
		width = 0;
		height = 0;
		offsetX = GameBalance.screenWidthOffset;
		offsetY = GameBalance.panelHeight;
		offsetZ = 368;
		hitRadius = 527;
	}

}
