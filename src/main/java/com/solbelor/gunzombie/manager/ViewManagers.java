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
	public NoMoneyBuyDialog levelView;
	public UnlockMenuDialog hudView;
	public ConfirmBuyDialog menuView;
	public LuckyWheelDialog dialogView;
	public CommonDialog pauseView;
	public NoMoneyRetryDialog tipView;
	public ShopDialog shopView;
	public GameMoneyNotEnoughDialog rankView;

	public ViewManagers(Activity activity)
	{
		menuView = new ConfirmBuyDialog(activity);
		shopView = new ShopDialog(activity);
		levelView = new NoMoneyBuyDialog(activity);
		pauseView = new CommonDialog(activity);
		dialogView = new LuckyWheelDialog(activity);
		rankView = new GameMoneyNotEnoughDialog(activity);
		hudView = new UnlockMenuDialog(activity);
		tipView = new NoMoneyRetryDialog(activity);
		
		// Replaces the global handler each time ViewManagers is built. The no-argument Handler
		// binds to the calling thread's Looper, so this must run on a thread that has one.
		GameSettings.handler = new Handler()
		{
			@Override
			public void handleMessage(Message m)
			{
				// Every message refreshes the menu whatever it contains. GameActivity.instance and
				// its menu must be set by the time a message arrives.
				GameActivity.instance.menu.refresh();
			}
		};
	}
}
