/*
 * Shows the price and currency of a pending store action and, on confirm, calls the scene panel or
 * shop method that performs it. show stores kind, level, price and id in fields before updateView
 * reads them to pick the title, price text and cash or gold icon. confirmPurchase later reads the
 * same fields, so they must stay unchanged until the dialog closes. The kind codes in updateView
 * and confirmPurchase are matched separately and must be kept in step when one is added. Back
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
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.weapon.WeaponRegistry;
import com.solbelor.morizhanchang.R;

/**
 * Purchase confirmation. show() records what is being bought and shows the dialog. OK runs the
 * matching purchase, and cancel only closes.
 */
public class ConfirmBuyDialog extends Dialog {

	private TextView titleView;
	private TextView priceView;
	private ImageView cashIcon;
	private ImageView goldIcon;
	private Button confirmButton;
	private Button cancelButton;

	/**
	 * Selects both the text in updateView and the action in confirmPurchase; 0 to 14 and 1001 to
	 * 1003 and 1007 to 1009 are handled.
	 */
	private int itemKind;
	/**
	 * Only compared with 100, for kinds 1 and 2, to choose between two branches.
	 */
	private int itemLevel;
	private int price;
	private int itemId;

	/**
	 * Reset by show(), so each showing allows one purchase. Repeated taps on confirm dismiss
	 * again but never buy twice.
	 */
	private boolean confirmed;

	private Rect hitRect;

	/**
	 * Kept to resolve the title strings in updateView.
	 */
	private Context context;

	public ConfirmBuyDialog(Context context) {
		super(context, R.style.customized_dialog);
		this.context = context;
		setContentView(R.layout.confirmbuy_dialog);
		initViews();
		hitRect = new Rect();
	}

	@Override
	public void onBackPressed() {
		// disable the back key
	}

	public void show(int kind, int level, int p, int id) {
		confirmed = false;

		itemKind = kind;
		itemLevel = level;
		price = p;
		itemId = id;

		updateView();
		super.show();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		priceView = (TextView) findViewById(R.id.price);
		cashIcon = (ImageView) findViewById(R.id.cash);
		goldIcon = (ImageView) findViewById(R.id.gold);
		confirmButton = (Button) findViewById(R.id.btnOk);
		cancelButton = (Button) findViewById(R.id.btnCancel);

		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!confirmed) {
					confirmed = true;
					SoundEffects.playSoundEffect(400);
					confirmPurchase();
				}

				dismiss();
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

	private void updateView() {
		// Both icons are hidden first so only the chosen case's icon shows; a kind with no case
		// keeps the previous showing's title and price and shows neither icon.
		cashIcon.setVisibility(View.GONE);
		goldIcon.setVisibility(View.GONE);
		switch (itemKind) {
		case 0:
		// Kind 14 shares kind 0's cooldown title and cash icon, though confirmPurchase sends it to
		// sellWeapon with itemId.
		case 14:
			titleView.setText(context.getText(R.string.cooldown_cost));
			priceView.setText(price + "");
			cashIcon.setVisibility(View.VISIBLE);
			break;

		case 1:
			// At level 100 the shown price is the default weapon's first cash price, otherwise its
			// gold price, so the price passed to show is not displayed for kind 1. For example,
			// show(1, 100, 50, 0) displays cashPrices[0], not 50.
			if (itemLevel == 100) {
				titleView.setText(context.getText(R.string.unlock_gun));
				priceView.setText(WeaponRegistry.defaultWeapon.cashPrices[0]
						+ "");
				cashIcon.setVisibility(View.VISIBLE);
			} else {
				titleView
						.setText(context.getText(R.string.unlock_gun_advance));
				priceView.setText(WeaponRegistry.defaultWeapon.price + "");
				goldIcon.setVisibility(View.VISIBLE);
			}
			break;

		case 2:
			titleView.setText(context.getText(R.string.upgrade_gun));
			// Kind 2 always shows the passed price; the level only chooses the cash icon at 100 or
			// the gold icon otherwise.
			if (itemLevel == 100) {
				priceView.setText(price + "");
				cashIcon.setVisibility(View.VISIBLE);
			} else {
				priceView.setText(price + "");
				goldIcon.setVisibility(View.VISIBLE);
			}
			break;

		case 3:
			titleView.setText(context.getText(R.string.buy_item));
			priceView.setText(price + "");
			goldIcon.setVisibility(View.VISIBLE);
			break;

		case 4:
			titleView.setText(context.getText(R.string.buy_bonus_box));
			priceView.setText(price + "");
			goldIcon.setVisibility(View.VISIBLE);
			break;

		case 5:
			titleView.setText(context.getText(R.string.upgrade_armor));
			priceView.setText(price + "");
			goldIcon.setVisibility(View.VISIBLE);
			break;

		case 6:
			titleView.setText(context.getText(R.string.buy_item));
			priceView.setText(price + "");
			goldIcon.setVisibility(View.VISIBLE);
			break;
			
		case 7:
			titleView.setText(context.getText(R.string.buy_it));
			priceView.setText(price + "");
			goldIcon.setVisibility(View.VISIBLE);
			break;
			
		case 8:
			titleView.setText(context.getText(R.string.buy_it));
			priceView.setText(price + "");
			goldIcon.setVisibility(View.VISIBLE);
			break;
			
		case 9:
			titleView.setText(context.getText(R.string.unlock_bonus));
			priceView.setText(price + "");
			goldIcon.setVisibility(View.VISIBLE);
			break;
			
		case 10:
			titleView.setText(context.getText(R.string.unlock_bonus));
			priceView.setText(price + "");
			goldIcon.setVisibility(View.VISIBLE);
			break;
			
		case 11:
			titleView.setText(context.getText(R.string.turn_wheel));
			priceView.setText(price + "");
			goldIcon.setVisibility(View.VISIBLE);
			break;

		case 12:
			titleView.setText(context.getText(R.string.buy_it));
			priceView.setText(price + "");
			goldIcon.setVisibility(View.VISIBLE);
			break;
			
		// These six kinds share the buy_item title and gold icon, and confirmPurchase sends each
		// of them to the shop by kind.
		case 1001:
		case 1002:
		case 1003:
		case 1007:
		case 1008:
		case 1009:
			titleView.setText(context.getText(R.string.buy_item));
			priceView.setText(price + "");
			goldIcon.setVisibility(View.VISIBLE);
			break;
			
		// Besides kind 13, only kinds 0 and 14 and kinds 1 and 2 at level 100 show the cash icon.
		case 13:
			titleView.setText(context.getText(R.string.repair_armor));
			priceView.setText(price + "");
			cashIcon.setVisibility(View.VISIBLE);
			break;

		}
	}

	/**
	 * Runs at most once per show(), via the confirmed flag. An unlisted kind does nothing.
	 */
	private void confirmPurchase() {
		switch (itemKind) {
		case 0:
			// Each case calls into a panel reached through GameManager.sceneManager; nothing here
			// creates those panels, so they must already exist when confirm is tapped.
			GameManager.sceneManager.resultScene.storePanel.startGame();
			break;

		case 1:
			if (itemLevel == 100) {
				GameManager.sceneManager.resultScene.storePanel
						.startAmmoRound();
			} else {
				GameManager.sceneManager.resultScene.storePanel
						.startUpgrade();
			}
			break;

		case 2:
			// For kind 2 only level 100 calls resume; at any other level confirming just
			// dismisses.
			if (itemLevel == 100) {
				GameManager.sceneManager.resultScene.storePanel
						.resume();
			}

			break;

		case 3:
			// itemId is passed on for kinds 3, 6, 12, 13 and 14; the other kinds ignore it.
			GameManager.sceneManager.resultScene.sidePanel.secondPanel.buyItem(itemId);
			break;

		case 4:
			GameManager.sceneManager.loadingScene.startPanel.buyNextGun();
			break;

		case 5:
			GameManager.sceneManager.loadingScene.startPanel.upgradeArmor();
			break;

		case 6:
			GameManager.sceneManager.resultScene.sidePanel.thirdPanel.buyItem(itemId);
			break;
			
		case 7:
			GameManager.sceneManager.loadingScene.startPanel.buyAmmo();
			break;
			
		case 8:
			GameManager.sceneManager.loadingScene.startPanel.buyGrenade();
			break;
			
		case 9:
			GameManager.sceneManager.loadingScene.bonusPanel.buyFirstItem();
			break;

		case 10:
			GameManager.sceneManager.loadingScene.bonusPanel.buySecondItem();
			break;
			
		case 11:
			GameManager.sceneManager.gameScene.shopPanel.startSpin(true);
			break;

		case 12:
			GameManager.sceneManager.loadingScene.bonusPanel.buyItem(itemId);
			break;

		case 13:
			GameManager.sceneManager.loadingScene.startPanel.startGoldCount(itemId);
			break;

		case 14:
			GameManager.sceneManager.loadingScene.startPanel.sellWeapon(itemId);
			break;
			
		case 1001:
		case 1002:
		case 1003:
		case 1007:
		case 1008:
		case 1009:
			// The shop receives the kind code itself rather than itemId.
			GameController.getInstance().shop.applyPurchase(itemKind);
			break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Touches outside the decor view's hit rectangle return false, so they never reach the
		// buttons or the dialog's own outside-touch handling.
		getWindow().getDecorView().getHitRect(hitRect);

		if (hitRect.contains((int) event.getX(), (int) event.getY()))
			return super.dispatchTouchEvent(event);
		else {
			return false;
		}
	}
}
