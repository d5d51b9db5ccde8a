/*
 * Bridges the game to the billing library's GameInterface. pay starts a purchase for a PayItem's
 * product code and, on success, grants gold or cash through payForItem; purchaseCheckout buys the
 * fixed code "008" and either revives the player in the running level or ends it with the failure
 * screen. exitGame shows the library's exit prompt and, on confirmation, saves all data before
 * ending the process.
 */
package com.solbelor.gunzombie.payment;

import android.content.Context;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.pay.PayItem;
import com.solbelor.util.preference.PreferenceUtil;

public class PayHelper
{
  public void pay(PayItem item)
  {

    GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback()
    {

      @Override
      public void onResult(int resultCode, String billingIndex, Object data)
      {
        switch (resultCode)
        {
          // Result code 1 grants currency; code 2 and every other code only show a toast and grant
          // nothing.
          case 1: // success
            Toast.makeText(GameActivity.instance, "交易成功!", Toast.LENGTH_SHORT)
                .show();
            // The tierStats row comes from GameSettings.unusedIndex, not from the PayItem.
            PayHelper.payForItem(GameActivity.instance,
                GameSettings.unusedIndex);
            break;
          case 2: // failed
            Toast.makeText(GameActivity.instance, "交易失败!", Toast.LENGTH_SHORT)
                .show();
            break;

          default:
            Toast.makeText(GameActivity.instance, "交易取消!", Toast.LENGTH_SHORT)
                .show();
            break;
        }
      }

    };

    GameInterface.doBilling(GameActivity.instance, true, true, item.productCode, null,
        payCallback);
  }

  public void purchaseCheckout()
  {
    GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback()
    {

      @Override
      public void onResult(int resultCode, String billingIndex, Object data)
      {
        switch (resultCode)
        {
          case 1: // success
            onPurchaseSuccess();
            break;
          case 2: // failed
            Toast.makeText(GameActivity.instance, "交易失败!", Toast.LENGTH_SHORT)
                .show();
            onPurchaseFailed();
            break;

          default:
            Toast.makeText(GameActivity.instance, "交易取消!", Toast.LENGTH_SHORT)
                .show();
            onPurchaseFailed();
            break;
        }
      }

    };

    // Same result codes as pay, but success and failure each change game flow instead of granting
    // currency.
    GameInterface.doBilling(GameActivity.instance, true, true,
        "008", null, payCallback);
  }

  /**
   * Grants the bought gold or cash, opening the database first if it is not
   * open yet.
   */
  private static void payForItem(Context context, int index)
  {
    // The stored "checkoutisgold" flag picks column 2 of the tier row for gold or column 1 for
    // cash; the value is scaled by volumeScale and truncated, so 50 at a scale of 1.5 gives 75.
    boolean isGold = PreferenceUtil.getBoolean(context, "checkoutisgold", false);

    int amount = 0;
    if (isGold)
    {
      amount = (int) (GameBalance.tierStats[index][2] * GameData.volumeScale);
    }
    else
    {
      amount = (int) (GameBalance.tierStats[index][1] * GameData.volumeScale);
    }

    // With no open database, it is opened and the player loaded before the amount is added; this
    // branch skips the header refresh.
    if (GameDatabase.database == null)
    {
      GameDatabase.open(context);
      GameDatabase.loadPlayer();
      GameData.paused = true;
      if (isGold)
      {
        GameData.addGold(amount);
      }
      else
      {
        GameData.addCash(amount);
      }
    }
    else
    {

      GameData.paused = true;
      if (isGold)
      {
        GameData.addGold(amount);
      }
      else
      {
        GameData.addCash(amount);
      }
      GameManager.sceneManager.resultScene.header.refreshNumbers();
    }
  }

  private void onPurchaseSuccess()
  {

    GameManager.gameLogic.rootNode.setVisible(false);

    // Health goes to 100 before the level resumes and the screen switches.
    GameData.health = 100;
    GameData.addHealth(0);
    GameManager.sceneContext.handler.activeMode.resumeLevel();
    GameController.getInstance().switchScreen(1, 4);
  }

  private void onPurchaseFailed()
  {
    // Failure and cancel both end the run: sound, failure screen, then phase 2.
    SoundEffects.playSoundEffect(422);
    GameManager.sceneContext.handler.activeMode.showFailureScreen();
    GameManager.gameLogic.setPhase(2);
  }

  public void exitGame()
  {
    GameInterface.exit(GameActivity.instance, new GameInterface.GameExitCallback()
    {
      public void onConfirmExit()
      {
        // All three saves happen before the database is closed and the process exits with status
        // 0.
        GameDatabase.saveGunData();
        GameDatabase.savePlayer();
        GameDatabase.saveSettings();
        if (GameDatabase.database != null)
        {
          GameDatabase.database.close();
        }
        System.exit(0);
      }

      public void onCancelExit()
      {
        // Cancelling the prompt calls the activity's onResume directly.
        GameActivity.instance.onResume();
      }

    });
  }
}
