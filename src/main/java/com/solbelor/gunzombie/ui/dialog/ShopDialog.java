/*
 * Builds the prompt from the shop_dialog layout once and reuses it: show(kind, price) rewrites the
 * title, price and icons on each call before displaying. Both buttons play sound 400 and dismiss
 * first; only OK then calls onAddMoreClicked.
 */
package com.solbelor.gunzombie.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.morizhanchang.R;

/**
 * The main menu's "not enough money" prompt: OK opens the shop from the main menu, Cancel only
 * closes.
 */
public class ShopDialog extends Dialog {

	private TextView titleView;
	private TextView priceView;
	private ImageView cashIcon;
	private ImageView goldIcon;

	/**
	 * Kept so show can resolve the title strings.
	 */
	private Context context;

	public ShopDialog(Context context) {
		super(context, R.style.customized_dialog);
		setContentView(R.layout.shop_dialog);
		this.context = context;
		// The views are looked up only after setContentView, since findViewById finds nothing
		// before the content is set.
		titleView = (TextView) findViewById(R.id.title);
		priceView = (TextView) findViewById(R.id.price);
		cashIcon = (ImageView) findViewById(R.id.cash);
		goldIcon = (ImageView) findViewById(R.id.gold);

		((Button) findViewById(R.id.btnOk)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SoundEffects.playSoundEffect(400);
				dismiss();
				GameManager.sceneManager.gameScene.onAddMoreClicked();
			}
		});

		((Button) findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SoundEffects.playSoundEffect(400);
				dismiss();
			}
		});
	}

	/**
	 * Kind 0 is short of cash, 1 of gold; price is what the wanted thing costs.
	 */
	public void show(int kind, int price) {
		titleView.setText(context.getText(kind == 0 ? R.string.no_cash : R.string.no_gold));
		priceView.setText(price + "");
		// Exactly one currency icon shows: kind 0 shows cash, any other kind (not only 1) shows
		// gold; show(1, 30) shows "30" beside the gold icon.
		cashIcon.setVisibility(kind == 0 ? View.VISIBLE : View.GONE);
		goldIcon.setVisibility(kind == 0 ? View.GONE : View.VISIBLE);
		super.show();
	}
}
