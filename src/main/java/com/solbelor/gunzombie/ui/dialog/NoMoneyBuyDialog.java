/*
 * Reports a cash (kind 0) or gold (kind 1) shortfall with the amount, and offers OK to go to the
 * bonus panel's add-more flow or cancel to just close. It uses the same no_money_dialog layout as
 * NoMoneyRetryDialog but a different OK action. show fills the views before displaying, and back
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

import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.morizhanchang.R;

public class NoMoneyBuyDialog extends Dialog {

	private TextView titleView;
	private TextView priceView;
	private ImageView cashIcon;
	private ImageView goldIcon;
	private Button okButton;
	private Button cancelButton;

	private Rect hitRect;

	private Context context;

	public NoMoneyBuyDialog(Context context) {
		super(context, R.style.customized_dialog);
		setContentView(R.layout.no_money_dialog);
		initViews();
		hitRect = new Rect();
		// Set after initViews, which does not read it; updateContent, reached only through show,
		// is its sole reader.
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
				// OK dismisses before calling onAddMore, while cancel only dismisses.
				dismiss();
				GameManager.sceneManager.loadingScene.bonusPanel.onAddMore();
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

	private void updateContent(int kind, int price) {
		// Kinds other than 0 and 1 hide both icons and keep the previous title and price.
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
		// Points outside the decor view's hit rectangle return false and reach no button.
		getWindow().getDecorView().getHitRect(hitRect);

		if (hitRect.contains((int) event.getX(), (int) event.getY()))
			return super.dispatchTouchEvent(event);
		else {
			return false;
		}
	}
}
