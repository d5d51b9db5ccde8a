/*
 * Builds and runs a pre-stage equipment screen: two equipped gun icons, five item slots, buttons
 * that buy ammo and grenades, an armor panel and a play button, all placed under rootLayer2, which
 * is attached to the root node passed in. The constructor creates the sprites, adds them to the
 * scene, lays them out, wires press feedback and click actions, and then reads the two equipped
 * weapons from WeaponRegistry. Most clicks compare a price with GameData gold or cashLimit and
 * then open either the purchase dialog or the shortage dialog. Public methods such as buyAmmo,
 * upgradeArmor, startGoldCount, sellWeapon and activateSlot apply a purchase: they change
 * GameData, save through GameDatabase and refresh the on-screen numbers. A frame listener on
 * rootLayer2 reads the shared fields isAnimating, stepCounter, baseGold and countStep to fill the
 * shield value over 20 frames.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.Animator;
import com.solbelor.glengine3d.engine.event.FrameListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.event.touch.TouchDownListener;
import com.solbelor.glengine3d.engine.event.touch.TouchUpListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.engine.scene.node.text.NumberText;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.pool.VehiclePool;
import com.solbelor.gunzombie.pool.WeaponPool;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.ui.ready.LoadingGears;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.MusicPlayer;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.gunzombie.weapon.Gun;
import com.solbelor.gunzombie.weapon.WeaponRegistry;
import com.solbelor.morizhanchang.R;
import com.solbelor.util.AppStatus;

import java.util.Random;

public class StartMenu2
{
    /**
     * Guns in the two equipped positions, read from WeaponRegistry.equippedWeapons at construction
     * and in refreshEquippedGuns; either may be null, and every use checks for that first.
     */
    public Gun                                      primaryGun;
    public Gun                                      secondaryGun;
    private Sprite                                  readyBg, playButton;
    private Sprite                                  bloodBagIcon, grenadeIcon, armorIcon,
            equippedText;
    private Sprite                                  plusButton1, plusButton2, armorMend1, armorMend2;
    private Node                                   armorGroup;
    private Sprite                                  updateArmorButton, mendArmorButton,
            armorMendIcon;
    private NumberText                              firstNumText, secondNumText, bonusText,
            percentText;
    /**
     * Five item slots; index i uses row i of slotPositions for its animations.
     */
    private UpgradeSlot[]                           slots          = new UpgradeSlot[5];
    private Sprite[]                                gunIcons       = new Sprite[2];
    private Sprite[]                                changeButtons  = new Sprite[2];
    /**
     * Centre point of each slot, used as the end of the name sprite's drop animation and as the
     * start point of the unlocked-box fade.
     */
    private int[][]                                 slotPositions  = { { 46, 388 }, { 113, 388 },
            { 180, 388 }, { 246, 388 }, { 312, 388 } };
    /**
     * True while the 20-frame shield fill runs. The upgrade and mend buttons do nothing while it
     * is set. startGoldCount and upgradeArmor set it, and the rootLayer2 frame listener clears it.
     */
    private boolean                                 isAnimating    = false;

    /**
     * Shield fill state: baseGold is the shield points when the fill starts, countStep is the
     * points added per frame, and stepCounter counts frames from 0 to 19.
     */
    private int                                     baseGold;
    private float                                   countStep;
    private int                                     stepCounter;
    private Random                                  random         = new Random();
    /**
     * Both pools are read back through casts: effectPool as StarStreak and coinPool as
     * FreeGoldEffect. The returned objects are given their pool when started.
     */
    private VehiclePool     effectPool;
    private WeaponPool         coinPool;
    private Node                                   rootLayer;
    private Sprite                                  freeGoldPic;
    private Sprite                                  freeGoldText;
    /**
     * Counts frames between coin spawns; it runs from 0 to 7 and then resets.
     */
    private int                                     coinSpawnCounter = 0;
    /**
     * Six spawn offsets measured from freeGoldPic's top-left corner (377, 196). The x part is
     * added and the y part is subtracted.
     */
    private int[][]                                 coinOffsets      = { { 13, 36 }, { 60, 43 },
            { 63, 9 }, { 86, 6 }, { 84, 31 }, { 114, 43 } };

    /**
     * -1 until a change button is clicked, then 0 or 1. refreshEquippedGuns reads it to decide
     * which position receives WeaponRegistry.defaultWeapon.
     */
    public int                                      selectedGunIndex = -1;
    /**
     * Parent of every menu sprite. setSceneActive walks only its direct children, so the armor
     * sprites change through armorGroup alone.
     */
    public Node                                    rootLayer2       = new Node();

    public StartMenu2(Node root)
    {
        root.addChild(rootLayer2);
        effectPool = new VehiclePool(10);
        coinPool = new WeaponPool(15);
        // Reads GameData and WeaponRegistry, so both must already be loaded before this object is
        // built.
        initComponents();
    }

    private void initComponents()
    {
        // Order matters: every later step uses the sprites made here, and refreshEquippedGuns
        // below sets textures on gunIcons.
        createViews();
        addToScene();
        layoutViews();
        bindButtonEvents();
        bindButtonActions();

        primaryGun = WeaponRegistry.equippedWeapons[0];
        secondaryGun = WeaponRegistry.equippedWeapons[1];

        refreshEquippedGuns();
    }

    private void createViews()
    {
        // ready_scene items
        readyBg = new Sprite(SpriteManager.getInstance().getSprite("ready_black_bg"));
        // The background is stretched 100 times wide and placed with its left edge at -50.
        readyBg.setScaleX(100);
        playButton = new Sprite(SpriteManager.getInstance().getSprite("startMenuPlayBtn"));

        // Each slot decides in its constructor whether it is free or locked from
        // GameData.difficulty. With difficulty 2, slots 0 and 1 start free and slots 2 to 4 start
        // locked.
        for (int i = 0; i < 5; i++)
        {
            slots[i] = new UpgradeSlot(i);
        }

        equippedText = new Sprite(SpriteManager.getInstance().getSprite("startMenuEquippedText"));
        // Both icons start with the same texture; refreshEquippedGuns replaces it with the gun's
        // model or hides the icon.
        gunIcons[0] = new Sprite(SpriteManager.getInstance().getSprite("gun_ak"));
        gunIcons[1] = new Sprite(SpriteManager.getInstance().getSprite("gun_ak"));

        // status
        armorGroup = new Node();
        changeButtons[0] = new Sprite(SpriteManager.getInstance().getSprite("startMenuChangeBtnUp"));
        changeButtons[1] = new Sprite(SpriteManager.getInstance().getSprite("startMenuChangeBtnUp"));
        armorMend1 = new Sprite(SpriteManager.getInstance().getSprite("startMenuArmorMend"));
        armorMend2 = new Sprite(SpriteManager.getInstance().getSprite("startMenuArmorMend"));
        plusButton1 = new Sprite(SpriteManager.getInstance().getSprite("startMenuPlusBtnUp"));
        plusButton2 = new Sprite(SpriteManager.getInstance().getSprite("startMenuPlusBtnUp"));
        updateArmorButton = new Sprite(SpriteManager.getInstance().getSprite("startMenuUpdateArmorBtn"));
        mendArmorButton = new Sprite(SpriteManager.getInstance().getSprite("startMenuMendArmorBtn"));
        armorMendIcon = new Sprite(SpriteManager.getInstance().getSprite("startMenuArmorMend"));

        bloodBagIcon = new Sprite(SpriteManager.getInstance().getSprite("startMenuBloodBag"));
        grenadeIcon = new Sprite(SpriteManager.getInstance().getSprite("startMenuGrenade"));
        armorIcon = new Sprite(SpriteManager.getInstance().getSprite("startMenuArmor1"));

        // From level 5, sets the armor icon texture for the current shieldMax. Passing false means
        // no star burst plays.
        if (GameData.playerLevel >= 5)
        {
            updateArmorIcon(false);
        }

        // Each NumberText gets 12 sprite frames, matched in order to the 12 characters of the
        // given string: the digits, then % and +.
        firstNumText = new NumberText(
                SpriteManager.getInstance().getSpriteArray("startMenuWriteNum", 12),
                "0123456789%+");
        secondNumText = new NumberText(
                SpriteManager.getInstance().getSpriteArray("startMenuWriteNum", 12),
                "0123456789%+");
        bonusText = new NumberText(
                SpriteManager.getInstance().getSpriteArray("startMenuWriteNum", 12),
                "0123456789%+");
        percentText = new NumberText(
                SpriteManager.getInstance().getSpriteArray("startMenuWriteNum", 12),
                "0123456789%+");

        rootLayer = new Node();
        freeGoldPic = new Sprite(SpriteManager.getInstance().getGameSprite("freegoldpic"));
        freeGoldText = new Sprite(SpriteManager.getInstance().getSprite("free_gold_text"));
    }

    private void addToScene()
    {

        rootLayer2.addChild(readyBg);
        rootLayer2.addChild(playButton);
        rootLayer2.addChild(equippedText);
        rootLayer2.addChild(gunIcons[0]);
        rootLayer2.addChild(gunIcons[1]);
        rootLayer2.addChild(changeButtons[0]);
        rootLayer2.addChild(changeButtons[1]);
        rootLayer2.addChild(armorMend1);
        rootLayer2.addChild(armorMend2);
        rootLayer2.addChild(plusButton1);
        rootLayer2.addChild(plusButton2);
        // Nesting the armor sprites and texts under armorGroup lets enableArmorPanel and
        // disableArmorPanel show or hide them all with one call.
        rootLayer2.addChild(armorGroup);
        armorGroup.addChild(armorIcon);
        armorGroup.addChild(updateArmorButton);
        armorGroup.addChild(mendArmorButton);
        armorGroup.addChild(armorMendIcon);
        armorGroup.addChild(bonusText);
        armorGroup.addChild(percentText);
        rootLayer2.addChild(bloodBagIcon);
        rootLayer2.addChild(grenadeIcon);
        rootLayer2.addChild(firstNumText);
        rootLayer2.addChild(secondNumText);
        // All five lockedBox sprites are added before any nameText, and all name texts before any
        // unlockedBox.
        for (int i = 0; i < 5; i++)
        {
            rootLayer2.addChild(slots[i].lockedBox);
        }
        for (int i = 0; i < 5; i++)
        {
            rootLayer2.addChild(slots[i].nameText);
        }
        for (int i = 0; i < 5; i++)
        {
            rootLayer2.addChild(slots[i].unlockedBox);
        }
        AppStatus.check();

        // free gold item
        rootLayer.addChild(freeGoldPic);
        rootLayer.addChild(freeGoldText);
    }

    private void layoutViews()
    {
        readyBg.setTopLeft(-50, 600);
        playButton.setTopLeft(367, 477);
        slots[0].lockedBox.setTopLeft(16, 418);
        slots[1].lockedBox.setTopLeft(83, 418);
        slots[2].lockedBox.setTopLeft(150, 418);
        slots[3].lockedBox.setTopLeft(216, 418);
        slots[4].lockedBox.setTopLeft(282, 418);
        equippedText.setTopLeft(723, 415);
        gunIcons[0].setCenter(130, 304);
        gunIcons[1].setCenter(380, 304);
        // Both gun icons are flipped after being centred.
        gunIcons[0].mirror();
        gunIcons[1].mirror();
        changeButtons[0].setTopLeft(62, 262);
        changeButtons[1].setTopLeft(310, 262);
        armorMend1.setTopLeft(160, 300);
        armorMend2.setTopLeft(410, 300);
        plusButton1.setTopLeft(506, 262);
        plusButton2.setTopLeft(608, 262);
        updateArmorButton.setTopLeft(720, 262);
        mendArmorButton.setTopLeft(720, 181);
        armorMendIcon.setTopLeft(792, 305);

        bloodBagIcon.setTopLeft(507, 333);
        grenadeIcon.setTopLeft(621, 336);
        armorIcon.setCenter(770, 318);
        firstNumText.setCenter(529, 245);
        secondNumText.setCenter(631, 245);
        bonusText.setCenter(728, 245);
        percentText.setCenter(731, 164);

        freeGoldPic.setTopLeft(377, 196);
        freeGoldText.setTopLeft(355, 153);
    }

    // -----------------button events-----------------------------------------------------------
    private void bindButtonEvents()
    {
        // The touch-down and touch-up listeners only swap between the Down and Up textures to show
        // a press; the click handlers hold the actions.
        changeButtons[0].setOnTouchDown(new TouchDownListener()
        {

            @Override
            public void onTouchDown(float absX, float absY)
            {

                changeButtons[0].setTexture(SpriteManager.getInstance().getSprite("startMenuChangeBtnDown"));
            }
        });

        changeButtons[0].setOnTouchUp(new TouchUpListener()
        {

            @Override
            public void onTouchUp(float absX, float absY)
            {

                changeButtons[0].setTexture(SpriteManager.getInstance().getSprite("startMenuChangeBtnUp"));
            }
        });

        changeButtons[1].setOnTouchDown(new TouchDownListener()
        {

            @Override
            public void onTouchDown(float absX, float absY)
            {
                changeButtons[1].setTexture(SpriteManager.getInstance().getSprite("startMenuChangeBtnDown"));
            }
        });

        changeButtons[1].setOnTouchUp(new TouchUpListener()
        {

            @Override
            public void onTouchUp(float absX, float absY)
            {
                changeButtons[1].setTexture(SpriteManager.getInstance().getSprite("startMenuChangeBtnUp"));
            }
        });

        plusButton1.setOnTouchDown(new TouchDownListener()
        {

            @Override
            public void onTouchDown(float absX, float absY)
            {
                plusButton1.setTexture(SpriteManager.getInstance().getSprite("startMenuPlusBtnDown"));
            }
        });

        plusButton1.setOnTouchUp(new TouchUpListener()
        {

            @Override
            public void onTouchUp(float absX, float absY)
            {
                plusButton1.setTexture(SpriteManager.getInstance().getSprite("startMenuPlusBtnUp"));
            }
        });

        plusButton2.setOnTouchDown(new TouchDownListener()
        {

            @Override
            public void onTouchDown(float absX, float absY)
            {
                plusButton2.setTexture(SpriteManager.getInstance().getSprite("startMenuPlusBtnDown"));
            }
        });

        plusButton2.setOnTouchUp(new TouchUpListener()
        {

            @Override
            public void onTouchUp(float absX, float absY)
            {
                plusButton2.setTexture(SpriteManager.getInstance().getSprite("startMenuPlusBtnUp"));
            }
        });

        // steps the armor refill over 20 frames
        rootLayer2.setOnFrame(new FrameListener()
        {

            @Override
            public void onFrame()
            {
                // updateGoldCount runs before stepCounter is increased, so the frames use steps 1
                // to 20 and the last frame lands exactly on the target value. For example, with
                // count 30 and base 40, countStep is 1.5: frame 1 gives 41, and frame 20 gives 70.
                // After that, refreshArmorIcon picks the intact or broken texture for the new
                // value.
                if (isAnimating)
                {
                    updateGoldCount();

                    stepCounter++;
                    if (stepCounter == 20)
                    {
                        stepCounter = 0;
                        isAnimating = false;
                        refreshArmorIcon();
                    }
                }
            }
        });

        // spawns a coin effect on every eighth frame
        freeGoldPic.setOnFrame(new FrameListener()
        {

            @Override
            public void onFrame()
            {
                // Frames 1 to 7 only increase the counter; the eighth frame spawns a coin and
                // resets it. For example, t = 2 starts the effect at (63 + 377, 196 - 9), which is
                // (440, 187). The effect's sprite is added to rootLayer2.
                if (coinSpawnCounter == 7)
                {
                    coinSpawnCounter = 0;
                    int t = random.nextInt(6);
                    FreeGoldEffect effect = (FreeGoldEffect)coinPool.get();
                    rootLayer2.addChild(effect.sprite);
                    effect.start(coinOffsets[t][0] + 377, 196 - coinOffsets[t][1], coinPool);

                }
                else
                {
                    coinSpawnCounter++;
                }
            }
        });
    }

    private void bindButtonActions()
    {
        plusButton1.setOnClick(new ClickListener()
        {

            @Override
            public void onClick(float absX, float absY)
            {
                SoundEffects.playSoundEffect(400);
                // Uses the same price, costSetC[0], that buyAmmo later takes from gold. The
                // purchase dialog opens only when gold covers the price; otherwise the shortage
                // dialog shows it.
                if (GameData.gold >= GameBalance.costSetC[0])
                    GameManager.uiManager.purchaseDialog.show(7, 101, GameBalance.costSetC[0], -1);
                else
                    GameManager.uiManager.shortageDialog.show(1, GameBalance.costSetC[0]);
            }
        });

        plusButton2.setOnClick(new ClickListener()
        {

            @Override
            public void onClick(float absX, float absY)
            {
                SoundEffects.playSoundEffect(400);
                // Same pattern as the first plus button, priced from costSetA[0], which buyGrenade
                // deducts.
                if (GameData.gold >= GameBalance.costSetA[0])
                    GameManager.uiManager.purchaseDialog.show(8, 101, GameBalance.costSetA[0], -1);
                else
                    GameManager.uiManager.shortageDialog.show(1, GameBalance.costSetA[0]);
            }
        });

        updateArmorButton.setOnClick(new ClickListener()
        {

            @Override
            public void onClick(float absX, float absY)
            {
                SoundEffects.playSoundEffect(400);
                if (isAnimating == false)
                {
                    // shieldMax stops at 25, so the waveSizes index here runs from 0 to 24. That
                    // same entry is what upgradeArmor deducts.
                    if (GameData.Shield.shieldMax < 25)
                    {
                        if (GameData.gold >= GameBalance.waveSizes[GameData.Shield.shieldMax])
                            GameManager.uiManager.purchaseDialog.show(5, 101,
                                    GameBalance.waveSizes[GameData.Shield.shieldMax], -1);
                        else
                            GameManager.uiManager.shortageDialog.show(1,
                                    GameBalance.waveSizes[GameData.Shield.shieldMax]);
                    }
                    else
                    {
                        GameManager.uiManager.pauseView.showMessage(GameActivity.instance
                                .getString(R.string.armor_max_level));
                    }
                }
            }
        });

        mendArmorButton.setOnClick(new ClickListener()
        {

            @Override
            public void onClick(float absX, float absY)
            {
                SoundEffects.playSoundEffect(400);
                // q is the number of missing shield points: capacity (shieldMax * 10 + 50) minus
                // current points. For example, shieldMax 3 gives capacity 80; with 65 points, q is
                // 15 and the price is 375. The price is checked against cashLimit, not gold. A
                // full shield gives q = 0, and then nothing happens.
                int q = GameData.Shield.shieldMax * 10 + 50 - GameData.Shield.shieldPoints;
                if (isAnimating == false && q != 0)
                {
                    if (q * 25 <= GameData.cashLimit)
                    {

                        GameManager.uiManager.purchaseDialog.show(13, 100, 25 * q, q);
                    }
                    else
                    {
                        GameManager.uiManager.shortageDialog.show(0, 25 * q);
                    }
                }
            }
        });

        playButton.setOnClick(new ClickListener()
        {

            @Override
            public void onClick(float absX, float absY)
            {
                SoundEffects.playSoundEffect(400);
                // Starting needs at least one equipped gun. The steps hide the menu scene and
                // loading container, show the loading gears, activate the game scene, run
                // selectMode and then startStage, and finally consumeEquipped uses up one charge
                // of each owned weapon.
                if (WeaponRegistry.countEquipped() > 0)
                {

                    GameManager.sceneManager.scene.setVisible(false);
                    GameManager.sceneManager.loadingScene.container.setVisible(false);
                    LoadingGears.getInstance().showFull();
                    GameManager.sceneContext.scene.setVisible(true);
                    GameManager.sceneContext.scene.setActive(true);
                    GameManager.sceneContext.handler.selectMode();
                    GameManager.sceneContext.handler.startStage();
                    consumeEquipped();

                    if (GameData.soundEnabled)
                    {
                        TutorialManager.getInstance().resetState();
                    }
                    MusicPlayer.pause();
                    GameSettings.selectedIndex = 4;
                }
                else
                {
                    GameManager.uiManager.pauseView.showMessage(
                            GameActivity.instance.getString(R.string.no_gun), 1);
                }
            }
        });

        changeButtons[0].setOnClick(new ClickListener()
        {

            @Override
            public void onClick(float absX, float absY)
            {
                SoundEffects.playSoundEffect(400);

                // change default gun
                if (primaryGun != null)
                    WeaponRegistry.defaultWeapon = primaryGun;

                selectGunOne();
            }
        });

        armorMend1.setOnClick(new ClickListener()
        {

            @Override
            public void onClick(float absX, float absY)
            {
            }
        });

        gunIcons[0].setOnClick(new ClickListener()
        {
            @Override
            public void onClick(float absX, float absY)
            {
                SoundEffects.playSoundEffect(400);
                // The mend sprite is visible only when stockCount is at least 50 (see
                // refreshGunBars), so a price is quoted only then. The last dialog argument, 1 or
                // 2, matches the order value that sellWeapon takes.
                if (primaryGun != null && armorMend1.isVisible())
                {
                    // For example, coolingPrice 2 and stockCount 60 give 120. The price is checked
                    // against cashLimit.
                    int mendValue = primaryGun.coolingPrice * primaryGun.stockCount;
                    if (mendValue > 0)
                    {
                        if (mendValue <= GameData.cashLimit)
                            GameManager.uiManager.purchaseDialog.show(14, 100, mendValue, 1);
                        else
                            GameManager.uiManager.shortageDialog.show(0, mendValue);
                    }
                }
            }
        });

        changeButtons[1].setOnClick(new ClickListener()
        {

            @Override
            public void onClick(float absX, float absY)
            {
                SoundEffects.playSoundEffect(400);

                // change default gun
                if (secondaryGun != null)
                    WeaponRegistry.defaultWeapon = secondaryGun;

                selectGunTwo();
            }
        });

        armorMend2.setOnClick(new ClickListener()
        {

            @Override
            public void onClick(float absX, float absY)
            {
            }
        });

        gunIcons[1].setOnClick(new ClickListener()
        {
            @Override
            public void onClick(float absX, float absY)
            {
                SoundEffects.playSoundEffect(400);
                if (secondaryGun != null && armorMend2.isVisible())
                {
                    int t = secondaryGun.coolingPrice * secondaryGun.stockCount;
                    if (t > 0)
                    {
                        if (t <= GameData.cashLimit)
                            GameManager.uiManager.purchaseDialog.show(14, 100, t, 2);
                        else
                            GameManager.uiManager.shortageDialog.show(0, t);
                    }
                }
            }
        });

        freeGoldPic.setOnClick(new ClickListener()
        {

            @Override
            public void onClick(float absX, float absY)
            {

                SoundEffects.playSoundEffect(400);
            }
        });

    }

    // ------------ConsumptionPart ---------------------------------------
    public void sellWeapon(int order)
    {
        // Order 1 picks the primary gun; any other value picks the secondary gun.
        Gun gun;

        if (order == 1)
        {
            gun = primaryGun;
        }
        else
        {
            gun = secondaryGun;
        }

        if (gun != null)
        {
            SoundEffects.playSoundEffect(4);
            // The price is coolingPrice * stockCount, as the gun icon clicks quote; scope 2 and
            // stock 60 gives 120 cash. Zeroing the stock afterwards makes refreshGunBars hide the
            // mend hint and reset the icon colour.
            GameData.addCash(-(gun.coolingPrice * gun.stockCount));
            gun.stockCount = 0;
            GameDatabase.saveGunData();
            refreshGunBars();
            GameManager.sceneManager.loadingScene.bonusPanel.refreshItems();
        }
    }

    // ----------select Gun
    // logic---------------------------------------------
    private void selectGunOne()
    {
        // The store panel is built the first time it is needed, on a background thread, with the
        // loading gears dimmed. resetGunState uses storePanel, so it and the index assignment run
        // only after createStorePanel. Only this first-gun path starts tutorial step 9, and it
        // does so only when the panel already exists.
        if (GameManager.sceneManager.resultScene.storePanel == null)
        {
            LoadingGears.getInstance().showDimmed();
            new Thread()
            {
                @Override
                public void run()
                {
                    SpriteManager.getInstance().loadWeaponText();
                    GameManager.sceneManager.resultScene.createStorePanel();
                    LoadingGears.getInstance().hide();
                    resetGunState();
                    selectedGunIndex = 0;
                }

            }.start();
        }
        else
        {

            if (GameData.soundEnabled)
            {
                TutorialManager.getInstance().startStep9();
            }
            resetGunState();
            selectedGunIndex = 0;
        }
    }

    private void selectGunTwo()
    {
        if (GameManager.sceneManager.resultScene.storePanel == null)
        {
            LoadingGears.getInstance().showDimmed();

            new Thread()
            {
                @Override
                public void run()
                {
                    SpriteManager.getInstance().loadWeaponText();
                    GameManager.sceneManager.resultScene.createStorePanel();
                    LoadingGears.getInstance().hide();
                    resetGunState();
                    selectedGunIndex = 1;
                }

            }.start();
        }
        else
        {
            resetGunState();
            selectedGunIndex = 1;
        }

    }

    /**
     * Takes count * 25 cash and then fills the shield by count points over 20 frames, starting
     * from the current value. For example, count 15 gives countStep 0.75, so the points end 15
     * higher.
     */
    public void startGoldCount(int count)
    {
        GameData.addCash(-count * 25);
        GameDatabase.savePlayer();
        GameManager.sceneManager.loadingScene.bonusPanel.refreshItems();
        isAnimating = true;
        stepCounter = 0;
        baseGold = GameData.Shield.shieldPoints;
        countStep = count * 1.0f / 20f;
    }

    /**
     * Needs resultScene.storePanel to exist; both select methods make sure it is created first.
     */
    public void resetGunState()
    {
        GameManager.sceneManager.resultScene.switchPanel(1, 0);
        GameManager.sceneManager.loadingScene.container.setVisible(false);
        GameManager.sceneManager.resultScene.storePanel.ammoPanel.refreshAllItems();
    }

    /**
     * The price is read from waveSizes[shieldMax] before the increment, so it is the price of the
     * level being bought. Each level adds 10 capacity, and the fill goes from the current points
     * up to the new full capacity. For example, going from 4 to 5 with 70 points gives capacity
     * 100 and countStep 30 / 20 = 1.5, so an upgrade also refills the shield.
     */
    public void upgradeArmor()
    {
        isAnimating = true;
        stepCounter = 0;
        GameData.addGold(-GameBalance.waveSizes[GameData.Shield.shieldMax]);
        GameData.Shield.shieldMax++;
        GameDatabase.savePlayer();
        final NumberText plusText = new NumberText(
                SpriteManager.getInstance().getSpriteArray("startMenuWriteNum", 12),
                "0123456789%+");
        rootLayer2.addChild(plusText);
        plusText.setText("+10");
        // A temporary "+10" label moves in one segment from (755, 294) to (755, 244). When it
        // finishes, it sets the bonus text and removes itself.
        Animator.getInstance().moveAlong(plusText, new int[] { 10 },
                new float[] { 755, 294, 755, 244 });
        plusText.setOnAnimationEnd(new AnimationListener()
        {
            @Override
            public void onAnimationEnd()
            {
                setBonusText(GameData.Shield.shieldMax * 10);
                plusText.removeSelf();
            }
        });
        baseGold = GameData.Shield.shieldPoints;
        countStep = (GameData.Shield.shieldMax * 10 + 50 - GameData.Shield.shieldPoints) * 1.0f / 20f;
        refreshTexts();
        // Passing true lets a star burst play when the new level starts a new icon tier.
        updateArmorIcon(true);
    }

    private void updateGoldCount()
    {
        // Points = (int)(countStep * (stepCounter + 1) + baseGold). The cast truncates, so the
        // values in between are rounded down. The percent is measured against the current
        // capacity.
        GameData.Shield.shieldPoints = (int)(countStep * (stepCounter + 1) + baseGold);
        setPercentText(GameData.Shield.shieldPoints * 1.0f
                / (GameData.Shield.shieldMax * 10 + 50));
    }

    // ----------------------setText--------------------------------------------------
    public void refreshTexts()
    {
        // Redraws the ammo and grenade counts, the shield percent and the bonus, refreshes the
        // bonus panel, and shows the armor panel only from level 5.
        setFirstText("" + GameData.maxLives);
        setSecondText("" + GameData.maxShields);
        setPercentText(GameData.Shield.shieldPoints * 1.0f
                / (GameData.Shield.shieldMax * 10 + 50));
        setBonusText(GameData.Shield.shieldMax * 10);
        GameManager.sceneManager.loadingScene.bonusPanel.refreshItems();
        if (GameData.playerLevel >= 5)
            enableArmorPanel();
        else
            disableArmorPanel();
    }

    public void setFirstText(String firstString)
    {
        firstNumText.setText(firstString);
    }

    public void setSecondText(String secondString)
    {
        secondNumText.setText(secondString);
    }

    public void setBonusText(int bonusCount)
    {
        // Shows the capacity as its parts. For example, shieldMax 3 gives "50+30", which matches a
        // capacity of 80.
        bonusText.setText("50+" + bonusCount);
    }

    public void setPercentText(float percent)
    {
        // Truncates, so 0.875 becomes "87%".
        percentText.setText((int)(100 * percent) + "%");
    }

    // ------------slot
    // part---------------------------------------------------------------
    public int indexOfSlot(String itemName)
    {
        // Returns the first slot whose itemName equals the argument, or -1 if none does. Free
        // slots hold null and never match; the argument itself must not be null, because equals is
        // called on it.
        int reVal = -1;
        int length = slots.length;
        for (int i = 0; i < length; i++)
        {
            if (itemName.equals(slots[i].itemName))
            {
                reVal = i;
                break;
            }
        }
        return reVal;
    }

    // index of the first free slot, -1 if a locked slot comes first, or the slot count when all are filled
    public int findLockedSlot()
    {
        // Stops at the first free (3) or locked (1) slot, and slots holding an item (2) are passed
        // over. For example, states 2,3,1,1,1 give 1; states 2,2,1,3,3 give -1; all 2 gives 5.
        int reVal = -1;
        int length = slots.length;
        for (int i = 0; i < length; i++)
        {
            if (slots[i].state == 3)
            {
                reVal = i;
                break;
            }
            else if (slots[i].state == 1)
            {
                reVal = -1;
                break;
            }
            else
                reVal = length;
        }
        return reVal;
    }

    public void activateSlot(int index, String itemName)
    {
        // The caller must pass a valid index, usually a value from findLockedSlot that is 0 or
        // more and below the slot count.
        slots[index].activate(itemName);
    }

    public void clearSlot(int index, String itemName)
    {
        slots[index].resetSlot();
    }

    /**
     * Unlocks only the first locked slot. The constructor locks every index from difficulty
     * upward, so slots open in order. Gold drops by rewardCounts[difficulty - 1] before difficulty
     * goes up, so the next unlock reads the next price. If no slot is locked, nothing changes.
     */
    public void buyNextGun()
    {
        int length = slots.length;
        for (int i = 0; i < length; i++)
        {
            if (slots[i].state == 1)
            {
                slots[i].resetSlot();
                GameData.addGold(-GameBalance.rewardCounts[GameData.difficulty - 1]);
                GameData.difficulty++;
                GameDatabase.savePlayer();
                refreshTexts();
                break;
            }
        }
    }

    public void buyAmmo()
    {
        // Adds one to the count and deducts the costSetC[0] price that plusButton1 checked.
        GameData.maxLives++;
        GameData.addGold(-GameBalance.costSetC[0]);
        GameDatabase.savePlayer();
        refreshTexts();
    }

    public void buyGrenade()
    {
        // Adds one to the count and deducts the costSetA[0] price that plusButton2 checked.
        GameData.maxShields++;
        GameData.addGold(-GameBalance.costSetA[0]);
        GameDatabase.savePlayer();
        refreshTexts();
    }

    private void consumeEquipped()
    {
        // The first pass counts the owned entries among the 7 so the name array has the right
        // size. The second pass fills it in index order and lowers each owned weapon's capacity by
        // one. For example, if entries 0 and 3 are owned, the HUD gets {buttonNames[0],
        // buttonNames[3]}.
        int t = 0;
        for (int i = 0; i < 7; i++)
        {
            if (GameData.ownedWeapons[i])
                t++;
        }
        String[] a = new String[t];
        int j = 0;
        for (int i = 0; i < 7; i++)
        {
            if (GameData.ownedWeapons[i])
            {
                a[j] = MenuItemNames.buttonNames[i];
                GameData.weaponCapacities[i]--;
                GameDatabase.savePlayer();
                j++;
            }
        }
        GameController.getInstance().hud.setSlotIcons(a);
    }

    public void clearPendingSlots()
    {
        // Frees every slot that holds an item (state 2). Locked and free slots are left as they
        // are.
        for (int i = 0; i < 5; i++)
            if (slots[i].state == 2)
                slots[i].resetSlot();
    }

    // -------UpgradeArmorIcon--------------------------------------------------------------
    public void enableArmorPanel()
    {
        armorGroup.setVisible(true);
        refreshArmorIcon();
    }

    public void refreshArmorIcon()
    {
        int i;
        // Icon tier: levels 0 to 17 map to shieldMax / 3 + 1, giving 1 to 6; 18 to 21 map to 7; 22
        // and up map to 8. For example, shieldMax 10 gives tier 4.
        if (GameData.Shield.shieldMax < 18)
        {
            i = GameData.Shield.shieldMax / 3 + 1;
        }
        else if (GameData.Shield.shieldMax >= 18 && GameData.Shield.shieldMax < 22)
        {
            i = 7;
        }
        else
        {
            i = 8;
        }
        if (GameData.Shield.shieldMax <= 25)
        {
            // At half capacity or more the intact texture is shown; below that, the broken one.
            // Below 80% the mend hint appears. For example, 60 of 100 shows intact with the hint.
            float per = GameData.Shield.shieldPoints * 1.0f
                    / (GameData.Shield.shieldMax * 10 + 50);
            if (per >= 0.5f)
            {
                armorIcon
                        .setTexture(SpriteManager.getInstance().getSprite("startMenuArmor" + i));
            }
            else
            {
                armorIcon.setTexture(SpriteManager.getInstance().getSprite(
                        "startMenuBroArmor" + i));
            }
            if (per < 0.8f)
                armorMendIcon.setVisible(true);
            else
                armorMendIcon.setVisible(false);
        }
    }

    public void updateArmorIcon(boolean work)
    {
        int i;
        boolean bo;
        // Uses the same tiers as refreshArmorIcon. bo marks the first level of a tier: 0, 3, 6 and
        // so on up to 15, then 18 and 22. Unlike refreshArmorIcon, this always sets the intact
        // texture.
        if (GameData.Shield.shieldMax < 18)
        {
            i = GameData.Shield.shieldMax / 3 + 1;
            if (GameData.Shield.shieldMax % 3 == 0)
                bo = true;
            else
                bo = false;
        }
        else if (GameData.Shield.shieldMax >= 18 && GameData.Shield.shieldMax < 22)
        {
            i = 7;
            if (GameData.Shield.shieldMax == 18)
                bo = true;
            else
                bo = false;
        }
        else
        {
            i = 8;
            if (GameData.Shield.shieldMax == 22)
                bo = true;
            else
                bo = false;
        }
        if (GameData.Shield.shieldMax <= 25)
        {
            armorIcon.setTexture(SpriteManager.getInstance().getSprite("startMenuArmor" + i));
        }
        if (work == true && bo)
        {
            // Fifteen pooled stars are launched over the armor icon's bounds and added to the
            // loading scene container.
            StarStreak[] effects = new StarStreak[15];
            for (int j = 0; j < 15; j++)
            {
                effects[j] = (StarStreak)effectPool.get();
                GameManager.sceneManager.loadingScene.container.addChild(effects[j].sprite);
                effects[j].launch((int)armorIcon.getLeft(), (int)armorIcon.getTop(), (int)armorIcon.getWidth(),
                        (int)armorIcon.getHeight(), effectPool);
            }

        }
    }

    public void disableArmorPanel()
    {
        armorGroup.setVisible(false);
    }

    public void refreshGunBars()
    {
        // By stock level: below 50 the icon is white with no mend hint; 50 to 74 is yellow with
        // the hint; 75 and up is red with the hint. For a null gun only the hint is hidden, and
        // the icon colour is left as it was.
        if (primaryGun != null)
        {
            if (primaryGun.stockCount >= 50)
            {
                armorMend1.setVisible(true);
            }
            else
            {
                armorMend1.setVisible(false);
            }
            if (primaryGun.stockCount < 50)
            {
                gunIcons[0].setColor(1, 1, 1, 1);
            }
            else if (primaryGun.stockCount < 75)
            {

                gunIcons[0].setColor(1, 1, 0, 1);
            }
            else
            {
                gunIcons[0].setColor(1, 0, 0, 1);
            }
        }
        else
        {
            armorMend1.setVisible(false);
        }

        if (secondaryGun != null)
        {
            if (secondaryGun.stockCount >= 50)
            {
                armorMend2.setVisible(true);
            }
            else
            {
                armorMend2.setVisible(false);
            }
            if (secondaryGun.stockCount < 50)
            {
                gunIcons[1].setColor(1, 1, 1, 1);
            }
            else if (secondaryGun.stockCount < 75)
            {

                gunIcons[1].setColor(1, 1, 0, 1);
            }
            else
            {
                gunIcons[1].setColor(1, 0, 0, 1);
            }
        }
        else
        {
            armorMend2.setVisible(false);
        }
    }

    public void refreshEquippedGuns()
    {
        if (GameSettings.unusedCounter == 0)
        {

            // primaryGun and secondaryGun still point at the previous guns here, so it is the
            // replaced gun that gets equipped = false before the fields are reassigned below.
            if (selectedGunIndex == 0)
            {
                WeaponRegistry.equippedWeapons[0] = WeaponRegistry.defaultWeapon;
                if (primaryGun != null)
                {
                    primaryGun.equipped = false;
                }
            }
            else if (selectedGunIndex == 1)
            {
                WeaponRegistry.equippedWeapons[1] = WeaponRegistry.defaultWeapon;
                if (secondaryGun != null)
                {
                    secondaryGun.equipped = false;
                }
            }

        }

        if (WeaponRegistry.equippedWeapons[0] != null)
        {
            gunIcons[0].setVisible(true);
            gunIcons[0].setTexture(WeaponRegistry.equippedWeapons[0].gunModel);
            // Any equipped gun's icon takes its gunModel texture at 0.72 scale, and the matching
            // field follows the registry.
            gunIcons[0].setScale(0.72f);
            primaryGun = WeaponRegistry.equippedWeapons[0];
        }
        else
        {
            gunIcons[0].setVisible(false);
        }

        if (WeaponRegistry.equippedWeapons[1] != null)
        {
            gunIcons[1].setVisible(true);
            gunIcons[1].setTexture(WeaponRegistry.equippedWeapons[1].gunModel);
            gunIcons[1].setScale(0.72f);
            secondaryGun = WeaponRegistry.equippedWeapons[1];
        }
        else
        {
            gunIcons[1].setVisible(false);
        }

        refreshGunBars();
    }

    // ---------------showMainMenu--------------------------------------------------
    public void showMainMenu()
    {
        // Leaves rootLayer2 touchable but turns off all its direct children, then turns on only
        // the first change button. showPlayButton does the same for the play button.
        GameManager.sceneManager.loadingScene.setTouchEnabled(false);
        rootLayer2.setTouchEnabled(true);
        setSceneActive(false);
        changeButtons[0].setTouchEnabled(true);
    }

    public void showPlayButton()
    {
        GameManager.sceneManager.loadingScene.setTouchEnabled(false);
        rootLayer2.setTouchEnabled(true);
        setSceneActive(false);
        playButton.setTouchEnabled(true);
    }

    public void restoreMenu()
    {
        // Reverses showMainMenu and showPlayButton: loading-scene touches and all direct children
        // of rootLayer2 are turned back on.
        GameManager.sceneManager.loadingScene.setTouchEnabled(true);
        setSceneActive(true);
    }

    public void setSceneActive(boolean t)
    {
        // Reaches only direct children, so armorGroup's contents change only through armorGroup
        // itself.
        for (int i = 0; i < rootLayer2.getChildCount(); i++)
        {
            rootLayer2.getChild(i).setTouchEnabled(t);
        }

    }

    // --------UpgradeSlot---------------------------------------------
    public class UpgradeSlot
    {
        private int          slotIndex;

        public Sprite            lockedBox, nameText, unlockedBox;
        // 1 locked, 2 holding an item, 3 free
        public int               state;
        public String            itemName;
        /**
         * Fade state for unlockedBox. Each frame the box moves by (offsetX, offsetY), offsetY
         * falls by 1, alpha falls by 0.04 and zoom rises by 1. activate resets offsetY, fadeAlpha
         * and scale, so a fade lasts about 25 frames. Before any activate, fadeAlpha is 0 and the
         * box hides on its first frame.
         */
        float                    offsetX    = 3;
        float                    offsetY    = 0;
        float                    offsetStep = -1;
        float                    fadeAlpha;
        float                    scale      = 10;

        public UpgradeSlot(int i)
        {
            lockedBox = new Sprite(SpriteManager.getInstance().getSprite("startMenuLockedBox"));
            nameText = new Sprite();
            nameText.setVisible(false);
            unlockedBox = new Sprite();
            unlockedBox.setVisible(false);
            // A slot starts free (state 3) with the unlocked texture when its index is below
            // GameData.difficulty; otherwise it starts locked (state 1).
            if (i < GameData.difficulty)
            {
                state = 3;
                lockedBox.setTexture(SpriteManager.getInstance().getSprite("startMenuUnlockedBox"));
            }
            else
            {
                state = 1;
            }
            itemName = null;
            this.slotIndex = i;
            bindClick();
            animateUnlock();
        }

        private void animateUnlock()
        {
            unlockedBox.setOnFrame(new FrameListener()
            {
                @Override
                public void onFrame()
                {
                    // Runs on every frame that the engine delivers to unlockedBox. Once alpha
                    // drops below 0, the box is only hidden again.
                    unlockedBox.move(offsetX, offsetY);
                    offsetY += offsetStep;
                    fadeAlpha -= 0.04f;
                    scale++;
                    if (fadeAlpha >= 0)
                    {
                        unlockedBox.setColor(1, 1, 1, fadeAlpha);
                        unlockedBox.setZoom(scale);
                    }
                    else
                    {
                        unlockedBox.setVisible(false);
                    }
                }
            });
        }

        private void bindClick()
        {
            lockedBox.setOnClick(new ClickListener()
            {
                @Override
                public void onClick(float absX, float absY)
                {
                    SoundEffects.playSoundEffect(400);
                    switch (state)
                    {
                        case 1:

                            // A locked slot is quoted at rewardCounts[difficulty - 1], the same
                            // entry buyNextGun deducts.
                            if (GameData.gold >= GameBalance.rewardCounts[GameData.difficulty - 1])
                                GameManager.uiManager.purchaseDialog.show(4, 101,
                                        GameBalance.rewardCounts[GameData.difficulty - 1], -1);
                            else
                                GameManager.uiManager.shortageDialog.show(1,
                                        GameBalance.rewardCounts[GameData.difficulty - 1]);
                            break;

                        case 2:
                            // Hands the item back to the bonus panel by name before resetSlot
                            // clears it.
                            GameManager.sceneManager.loadingScene.bonusPanel.setItemLabel(itemName);
                            resetSlot();
                            break;

                        default:
                            break;
                    }
                }
            });
        }

        /**
         * Making unlockedBox visible starts the fade of the item icon that activate left at the
         * slot centre.
         */
        public void resetSlot()
        {
            itemName = null;
            state = 3;
            nameText.setVisible(false);
            unlockedBox.setVisible(true);
            lockedBox.setTexture(SpriteManager.getInstance().getSprite("startMenuUnlockedBox"));
        }

        public void activate(String itemName)
        {
            nameText.setVisible(true);
            // The texture name is itemName with the digit 3 appended; nameText and unlockedBox
            // both use it.
            nameText.setTexture(SpriteManager.getInstance().getSprite(itemName + 3));
            unlockedBox.setVisible(false);
            unlockedBox.setTexture(SpriteManager.getInstance().getSprite(itemName + 3));
            unlockedBox.setColor(1, 1, 1, 1);
            offsetY = 0;
            fadeAlpha = 1;
            scale = 10;

            state = 2;
            this.itemName = itemName;
            // The item stays hidden in the bonus panel until nameText's animation ends, and then
            // the end listener shows it again.
            GameManager.sceneManager.loadingScene.bonusPanel.hideItem(this.itemName);
            Animator.getInstance().moveAround(nameText,
                    new int[] { 4, 2, 2, 2, 1 },
                    slotPositions[slotIndex][0],
                    slotPositions[slotIndex][1],
                    new float[] { 0, 0, 10, 0, -10, 0 });
            Animator.getInstance().scaleAlong(nameText, new int[] { 4 },
                    new float[] { 5f, 1f });
            // Drops the name in three segments from 180 above the slot to its centre. For example,
            // slot 2 goes (180, 208) to (180, 308) to (180, 328) to (180, 388).
            Animator.getInstance().moveAlong(
                    nameText,
                    new int[] { 2, 1, 1 },
                    new float[] { slotPositions[slotIndex][0], slotPositions[slotIndex][1] - 180,

                            slotPositions[slotIndex][0],
                            slotPositions[slotIndex][1] - 80,

                            slotPositions[slotIndex][0],
                            slotPositions[slotIndex][1] - 60,

                            slotPositions[slotIndex][0],
                            slotPositions[slotIndex][1] });
            nameText.setOnAnimationEnd(new AnimationListener()
            {
                @Override
                public void onAnimationEnd()
                {
                    GameManager.sceneManager.loadingScene.bonusPanel.showItem(UpgradeSlot.this.itemName);
                }
            });

            // Ten pooled stars are launched over the lockedBox bounds.
            StarStreak[] effects = new StarStreak[10];
            for (int j = 0; j < 10; j++)
            {
                effects[j] = (StarStreak)effectPool.get();
                GameManager.sceneManager.loadingScene.container.addChild(effects[j].sprite);
                effects[j].launch((int)lockedBox.getLeft(), (int)lockedBox.getTop(),
                        (int)lockedBox.getWidth(), (int)lockedBox.getHeight(), effectPool);
            }
            // Placing unlockedBox at the slot centre sets where the fade starts when resetSlot
            // later shows it.
            unlockedBox.setCenter(slotPositions[slotIndex][0], slotPositions[slotIndex][1]);
        }
    }

}
