/*
 * Builds and runs a slide-in shop panel: a background, a selector marker, a back button, three
 * stacked item slots and two animated category panels, all under one root node that starts 600
 * units to the left. open() and close() only set request flags and touch state. The root's update
 * listener turns those flags into the slide animation on the next update, and the end of the
 * closing slide calls GameController.switchScreen. Touching the grenade or medikit region moves
 * the selector and switches _type between the two item types. The slots then show counts and
 * prices from the GameBalance arrays for that type. Clicking a slot either opens a not-enough-gold
 * dialog or a purchase dialog with an item code, and applyPurchase turns that code into a GameData
 * change and a gold deduction.
 */
package com.solbelor.gunzombie.gun.scope;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.AnimationManager;
import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.event.touch.TouchDownListener;
import com.solbelor.glengine3d.engine.event.touch.TouchListener;
import com.solbelor.glengine3d.engine.event.touch.TouchUpListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.graphics.node.sprite.CSprite;
import com.solbelor.glengine3d.engine.graphics.node.sprite.FrameSprite;
import com.solbelor.glengine3d.engine.graphics.node.sprite.frame.FrameSequence;
import com.solbelor.glengine3d.engine.graphics.node.sprite.frame.SlotDisplayHelper;
import com.solbelor.glengine3d.engine.graphics.node.text.NumberText;
import com.solbelor.glengine3d.engine.input.TouchEvent;
import android.graphics.Rect;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;

/**
 * All UI state lives in instance fields that the anonymous listeners below read and write, so
 * initScene must run once before open, close or showItemType, because scene_ is null until then.
 */
public class ShopScreen
{
	/**
	 * Set by open() and close(), then cleared by the root update listener on its next update, so a
	 * slide starts one update after the call, not inside it.
	 */
	private boolean    openRequested;
	private boolean    closeRequested;
	/**
	 * Must be assigned before close() is called, because the end callback of the closing slide
	 * reads it later.
	 */
	private int        pendingAction;

	/**
	 * Set true when a slide starts and reset only by open() and close(), so each open() or close()
	 * call lets exactly one slide through playOpenAnimation or playCloseAnimation.
	 */
	private boolean    animating                = false;

	/**
	 * The two values _type and ItemSlot.releaseFlag take. MAGIC_ITEM shows the grenade icon and
	 * uses costSetA/costSetB, and PHYSICAL_ITEM shows the medikit icon and uses costSetC/costSetD.
	 */
	private static final int                 PHYSICAL_ITEM            = 1;
	private static final int                 MAGIC_ITEM               = 2;

	/**
	 * Root of the shop's node tree, created in initScene; every sprite below hangs from it, so
	 * translating it moves the whole shop.
	 */
	public Node                         scene_;

	private CSprite                          _background;
	private CSprite                          _selector;

	private CSprite                          _backButton;
	/**
	 * Second copy of the back button image at the same position, visible only between touch-down
	 * and touch-up on the back button.
	 */
	private CSprite                          _backButtonBlend;

	/**
	 * Filled in registerTouchHandlers and hit-tested by the root touch listener against the
	 * event's integer-truncated coordinates.
	 */
	private Rect                             _grenadeSelectRegion     = new Rect();
	private Rect                             _medikitSelectRegion     = new Rect();

	/**
	 * Starts at 0, which matches neither type constant, until showItemType or the end of a
	 * selector slide sets it.
	 */
	private int                              _type;

	/**
	 * Array index is the slot number later passed to showSlot; the slots stack downward at y 345,
	 * 249 and 153.
	 */
	private ItemSlot[]                       _itemSlots               = new ItemSlot[3];

	private FrameSprite                      _topSlotPanel;
	private FrameSprite                      _bottomSlotPanel;

	/**
	 * The same helper objects are passed to the FrameSequence constructors and later to
	 * setAnimation, which is how each panel chooses between its single-frame sequence (helper 0)
	 * and its ten-frame sequence (helper 1).
	 */
	private SlotDisplayHelper[]              _slotDisplayHelper       = { new SlotDisplayHelper(0, 3),
	        new SlotDisplayHelper(1, 3)                              };

	/**
	 * One counter shared by both panel update listeners; only the listener of the currently
	 * selected type advances it, and reaching 80 restarts that panel's ten-frame sequence.
	 */
	private int                              _counting;

	/**
	 * Remember which region took the touch-down, so a touch-up acts only if the press started in
	 * that same region.
	 */
	private boolean                          _grenadeSlotPressed      = false;
	private boolean                          _medikitSlotPressed      = false;

	public ShopScreen()
	{
	}

	/**
	 * The order is required: sprites must exist before they are added and placed, and the handler
	 * registrations use scene_ and the sprites created just above.
	 */
	public void initScene(Node scene)
	{
		scene_ = new Node();

		scene.addChild(scene_);

		createSprites();

		addSprites();

		layoutSprites();

		registerTouchHandlers();

		registerUpdateHandlers();

		registerCSpriteHandlers();
	}

	/**
	 * Each ItemSlot constructor builds its own sprites from SpriteManager, so the slots are ready
	 * to be added by addSprites afterwards.
	 */
	private void createSprites()
	{
		_background = new CSprite(SpriteManager.getInstance().getGameSprite("shopBg"));
		_selector = new CSprite(SpriteManager.getInstance().getGameSprite("chosenTriangle"));
		_backButton = new CSprite(SpriteManager.getInstance().getGameSprite("shopbackBtn"));
		for (int i = 0; i < 3; i++)
		{
			_itemSlots[i] = new ItemSlot();
		}

		_backButtonBlend = new CSprite(SpriteManager.getInstance().getGameSprite("shopbackBtn"));

		// Each panel gets two sequences: index 0 with one frame bound to helper 0, and index 1
		// with ten frames bound to helper 1.
		FrameSequence[] buttons1 = new FrameSequence[2];
		FrameSequence[] buttons2 = new FrameSequence[2];

		buttons1[0] = new FrameSequence(SpriteManager.getInstance()
		        .getGameSpriteArray("gameMenuShopGrenade", 1), _slotDisplayHelper[0]);

		// The int array has one entry per frame of the ten-frame sprite array and must keep the
		// same length as that array.
		buttons1[1] = new FrameSequence(SpriteManager.getInstance()
		        .getGameSpriteArray("gameMenuShopGrenade", 10), _slotDisplayHelper[1], new int[] {
		        2, 2, 2, 2, 2, 2, 2, 2, 2, 2				});

		_topSlotPanel = new FrameSprite(buttons1);

		buttons2[0] = new FrameSequence(SpriteManager.getInstance()
		        .getGameSpriteArray("gameMenuShopBloodBag", 1), _slotDisplayHelper[0]);

		buttons2[1] = new FrameSequence(SpriteManager.getInstance()
		        .getGameSpriteArray("gameMenuShopBloodBag", 10), _slotDisplayHelper[1], new int[] {
		        2, 2, 2, 2, 2, 2, 2, 2, 2, 2				});

		_bottomSlotPanel = new FrameSprite(buttons2);
	}

	private void addSprites()
	{
		scene_.addChild(_background);
		scene_.addChild(_selector);
		scene_.addChild(_backButton);
		scene_.addChild(_itemSlots[0].scene);
		scene_.addChild(_itemSlots[1].scene);
		scene_.addChild(_itemSlots[2].scene);
		scene_.addChild(_backButtonBlend);
		scene_.addChild(_topSlotPanel);
		scene_.addChild(_bottomSlotPanel);
	}

	/**
	 * Positions are set here, and scene_ is shifted afterwards, so the shifted root carries every
	 * child off screen together.
	 */
	private void layoutSprites()
	{
		_background.moveTo(108, 385);
		_selector.moveTo(108, 258);
		_backButton.moveTo(478, 348);
		_itemSlots[0].scene.moveTo(290, 345);
		_itemSlots[1].scene.moveTo(290, 249);
		_itemSlots[2].scene.moveTo(290, 153);
		_backButtonBlend.moveTo(478, 348);
		_topSlotPanel.moveTo(161, 321);
		_bottomSlotPanel.moveTo(161, 183);

		// starts off screen, slides in when opened
		scene_.translate(-600, 0);

		// Hidden until the back button's touch-down handler shows it.
		_backButtonBlend.setVisible(false);

		// Both panels start on the single-frame sequence; the ten-frame one runs only when the
		// counter or a selector slide triggers it.
		this._topSlotPanel.setAnimation(this._slotDisplayHelper[0]);

		this._bottomSlotPanel.setAnimation(this._slotDisplayHelper[0]);
	}

	/**
	 * Touch is enabled at once, but the slide waits for the next update; clearing animating lets
	 * that slide start even if an earlier one set the flag.
	 */
	public void open()
	{
		scene_.setTouchEnabled(true);
		openRequested = true;
		animating = false;
	}

	/**
	 * Disabling touch first stops further slot, region and back-button input while the shop slides
	 * out.
	 */
	public void close()
	{
		scene_.setTouchEnabled(false);
		closeRequested = true;
		animating = false;
	}

	/**
	 * The x,y pairs run from -600,0 through -300,0 to 0,0, undoing the -600 offset applied in
	 * layoutSprites.
	 */
	private void playOpenAnimation()
	{
		if (!animating)
		{
			AnimationManager.getInstance().animate(scene_, new int[] { 3, 5 },
			        new float[] { -600, 0, -300, 0, 0, 0 });
			animating = true;
		}
	}

	/**
	 * Runs the opening path in reverse and sets an end callback on scene_, so the screen switch
	 * happens only after the shop has slid fully off.
	 */
	private void playCloseAnimation()
	{
		if (!animating)
		{
			AnimationManager.getInstance().animate(scene_, new int[] { 3, 5 },
			        new float[] { 0, 0, -300, 0, -600, 0 });
			animating = true;
			scene_.setAnimationListener(new AnimationListener()
			{
				@Override
				public void onAnimationEnd()
				{
					// Only the back button sets pendingAction, and it sets it to 1. It is cleared
					// here after each close, so any other close passes 3 along with 0.
					int action = pendingAction;
					pendingAction = 0;
					if (action == 1)
					{
						GameController.getInstance().switchScreen(action, 4);
					}
					else
					{
						GameController.getInstance().switchScreen(action, 3);
					}
				}
			});
		}
	}

	/**
	 * Registers the back button click and the root touch listener that switches between the two
	 * item types.
	 */
	private void registerTouchHandlers()
	{
		_backButton.setClickListener(new ClickListener()
		{

			@Override
			public void onClick(float x, float y)
			{
				SoundEffects.playSoundEffect(400);
				// Set before close() so the end callback of the slide that close() queues reads 1.
				pendingAction = 1;
				close();
			}
		});

		// The two rectangles do not overlap (y 196–293 and 86–183), so a touch-down can press at
		// most one of them.
		_grenadeSelectRegion.set(108, 196, 285, 293);
		_medikitSelectRegion.set(108, 86, 285, 183);

		scene_.setTouchListener(new TouchListener()
		{

			@Override
			public boolean onTouch(TouchEvent inputEvent)
			{
				// Rect.contains takes ints, so the float touch position is truncated here.
				int x = (int) inputEvent.getX();
				int y = (int) inputEvent.getY();

				switch (inputEvent.getAction())
				{
					// touch down
					case 0:

						// The grenade region is checked first; because the rectangles are
						// disjoint, the order does not change the result.
						if (_grenadeSelectRegion.contains(x, y))
						{
							SoundEffects.playSoundEffect(400);
							_grenadeSlotPressed = true;
						}
						else if (_medikitSelectRegion.contains(x, y))
						{
							SoundEffects.playSoundEffect(400);
							_medikitSlotPressed = true;
						}

						break;

					// touch up
					case 1:
						// Because touch-down sets at most one flag, only one of these two branches
						// can act on a release.
						if (_grenadeSlotPressed)
						{
							if (_grenadeSelectRegion.contains(x, y))
							{
								Log.debug("mytag", "grenade");
								// The grenade region selects MAGIC_ITEM: with _type at
								// PHYSICAL_ITEM, toggleItemType slides the selector up to y 270
								// and then sets MAGIC_ITEM; with MAGIC_ITEM already set, nothing
								// happens.
								if (_type != MAGIC_ITEM)
								{
									toggleItemType();
								}
							}

							// Cleared even when the release falls outside the region, so dragging
							// off a region cancels the selection.
							_grenadeSlotPressed = false;
						}
						else if (_medikitSlotPressed)
						{
							if (_medikitSelectRegion.contains(x, y))
							{
								Log.debug("mytag", "medikit");
								// The medikit region selects PHYSICAL_ITEM and toggles only if
								// that type is not already selected.
								if (_type != PHYSICAL_ITEM)
								{
									toggleItemType();
								}
							}

							_medikitSlotPressed = false;
						}

						break;
					default:
						break;
				}
				return false;
			}

		});
	}

	/**
	 * Gives the back button a pressed look by showing its overlay copy between touch-down and
	 * touch-up.
	 */
	private void registerCSpriteHandlers()
	{
		_backButton.setTouchDownListener(new TouchDownListener()
		{

			@Override
			public void onTouchDown(float x, float y)
			{
				_backButtonBlend.setVisible(true);
			}
		});

		_backButton.setTouchUpListener(new TouchUpListener()
		{

			@Override
			public void onTouchUp(float x, float y)
			{
				_backButtonBlend.setVisible(false);
			}

		});
	}

	/**
	 * At most one request is handled per update; when both flags are set, open runs and the close
	 * flag stays set for a later update.
	 */
	private void registerUpdateHandlers()
	{
		scene_.setUpdateListener(new UpdateListener()
		{

			@Override
			public void onUpdate()
			{
				if (openRequested)
				{
					openRequested = false;
					playOpenAnimation();
				}
				else if (closeRequested)
				{
					closeRequested = false;
					playCloseAnimation();
				}
			}

		});

		// replay the highlight animation of the selected panel every 80 frames
		_topSlotPanel.setUpdateListener(new UpdateListener()
		{

			@Override
			public void onUpdate()
			{
				// Example: with _counting at 78, updates raise it to 79 and then 80, and the third
				// update resets it to 0 and restarts the top panel's ten-frame sequence.
				if (_type == MAGIC_ITEM)
				{
					if (_counting >= 80)
					{
						_counting = 0;
						_topSlotPanel.setAnimation(_slotDisplayHelper[1]);
					}
					else
					{
						_counting++;
					}
				}
			}
		});

		_bottomSlotPanel.setUpdateListener(new UpdateListener()
		{

			@Override
			public void onUpdate()
			{
				// Same countdown as the top panel, but it runs only while PHYSICAL_ITEM is
				// selected, so only one panel advances the shared counter at a time.
				if (_type == PHYSICAL_ITEM)
				{
					if (_counting >= 80)
					{
						_counting = 0;
						_bottomSlotPanel.setAnimation(_slotDisplayHelper[1]);
					}
					else
					{
						_counting++;
					}
				}
			}

		});

	}

	/**
	 * Set while the selector slide runs and cleared in its end callback, so repeated taps during
	 * the slide cannot start a second one.
	 */
	private boolean _switching = false;

	/**
	 * The selector moves at x 114 between y 270 (MAGIC_ITEM row) and y 141 (PHYSICAL_ITEM row).
	 * _type changes only in the end callback, so during the slide the previous type's panel keeps
	 * counting.
	 */
	private void toggleItemType()
	{
		if (_switching == false)
		{
			_switching = true;

			if (_type == MAGIC_ITEM)
			{
				AnimationManager.getInstance().animate(_selector, new int[] { 6 },
				        new float[] { 114, 270, 114, 141 });

				_selector.setAnimationListener(new AnimationListener()

				{
					@Override
					public void onAnimationEnd()
					{
						_type = PHYSICAL_ITEM;
						_bottomSlotPanel.setAnimation(_slotDisplayHelper[1]);
						showItemType(_type, false);
						_switching = false;
					}
				});
			}
			else if (_type == PHYSICAL_ITEM)
			{
				AnimationManager.getInstance().animate(_selector, new int[] { 6 },
				        new float[] { 114, 141, 114, 270 });

				_selector.setAnimationListener(new AnimationListener()

				{

					@Override
					public void onAnimationEnd()
					{
						_type = MAGIC_ITEM;
						_topSlotPanel.setAnimation(_slotDisplayHelper[1]);
						showItemType(_type, false);
						_switching = false;

					}

				});
			}
		}

	}

	/**
	 * With firstShow, the selector is placed directly on the row with no slide and the counter
	 * starts at 60, so the first highlight comes on the 21st update; otherwise the counter starts
	 * at 78 and the highlight comes on the third. Any other itemType is stored in _type but
	 * changes nothing else.
	 */
	public void showItemType(int itemType, boolean firstShow)
	{
		this._type = itemType;

		switch (_type)
		{
			case PHYSICAL_ITEM:

				if (firstShow)
				{
					_selector.moveTo(-492, 151);
					_counting = 60;
				}
				else
				{
					_counting = 78;
				}

				// Refreshes all three slots so their counts, prices and icons follow the new type.
				for (int i = 0; i < 3; i++)
				{

					_itemSlots[i].showSlot(i, PHYSICAL_ITEM);
				}
				break;

			case MAGIC_ITEM:

				if (firstShow)
				{
					_selector.moveTo(-492, 280);
					_counting = 60;
				}
				else
				{

					_counting = 78;
				}

				for (int i = 0; i < 3; i++)
				{
					_itemSlots[i].showSlot(i, MAGIC_ITEM);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * The codes are the ones tryPurchase passes to purchaseDialog.show: 1001–1003 add costSetD[i]
	 * to maxLives and cost costSetC[i], and 1007–1009 add costSetB[i] to maxShields and cost
	 * costSetA[i]. For example, 1008 adds costSetB[1] and takes costSetA[1] gold. Gold is not
	 * checked here; tryPurchase checks it before the dialog opens.
	 */
	public void applyPurchase(int itemType)
	{
		switch (itemType)
		{
			case 1001:
				GameData.maxLives += GameBalance.costSetD[0];
				GameData.addGold(-GameBalance.costSetC[0]);
				break;

			case 1002:
				GameData.maxLives += GameBalance.costSetD[1];
				GameData.addGold(-GameBalance.costSetC[1]);
				break;
			case 1003:
				GameData.maxLives += GameBalance.costSetD[2];
				GameData.addGold(-GameBalance.costSetC[2]);
				break;

			case 1007:
				GameData.maxShields += GameBalance.costSetB[0];
				GameData.addGold(-GameBalance.costSetA[0]);
				break;

			case 1008:
				GameData.maxShields += GameBalance.costSetB[1];
				GameData.addGold(-GameBalance.costSetA[1]);
				break;

			case 1009:
				GameData.maxShields += GameBalance.costSetB[2];
				GameData.addGold(-GameBalance.costSetA[2]);
				break;
			default:
				break;

		}

		// The HUD is refreshed for every code, including unknown ones that change nothing.
		GameController.getInstance().hud.refreshCoins();
		GameController.getInstance().hud.refreshGems();
	}

	/**
	 * Inner, non-static class, so each slot reads the outer type constants; each instance owns a
	 * node holding its box, press overlay, two icons, multiply sign, count and price.
	 */
	public class ItemSlot
	{
		/**
		 * Holds the type from the last showSlot; its initial 3 matches neither constant, so a
		 * click before showSlot opens no dialog.
		 */
		private int                                    releaseFlag  = 3;
		private int                                    whichSlot    = 0;

		public Node                               scene        = new Node();

		private CSprite                                boxSpirte    = new CSprite(
		                                                                    SpriteManager
		                                                                            .getInstance()
		                                                                            .getGameSprite(
		                                                                                    "shopingBox"));

		private CSprite                                boxBlend     = new CSprite(
		                                                                    SpriteManager
		                                                                            .getInstance()
		                                                                            .getGameSprite(
		                                                                                    "shopingBox2"));
		private CSprite                                multiply     = new CSprite(
		                                                                    SpriteManager
		                                                                            .getInstance()
		                                                                            .getGameSprite(
		                                                                                    "shop_multiply"));

		/**
		 * Characters of the charset map in order to the ten digit sprites, so only digit strings
		 * can be shown.
		 */
		private NumberText  countText    = new NumberText(SpriteManager
		                                                                    .getInstance()
		                                                                    .getGameSprites(
		                                                                            "shop_num1_0",
		                                                                            "shop_num1_1",
		                                                                            "shop_num1_2",
		                                                                            "shop_num1_3",
		                                                                            "shop_num1_4",
		                                                                            "shop_num1_5",
		                                                                            "shop_num1_6",
		                                                                            "shop_num1_7",
		                                                                            "shop_num1_8",
		                                                                            "shop_num1_9"),
		                                                                    "0123456789");

		/**
		 * The eleventh sprite pairs with 'g', which is why showSlot appends "g" to each price.
		 */
		private NumberText  priceText    = new NumberText(SpriteManager
		                                                                    .getInstance()
		                                                                    .getGameSprites(
		                                                                            "shop_num1_0",
		                                                                            "shop_num1_1",
		                                                                            "shop_num1_2",
		                                                                            "shop_num1_3",
		                                                                            "shop_num1_4",
		                                                                            "shop_num1_5",
		                                                                            "shop_num1_6",
		                                                                            "shop_num1_7",
		                                                                            "shop_num1_8",
		                                                                            "shop_num1_9",
		                                                                            "shop_menu_gold"),
		                                                                    "0123456789g");

		/**
		 * Both icons share one position, and showSlot makes exactly one of them visible for a
		 * known type.
		 */
		private CSprite                                grenade      = new CSprite(
		                                                                    SpriteManager
		                                                                            .getInstance()
		                                                                            .getGameSprite(
		                                                                                    "gamemenu_shop_grenade"));
		private CSprite                                medikit      = new CSprite(
		                                                                    SpriteManager
		                                                                            .getInstance()
		                                                                            .getGameSprite(
		                                                                                    "gamemenu_shop_bloodbag"));

		public ItemSlot()
		{

			scene.addChild(boxSpirte);
			scene.addChild(boxBlend);
			scene.addChild(grenade);
			scene.addChild(medikit);
			scene.addChild(multiply);
			scene.addChild(countText);
			scene.addChild(priceText);

			scene.translate(0, 0);

			boxSpirte.moveTo(0, 0);
			boxBlend.moveTo(0, 0);
			multiply.moveTo(111, -31);
			countText.translate(126, -32);
			priceText.translate(111, -69);
			grenade.moveTo(15, -20);
			medikit.moveTo(15, -20);

			boxBlend.setVisible(false);
			grenade.setVisible(false);
			medikit.setVisible(false);

			// Shows the overlay only while the box is pressed, the same way the back button does.
			boxSpirte.setTouchDownListener(new TouchDownListener()
			{
				@Override
				public void onTouchDown(float x, float y)
				{
					boxBlend.setVisible(true);
				}
			});

			boxSpirte.setTouchUpListener(new TouchUpListener()
			{
				@Override
				public void onTouchUp(float x, float y)
				{
					boxBlend.setVisible(false);
				}
			});

			boxSpirte.setClickListener(new ClickListener()
			{
				@Override
				public void onClick(float x, float y)
				{
					SoundEffects.playSoundEffect(400);
					// Uses the slot number and type stored by the last showSlot call.
					tryPurchase(whichSlot, releaseFlag);
					if (releaseFlag == MAGIC_ITEM)
					{
					}
					else if (releaseFlag == PHYSICAL_ITEM)
					{
					}

				}
			});

		}

		/**
		 * Example: showSlot(1, MAGIC_ITEM) shows costSetB[1] as the count, costSetA[1] followed by
		 * "g" as the price, and the grenade icon. An index outside 0–2 still updates the flag and
		 * the icon but leaves both texts unchanged.
		 */
		public void showSlot(int whichSlot, int type)
		{
			releaseFlag = type;
			this.whichSlot = whichSlot;
			switch (whichSlot)
			{
				case 0:
					if (type == PHYSICAL_ITEM)
					{
						countText.setText("" + GameBalance.costSetD[0]);
						priceText.setText("" + GameBalance.costSetC[0] + "g");
					}
					else if (type == MAGIC_ITEM)
					{
						countText.setText("" + GameBalance.costSetB[0]);

						priceText.setText("" + GameBalance.costSetA[0] + "g");
					}
					break;
				case 1:
					if (type == PHYSICAL_ITEM)
					{
						countText.setText("" + GameBalance.costSetD[1]);
						priceText.setText("" + GameBalance.costSetC[1] + "g");

					}
					else if (type == MAGIC_ITEM)
					{
						countText.setText("" + GameBalance.costSetB[1]);
						priceText.setText("" + GameBalance.costSetA[1] + "g");
					}
					break;
				case 2:
					if (type == PHYSICAL_ITEM)
					{
						countText.setText("" + GameBalance.costSetD[2]);
						priceText.setText("" + GameBalance.costSetC[2] + "g");
					}
					else if (type == MAGIC_ITEM)
					{
						countText.setText("" + GameBalance.costSetB[2]);
						priceText.setText("" + GameBalance.costSetA[2] + "g");
					}
					break;
				default:
					break;
			}

			if (type == MAGIC_ITEM)
			{
				grenade.setVisible(true);
				medikit.setVisible(false);
			}
			else if (type == PHYSICAL_ITEM)
			{
				grenade.setVisible(false);
				medikit.setVisible(true);
			}

		}

		/**
		 * The test is strictly less than, so gold equal to the price is enough. MAGIC_ITEM slots
		 * use costSetA with codes 1007–1009, and PHYSICAL_ITEM slots use costSetC with codes
		 * 1001–1003, matching the cases in applyPurchase.
		 */
		private void tryPurchase(int whichSlot, int releaseFlag)
		{
			if (releaseFlag == MAGIC_ITEM)
			{
				switch (whichSlot)
				{
					case 0:
						if (GameData.gold < GameBalance.costSetA[0])
						{
							GameManager.uiManager.notEnoughGoldDialog.show(1, GameBalance.costSetA[0]);
						}
						else
						{
							GameManager.uiManager.purchaseDialog.show(
							        1007,
							        101, GameBalance.costSetA[0], whichSlot);
						}

						break;
					case 1:
						if (GameData.gold < GameBalance.costSetA[1])
						{
							GameManager.uiManager.notEnoughGoldDialog.show(1, GameBalance.costSetA[1]);
						}
						else
						{
							GameManager.uiManager.purchaseDialog.show(
							        1008,
							        101, GameBalance.costSetA[1], whichSlot);
						}

						break;
					case 2:
						if (GameData.gold < GameBalance.costSetA[2])
						{
							GameManager.uiManager.notEnoughGoldDialog.show(1, GameBalance.costSetA[2]);
						}
						else
						{
							GameManager.uiManager.purchaseDialog.show(
							        1009,
							        101, GameBalance.costSetA[2], whichSlot);
						}

						break;
					default:
						break;
				}

			}
			else if (releaseFlag == PHYSICAL_ITEM)
			{
				switch (whichSlot)
				{
					case 0:
						if (GameData.gold < GameBalance.costSetC[0])
						{
							GameManager.uiManager.notEnoughGoldDialog.show(1, GameBalance.costSetC[0]);
						}
						else
						{
							GameManager.uiManager.purchaseDialog.show(
							        1001,
							        101, GameBalance.costSetC[0], whichSlot);
						}

						break;
					case 1:
						if (GameData.gold < GameBalance.costSetC[1])
						{
							GameManager.uiManager.notEnoughGoldDialog.show(1, GameBalance.costSetC[1]);
						}
						else
						{
							GameManager.uiManager.purchaseDialog.show(
							        1002,
							        101, GameBalance.costSetC[1], whichSlot);
						}

						break;
					case 2:
						if (GameData.gold < GameBalance.costSetC[2])
						{
							GameManager.uiManager.notEnoughGoldDialog.show(1, GameBalance.costSetC[2]);
						}
						else
						{
							GameManager.uiManager.purchaseDialog.show(
							        1003,
							        101, GameBalance.costSetC[2], whichSlot);
						}

						break;
					default:
						break;
				}

			}
		}

	}

}
