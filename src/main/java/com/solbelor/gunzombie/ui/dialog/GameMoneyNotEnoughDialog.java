/*
 * Tells the player that cash (kind 0) or gold (kind 1) is short and shows the amount with the
 * matching icon; OK plays a sound and closes with no other action. show fills the views through
 * updateContent before displaying, and back presses and touches outside the window are ignored.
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

import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.morizhanchang.R;

public class GameMoneyNotEnoughDialog extends Dialog {

	private TextView titleView;
	private TextView priceView;
	private ImageView cashIcon;
	private ImageView goldIcon;
	private Button okButton;

	private Rect hitRect;

	private Context context;

	public GameMoneyNotEnoughDialog(Context context) {
		super(context, R.style.customized_dialog);
		setContentView(R.layout.game_money_not_enough_dialog);
		initViews();
		// Assigned after initViews, which does not read it; only updateContent, reached through
		// show, uses it.
		this.context = context;
		hitRect = new Rect();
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

		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SoundEffects.playSoundEffect(400);
				dismiss();
			}
		});
	}

	private void updateContent(int kind, int price) {
		// Any kind other than 0 or 1 leaves both icons hidden and the previous title and price
		// text in place.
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
		// Points outside the decor view's hit rectangle return false and reach none of the
		// dialog's views.
		getWindow().getDecorView().getHitRect(hitRect);

		if (hitRect.contains((int) event.getX(), (int) event.getY()))
			return super.dispatchTouchEvent(event);
		else {
			return false;
		}
	}
}
