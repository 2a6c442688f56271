/*
 * Static entry point for the rating prompt. It returns at once when the dontshowagain flag is set;
 * otherwise it builds and shows a two-button alert.
 */
package com.dalroria.careerorbits;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Asks the user to rate the app. Yes opens the rating dialog (RateNowListener); Later sets
 * dontshowagain to false. Both write to the "apprater1" preferences, where TestListDashboard keeps
 * date_firstlaunch.
 */
public class AppRater {

	public static void showRateDialog(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("apprater1", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		// One editor is created here and passed to both button handlers, so whichever button runs
		// writes through it. Nothing is committed in this method.
		SharedPreferences.Editor editor = prefs.edit();

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// With setCancelable(false), the two buttons are the only way to close the alert.
		builder.setMessage("Do you like this app? Please take a moment to rate it.")
		       .setCancelable(false)
		       .setPositiveButton("Rate now", new RateNowListener(context, editor))
		       .setNegativeButton("Later", new DontShowAgainCancelListener(editor));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
