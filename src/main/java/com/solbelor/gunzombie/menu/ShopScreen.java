/*
 * Builds a shop panel of seven purchasable rows in a two-column grid and five counter icons, with
 * all state read from GameData flags and counts. The constructor lays out the nodes and calls
 * refresh(). show() fades the root in, and showConfirm() fades both panels out, hides the root and
 * passes an index to the result scene's side panel. A row click goes through requestPurchase,
 * which rejects it, opens the not-enough-gold dialog or opens the purchase dialog. buyItem spends
 * gold, updates GameData, refreshes the visuals and saves the player.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.AnimationManager;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.event.touch.TouchDownListener;
import com.solbelor.glengine3d.engine.event.touch.TouchUpListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.SpriteNode;
import com.solbelor.glengine3d.engine.scene.node.text.ImageText;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.resource.SpriteManager;

public class ShopScreen
{
	/**
	 * Cleared at the start of show() and showConfirm() and set again in their animation end
	 * listeners, so it is false while a fade runs.
	 */
	public boolean inputEnabled = true;
	
	/**
	 * Rows 0..6; the same index selects itemPrefixes, GameBalance.rowLayouts and both flag tables.
	 */
	private ShopItem[] items = new ShopItem[7];
	/**
	 * Button i displays weaponCapacities[i + 2] and depends on lockedWeapons[i + 2], so the five
	 * buttons cover entries 2..6.
	 */
	private MenuButton[] menuButtons = new MenuButton[5];
	
	public Node root = new Node();
	
	private Node itemsPanel;
	private Node menuPanel;
	
	// Indices into GameData.lockedWeapons / GameData.weaponCapacities for each shop row
	private final static int[] bonusFlagIds = new int[] {1, 0, 2, 6, 3, 4, 5};
	/**
	 * Same row-to-flag mapping as bonusFlagIds. Row i reads lockedWeapons[itemFlagIds[i]].
	 */
	private final static int[] itemFlagIds = new int[] {1, 0, 2, 6, 3, 4, 5};
	private static final String[] itemPrefixes = {"shop_armor_", "shop_reload_", "shop_fire_", "shop_crit_", "shop_exp_", "shop_frate_", "shop_cash_"};
	private static final String[] menuKeys = {"shop_menu_double_fire", "shop_menu_double_exp", "shop_menu_double_frate", "shop_menu_double_gold", "shop_menu_critshot"};
	
	public ShopScreen(Node parent)
	{
		parent.addChild(root);
		
		itemsPanel = new Node();
		root.addChild(itemsPanel);
		// Rows are added to itemsPanel from 6 down to 0; their positions are set afterwards and do
		// not depend on this order.
		for(int i = 6; i >= 0; --i)
		{
			items[i] = new ShopItem(i);
			itemsPanel.addChild(items[i].root);
		}
		
		menuPanel = new Node();
		root.addChild(menuPanel);
		for(int i = 0; i < 5; ++i)
		{
			menuButtons[i] = new MenuButton(i);
			menuPanel.addChild(menuButtons[i].icon);
			menuPanel.addChild(menuButtons[i].countLabel);
		}

		// Columns sit at x 82 and 380, with rows stepping down 85 from y 375; row 6 stands alone
		// on the left at y 120.
		items[0].root.moveTo(82, 375);
		items[1].root.moveTo(380, 375);
		items[2].root.moveTo(82, 290);
		items[3].root.moveTo(380, 290);
		items[4].root.moveTo(82, 205);
		items[5].root.moveTo(380, 205);
		items[6].root.moveTo(82, 120);
		
		menuButtons[0].icon.moveTo(393, 98);
		menuButtons[1].icon.moveTo(452, 98);
		menuButtons[2].icon.moveTo(511, 98);
		menuButtons[3].icon.moveTo(570, 98);
		menuButtons[4].icon.moveTo(629, 98);
		
		menuButtons[0].countLabel.moveTo(397, 50);
		menuButtons[1].countLabel.moveTo(456, 50);
		menuButtons[2].countLabel.moveTo(515, 50);
		menuButtons[3].countLabel.moveTo(574, 50);
		menuButtons[4].countLabel.moveTo(633, 50);
		
		// MenuButton never sets its count text, so this first refresh fills in the current
		// capacities.
		refresh();
	}
	
	public void show()
	{
		root.setVisible(true);
		root.setTouchable(false);
		inputEnabled = false;
				
		AnimationManager.getInstance().startColorAnimation(root, new int[]{5}, new float[][]{{1, 1, 1, 0}, {1, 1, 1, 1}});
		// Touch stays off until the fade-in ends.
		root.setAnimationListener(new AnimationListener()
		{			
			@Override
			public void onAnimationEnd()
			{
				root.setTouchable(true);
				inputEnabled = true;
				return;
			}
		});
	}
	
	public void showConfirm(final int index)
	{
		root.setTouchable(false);
		inputEnabled = false;
		AnimationManager.getInstance().startColorAnimation(menuPanel, new int[]{5}, new float[][]{{1, 1, 1, 1}, {1, 1, 1, 0}});
		// itemsPanel keeps full alpha between its first two keyframes and fades only in its last
		// segment, and only its listener runs the follow-up.
		AnimationManager.getInstance().startColorAnimation(itemsPanel, new int[]{4, 5}, new float[][]{{1, 1, 1, 1}, {1, 1, 1, 1}, {1, 1, 1, 0}});
		
		itemsPanel.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onAnimationEnd()
			{
				root.setTouchable(true);
				root.setVisible(false);
				inputEnabled = true;
				GameManager.sceneManager.resultScene.sidePanel.setSelection(index);
				return;
			}
		});
	}
	
	public void refresh()
	{
		// Only unlocked buttons are updated; nothing here hides a button, so a locked one keeps
		// whatever visibility it already has.
		for(int i = 0; i < 5; ++i)
		{
			if(!GameData.lockedWeapons[i + 2])
			{
				menuButtons[i].show();
				menuButtons[i].countLabel.setText(String.valueOf(GameData.weaponCapacities[i + 2]));
			}
		}
		// For rows 0 and 1 a false flag means the bonus was bought; for rows 2..6 it means the row
		// is available. Rows with a true flag keep their constructed look.
		for(int i = 0; i < 7; ++i)
		{
			if(!GameData.lockedWeapons[itemFlagIds[i]])
				items[i].refresh();
		}
	}
	
	public class ShopItem
	{
		public Node root = new Node();
		private int slot;
		/**
		 * True only for rows 2..6 whose flag was set at construction; refresh() clears it and
		 * nothing sets it again.
		 */
		private boolean locked;
		
		private SpriteNode background;
		private SpriteNode itemLabel;
		private SpriteNode multiplyLabel;
		
		private SpriteNode textLabel;
		
		public SpriteNode unlockLabel;
		
		private ImageText costLabel;
		private ImageText amountLabel;

		
		public ShopItem(final int index)
		{
			slot = index;
			// Rows 0 and 1 never take the locked look; their flag instead picks the unlock label
			// below.
			if(index < 2)
			{
				locked = false;
			}
			else
				locked = GameData.lockedWeapons[itemFlagIds[index]];
			
			background = new SpriteNode();
			
			itemLabel = new SpriteNode(SpriteManager.getInstance().getSprite(itemPrefixes[index] + "item"));
			multiplyLabel = new SpriteNode(SpriteManager.getInstance().getSprite("shop_multiply"));
			textLabel = new SpriteNode(SpriteManager.getInstance().getSprite(itemPrefixes[index] + "text"));
			
			// The glyph string maps each digit to its sprite and 'g' to the gold icon, so a price
			// of 250 renders as "250g".
			costLabel = new ImageText(SpriteManager.getInstance().getSprites("shop_num1_0", "shop_num1_1", 
					"shop_num1_2", "shop_num1_3", "shop_num1_4", "shop_num1_5", "shop_num1_6", "shop_num1_7", "shop_num1_8", "shop_num1_9", 
					"shop_menu_gold"),"0123456789g");
			
			amountLabel = new ImageText(SpriteManager.getInstance().getSpriteArray("shop_num1", 10), "0123456789");
			
			unlockLabel = new SpriteNode();
			
			root.addChild(background);
			root.addChild(itemLabel);
			root.addChild(multiplyLabel);
			root.addChild(textLabel);
			root.addChild(costLabel);
			root.addChild(amountLabel);
			root.addChild(unlockLabel);
			
			itemLabel.moveTo(26, 0);
			multiplyLabel.moveTo(102, -37);
			textLabel.moveTo(102, -54);
			
			amountLabel.moveTextTo(115, -40);
			
			// rowLayouts[index][0] is the price and [1] the amount added, matching their use in
			// buyItem.
			costLabel.setText(String.valueOf(GameBalance.rowLayouts[index][0]) + "g");
			// Rows 0, 2 and 4 use bg1, rows 1, 3 and 5 use bg2, and row 6 uses bg4; the touch
			// listeners and refresh() repeat this split.
			if(index == 0 || index == 2 || index == 4)
			{
				background.setSprite(SpriteManager.getInstance().getSprite("shop_item_bg1_1"));
				if(index == 0)
				{
					multiplyLabel.setVisible(false);
					amountLabel.setVisible(false);
					costLabel.moveTextTo(184, -40);
					// A true flag means the bonus is still for sale, because buyItem clears it on
					// purchase. The label therefore reads unlimitedUse before purchase and
					// unlockedBonus after.
					if(GameData.lockedWeapons[bonusFlagIds[index]])
						unlockLabel.setSprite(SpriteManager.getInstance().getSprite("unlimitedUse"));
					else
						unlockLabel.setSprite(SpriteManager.getInstance().getSprite("unlockedBonus"));
					unlockLabel.moveTo(103, -9);
				}
				else
				{
					costLabel.moveTextTo(222, -40);
					amountLabel.setText(String.valueOf(GameBalance.rowLayouts[index][1]));
				}
			}
			else if(index == 1 || index == 3 || index == 5)
			{
				background.setSprite(SpriteManager.getInstance().getSprite("shop_item_bg2_1"));
				if(index == 1)
				{
					multiplyLabel.setVisible(false);
					amountLabel.setVisible(false);
					costLabel.moveTextTo(184, -40);
					if(GameData.lockedWeapons[bonusFlagIds[index]])
						unlockLabel.setSprite(SpriteManager.getInstance().getSprite("unlimitedUse"));
					else
						unlockLabel.setSprite(SpriteManager.getInstance().getSprite("unlockedBonus"));
					unlockLabel.moveTo(103, -9);
				}
				else
				{
					costLabel.moveTextTo(222, -40);
					amountLabel.setText(String.valueOf(GameBalance.rowLayouts[index][1]));
				}
			}
			else
			{
				costLabel.moveTextTo(222, -40);
				background.setSprite(SpriteManager.getInstance().getSprite("shop_item_bg4_1"));
				amountLabel.setText(String.valueOf(GameBalance.rowLayouts[index][1]));
			}
			
			// The locked look overrides everything above, leaving only the unlock button
			// background and the unlockAtLevel label.
			if(locked)
			{
				background.setSprite(SpriteManager.getInstance().getSprite("shop_unlock_btn"));
				itemLabel.setVisible(false);
				multiplyLabel.setVisible(false);
				textLabel.setVisible(false);
				costLabel.setVisible(false);
				amountLabel.setVisible(false);
				unlockLabel.setSprite(SpriteManager.getInstance().getSprite("unlockAtLevel"));
				unlockLabel.moveTo(81, -27);
			}
			
			background.moveTo(0, 0);
			
			background.setTouchDownListener(new TouchDownListener()
			{
				@Override
				public void onTouchDown(float t, float v)
				{
					// Pressed art appears only when requestPurchase would not reject the row: a
					// bonus row still flagged true, or an unlocked row 2..6 whose flag is false.
					if(!locked && (index >= 2 && !GameData.lockedWeapons[bonusFlagIds[index]] || index < 2 && GameData.lockedWeapons[bonusFlagIds[index]]))
					{
						if(index == 0 || index == 2 || index == 4)
						{
							background.setSprite(SpriteManager.getInstance().getSprite("shop_item_bg1_2"));
						}
						else if(index == 1 || index == 3 || index == 5)
						{
							background.setSprite(SpriteManager.getInstance().getSprite("shop_item_bg2_2"));
						}
						else
						{
							background.setSprite(SpriteManager.getInstance().getSprite("shop_item_bg4_2"));
						}
					}
				}
			});
			
			background.setTouchUpListener(new TouchUpListener()
			{
				@Override
				public void onTouchUp(float t, float v)
				{
					if(!locked)
					{
						if(index == 0 || index == 2 || index == 4)
						{
							background.setSprite(SpriteManager.getInstance().getSprite("shop_item_bg1_1"));
						}
						else if(index == 1 || index == 3 || index == 5)
						{
							background.setSprite(SpriteManager.getInstance().getSprite("shop_item_bg2_1"));
						}
						else
						{
							background.setSprite(SpriteManager.getInstance().getSprite("shop_item_bg4_1"));
						}
					}
				}
			});
			
			background.setClickListener(new ClickListener()
			{
				@Override
				public void onClick(float t, float v)
				{
					// Clicks also fire on locked or already-bought rows; requestPurchase decides
					// whether anything follows.
					SoundEffects.playSoundEffect(400);
					requestPurchase(index);
				}
			});
		}
		
		public void refresh()
		{
			// ShopScreen.refresh() reaches this only when the row's flag is false. It shows again
			// every element that the constructor's locked branch hid.
			locked = false;
			if(slot == 0 || slot == 2 || slot == 4)
			{
				background.setSprite(SpriteManager.getInstance().getSprite("shop_item_bg1_1"));
				if(slot == 0)
				{
					// This replaces unlimitedUse, because a bonus row is refreshed only once its
					// flag has been cleared. Since background sits at 0,0, the move lands on
					// 103,-9 as in the constructor.
					unlockLabel.setSprite(SpriteManager.getInstance().getSprite("unlockedBonus"));
					unlockLabel.moveTo(background.getX() + 103, background.getY() - 9);
					multiplyLabel.setVisible(false);
					amountLabel.setVisible(false);
				}
				else
				{
					unlockLabel.setVisible(false);
					multiplyLabel.setVisible(true);
					amountLabel.setVisible(true);
				}
			}
			else if(slot == 1 || slot == 3 || slot == 5)
			{
				background.setSprite(SpriteManager.getInstance().getSprite("shop_item_bg2_1"));
				if(slot == 1)
				{
					unlockLabel.setSprite(SpriteManager.getInstance().getSprite("unlockedBonus"));
					unlockLabel.moveTo(background.getX() + 103, background.getY() - 9);
					multiplyLabel.setVisible(false);
					amountLabel.setVisible(false);
				}
				else
				{
					unlockLabel.setVisible(false);
					multiplyLabel.setVisible(true);
					amountLabel.setVisible(true);
				}
			}
			else
			{
				background.setSprite(SpriteManager.getInstance().getSprite("shop_item_bg4_1"));
				multiplyLabel.setVisible(true);
				amountLabel.setVisible(true);
				unlockLabel.setVisible(false);
			}
			itemLabel.setVisible(true);
			textLabel.setVisible(true);
			costLabel.setVisible(true);
		}
	}
	
	public class MenuButton
	{
		public SpriteNode icon;
		public ImageText countLabel;
		
		public MenuButton(int index)
		{
			icon = new SpriteNode(SpriteManager.getInstance().getSprite(menuKeys[index]));
			// Digits use the ten "menu" sprites at 60% scale.
			countLabel = new ImageText(SpriteManager.getInstance().getSpriteArray("menu", 10), "0123456789");
			countLabel.setScale(0.6f);
			
			if(GameData.lockedWeapons[index + 2])
				hide();
		}
		
		public void show()
		{
			icon.setVisible(true);
			countLabel.setVisible(true);
		}
		
		public void hide()
		{
			icon.setVisible(false);
			countLabel.setVisible(false);
		}
	}
	
	private void requestPurchase(final int index)
	{
		// Rejects a bonus row that was already bought (flag false) or a row 2..6 that is still
		// locked (flag true), which is the inverse of the touch-down test.
		if(index < 2 && !GameData.lockedWeapons[bonusFlagIds[index]] || index >= 2 && GameData.lockedWeapons[bonusFlagIds[index]])
		{
			return;
		}
		// With 100 gold and a price of 150, the not-enough dialog is shown with 150.
		if(GameData.gold < GameBalance.rowLayouts[index][0])
		{
			GameManager.uiManager.notEnoughDialog.show(1, GameBalance.rowLayouts[index][0]);
			return;
		}
		GameManager.uiManager.purchaseDialog.show(6, 101, GameBalance.rowLayouts[index][0], index);
	}
	
	public void buyItem(final int index)
	{
		// Repeats the gold check, so a call without enough gold changes nothing.
		if(GameData.gold < GameBalance.rowLayouts[index][0])
			return;
		
		GameData.addGold(-GameBalance.rowLayouts[index][0]);
		if(index < 2)
		{
			// Clearing the flag marks the bonus as owned and makes requestPurchase reject later
			// clicks on it.
			GameData.lockedWeapons[bonusFlagIds[index]] = false;
			items[index].unlockLabel.setSprite(SpriteManager.getInstance().getSprite("unlockedBonus"));
		}
		else
		{
			// Row 3 maps to entry 6, so capacities[6] grows by rowLayouts[3][1] and refresh()
			// shows the total on menu button 4 (4 + 2 = 6).
			GameData.weaponCapacities[bonusFlagIds[index]] += GameBalance.rowLayouts[index][1];
			
			refresh();
		}
		// Both branches reach this point after GameData has changed, so the header and the saved
		// player reflect the purchase.
		GameManager.sceneManager.resultScene.header.refreshNumbers();
		GameDatabase.savePlayer();
	}
}
