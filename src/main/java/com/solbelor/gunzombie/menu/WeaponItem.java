/*
 * One selectable weapon row in a WeaponListPanel, showing the gun image, its name, a lock or
 * unlock background and the level needed to unlock it. Tapping the background makes this gun
 * WeaponRegistry.defaultWeapon, shows the selection frame, and has the panel and the result
 * scene's store panel update themselves.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.engine.scene.node.text.NumberText;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.gunzombie.weapon.Gun;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

public class WeaponItem extends Node
{

  private Sprite lockBackground;
  private Sprite selectFrame;
  private Sprite weaponImage;
  private Sprite nameSprite;
  private Sprite levelIcon;
  private NumberText levelText;

  /**
   * 1 for the locked background, 2 for the unlocked one; setLockState keeps this and the texture
   * in step, and any other value changes only the field.
   */
  public int lockState;

  private int index;

  private Gun weapon;

  /**
   * index and targetListPanel are final so the click listener below can capture them.
   */
  public WeaponItem(Gun aWeapon, final int aIndex,
      final WeaponListPanel targetListPanel)
  {
    weapon = aWeapon;
    index = aIndex;

    lockBackground = new Sprite(SpriteManager.getInstance().getSprite(
        "weanpon_bg_lock"));

    selectFrame = new Sprite(SpriteManager.getInstance().getSprite(
        "weanpon_bg_select"));

    weaponImage = new Sprite(aWeapon.gunModel);
    nameSprite = new Sprite(aWeapon.nameModel);

    levelIcon = new Sprite(SpriteManager.getInstance().getSprite("weapon_lv"));

    levelText = new NumberText(SpriteManager.getInstance()
        .getSpriteArray("menu", 10), "0123456789");
    // Ten frames for the digits 0 to 9, shrunk to 65%.
    levelText.setScale(0.65f);

    addChild(lockBackground);
    addChild(weaponImage);
    addChild(nameSprite);
    addChild(levelIcon);
    addChild(levelText);
    addChild(selectFrame);

    lockBackground.translate(108, 0);

    selectFrame.translate(108, 0);

    weaponImage.scaleBy(0.6f);

    weaponImage.moveLeftTo(15, 48);

    nameSprite.translate(166, -28);

    levelIcon.translate(42, -28);
    levelText.translate(62, -28);

    // 1: locked background, 2: unlocked background
    if (aWeapon.unlocked)
    {
      setLockState(2);
    }
    else
    {
      setLockState(1);
    }

    selectFrame.setVisible(false);

    refreshLevel();

    lockBackground.setClickListener(new ClickListener()
    {

      @Override
      public void onClick(float x, float y)
      {

        // The sound plays before the check below, so a rejected tap still makes a sound.
        SoundEffects.playSoundEffect(400);
        if (GameData.soundEnabled)
        {
          // while this flag is set only the first weapon can be picked
          if (index != 0)
          {
            return;
          }

          // For the first weapon under the same flag, the tutorial moves to its second step before
          // the selection is applied.
          TutorialManager.getInstance().startStep2();
        }

        WeaponRegistry.defaultWeapon = WeaponRegistry.weapons[index];

        // The panel receives the index first and is only then asked to apply the selection.
        targetListPanel.setPendingIndex(index);

        showSelection();

        refreshLevel();

        targetListPanel.applySelection();

        GameManager.sceneManager.resultScene.storePanel.refreshAll();
      }
    });

  }

  public void refreshLevel()
  {
    // The required level shows only for a gun still locked and above the player's level:
    // unlockLevel 5 at playerLevel 3 shows "5", while at playerLevel 5, or once unlocked, icon and
    // number are hidden.
    if (!weapon.unlocked && weapon.unlockLevel > GameData.playerLevel)
    {
      levelIcon.setVisible(true);
      levelText.setVisible(true);
      levelText.setText("" + weapon.unlockLevel);
    }
    else
    {
      levelIcon.setVisible(false);
      levelText.setVisible(false);
    }
  }

  public void hideSelection()
  {
    selectFrame.setVisible(false);
  }

  @Override
  public void onParentShow(boolean isParentShow)
  {
  }

  public void setLockState(int lockState)
  {
    this.lockState = lockState;

    switch (lockState)
    {
      case 1:
        lockBackground.setTexture(SpriteManager.getInstance()
            .getSprite("weanpon_bg_lock"));
        break;
      case 2:
        lockBackground.setTexture(SpriteManager.getInstance()
            .getSprite("weanpon_bg_unlock"));
        break;
      default:
        break;
    }
  }

  public void showSelection()
  {
    selectFrame.setVisible(true);
  }

}
