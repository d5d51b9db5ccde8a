/*
 * Drives the pre-game ready screen: the background, a Back button, StartMenu2 and a BonusPanel
 * layered under it. On return to this screen, an update listener on a hidden timer node re-applies
 * every item owned when the last game started, one per few frames. It shows the container only
 * after the last item. startGame records which items are owned before handing control to the game
 * scene; resetSequence rewinds the replay.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.event.touch.PressListener;
import com.solbelor.glengine3d.engine.event.touch.ReleaseListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;

public class StartMenu
{
	// children
	private Sprite			overBg;
	private Sprite			backButton;
	public StartMenu2		startPanel;
	public BonusPanel		bonusPanel;
	
	// sequence
	private Node			timer;
	/**
	 * Filled by refreshUnlocked; only the first unlockCount entries are valid.
	 */
	private int[]			unlockedIndexes	= new int[GameData.ownedWeapons.length];
	private int				unlockCount		= 0;
	private int				listIndex		= 0;
	
	private int				waitFrames		= 0;
	
	public Node	container	= new Node();
	
	public StartMenu(Node parent)
	{
		parent.addChild(container);
		overBg = new Sprite(SpriteManager.getInstance().getGameSprite("overMenuBg"));
		container.addChild(overBg);
		backButton = new Sprite(SpriteManager.getInstance().getSprite("startMenuBackBtn"));
		startPanel = new StartMenu2(container);
		container.addChild(backButton);
		bonusPanel = new BonusPanel(container);
		bonusPanel.container.getChild(0).insertBefore(startPanel.rootLayer2); // startBg: behind the start panel and Back
		
		overBg.setLeftTop(0.0f, 480.0f);
		backButton.setCenter(36.0f, 137.0f);
		
		setupListeners();
		timer = new Node();
		container.addChild(timer);
		
		startSequence();
	}
	
	// PRIVATE
	private void setupListeners()
	{
		backButton.setOnPressListener(new PressListener() {
			@Override
			public void onPress(final float v, final float v1)
			{
				backButton.setCenter(38.0f, 135.0f);
			}
		});
		backButton.setOnReleaseListener(new ReleaseListener() {
			@Override
			public void onRelease(final float v, final float v1)
			{
				backButton.setCenter(36.0f, 137.0f);
			}
		});
		backButton.setOnClickListener(new ClickListener() {
			@Override
			public void onClick(final float v, final float v1)
			{
				SoundEffects.playSoundEffect(400);
				startGame();
			}
		});
	}
	
	private void startGame()
	{
		// Records the owned items now, while ownedWeapons still reflects this screen, for the next
		// replay.
		refreshUnlocked();
		
		GameManager.sceneManager.gameScene.root.setActive(true);
		GameManager.sceneManager.gameScene.root.setVisible(true);
		GameManager.sceneManager.gameScene.overlay.setVisible(true);
		GameManager.sceneManager.gameScene.slideInButtons();
		GameManager.sceneManager.gameScene.refreshStats();
		
		container.setActive(false);
		GameManager.sceneManager.gameScene.showWeaponPanel();
		GameManager.sceneManager.gameScene.setInteractive(true);
		
		startPanel.clearPendingSlots();
		
		GameSettings.selectedIndex = 0;
	}
	
	public void setVisible(final boolean x)
	{
		container.setVisible(x);
	}
	
	/**
	 * Turns touch off or on for each part of the ready screen; the tutorial then turns one part
	 * back on.
	 */
	public void setTouchEnabled(final boolean x)
	{
		// Only direct children of container are changed, not their descendants.
		for (int i = 0; i < container.getChildCount(); i++)
		{
			container.getChild(i).setTouchEnabled(x);
		}
	}

	public void setChildrenVisible(final boolean x)
	{
		for (int i = 0; i < container.getChildCount(); i++)
		{
			container.getChild(i).setVisible(x);
		}
	}
	
	public void refreshUnlocked()
	{
		// Collects the owned indexes in ascending order. Example: owned {0, 3} gives
		// unlockedIndexes [0, 3] and unlockCount 2.
		unlockCount = 0;
		for (int i = 0; i < GameData.ownedWeapons.length; i++)
		{
			if (GameData.ownedWeapons[i])
			{
				unlockedIndexes[unlockCount] = i;
				unlockCount++;
			}
		}
	}
	
	public void resetSequence()
	{
		timer.setActive(true);
		container.setVisible(false);
		listIndex = 0;
		
		// Starting at 3 lets the first item apply on the very next update.
		waitFrames = 3;
	}
	
	// Applies the selected items one per update, pausing a few frames between them.
	public void startSequence()
	{
		timer.setUpdateListener(new UpdateListener() {
			@Override
			public void onUpdate()
			{
				// Once every recorded item is applied, the screen is shown and the timer node
				// stops updating; resetSequence starts it again.
				if (listIndex == unlockCount)
				{
					container.setVisible(true);
					timer.setActive(false);
				}
				else
				{
					if (waitFrames >= 3)
					{
						// Each item is placed into the start panel's next locked slot.
						int slotCount = startPanel.findLockedSlot();
						if (unlockedIndexes[listIndex] == 0
								|| unlockedIndexes[listIndex] == 1)
						{
							// Items 0 and 1 always succeed, so the full three-update pause
							// follows.
							waitFrames = 0;
							bonusPanel.useItem(
									unlockedIndexes[listIndex], slotCount);
						}
						else
						{
							if (bonusPanel.useItem(
									unlockedIndexes[listIndex], slotCount))
							{
								// After a success, waitFrames counts 0 to 3 over three idle
								// updates before the next item.
								waitFrames = 0;
							}
							else
							{
								// A failed item (no charges left) waits only one idle update.
								// listIndex advances either way, so the item is skipped.
								waitFrames = 2;
							}
						}
						listIndex++;
					}
					else
					{
						waitFrames++;
					}
				}
			}
		});
	}
}
