/*
 * Builds the pre-game bonus item bar and the cash and gold counters, and keeps each item's look
 * and charge count in step with the shared GameData arrays. The constructor attaches the container
 * to the parent, then init creates, attaches and lays out the sprites, wires the Add More button
 * and adds the ReadyDialog last. Each BonusItem moves between states 1 (available), 2 (selected)
 * and 4 (locked); setState also writes GameData.ownedWeapons for its index. The outer methods look
 * items up by index or by MenuItemNames name and forward to BonusItem.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.engine.scene.node.text.BitmapText;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.ui.ready.LoadingGears;
import com.solbelor.gunzombie.ui.ready.ReadyDialog;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;

public class BonusPanel
{
	public Node container = new Node();
		
	// bg
	private Sprite			startBg;
	private Sprite			addMoreButton;
	private Sprite			topBg;
	private Sprite			chooseText;
	private Node			itemContainer;
	private BitmapText		goldText;
	private BitmapText		cashText;
	/**
	 * Entry i is built from MenuItemNames.buttonNames[i], so its array index equals the
	 * indexByName value for its name.
	 */
	private BonusItem[]		items		= new BonusItem[7];

	/**
	 * Pixel widths of the count glyphs for digits 0 to 9, indexed by digit; only digitsWidth reads
	 * it, to center the count text.
	 */
	private final int[]		digitWidths	= new int[] { 11, 9, 12, 12, 12, 12, 11, 11, 11, 11 };
	
	/**
	 * Dialog opened when an item icon is clicked.
	 */
	private ReadyDialog		itemGroup;
	
	public BonusPanel(Node parent)
	{
		parent.addChild(container);
		init();
	}
	
	/**
	 * Sprites must exist before they are attached, laid out or given a listener. Attaching before
	 * the dialog keeps startBg as child 0 of container, which StartMenu reads with getChild(0).
	 */
	private void init()
	{
		createSprites();
		attachSprites();
		layoutSprites();
		setupAddMoreListener();
		itemGroup = new ReadyDialog();
		container.addChild(itemGroup.dialogRoot);
	}

	private void setupAddMoreListener()
	{
		this.addMoreButton.setOnClickListener(new ClickListener()
		{
			@Override
			public void onClick(float arg0, float arg1)
			{
				Log.debug("mira", "btnAddMore");

				onAddMore();
			}
		});
	}

	public void onAddMore()
	{
		// Hides the loading scene first; enterGame shows it again as an inactive layer after the
		// panel switch.
		GameManager.sceneManager.loadingScene.setVisible(false);

		SoundEffects.playSoundEffect(400);
		// The shop side panel is built on first use only: sprites are loaded and the panel created
		// on a new thread behind the dimmed gears, and enterGame then runs on that thread. Later
		// calls find sidePanel set and switch at once.
		if (GameManager.sceneManager.resultScene.sidePanel == null)
		{
			LoadingGears.getInstance().showDimmed();
			new Thread()
			{
				@Override
				public void run()
				{
					SpriteManager.getInstance().loadShop();
					GameManager.sceneManager.resultScene.createSidePanel();
					LoadingGears.getInstance().hide();
					enterGame();
				}
			}.start();
		} else
		{
			enterGame();
		}
	}

	private void enterGame()
	{
		// Switches the result scene panel and sets GameSettings.selectedIndex to 2. The loading
		// scene container is made inactive before it is made visible, so it shows but takes no
		// input.
		GameManager.sceneManager.resultScene.switchPanel(2, 1);
		GameManager.sceneManager.resultScene.header.show();
		GameSettings.selectedIndex = 2;

		GameManager.sceneManager.loadingScene.container.setActive(false);
		GameManager.sceneManager.loadingScene.setVisible(true);
	}
	
	private void createSprites()
	{
		startBg = new Sprite(SpriteManager.getInstance().getSprite("startMenuBg1"));
        addMoreButton = new Sprite(SpriteManager.getInstance().getSprite("btn_addmore"));
		topBg = new Sprite(SpriteManager.getInstance().getSprite("startMenuBg3"));
		chooseText = new Sprite(SpriteManager.getInstance().getSprite("startMenuChooseBonusItemText"));
		
		// bonus items
		for (int i = 0; i < 7; i++)
		{
			items[i] = new BonusItem(MenuItemNames.buttonNames[i], i);
		}
		itemContainer = new Node();
		
		// Both counters draw only from a 10-sprite strip keyed by "0123456789", so they can show
		// digits and nothing else.
		cashText = new BitmapText(SpriteManager.getInstance().getSpriteArray("menu", 10), "0123456789"); 

		cashText.setTextScale(0.8f);
		goldText = new BitmapText(SpriteManager.getInstance().getSpriteArray("menu", 10), "0123456789"); 

		goldText.setTextScale(0.8f);
	}
	
	private void attachSprites()
	{
		container.addChild(startBg);
		container.addChild(addMoreButton);
		container.addChild(goldText);
		container.addChild(cashText);
		container.addChild(topBg);
		container.addChild(chooseText);
		container.addChild(itemContainer);
		
		for (int i = 0; i < 7; i++)
		{
			itemContainer.addChild(items[i].container);
		}
	}
	
	private void layoutSprites()
	{
		startBg.setLeftTop(0.0f, 480.0f);
		addMoreButton.setLeftTop(303.0f, 471.0f);
		cashText.setLeftBottom(78.0f, 454.0f);
		goldText.setLeftBottom(210.0f, 454.0f);
		topBg.setLeftBottom(0.0f, 0.0f);
		chooseText.setLeftTop(284.0f, 120.0f);
		
		items[0].container.setLeftBottom(34.0f, 4.0f);
		items[1].container.setLeftTop(152.0f, 4.0f);
		items[2].container.setLeftTop(270.0f, 4.0f);
		items[3].container.setLeftTop(385.0f, 4.0f);
		items[4].container.setLeftTop(499.0f, 4.0f);
		items[5].container.setLeftTop(613.0f, 4.0f);
		items[6].container.setLeftTop(725.0f, 4.0f);
	}
	
	// PUBLIC
	public void refreshItems()
	{
		// Counters first, then items. For items 2 to 6, refreshWithLevel runs first, but refresh
		// runs after it and sets the final state and level.
		setCash(GameData.cashLimit);
		setGold(GameData.gold);
		for (int i = 0; i < 7; i++)
		{
			if (i >= 2)
			{
				items[i].refreshWithLevel();
			}
			items[i].refresh();
		}
	}
	
	public void setCash(final int value)
	{
		// Negative values display as "0"; setGold does the same.
		if (value < 0)
		{
			cashText.setText("0");
		}
		else
		{
			cashText.setText(new StringBuilder(value + "").toString());
		}
	}
	
	public void setGold(final int value)
	{
		if (value < 0)
		{
			goldText.setText("0");
		}
		else
		{
			goldText.setText(new StringBuilder(value + "").toString());
		}
	}
	
	public void refreshItem(final int index)
	{
		// Puts the item in state 1 and reactivates its container, whatever lockedWeapons holds.
		items[index].refreshLocked();
	}
	
	public void setItemLabel(final String name)
	{
		// name must be a key of indexByName. For any other name get returns null, and unboxing it
		// to int throws NullPointerException.
		int index = MenuItemNames.indexByName.get(name);
		// Gives the item one charge back on screen and marks it available (state 1), which also
		// clears its ownedWeapons flag.
		items[index].addLevel();
		items[index].setState(1);
	}
	
	public void hideItem(final String name)
	{
		int index = MenuItemNames.indexByName.get(name);
		items[index].container.setVisible(false);
	}
	
	public void showItem(final String name)
	{
		int index = MenuItemNames.indexByName.get(name);
		items[index].container.setVisible(true);
	}
	
	public boolean useItem(final int index, final int slot)
	{
		// Returns false only when an item with index 2 or more has no charges left.
		return items[index].use(slot);
	}
	
	public void setItemLevel(final int index, final int level)
	{
		// Forwards to BonusItem.add: one charge back, the value is cleared as a slot on the start
		// panel, and the item becomes available.
		items[index].add(level);
	}
	
	public void refreshAll()
	{
		for (int i = 0; i < 7; i++)
		{
			// Every selected item (state 2) goes back to its stored capacity and to state 1; items
			// in states 1 and 4 are left alone.
			if (items[i].getState() == 2)
			{
				items[i].resetLevel();
				items[i].setState(1);
			}
		}
	}
	
	// OTHER
	public void buyFirstItem()
	{
		// Unlocks weapon 0 and takes its price from gold. The player is saved before refreshItems
		// redraws the counters from GameData.
		GameData.lockedWeapons[0] = false;
		GameData.addGold(-GameBalance.rowLayouts[1][0]);
		refreshItem(0);
		GameDatabase.savePlayer();
		refreshItems();
	}
	
	public void buySecondItem()
	{
		GameData.lockedWeapons[1] = false;
		GameData.addGold(-GameBalance.rowLayouts[0][0]);
		refreshItem(1);
		GameDatabase.savePlayer();
		refreshItems();
	}
	
	public void buyItem(final int index)
	{
		// Meant for items 2 to 6: the price is slotCounts[index - 2], so index 2 reads
		// slotCounts[0]. An index below 2 gives a negative array index and throws.
		GameData.addGold(-GameBalance.slotCounts[index - 2]);
		GameData.weaponCapacities[index]++;
		GameDatabase.savePlayer();
		refreshItems();
	}
	
	public class BonusItem
	{
		public Node container = new Node();
		private Sprite			icon;
		private BitmapText		countText;
		
		public String					itemName;
		private int						index;
		private int						level;
		private int						state;															// 1: available, 2: selected, 4: locked
		
		public BonusItem(String name, int index)
		{
			this.itemName = name;
			this.index = index;
			// State 4 is a start value only; refresh at the end of the constructor sets the real
			// state from GameData.
			state = 4;
			
			// The icon texture is named after the item plus "5"; locked items 0 and 1 use the name
			// plus "Lock" instead (see setState).
			icon = new Sprite(SpriteManager.getInstance().getSprite((new StringBuilder(this.itemName)).append("5").toString()));
			countText = new BitmapText(SpriteManager.getInstance().getSpriteArray("startMenuSmallWrite", 12), "0123456789FX");
			
			container.addChild(icon);
			container.addChild(countText);
			icon.setLeftBottom(0.0f, 0.0f);
			countText.setLeftBottom(30.0f, 13.0f);
			this.refresh();
			this.bindClick();
		}
		
		// PUBLIC
		public void refresh()
		{
			// Order matters: a lockedWeapons flag locks, otherwise ownership selects, otherwise
			// the item is available.
			if (GameData.lockedWeapons[MenuItemNames.indexByName.get(this.itemName)])
			{
				this.setState(4);
				// A locked item keeps level -1; state 4 has already hidden its count, and
				// showLevel would clamp it to 0 anyway.
				level = -1;
			}
			else if (GameData.ownedWeapons[MenuItemNames.indexByName.get(this.itemName)])
			{
				this.select();
			}
			else
			{
				this.refreshLocked();
			}
		}
		
		public void refreshWithLevel()
		{
			if (index == 0 || index == 1)
			{
				return;
			}
			// Items 0 and 1 are skipped because they show "F" rather than a count.
			level = GameData.weaponCapacities[MenuItemNames.indexByName.get(this.itemName)];
			this.showLevel(level);
		}
		
		public void select()
		{
			this.setState(2);
			if (index == 0 || index == 1)
			{
				this.setText("F");
				level = 1;
			}
			else
			{
				// A selected item already holds one charge in a slot, so the count shown is
				// capacity minus 1. Example: capacity 3 shows "X2".
				level = GameData.weaponCapacities[MenuItemNames.indexByName
						.get(this.itemName)] - 1;
				this.showLevel(level);
			}
		}
		
		public void refreshLocked()
		{
			// State 4 deactivates the container for items 2 to 6, so it must be reactivated before
			// the item is shown as available.
			if (!container.isActive())
			{
				container.setActive(true);
			}
			
			this.setState(1);
			if (index == 0 || index == 1)
			{
				this.setText("F");
				level = 1;
			}
			else
			{
				level = GameData.weaponCapacities[MenuItemNames.indexByName
						.get(this.itemName)];
				this.showLevel(level);
			}
		}
		
		// PRIVATE
		private void bindClick()
		{
			icon.setOnClickListener(new ClickListener() {
				@Override
				public void onClick(final float v, final float v1)
				{
					// Opens the dialog with this item's index and the slot the start panel holds
					// for its name.
					itemGroup.show(index, GameManager.sceneManager.loadingScene.startPanel
							.indexOfSlot(itemName));
				}
			});
		}
		
		/**
		 * Items 0 and 1 have no charge count and always succeed. Other items need level above 0,
		 * and each use costs one charge.
		 */
		public boolean use(final int slot)
		{
			boolean result = true;
			if (index == 0 || index == 1)
			{
				SoundEffects.playSoundEffect(104);
				GameManager.sceneManager.loadingScene.startPanel.activateSlot(slot, itemName);
				this.setState(2);
				// Overrides the 1.3 scale that setState(2) has just set.
				icon.setScale(1.25f);
			}
			else if (level > 0)
			{
				SoundEffects.playSoundEffect(104);
				level--;
				this.showLevel(level);
				GameManager.sceneManager.loadingScene.startPanel.activateSlot(slot, itemName);
				this.setState(2);
				icon.setScale(1.25f);
			}
			else
			{
				// On failure the state, level and slots are unchanged; only the sound plays.
				SoundEffects.playSoundEffect(400);
				result = false;
			}
			return result;
			
		}
		
		public void resetLevel()
		{
			if (index == 0 || index == 1)
			{
				this.setText("F");
				level = 1;
			}
			else
			{
				level = GameData.weaponCapacities[MenuItemNames.indexByName
						.get(this.itemName)];
				this.showLevel(level);
			}
		}
		
		/**
		 * Undoes use: the charge comes back, the start panel slot is cleared and the item is
		 * available again.
		 */
		public void add(final int slot)
		{
			level++;
			this.showLevel(level);
			
			GameManager.sceneManager.loadingScene.startPanel.clearSlot(slot, itemName);
			this.setState(1);
		}
		
		public void setText(final String text)
		{
			countText.setText(text);
		}
		
		public void showLevel(int value)
		{
			// Negative levels display as 0. Items 0 and 1 keep their "F" text.
			if (value < 0)
			{
				value = 0;
			}
			
			if (index == 0 || index == 1)
			{
				return;
			}
			
			countText.setText("X" + value);
			// Centers the text at an x offset of 114 per item from 310. Example: index 3, value
			// 12: width = 12 + 9 + 10 = 31, so x = 114 + 310 - 15 = 409, at y 17.
			int width = digitsWidth(value) + 10;
			countText.setCenter((index - 2) * 114 + 310 - width / 2, 17.0f);
		}
		
		// Pixel width of the digits of num.
		private int digitsWidth(int num)
		{
			int width = 0;
			// 0 has no digits for the loop below, so it is measured as a single "0".
			if (num == 0)
			{
				width = digitWidths[0];
				return width;
			}
			
			while (num != 0)
			{
				// Adds one width per digit from the lowest up; 105 gives 11 + 11 + 9 = 31.
				width += digitWidths[num % 10];
				num /= 10;
			}
			return width;
		}
		
		public void addLevel()
		{
			level++;
			this.showLevel(level);
		}
		
		public int getState()
		{
			return state;
		}
		
		public void setState(final int state)
		{
			this.state = state;
			switch (state)
			{
				case 1:
					this.countText.setActive(true);
					this.icon.setScale(1f);
					this.icon.setTexture(SpriteManager.getInstance().getSprite((new StringBuilder(this.itemName)).append("5").toString()));
					// Writes the shared ownedWeapons flag by index, so any refresh or setState
					// changes which items StartMenu will re-apply.
					GameData.ownedWeapons[index] = false;
					break;
				case 2:
					this.icon.setTexture(SpriteManager.getInstance().getSprite((new StringBuilder(this.itemName)).append("5").toString()));
					this.icon.setScale(1.3f);
					GameData.ownedWeapons[index] = true;
					break;
				case 4:
					this.countText.setActive(false);
					// Items 0 and 1 stay visible with a lock texture; items 2 to 6 are hidden by
					// deactivating their container.
					if (this.itemName.equals(MenuItemNames.buttonNames[0])
							|| this.itemName.equals(MenuItemNames.buttonNames[1]))
					{
						this.icon.setTexture(SpriteManager.getInstance().getSprite((new StringBuilder(this.itemName)).append("Lock").toString()));
					}
					else
					{
						container.setActive(false);
					}
					break;
				default:
					break;
			}
		}
	}
}
