/*
 * Builds and runs the currency shop: a column of four cash packs and a column of four gold packs.
 * Each card shows its pack price and the amount granted, and a discount badge appears when
 * GameData.tutorialShown is set. show() and hideAndSelect() fade root in and out, keeping touch
 * off and ready false until root's animation listener runs. A click on a card plays a sound and
 * goes through startCheckout, which fills a PayInfo from GameBalance tables and hands it to the
 * activity's pay menu. formatPrice adds comma grouping to the amounts on the cards.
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
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.morizhanchang.R;
import com.solbelor.pay.PayInfo;
import com.solbelor.util.storage.PreferenceUtil;

import java.text.MessageFormat;

public class CashShopMenu {
    /**
     * Indexed 0..3, and each card is built with tier number index+1. A tier's cash and gold cards
     * share a row, at y 375, 290, 205 and 120 from tier 1 down.
     */
    private CashPackCard cashCards[] = new CashPackCard[4];
    private CashPackCard goldCards[] = new CashPackCard[4];
    /**
     * Gets an image and a position only when tutorialShown is set at construction; otherwise it
     * stays an empty Sprite.
     */
    private Sprite discountLabel;

    public Node root = new Node();
    /**
     * False while a show or hide fade is running; root's animation listener sets it back to true.
     */
    public boolean ready = true;

    public CashShopMenu(Node sh) {
        sh.addChild(root);

        // Builds from tier 4 down to tier 1, so children are added in that order, each tier's cash
        // card before its gold card.
        for (int i = cashCards.length - 1; i >= 0; i--) {
            cashCards[i] = new CashPackCard(i + 1, false);
            goldCards[i] = new CashPackCard(i + 1, true);
            root.addChild(cashCards[i].root);
            root.addChild(goldCards[i].root);
        }
        this.discountLabel = new Sprite();
        root.placeAt(0, 0);
        root.addChild(discountLabel);

        cashCards[0].root.moveTo(82, 375);
        cashCards[1].root.moveTo(82, 290);
        cashCards[2].root.moveTo(82, 205);
        cashCards[3].root.moveTo(82, 120);

        goldCards[0].root.moveTo(412, 375);
        goldCards[1].root.moveTo(412, 290);
        goldCards[2].root.moveTo(412, 205);
        goldCards[3].root.moveTo(412, 120);

        // The badge keeps position (43, 419) until show() animates it.
        if (GameData.tutorialShown) {
            discountLabel.setRegion(SpriteManager.getInstance().getSprite("shopDiscount"));

            discountLabel.moveTo(43, 419);
        }
    }

    public void show() {
        root.setVisible(true);
        // Touch stays off during the fade so no card can be clicked mid-transition; the listener
        // below turns it back on.
        root.setTouchable(false);

        ready = false;

        // Color goes from {1,1,1,0} to {1,1,1,1}, taking the alpha channel from zero to full.
        Animator.getInstance().animateColor(root, new int[] { 5 },
                new float[][] { new float[] { 1, 1, 1, 0 }, new float[] { 1, 1, 1, 1 } });

        if (GameData.tutorialShown) {
            discountLabel.setVisible(true);

            // The badge moves along three points, (400,100), (400,100) and (106,356), in segments
            // of 5 and 4. It holds first and then slides into place, while its scale drops from 10
            // to 1 and its alpha rises only in its last color segment.
            Animator.getInstance().animatePosition(
                    discountLabel,
                    new int[] { 5, 4 },
                    new float[] { 400, 100, 400, 100, 106, 356 });

            Animator.getInstance().animateScale(discountLabel, new int[] { 5, 2, 2 }, new float[] { 10, 10, 7, 1 });

            Animator.getInstance().animateColor(discountLabel, new int[] { 4, 1 },
                    new float[][] { new float[] { 1, 1, 1, 0 }, new float[] { 1, 1, 1, 0 }, new float[] { 1, 1, 1, 1 } });

            // Short shake of the whole menu
            Animator.getInstance().animatePosition(
                    root,
                    new int[] { 9, 1, 1, 1, 1 },
                    new float[] { 0, 0, 0, 0, 2, 2, -2, -1, -1, 1, 0, 0 });
            // No listener is set on discountLabel; only root's listener restores touch and ready,
            // and both branches register the same one.
            root.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationEnd() {
                    CashShopMenu.this.root.setTouchable(true);

                    CashShopMenu.this.ready = true;
                }
            });
        } else {
            root.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationEnd() {
                    CashShopMenu.this.root.setTouchable(true);

                    CashShopMenu.this.ready = true;
                }
            });
        }
    }

    /**
     * index is passed on unchanged to the result scene's side panel once the fade-out ends.
     */
    public void hideAndSelect(final int index) {
        root.setTouchable(false);

        ready = false;

        if (GameData.tutorialShown) {
            // The badge is hidden at once rather than faded along with root.
            discountLabel.setVisible(false);
        }

        Animator.getInstance().animateColor(root, new int[] { 5 },
                new float[][] { new float[] { 1, 1, 1, 1 }, new float[] { 1, 1, 1, 0 } });
        root.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd() {
                // Touch is switched back on while root is hidden, and ready returns to true,
                // before the side panel selection changes.
                CashShopMenu.this.root.setTouchable(true);
                CashShopMenu.this.root.setVisible(false);

                CashShopMenu.this.ready = true;

                GameManager.sceneManager.resultScene.sidePanel.setSelection(index);
            }
        });
    }

    /**
     * One shop card. index is the 1-based tier; it picks the icon sprite (shop_gold_N or
     * shop_cash_N) and row index-1 of the GameBalance tables.
     */
    public class CashPackCard {
        private Sprite background;
        private Sprite icon;
        private ImageText priceText, countText, totalText;
        private Sprite dot;

        public Node root = new Node();

        public CashPackCard(final int index, final boolean isGold) {
            root.placeAt(0, 0);

            if (isGold) {
                background = new Sprite(SpriteManager.getInstance().getSprite("shop_back_bg2_1"));
                icon = new Sprite(SpriteManager.getInstance().getSprite("shop_gold_" + index));
            } else {
                background = new Sprite(SpriteManager.getInstance().getSprite("shop_back_bg1_1"));
                icon = new Sprite(SpriteManager.getInstance().getSprite("shop_cash_" + index));
            }

            dot = new Sprite(SpriteManager.getInstance().getSprite("shop_dot"));
            // Each ImageText maps the characters of its string to the sprites in order. The price
            // label can therefore use only digits, 's' and '.', and the amounts only digits and
            // ','.
            priceText = new ImageText(SpriteManager.getInstance().getSpriteArray("shop_num2", 12), "0123456789s.");
            countText = new ImageText(SpriteManager.getInstance().getSpriteArray("shop_num1", 11), "0123456789,");
            totalText = new ImageText(SpriteManager.getInstance().getSpriteArray("shop_num1", 11), "0123456789,");

            root.addChild(background);
            root.addChild(icon);
            root.addChild(countText);
            root.addChild(dot);
            root.addChild(priceText);
            root.addChild(totalText);

            background.moveTo(0, 0);
            priceText.moveTo(20, -47);

            // The trailing 's' is the eleventh character of the price charset, so it draws the
            // eleventh price glyph.
            priceText.setText(GameBalance.labelTexts[index - 1] + "s");

            int number = 0;

            // Column 2 of tierStats is the gold amount and column 1 the cash amount. totalText
            // shows that amount times GameData.volumeScale, truncated to int, and countText shows
            // the unscaled amount. For example, 1000 with scale 1.5 shows 1,500 and 1,000.
            if (isGold) {
                icon.moveTo(146, 0);

                totalText.setText(formatPrice((int) (GameBalance.tierStats[index - 1][2] * GameData.volumeScale)));
                countText.setText(formatPrice((int) (GameBalance.tierStats[index - 1][2])));

                number = (int) GameBalance.tierStats[index - 1][2];
            } else {
                icon.moveTo(219, 0);

                totalText.setText(formatPrice((int) (GameBalance.tierStats[index - 1][1] * GameData.volumeScale)));
                countText.setText(formatPrice((int) (GameBalance.tierStats[index - 1][1])));

                number = (int) GameBalance.tierStats[index - 1][1];
            }

            // With the flag set, both amounts are shown, the base one smaller and above. Without
            // it, only the scaled total appears, lower on the card.
            if (GameData.tutorialShown) {
                countText.moveTo(103, -26);
                countText.setScale(0.8f);
                totalText.moveTo(103, -53);

                // The do-while counts a zero amount as one digit. For 1500, intDigits is 4 and the
                // width is (10 + 64 + 3*8/3) * 0.85 = 82 * 0.85 = 69.7. The integer division
                // matters: for three digits, 2*8/3 gives 5.
                int intDigits = 0, inputNum = number;

                do {
                    inputNum /= 10;
                    intDigits++;
                } while (inputNum != 0);

                // Width of the dot sprite follows the digit count of the base amount
                dot.setSize((10 + intDigits * 16 + (intDigits - 1) * 8 / 3) * 0.85f, 3);
                // The bar, 3 high, is placed over the base amount's line at (103,-26).
                dot.moveTo(97, -25);
            } else {
                totalText.moveTo(103, -43);
                countText.setVisible(false);
                dot.setVisible(false);
            }

            // Press and release swap the background between the _2 and _1 images of this card's
            // kind.
            background.setTouchDownListener(new TouchDownListener() {

                @Override
                public void onTouchDown(float x, float y) {
                    if (isGold)
                        background.setRegion(SpriteManager.getInstance().getSprite("shop_back_bg2_2"));
                    else
                        background.setRegion(SpriteManager.getInstance().getSprite("shop_back_bg1_2"));
                }
            });

            background.setTouchUpListener(new TouchUpListener() {

                @Override
                public void onTouchUp(float x, float y) {
                    if (isGold)
                        background.setRegion(SpriteManager.getInstance().getSprite("shop_back_bg2_1"));
                    else
                        background.setRegion(SpriteManager.getInstance().getSprite("shop_back_bg1_1"));
                }
            });

            background.setClickListener(new ClickListener() {
                @Override
                public void onClick(float x, float y) {
                    SoundEffects.playSoundEffect(400);

                    // Converts the 1-based tier back to the 0-based row that startCheckout indexes
                    // with.
                    startCheckout(index - 1, isGold);

                }
            });
        }
    }

    // Formats a number with comma thousands separators
    private String formatPrice(int input) {
        String result = "";

        int digitValue;

        // Zero needs its own case because the loop below would not run and result would stay
        // empty.
        if (input == 0)
            return "0";

        // Takes three digits per pass from the low end, zero-padding every group except the
        // highest to three places. 1234567 yields 567, then 234, then 1, returning "1,234,567";
        // 1005 yields 005 then 1, returning "1,005".
        while (input != 0) {
            digitValue = input % 1000;

            String tempStr = "";

            if (input / 1000 == 0) {
                tempStr = digitValue + "";
            } else if (digitValue < 10) {
                tempStr = "00" + digitValue;
            } else if (digitValue < 100) {
                tempStr = "0" + digitValue;
            } else {
                tempStr = digitValue + "";
            }

            // The first group stored gets no comma; each later, higher group is prefixed with one.
            if (result == "")
                result = tempStr + result;
            else
                result = tempStr + "," + result;

            input /= 1000;
        }

        return result;
    }

    /**
     * index here is the 0-based tier row.
     */
    private void startCheckout(int index, boolean isGold) {
        Log.log("checkout", "index: " + index + "  isGold: " + isGold);

        // Records which currency is being bought before the payment hand-off.
        PreferenceUtil.putBoolean(GameActivity.instance, "checkoutisgold", isGold);

        PayInfo data = new PayInfo();
        float volume = 0;
        float price = 0;

        // Column 0 of tierStats is the price for both kinds. codePairs supplies the product code,
        // column 1 for gold and column 0 for cash.
        if (isGold) {
            volume = GameBalance.tierStats[index][2];
            price = GameBalance.tierStats[index][0];
            data.title = MessageFormat.format(GameActivity.instance.getString(R.string.buy_gold_title), volume);
            data.description = MessageFormat.format(GameActivity.instance.getString(R.string.buy_gold_desc), volume,
                    price);
            data.productCode = GameBalance.codePairs[index][1];
        } else {
            volume = GameBalance.tierStats[index][1];
            price = GameBalance.tierStats[index][0];
            data.title = MessageFormat.format(GameActivity.instance.getString(R.string.buy_cash_title), volume);
            data.description = MessageFormat.format(GameActivity.instance.getString(R.string.buy_cash_desc), volume,
                    price);
            data.productCode = GameBalance.codePairs[index][0];
        }

        data.packageName = GameActivity.instance.getPackageName();
        // Uses the same volume times volumeScale truncation as the card's totalText, so the
        // granted amount matches the larger figure shown.
        data.amount = (int) (volume * GameData.volumeScale);
        data.price = price;
        data.itemIndex = index;

        GameSettings.unusedIndex = index;

        startPayment(data);
    }

    /**
     * Delegates to the pay method of the menu held by GameActivity.instance.
     */
    private static void startPayment(PayInfo data) {
        GameActivity.instance.menu.pay(data);
    }
}
