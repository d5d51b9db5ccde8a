/*
 * Builds a popup for one ready item: a background, equip or unload buttons, a buy button, a label
 * and a close button, kept hidden until show is called. show(type, slot) sets readyType and
 * equipSlot, moves the popup over the chosen item, swaps the label texture, and for types 0 and 1
 * sets buyAllowed from GameData.lockedWeapons. Each button tap plays a sound, runs buyItem,
 * equipItem or unloadItem, and then hides the popup. The handlers read readyType, equipSlot and
 * buyAllowed, which only show writes, so show must run before a tap acts on the right item.
 */
package com.solbelor.gunzombie.ui.ready;

import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.SpriteNode;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;

public class ReadyDialog {
    public boolean shown = false;
    /**
     * Item index for the popup; 0 and 1 index GameData.lockedWeapons, and 2 and above are offset
     * by 2 into GameBalance.slotCounts.
     */
    public int readyType = 0;
    /**
     * True while the background is mirrored for type 6, so show applies the flip once and reverses
     * it once when another type follows.
     */
    public boolean critPending = false;

    /**
     * Slot from the last show call whose slot was not -1; unloadItem passes it to
     * bonusPanel.setItemLevel.
     */
    private int equipSlot = 0;
    /**
     * Only read for types 0 and 1: show sets it false when that weapon is locked, and buyItem
     * opens a dialog for those types only while it is false.
     */
    private boolean buyAllowed = true;

    public Node dialogRoot;
    public SpriteNode bgImage;
    public SpriteNode buyButton;
    public SpriteNode equipButton;
    public SpriteNode unloadButton;
    public SpriteNode extraLabel;
    public SpriteNode closeButton;

    public ReadyDialog() {
        dialogRoot = new Node();
        bgImage = new SpriteNode(SpriteManager.getInstance().getSprite("ready_dialog_bg"));
        buyButton = new SpriteNode(SpriteManager.getInstance().getSprite("ready_dialog_buy"));
        equipButton = new SpriteNode(SpriteManager.getInstance().getSprite("ready_dialog_equip"));
        unloadButton = new SpriteNode(SpriteManager.getInstance().getSprite("ready_dialog_unload"));
        // Starts with the unload sprite; show replaces its texture for each type from 0 to 6.
        extraLabel = new SpriteNode(SpriteManager.getInstance().getSprite("ready_dialog_unload"));
        closeButton = new SpriteNode(SpriteManager.getInstance().getSprite("ready_dialog_close"));

        dialogRoot.addChild(bgImage);
        dialogRoot.addChild(extraLabel);
        dialogRoot.addChild(buyButton);
        dialogRoot.addChild(equipButton);
        dialogRoot.addChild(unloadButton);
        dialogRoot.addChild(closeButton);

        bgImage.setOffset(0, 0);

        // Equip and unload share one spot; show makes exactly one of them visible.
        equipButton.moveTo(8, 66);
        unloadButton.moveTo(8, 66);
        buyButton.moveTo(106, 66);

        extraLabel.moveTo(50, 110);

        closeButton.moveTo(177, 128);

        // The background takes touches so its empty handler can absorb them; extraLabel is never
        // touch-enabled.
        bgImage.setTouchEnabled(true);
        equipButton.setTouchEnabled(true);
        unloadButton.setTouchEnabled(true);
        buyButton.setTouchEnabled(true);
        closeButton.setTouchEnabled(true);

        // Empty handler so taps on the background are consumed by the dialog.
        bgImage.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
            }
        });

        buyButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                // Every button plays the same effect before its action, and hide runs after it, so
                // a purchase or shortage dialog opened by the action appears as this popup closes.
                SoundEffects.playSoundEffect(400);
                buyItem();
                hide();
            }
        });

        equipButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                SoundEffects.playSoundEffect(400);
                equipItem();
                hide();
            }
        });

        unloadButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                SoundEffects.playSoundEffect(400);
                unloadItem();
                hide();
            }
        });

        closeButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                SoundEffects.playSoundEffect(400);
                hide();
            }
        });

        dialogRoot.setVisible(false);
    }

    private void hide() {
        dialogRoot.setVisible(false);
    }

    /**
     * Picks a price and opens purchaseDialog when GameData.gold covers it, otherwise
     * shortageDialog with the same price. Type 0 reads rowLayouts[1][0] and type 1 reads
     * rowLayouts[0][0], both doing nothing while buyAllowed is true; type 4, for example, reads
     * slotCounts[2] and also passes readyType to the purchase dialog.
     */
    private void buyItem() {
        if (readyType == 0 || readyType == 1) {
            if (buyAllowed == false) {
                if (readyType == 0) {
                    if (GameData.gold >= GameBalance.rowLayouts[1][0]) {
                        GameManager.uiManager.purchaseDialog.show(9, 101,
                                GameBalance.rowLayouts[1][0], -1);
                    } else {
                        GameManager.uiManager.shortageDialog.show(1, GameBalance.rowLayouts[1][0]);
                    }

                } else if (readyType == 1) {
                    if (GameData.gold >= GameBalance.rowLayouts[0][0]) {
                        GameManager.uiManager.purchaseDialog.show(10, 101,
                                GameBalance.rowLayouts[0][0], -1);
                    } else {
                        GameManager.uiManager.shortageDialog.show(1, GameBalance.rowLayouts[0][0]);
                    }
                }
            }
        } else {
            // readyType minus 2 must be a valid slotCounts index; type 2 maps to index 0.
            if (GameData.gold >= GameBalance.slotCounts[readyType - 2]) {
                GameManager.uiManager.purchaseDialog.show(12, 101,
                        GameBalance.slotCounts[readyType - 2], readyType);
            } else {
                GameManager.uiManager.shortageDialog.show(1,
                        GameBalance.slotCounts[readyType - 2]);
            }
        }
    }

    private void equipItem() {
        // A result of -1 or 5 makes the whole method do nothing, so no item is used or bought.
        int slot = GameManager.sceneManager.loadingScene.startPanel.findLockedSlot();
        if (slot != -1 && slot != 5) {
            if (readyType == 0 || readyType == 1) {
                // An unlocked weapon is used in the slot; a locked one is sent to the buy path
                // instead.
                if (GameData.lockedWeapons[readyType] == false) {
                    GameManager.sceneManager.loadingScene.bonusPanel.useItem(readyType, slot);
                } else {
                    buyItem();
                }
            } else {
                // useItem reports whether it took the item; a false result falls back to buying
                // it.
                if (!GameManager.sceneManager.loadingScene.bonusPanel.useItem(readyType, slot)) {
                    buyItem();
                }
            }
        }
    }

    private void unloadItem() {
        // Relies on show having been called with a real slot, since equipSlot keeps its last
        // value.
        GameManager.sceneManager.loadingScene.bonusPanel.setItemLevel(readyType,
                equipSlot);
    }

    public void show(int type, int slot) {
        // Undo the mirrored background left over from the crit slot.
        if (type != 6) {
            if (critPending) {
                bgImage.flipHorizontally();
                critPending = false;
            }
        }

        // Set before the switch and before any tap, because every button handler reads it.
        this.readyType = type;
        Log.debug("ready", "type = " + type);
        dialogRoot.setVisible(true);
        // A slot of -1 means nothing is equipped, so equip is offered; any other slot is
        // remembered and unload is offered.
        if (slot == -1) {
            equipButton.setVisible(true);
            unloadButton.setVisible(false);
        } else {
            equipSlot = slot;
            equipButton.setVisible(false);
            unloadButton.setVisible(true);
        }
        // Reset on every show so the disabled texture set for type 0 or 1 does not carry over to
        // other types.
        buyButton.setTexture(SpriteManager.getInstance().getSprite("ready_dialog_buy"));
        switch (readyType) {
            case 0:
                // Each type moves the whole popup to its own x at y 82: from 4 for type 0 up to
                // 585 for type 5, with type 6 at 630 and its background mirrored.
                dialogRoot.moveTo(4, 82);
                extraLabel.setTexture(SpriteManager.getInstance()
                        .getSprite("ready_extra_reload"));
                // A locked weapon leaves the buy texture normal and buyAllowed false; an unlocked
                // one gets the disabled buy texture.
                if (GameData.lockedWeapons[0]) {
                    buyAllowed = false;
                } else {
                    buyAllowed = true;
                    buyButton.setTexture(SpriteManager.getInstance().getSprite(
                            "ready_dialog_buy_disable"));
                }
                break;
            case 1:
                dialogRoot.moveTo(120, 82);
                extraLabel.setTexture(SpriteManager.getInstance()
                        .getSprite("ready_extra_piercing"));
                if (GameData.lockedWeapons[1]) {
                    buyAllowed = false;
                } else {
                    buyAllowed = true;
                    buyButton.setTexture(SpriteManager.getInstance().getSprite(
                            "ready_dialog_buy_disable"));
                }
                break;
            case 2:
                dialogRoot.moveTo(238, 82);
                extraLabel.setTexture(SpriteManager.getInstance()
                        .getSprite("ready_extra_power"));
                break;
            case 3:
                dialogRoot.moveTo(353, 82);
                extraLabel.setTexture(SpriteManager.getInstance()
                        .getSprite("ready_extra_exp"));
                break;
            case 4:
                dialogRoot.moveTo(470, 82);
                extraLabel.setTexture(SpriteManager.getInstance()
                        .getSprite("ready_extra_firerate"));
                break;
            case 5:
                dialogRoot.moveTo(585, 82);
                extraLabel.setTexture(SpriteManager.getInstance()
                        .getSprite("ready_extra_cash"));
                break;

            case 6:
                // Flips only if not already mirrored, so repeated type-6 shows keep a single flip.
                if (!critPending) {
                    bgImage.flipHorizontally();
                    critPending = true;
                }
                dialogRoot.moveTo(630, 82);
                extraLabel.setTexture(SpriteManager.getInstance()
                        .getSprite("ready_extra_crit"));
                break;
        }
    }

}
