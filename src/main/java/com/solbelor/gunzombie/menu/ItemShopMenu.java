/*
 * Builds and runs the gold-priced item shop. Six cards in an upper group offer grenades, blood
 * bags or both for gold, and a lower group shows the player's current totals next to a grenade and
 * a blood bag icon. Clicking a card goes through requestPurchase, which opens a confirmation
 * dialog or a not-enough-gold dialog. buyItem then spends the gold, raises GameData.maxShields and
 * maxLives, refreshes the totals and the header, and saves the player. show() and hideAndSelect()
 * fade the menu in and out, holding ready false and touch off until an animation listener runs.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.Animator;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.event.touch.TouchDownListener;
import com.solbelor.glengine3d.engine.event.touch.TouchUpListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.engine.scene.node.text.ImageText;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;

public class ItemShopMenu {
    /**
     * Indexed by PriceTag number: 0 is the grenade icon and 1 the blood bag icon.
     */
    private static final String[] itemSpriteNames = { "shop_grenade", "shop_bloodbag" };

    /**
     * Cards 0 and 1, and cards 2 and 3, share rows at x 82 and 380; cards 4 and 5 each sit alone
     * on the two lower rows.
     */
    private ItemCard itemCards[] = new ItemCard[6];
    private PriceTag priceTags[] = new PriceTag[2];

    /**
     * Separate nodes let hideAndSelect fade the cards and the totals on different timings.
     */
    private Node topRow, bottomRow;

    public Node root = new Node();

    public boolean ready = true;

    public ItemShopMenu(Node sh) {
        sh.addChild(root);

        topRow = new Node();
        root.addChild(topRow);

        for (int i = itemCards.length - 1; i >= 0; i--) {
            itemCards[i] = new ItemCard(i);
            topRow.addChild(itemCards[i].root);
        }

        bottomRow = new Node();
        root.addChild(bottomRow);

        for (int i = 0; i < priceTags.length; i++) {
            priceTags[i] = new PriceTag(i);

            bottomRow.addChild(priceTags[i].icon);
            bottomRow.addChild(priceTags[i].priceText);
        }

        itemCards[0].root.moveTo(82, 375);
        itemCards[1].root.moveTo(380, 375);
        itemCards[2].root.moveTo(82, 290);
        itemCards[3].root.moveTo(380, 290);
        itemCards[4].root.moveTo(82, 205);
        itemCards[5].root.moveTo(82, 120);

        priceTags[0].icon.moveTo(556, 194);
        priceTags[1].icon.moveTo(543, 107);

        priceTags[0].priceText.placeAt(632, 150);
        priceTags[1].priceText.placeAt(632, 68);

        // Fills the totals once at construction; buyItem calls it again after each purchase.
        refreshPrices();
    }

    public void show() {
        root.setVisible(true);
        root.setTouchable(false);

        ready = false;

        Animator.getInstance().animateColor(root, new int[] { 5 },
                new float[][] { new float[] { 1, 1, 1, 0 }, new float[] { 1, 1, 1, 1 } });
        root.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd() {
                ItemShopMenu.this.root.setTouchable(true);

                ItemShopMenu.this.ready = true;
            }
        });
    }

    public void hideAndSelect(final int index) {
        root.setTouchable(false);

        ready = false;

        // The totals fade over one segment of 5. The cards stay opaque for a segment of 4 and then
        // fade over 5, so they disappear after the totals.
        Animator.getInstance().animateColor(bottomRow, new int[] { 5 },
                new float[][] { new float[] { 1, 1, 1, 1 }, new float[] { 1, 1, 1, 0 } });
        Animator.getInstance().animateColor(
                topRow,
                new int[] { 4, 5 },
                new float[][] { new float[] { 1, 1, 1, 1 }, new float[] { 1, 1, 1, 1 },
                        new float[] { 1, 1, 1, 0 } });
        // The listener is on topRow, whose fade has the extra holding segment. When it runs, the
        // menu is hidden, touch and ready are restored and the side panel selection is set to
        // index.
        topRow.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd() {
                ItemShopMenu.this.root.setTouchable(true);
                ItemShopMenu.this.root.setVisible(false);

                ItemShopMenu.this.ready = true;

                GameManager.sceneManager.resultScene.sidePanel.setSelection(index);
            }
        });
    }

    public void refreshPrices() {
        // The grenade total shows maxShields and the blood bag total shows maxLives, matching
        // columns 1 and 2 added in buyItem.
        priceTags[0].priceText.setText(String.valueOf(GameData.maxShields));
        priceTags[1].priceText.setText(String.valueOf(GameData.maxLives));
    }

    /**
     * Layout depends on index: 0 and 2 are grenade only, 1 and 3 blood bag only, and 4 and 5 both.
     * Any other index leaves the background and icons without images.
     */
    public class ItemCard {
        private Sprite background;

        private Sprite grenadeIcon, multiplySign, bloodbagIcon, secondMultiplySign;

        private ImageText priceText, countText, totalText;

        public Node root = new Node();

        public ItemCard(final int index) {
            background = new Sprite();
            grenadeIcon = new Sprite();
            bloodbagIcon = new Sprite();
            secondMultiplySign = new Sprite();

            multiplySign = new Sprite(SpriteManager.getInstance().getSprite("shop_multiply"));
            secondMultiplySign = new Sprite(SpriteManager.getInstance().getSprite("shop_multiply"));
            // 'g' maps to the eleventh sprite, shop_menu_gold, so a price reads as digits followed
            // by the gold icon.
            priceText = new ImageText(
                    SpriteManager.getInstance().getSprites("shop_num1_0", "shop_num1_1", "shop_num1_2",
                            "shop_num1_3", "shop_num1_4", "shop_num1_5", "shop_num1_6", "shop_num1_7",
                            "shop_num1_8", "shop_num1_9", "shop_menu_gold"), "0123456789g");
            countText = new ImageText(SpriteManager.getInstance().getSpriteArray("shop_num1", 10),
                    "0123456789");
            totalText = new ImageText(SpriteManager.getInstance().getSpriteArray("shop_num1", 10),
                    "0123456789");

            root.addChild(background);

            root.addChild(grenadeIcon);
            root.addChild(multiplySign);
            root.addChild(bloodbagIcon);
            root.addChild(secondMultiplySign);

            root.addChild(priceText);
            root.addChild(countText);
            root.addChild(totalText);

            // Unused parts of a layout are hidden, not removed. countText carries the grenade
            // count and totalText the blood bag count.
            if (index == 0 || index == 2) {
                background.setRegion(SpriteManager.getInstance().getSprite("shop_item_bg1_1"));

                grenadeIcon.setRegion(SpriteManager.getInstance().getSprite("shop_grenade"));
                bloodbagIcon.setVisible(false);
                secondMultiplySign.setVisible(false);
                totalText.setVisible(false);

                grenadeIcon.moveTo(14, -10);
                multiplySign.moveTo(90, -42);
                countText.placeAt(105, -43);
                priceText.placeAt(223, -43);
            } else if (index == 1 || index == 3) {
                background.setRegion(SpriteManager.getInstance().getSprite("shop_item_bg2_1"));

                bloodbagIcon.setRegion(SpriteManager.getInstance().getSprite("shop_bloodbag"));
                grenadeIcon.setVisible(false);
                multiplySign.setVisible(false);
                countText.setVisible(false);

                bloodbagIcon.moveTo(19, -12);
                secondMultiplySign.moveTo(110, -42);
                totalText.placeAt(125, -43);
                priceText.placeAt(223, -43);
            } else if (index == 4 || index == 5) {
                background.setRegion(SpriteManager.getInstance().getSprite("shop_item_bg3_1"));

                grenadeIcon.setRegion(SpriteManager.getInstance().getSprite("shop_grenade"));
                bloodbagIcon.setRegion(SpriteManager.getInstance().getSprite("shop_bloodbag"));

                grenadeIcon.moveTo(14, -10);
                bloodbagIcon.moveTo(189, -10);

                multiplySign.moveTo(90, -39);
                secondMultiplySign.moveTo(280, -39);
                countText.placeAt(102, -40);
                totalText.placeAt(292, -40);

                priceText.placeAt(367, -40);
            }

            background.moveTo(0, 0);

            // Row index of armorLayouts holds the gold price at 0, the grenade count at 1 and the
            // blood bag count at 2. All three are written even when a text is hidden.
            countText.setText(GameBalance.armorLayouts[index][1] + "");
            totalText.setText(GameBalance.armorLayouts[index][2] + "");

            priceText.setText(GameBalance.armorLayouts[index][0] + "g");

            // The pressed and released images follow the same index groups as the layout above.
            background.setTouchDownListener(new TouchDownListener() {

                @Override
                public void onTouchDown(float x, float y) {
                    if (index == 0 || index == 2) {
                        background.setRegion(SpriteManager.getInstance().getSprite("shop_item_bg1_2"));
                    } else if (index == 1 || index == 3) {
                        background.setRegion(SpriteManager.getInstance().getSprite("shop_item_bg2_2"));
                    } else if (index == 4 || index == 5) {
                        background.setRegion(SpriteManager.getInstance().getSprite("shop_item_bg3_2"));
                    }
                }
            });

            background.setTouchUpListener(new TouchUpListener() {

                @Override
                public void onTouchUp(float x, float y) {
                    if (index == 0 || index == 2) {
                        background.setRegion(SpriteManager.getInstance().getSprite("shop_item_bg1_1"));
                    } else if (index == 1 || index == 3) {
                        background.setRegion(SpriteManager.getInstance().getSprite("shop_item_bg2_1"));
                    } else if (index == 4 || index == 5) {
                        background.setRegion(SpriteManager.getInstance().getSprite("shop_item_bg3_1"));
                    }
                }
            });

            background.setClickListener(new ClickListener() {

                @Override
                public void onClick(float x, float y) {
                    SoundEffects.playSoundEffect(400);

                    requestPurchase(index);
                }
            });
        }
    }

    /**
     * Uses the same price test as buyItem. With gold 300 and price 300 the purchase dialog opens;
     * with 299 the not-enough dialog gets the price.
     */
    private void requestPurchase(int index) {
        if (GameData.gold >= GameBalance.armorLayouts[index][0]) {
            GameManager.uiManager.purchaseDialog.show(3, 101, GameBalance.armorLayouts[index][0], index);
        } else {
            GameManager.uiManager.notEnoughDialog.show(1, GameBalance.armorLayouts[index][0]);
        }
    }

    public void buyItem(int index) {
        // Checks the balance again when the purchase goes through; if it no longer covers the
        // price, nothing changes.
        if (GameData.gold >= GameBalance.armorLayouts[index][0]) {
            // Runs in order: spend gold, add counts, redraw the totals and header, then save, so
            // the saved player includes this purchase.
            GameData.addGold(-GameBalance.armorLayouts[index][0]);

            GameData.maxShields += GameBalance.armorLayouts[index][1];
            GameData.maxLives += GameBalance.armorLayouts[index][2];

            refreshPrices();

            GameManager.sceneManager.resultScene.header.refreshNumbers();

            GameDatabase.savePlayer();
        }
    }

    public class PriceTag {
        public Sprite icon;
        public ImageText priceText;

        /**
         * index selects the icon from itemSpriteNames; ItemShopMenu sets the position and the
         * text.
         */
        public PriceTag(int index) {
            icon = new Sprite(SpriteManager.getInstance().getSprite(itemSpriteNames[index]));
            priceText = new ImageText(SpriteManager.getInstance().getSpriteArray("menu", 10),
                    "0123456789");

            // Digits are drawn at 0.8 scale.
            priceText.setDigitScale(0.8f);
        }
    }
}
