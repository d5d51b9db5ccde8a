package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the China Mobile game billing SDK, which is not available: only the calls the game
 * makes. No payment is ever taken: doBilling answers BILLING_FAILED (unpaid) unless a test sets
 * another answer with setBillingResult.
 */
public class GameInterface {
	public static final int BILLING_SUCCESS = 1;
	public static final int BILLING_FAILED = 2;
	public static final int BILLING_CANCELLED = 3;

	private static int billingResult = BILLING_FAILED;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object data);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity, String gameName, String provider,
			String serviceTel) {
	}

	/**
	 * The stand-in keeps no sound setting of its own: music is always allowed.
	 */
	public static boolean isMusicEnabled() {
		return true;
	}

	/**
	 * Answers at once with the set result (BILLING_FAILED unless a test changed it).
	 */
	public static void doBilling(Context context, boolean useSms, boolean repeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		callback.onResult(billingResult, billingIndex, null);
	}

	/**
	 * For tests only: the result code the next doBilling calls answer.
	 */
	public static void setBillingResult(int resultCode) {
		billingResult = resultCode;
	}

	/**
	 * Asks with a plain dialog; yes calls onConfirmExit, no calls onCancelExit.
	 */
	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("Exit the game?").setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	/**
	 * The stand-in has no catalogue of other games to show.
	 */
	public static void viewMoreGames(Context context) {
	}
}
