/*
 * Reports a cash or gold shortfall and, on OK, leaves the current scene for the result scene's
 * upgrade view, building the side panel first if it does not yet exist. show fills the views
 * through updateContent. The OK listener either calls restartGame directly or runs a worker thread
 * that loads shop sprites, creates the side panel and then calls restartGame. Cancel only closes,
 * and back presses and touches outside the window are ignored.
 */
package com.solbelor.gunzombie.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.ui.ready.LoadingGears;
import com.solbelor.morizhanchang.R;

public class NoMoneyRetryDialog extends Dialog {

	private TextView titleView;
	private TextView priceView;
	private ImageView cashIcon;
	private ImageView goldIcon;
	private Button okButton;
	private Button cancelButton;
	private Context context;

	private Rect hitRect;

	public NoMoneyRetryDialog(Context context) {
		super(context, R.style.customized_dialog);
		setContentView(R.layout.no_money_dialog);
		initViews();
		hitRect = new Rect();
		this.context = context;
	}

	@Override
	public void onBackPressed() {
		// disable the back key
	}

	public void show(int kind, int price) {
		updateContent(kind, price);
		super.show();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		priceView = (TextView) findViewById(R.id.price);
		cashIcon = (ImageView) findViewById(R.id.cash);
		goldIcon = (ImageView) findViewById(R.id.gold);
		okButton = (Button) findViewById(R.id.btnOk);
		cancelButton = (Button) findViewById(R.id.btnCancel);

		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SoundEffects.playSoundEffect(400);
				dismiss();
				// The current scene is disabled right away, before any background loading, and
				// restartGame disables it again.
				GameManager.sceneContext.scene.setEnabled(false);
				// When the side panel is absent, the shop sprites are loaded and the panel is
				// created behind the dimmed loading indicator; restartGame runs on that same
				// worker thread only after createSidePanel returns and the indicator is hidden.
				if (GameManager.sceneManager.resultScene.sidePanel == null) {
					LoadingGears.getInstance().showDimmed();
					new Thread() {
						public void run() {
							SpriteManager.getInstance().loadShop();
							GameManager.sceneManager.resultScene.createSidePanel();
							LoadingGears.getInstance().hide();
							restartGame();
						}
					}.start();
				} else {
					restartGame();
				}

			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SoundEffects.playSoundEffect(400);
				dismiss();
			}
		});
	}

	/**
	 * Disables the game scene and HUD layer, enables the scene manager's scene, disables the
	 * loading scene container, switches the result scene with switchPanel(2, 1), shows its header,
	 * records selectedIndex 2 and calls GameActivity.showUpgrade.
	 */
	private void restartGame() {
		GameManager.sceneContext.scene.setEnabled(false);
		GameController.getInstance().hud.hudLayer.setEnabled(false);
		GameManager.sceneManager.scene.setEnabled(true);
		GameManager.sceneManager.loadingScene.container.setEnabled(false);
		GameManager.sceneManager.resultScene.switchPanel(2, 1);
		GameManager.sceneManager.resultScene.header.show();
		GameSettings.selectedIndex = 2;
		GameActivity.showUpgrade();
	}

	private void updateContent(int kind, int price) {
		// Kinds other than 0 and 1 leave both icons hidden and the earlier text in place.
		cashIcon.setVisibility(View.GONE);
		goldIcon.setVisibility(View.GONE);

		switch (kind) {
		case 0:
			titleView.setText(context.getText(R.string.no_cash));
			priceView.setText(price + "");
			cashIcon.setVisibility(View.VISIBLE);
			break;

		case 1:
			titleView.setText(context.getText(R.string.no_gold));
			priceView.setText(price + "");
			goldIcon.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		getWindow().getDecorView().getHitRect(hitRect);

		if (hitRect.contains((int) event.getX(), (int) event.getY()))
			return super.dispatchTouchEvent(event);
		else {
			return false;
		}
	}
}
