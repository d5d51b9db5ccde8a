/*
 * Shows a one-button message dialog whose OK button can also run a follow-up action chosen when
 * the message is shown. showMessage stores the action code in actionType and sets showing, which
 * blocks any further showMessage until OK is tapped. The OK listener reads actionType, clears
 * showing and dismisses. Back presses and touches outside the window are ignored, so OK is the
 * only way a user closes it.
 */
package com.solbelor.gunzombie.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.ui.ready.LoadingGears;
import com.solbelor.morizhanchang.R;

public class CommonDialog extends Dialog {
	private TextView titleView;

	private Button okButton;
	/**
	 * Action code for the OK button: 1 prepares the store panel and resets the start panel's gun
	 * choice, 2 ends the process, 3 forwards to the game scene, and -1 or any other value only
	 * dismisses.
	 */
	private int actionType = -1;

	private boolean showing = false;
	private Rect hitRect;


	public CommonDialog(Context context) {
		super(context, R.style.customized_dialog);
		setContentView(R.layout.common_dialog);
		initViews();
		hitRect = new Rect();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		okButton = (Button) findViewById(R.id.btnOk);

		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SoundEffects.playSoundEffect(400);
				showing = false;
				switch (actionType) {
				case 1:
					// The store panel is built lazily: when it is absent, the weapon text is
					// loaded and the panel created on a worker thread behind the loading
					// indicator, and the gun state reset happens after that work; dismiss below
					// runs at once without waiting for the thread.
					if (GameManager.sceneManager.resultScene.storePanel == null) {
						LoadingGears.getInstance().showDimmed();
						new Thread() {
							public void run() {
								SpriteManager.getInstance().loadWeaponText();
								GameManager.sceneManager.resultScene.createStorePanel();
								LoadingGears.getInstance().hide();
								GameManager.sceneManager.loadingScene.startPanel.resetGunState();
								GameManager.sceneManager.loadingScene.startPanel.selectedGunIndex = 0;
							}
						}.start();
					} else {
						GameManager.sceneManager.loadingScene.startPanel.resetGunState();
						GameManager.sceneManager.loadingScene.startPanel.selectedGunIndex = 0;
					}
					break;
				case 2:
					System.exit(0);
					break;
				case 3:
					GameManager.sceneManager.gameScene.onAddMoreClicked();
					break;
				}

				dismiss();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// disable the back key
	}

	public void showMessage(String msg) {
		showMessage(msg, -1);
	}

	public void showMessage(String msg, int buttonType) {
		if (!showing) {
			showing = true;
			actionType = buttonType;
			titleView.setText(msg);
			super.show();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Touches outside the decor view's hit rectangle return false and never reach the dialog's
		// views.
		getWindow().getDecorView().getHitRect(hitRect);

		if (hitRect.contains((int) event.getX(), (int) event.getY()))
			return super.dispatchTouchEvent(event);
		else {
			return false;
		}
	}
}
