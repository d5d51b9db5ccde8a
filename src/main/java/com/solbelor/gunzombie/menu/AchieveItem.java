/*
 * One achievement row, built as a Node of sprites and a percent counter. Its state goes from 1 (in
 * progress) to 2 (reward ready) when refresh finds the goal met, and to 3 once the reward is
 * claimed through the action button. Claiming pays currency by kind, saves settings and player
 * data, and asks the owning AchieveBadgeList to refresh its badges. The order in which rows are
 * built decides their textures.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.engine.scene.node.text.NumberText;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

public class AchieveItem extends Node
{

  private Sprite background;
  private Sprite nameSprite;
  private Sprite iconSprite;
  private Sprite actionButton;
  private Sprite checkMark;
  private NumberText progressText;
  public int state;
  public int kind;
  public int rank;
  private int index;
  private AchieveBadgeList badgeList;

  /**
   * Each type 1 row takes the next gun texture and every other row the next medal texture, so the
   * sprite follows creation order rather than index; both counts return to zero only in
   * resetCounters.
   */
  static private int medalCounter = 0;
  static private int gunCounter = 0;

  /**
   * Call before building a fresh set of rows; otherwise the counters carry on from the previous
   * set and request higher-numbered sprite names.
   */
  public static void resetCounters()
  {
    medalCounter = 0;
    gunCounter = 0;
  }

  public AchieveItem(int type, int level, int parentId, int targetIndex,
      AchieveBadgeList targetList)
  {
    index = targetIndex;
    badgeList = targetList;
    kind = type;
    rank = level;

    // 1: not reached, 2: reward ready, 3: reward taken
    if (GameData.achievementDone[index])
    {
      state = 3;
    }
    else
    {
      state = 1;
    }

    background = new Sprite(SpriteManager.getInstance()
        .getSprite("achieve_bg"));
    background.setScale(1.396F);

    if (type == 1)
    {
      nameSprite = new Sprite(SpriteManager.getInstance()
          .getSprite("achieve_gun_name_" + gunCounter));
      iconSprite = new Sprite(SpriteManager.getInstance().getSprite(
          "achieve_gun_" + gunCounter));
      gunCounter++;
    }
    else
    {
      nameSprite = new Sprite(SpriteManager.getInstance()
          .getSprite("achieve_medal_" + medalCounter));
      iconSprite = new Sprite(SpriteManager.getInstance().getSprite(
          "achieve_" + medalCounter));
      medalCounter++;
    }

    actionButton = new Sprite(SpriteManager.getInstance().getSprite(
        "achieve_blank"));

    checkMark = new Sprite(SpriteManager.getInstance().getSprite("achieve_check"));

    // Eleven frames, one per character of "0123456789%", so values like "45%" can be drawn.
    progressText = new NumberText(SpriteManager.getInstance()
        .getGameSpriteArray("overMenuWriteNum", 11), "0123456789%");

    addChild(background);
    addChild(nameSprite);
    addChild(iconSprite);
    addChild(actionButton);
    addChild(checkMark);
    addChild(progressText);

    background.moveTo(0, -51);

    if (type == 1)
    {
      // Centre x is left edge plus half the width, so the name's left edge lands at 24 - 349 =
      // -325 whatever its size; the icon uses the same edge.
      nameSprite.moveTo(
          24 + nameSprite.getWidth() / 2 - 349,
          -22 - nameSprite.getHeight() / 2);
      iconSprite
          .moveTo(24 + iconSprite.getWidth() / 2 - 349, -56
              - iconSprite.getHeight() / 2);
      actionButton.moveTo(216, -64);
      progressText.moveTo(196, -60);

    }
    else
    {
      nameSprite.moveTo(-302, -51);
      iconSprite.moveTo(116 + iconSprite.getWidth() / 2 - 349,
          -22 - iconSprite.getHeight() / 2);
      actionButton.moveTo(192, -58);
      progressText.moveTo(172, -54);
    }

    checkMark.moveTo(-335, -11);

    actionButton.setClickListener(new ClickListener()
    {

      @Override
      public void onClick(float x, float y)
      {
        // Rows in state 1 or 3 ignore clicks. State and achievementDone change before the reward
        // is paid, so a second click finds state 3 and pays nothing.
        if (2 == state)
        {
          SoundEffects.playSoundEffect(9);
          state = 3;
          GameData.achievementDone[index] = true;
          GameDatabase.saveSettings();

          // Each kind reads its table with its own offset: a kind 1 row at index 17 reads
          // coinRewards[0], a kind 2 row at index 10 reads upgradeCosts[0], and kinds 3 and 4 read
          // shopPrices at the plain index.
          switch (kind)
          {
            case 1:
              GameData.addCash(GameBalance.coinRewards[index - 17]);
              break;
            case 2:
              GameData.addGold(GameBalance.upgradeCosts[index - 10]);
              break;

            case 3:
            case 4:
              GameData.addCash(GameBalance.shopPrices[index]);
              break;
            default:
              break;
          }
          badgeList.refreshBadges();
          GameDatabase.savePlayer();
          refresh();
        }
      }
    });
    refresh();
  }

  public void refresh()
  {
    // When the goal is met, state becomes 2 and refresh calls itself once; that nested call takes
    // the state 2 branch and recurses no further.
    if (state == 1)
    {
      checkMark.setVisible(false);
      progressText.setVisible(true);
      actionButton.setVisible(true);
      actionButton.setTexture(SpriteManager.getInstance()
          .getSprite("achieve_blank"));

      switch (kind)
      {
        case 1:
          int progress = WeaponRegistry.weapons[index - 17]
              .getUpgradeProgress();
          if (progress < 100)
          {
            progressText.setText(progress + "%");
          }
          else
          {
            state = 2;
            refresh();
          }
          break;

        case 2:
          // Kind 2 is complete once the weapon chosen by weightTable[index - 10] is no longer
          // locked; until then it shows a flat 0%.
          if (GameData.lockedWeapons[GameBalance.weightTable[index - 10]])
          {
            progressText.setText("0%");
          }
          else
          {
            state = 2;
            refresh();
          }
          break;

        case 3:
          if (GameData.bonusGold >= GameBalance.multiplierTable[index - 6])
          {
            state = 2;
            refresh();
          }
          else
          {
            // Float division then truncation: 30 bonusGold against a target of 120 shows 25%, and
            // 119 against 120 shows 99%.
            progressText.setText((int) (GameData.bonusGold * 100f
                / GameBalance.multiplierTable[index - 6])
                + "%");
          }
          break;

        case 4:
          // Kind 4 does the same with bonusCoins against bonusAmounts at the plain index.
          if (GameData.bonusCoins >= GameBalance.bonusAmounts[index])
          {
            state = 2;
            refresh();
          }
          else
          {
            progressText.setText((int) (GameData.bonusCoins * 100f
                / GameBalance.bonusAmounts[index])
                + "%");
          }
          break;

        default:
          break;

      }
    }
    else if (state == 2)
    {
      checkMark.setVisible(false);
      progressText.setVisible(false);
      actionButton.setVisible(true);
      actionButton.setTexture(SpriteManager.getInstance().getSprite(
          "achieve_reward_btn"));

    }
    else if (state == 3)
    {
      checkMark.setVisible(true);
      progressText.setVisible(false);
      actionButton.setVisible(false);
    }
  }

  @Override
  public void onParentShow(boolean isParentShow)
  {

  }

}
