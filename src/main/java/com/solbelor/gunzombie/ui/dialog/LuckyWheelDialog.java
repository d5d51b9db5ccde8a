/*
 * Shows a single reward with its amount and one icon picked by kind; OK only closes it. show runs
 * updateReward before displaying, and back presses and touches outside the window are ignored.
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

import com.solbelor.morizhanchang.R;

public class LuckyWheelDialog extends Dialog {

	/**
	 * Shows the amount passed to show as decimal text; for example, show(2, 30) displays 30 beside
	 * the gold icon.
	 */
	private TextView priceView;
	private ImageView cashIcon;
	private ImageView goldIcon;
	private ImageView bloodBagIcon;
	private ImageView grenadeIcon;
	private Button okButton;

	private Rect hitRect;

	public LuckyWheelDialog(Context context) {
		super(context, R.style.customized_dialog);
		setContentView(R.layout.luckywheel_dialog);
		initViews();
		hitRect = new Rect();
	}

	private void initViews() {
		priceView = (TextView) findViewById(R.id.price);
		cashIcon = (ImageView) findViewById(R.id.cash);
		goldIcon = (ImageView) findViewById(R.id.gold);
		bloodBagIcon = (ImageView) findViewById(R.id.bloodbag);
		grenadeIcon = (ImageView) findViewById(R.id.grenade);
		okButton = (Button) findViewById(R.id.btnOk);

		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Unlike the other buttons in these dialogs, OK plays no sound and triggers no
				// follow-up.
				dismiss();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// disable the back key
	}

	public void show(int kind, int price) {
		updateReward(kind, price);
		super.show();
	}

	// 1-cash 2-gold 3-bloodbag 4-grenade
	private void updateReward(int kind, int price) {
		// All four icons are hidden first, so at most one is visible; a kind outside 1 to 4 shows
		// no icon and keeps the previous amount.
		cashIcon.setVisibility(View.GONE);
		goldIcon.setVisibility(View.GONE);
		bloodBagIcon.setVisibility(View.GONE);
		grenadeIcon.setVisibility(View.GONE);

		switch (kind) {
		case 1:
			priceView.setText(price + "");
			cashIcon.setVisibility(View.VISIBLE);
			break;

		case 2:
			priceView.setText(price + "");
			goldIcon.setVisibility(View.VISIBLE);
			break;

		case 3:
			priceView.setText(price + "");
			bloodBagIcon.setVisibility(View.VISIBLE);
			break;

		case 4:
			priceView.setText(price + "");
			grenadeIcon.setVisibility(View.VISIBLE);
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
