/*
 * Announces an unlocked feature by showing one of six icons chosen by kind, with a short price
 * text, and on OK may move the tutorial forward. show calls updateIcons before displaying. The OK
 * listener dismisses and, only when GameData.soundEnabled is true, starts tutorial step 13. Back
 * presses and touches outside the window are ignored.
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

import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.morizhanchang.R;

public class UnlockMenuDialog extends Dialog {
	/**
	 * Cleared for kind 1 and set to the fixed text "3" for kinds 2 to 6.
	 */
	private TextView priceView;
	private ImageView unlockArmorIcon;
	private ImageView critUpIcon;
	private ImageView doubleCashIcon;
	private ImageView doubleExpIcon;
	private ImageView doubleFrateIcon;
	private ImageView powerUpIcon;

	private Button okButton;

	private Rect hitRect;

	public UnlockMenuDialog(Context context) {
		super(context, R.style.customized_dialog);
		setContentView(R.layout.unlockmenu_dialog);
		initViews();
		hitRect = new Rect();
	}

	private void initViews() {
		priceView = (TextView) findViewById(R.id.price);
		unlockArmorIcon = (ImageView) findViewById(R.id.unlockarmor);
		critUpIcon = (ImageView) findViewById(R.id.critup);
		doubleCashIcon = (ImageView) findViewById(R.id.doublecash);
		doubleExpIcon = (ImageView) findViewById(R.id.doubleexp);
		doubleFrateIcon = (ImageView) findViewById(R.id.doublefrate);
		powerUpIcon = (ImageView) findViewById(R.id.powerup);
		okButton = (Button) findViewById(R.id.btnOk);

		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
				// The tutorial step depends on GameData.soundEnabled rather than on the kind
				// shown, so every kind reaches step 13 when that flag is set.
				if(GameData.soundEnabled){
					TutorialManager.getInstance().startStep13();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// disable the back key
	}

	public void show(int kind) {
		updateIcons(kind);
		super.show();
	}

	private void updateIcons(int kind) {
		// All six icons are hidden first so that at most one is visible; a kind outside 1 to 6
		// shows no icon and keeps the previous price text.
		unlockArmorIcon.setVisibility(View.GONE);
		critUpIcon.setVisibility(View.GONE);
		doubleCashIcon.setVisibility(View.GONE);
		doubleExpIcon.setVisibility(View.GONE);
		doubleFrateIcon.setVisibility(View.GONE);
		powerUpIcon.setVisibility(View.GONE);

		switch (kind) {
		case 1:
			priceView.setText("");
			unlockArmorIcon.setVisibility(View.VISIBLE);
			break;

		case 2:
			priceView.setText("3");
			critUpIcon.setVisibility(View.VISIBLE);
			break;

		case 3:
			priceView.setText("3");
			doubleCashIcon.setVisibility(View.VISIBLE);
			break;

		case 4:
			priceView.setText("3");
			doubleExpIcon.setVisibility(View.VISIBLE);
			break;

		case 5:
			priceView.setText("3");
			doubleFrateIcon.setVisibility(View.VISIBLE);
			break;

		case 6:
			priceView.setText("3");
			powerUpIcon.setVisibility(View.VISIBLE);
			break;

		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Points outside the decor view's hit rectangle return false and never reach the OK
		// button.
		getWindow().getDecorView().getHitRect(hitRect);

		if (hitRect.contains((int) event.getX(), (int) event.getY()))
			return super.dispatchTouchEvent(event);
		else {
			return false;
		}
	}
}
