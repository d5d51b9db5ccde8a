/*
 * Builds the eight game dialogs for one activity and installs the static GameSettings.handler,
 * which answers any message by calling purchaseCheckout on GameActivity.instance.menu.
 */
package com.solbelor.gunzombie.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.ui.dialog.CommonDialog;
import com.solbelor.gunzombie.ui.dialog.ConfirmBuyDialog;
import com.solbelor.gunzombie.ui.dialog.GameMoneyNotEnoughDialog;
import com.solbelor.gunzombie.ui.dialog.LuckyWheelDialog;
import com.solbelor.gunzombie.ui.dialog.NoMoneyBuyDialog;
import com.solbelor.gunzombie.ui.dialog.NoMoneyRetryDialog;
import com.solbelor.gunzombie.ui.dialog.ShopDialog;
import com.solbelor.gunzombie.ui.dialog.UnlockMenuDialog;

public class ViewManagers
{
	public NoMoneyBuyDialog shortageDialog;
	public UnlockMenuDialog rewardDialog;
	public ConfirmBuyDialog purchaseDialog;
	public LuckyWheelDialog achievementDialog;
	public CommonDialog pauseView;
	public NoMoneyRetryDialog notEnoughGoldDialog;
	public ShopDialog shopView;
	public GameMoneyNotEnoughDialog notEnoughDialog;

	public ViewManagers(Activity activity)
	{
		purchaseDialog = new ConfirmBuyDialog(activity);
		shopView = new ShopDialog(activity);
		shortageDialog = new NoMoneyBuyDialog(activity);
		pauseView = new CommonDialog(activity);
		achievementDialog = new LuckyWheelDialog(activity);
		notEnoughDialog = new GameMoneyNotEnoughDialog(activity);
		rewardDialog = new UnlockMenuDialog(activity);
		notEnoughGoldDialog = new NoMoneyRetryDialog(activity);
		
		// The no-argument Handler binds to the Looper of the constructing thread and throws
		// RuntimeException if that thread has none. ViewManagers must therefore be built on a
		// thread with a Looper, and messages are handled there. Each construction replaces the
		// previous handler.
		GameSettings.handler = new Handler()
		{
			@Override
			public void handleMessage(Message m)
			{
				// Every message starts the revive checkout whatever it contains. GameActivity.instance and
				// its menu must be set by the time a message arrives.
				GameActivity.instance.menu.purchaseCheckout();
			}
		};
	}
}
