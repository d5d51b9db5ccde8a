/*
 * Three-tab shop screen: one side button per panel, at x 797. select swaps tabs only while every
 * panel reports ready. It asks the old panel to hide and hand over to the new one, and animates
 * the old button up and the new one down. setSelection is where the shown panel and selected are
 * actually updated.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.animation.Animator;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;

public class ShopMenu
{
	public CashShopMenu		firstPanel;
	public ItemShopMenu		secondPanel;
	public ShopScreen		thirdPanel;
	/**
	 * 0 before the first show; after that 1, 2 or 3, matching the backButton, itemButton and
	 * additionButton tabs.
	 */
	public int				selected	= 0;
	
	private Sprite			overBg;
	private Sprite			backButton;							// 1
	private Sprite			itemButton;							// 2
	private Sprite			additionButton;						// 3
	public Node	container	= new Node();
	
	public ShopMenu(final Node parent)
	{
		parent.addChild(container);
		overBg = new Sprite(SpriteManager.getInstance().getGameSprite("overMenuBg"));
		backButton = new Sprite(SpriteManager.getInstance().getSprite("shopMenuBackDown"));
		itemButton = new Sprite(SpriteManager.getInstance().getSprite("shopMenuItemUp"));
		additionButton = new Sprite(SpriteManager.getInstance().getSprite(
				"shopMenuAdditionUp"));
		container.addChild(overBg);
		container.addChild(backButton);
		container.addChild(itemButton);
		container.addChild(additionButton);
		this.firstPanel = new CashShopMenu(container);
		this.secondPanel = new ItemShopMenu(container);
		this.thirdPanel = new ShopScreen(container);
		// Buttons start at 0.9 scale. updateButtonImages animates with the pair 0.9 and 10/9,
		// whose product is 1.
		this.backButton.scale(0.9f);
		this.itemButton.scale(0.9f);
		this.additionButton.scale(0.9f);
		this.overBg.setLeftBottom((float) 0.0f, (float) 0.0f);
		this.backButton.setCenter(797.0f, 341.0f);
		this.itemButton.setCenter(797.0f, 255.0f);
		this.additionButton.setCenter(797.0f, 171.0f);
		this.initListeners();
	}
	
	public boolean isSelected()
	{
		return selected == 1;
	}
	
	public void show()
	{
		this.container.setVisible(true);
		// Uses the current selected as the old tab so its button is animated back before tab 1 is
		// forced.
		updateButtonImages(this.selected, 1);
		this.selected = 1;
		this.firstPanel.show();
		this.secondPanel.root.setVisible(false);
		this.thirdPanel.root.setVisible(false);
	}
	
	private void initListeners()
	{
		backButton.setOnClickListener(new ClickListener() {
			@Override
			public void onClick(final float v, final float v1)
			{
				SoundEffects.playSoundEffect(400);
				select(1);
			}
		});
		itemButton.setOnClickListener(new ClickListener() {
			@Override
			public void onClick(final float v, final float v1)
			{
				SoundEffects.playSoundEffect(400);
				select(2);
			}
		});
		additionButton.setOnClickListener(new ClickListener() {
			@Override
			public void onClick(final float v, final float v1)
			{
				SoundEffects.playSoundEffect(400);
				select(3);
			}
		});
	}
	
	public boolean allPanelsReady()
	{
		return firstPanel.ready && secondPanel.ready
				&& thirdPanel.inputEnabled;
	}
	
	public void select(final int selection)
	{
		// Ignores a click on the current tab, or any click while a panel transition is still
		// running.
		if (selected != selection && allPanelsReady())
		{
			// selected is not changed here; setSelection stores the new value after the panel has
			// been shown.
			setPanelState(selected, selection);
			updateButtonImages(selected, selection);
		}
	}
	
	private void setPanelState(final int oldState, final int newState)
	{
		switch (oldState)
		{
			case 1:
				this.firstPanel.hideAndSelect(newState);
				break;
			case 2:
				this.secondPanel.hideAndSelect(newState);
				break;
			case 3:
				// The third panel hands over through showConfirm rather than hideAndSelect.
				this.thirdPanel.showConfirm(newState);
				break;
			default:
				break;
		}
	}
	
	private void updateButtonImages(final int oldState, final int newState)
	{
		switch (oldState)
		{
			case 1:
				backButton.setTexture(SpriteManager.getInstance().getSprite("shopMenuBackUp"));
				// The deselected button slides right from 790 to 797 and shrinks; the selected one
				// below does the reverse, over the same 4-step animation.
				Animator.getInstance().animateScale(backButton,
						new int[] { 4 }, new float[] { 1f, 0.9f });
				Animator.getInstance().animateMove(backButton,
						new int[] { 4 }, new float[] { 790f, 341f, 797f,
								341f });
				break;
			case 2:
				itemButton.setTexture(SpriteManager.getInstance().getSprite("shopMenuItemUp"));
				Animator.getInstance().animateScale(itemButton,
						new int[] { 4 }, new float[] { 1f, 0.9f });
				Animator.getInstance().animateMove(itemButton,
						new int[] { 4 }, new float[] { 790f, 255f, 797f,
								255f });
				break;
			case 3:
				additionButton.setTexture(SpriteManager.getInstance().getSprite(
						"shopMenuAdditionUp"));
				Animator.getInstance().animateScale(additionButton,
						new int[] { 4 }, new float[] { 1f, 0.9f });
				Animator.getInstance().animateMove(
						additionButton, new int[] { 4 }, new float[] { 790f,
								171f, 797f, 171f });
				break;
			default:
				break;
		}
		switch (newState)
		{
			case 1:
				backButton.setTexture(SpriteManager.getInstance().getSprite("shopMenuBackDown"));
				Animator.getInstance().animateScale(backButton,
						new int[] { 4 }, new float[] { 1f, 10f / 9f });
				Animator.getInstance().animateMove(backButton,
						new int[] { 4 }, new float[] { 797f, 341f, 790f,
								341f });
				break;
			case 2:
				itemButton.setTexture(SpriteManager.getInstance().getSprite("shopMenuItemDown"));
				Animator.getInstance().animateScale(itemButton,
						new int[] { 4 }, new float[] { 1f, 10f / 9f });
				Animator.getInstance().animateMove(itemButton,
						new int[] { 4 }, new float[] { 797f, 255f, 790f,
								255f });
				break;
			case 3:
				additionButton.setTexture(SpriteManager.getInstance().getSprite(
						"shopMenuAdditionDown"));
				Animator.getInstance().animateScale(additionButton,
						new int[] { 4 }, new float[] { 1f, 10f / 9f });
				Animator.getInstance().animateMove(
						additionButton, new int[] { 4 }, new float[] { 797f,
								171f, 790f, 171f });
				break;
			default:
				break;
		}
	}
	
	/**
	 * Shows the chosen panel without hiding the others or animating buttons. Values outside 1 to 3
	 * only store selected.
	 */
	public void setSelection(final int index)
	{
		switch (index)
		{
			case 1:
				this.firstPanel.show();
				break;
			case 2:
				this.secondPanel.show();
				break;
			case 3:
				this.thirdPanel.show();
				break;
			default:
				break;
		}
		this.selected = index;
	}
	
	public void resetPanels()
	{
		// Re-reads prices and contents after game data changes.
		this.secondPanel.refreshPrices();
		this.thirdPanel.refresh();
	}
}
