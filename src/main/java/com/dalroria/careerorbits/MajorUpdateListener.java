/*
 * Positive-button handler for the forced-update dialog on TestListDashboard. When the owner's
 * networkOk is true, it launches the store link and finishes the dashboard; otherwise it shows a
 * network error. If the launch throws ActivityNotFoundException, a non-cancelable error alert
 * appears, and its OK button is handled by MarketFallbackOkListener.
 */
package com.dalroria.careerorbits;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalroria.util.AlertHelper;

import copl.smartprep.R;

/**
 * Opens the store link and closes the dashboard. If no app can open the link, it offers a logout.
 */
class MajorUpdateListener implements DialogInterface.OnClickListener {
	
	/**
	 * This is the parent class calling the current class
	 */
	final TestListDashboard owner;
	
	MajorUpdateListener(TestListDashboard parent) {
		owner = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// networkOk is read from the owner rather than checked here, so it reflects the
			// dashboard's most recent check.
			if (owner.networkOk) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.vendor.example/playstore-redirect.php"));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The dashboard finishes once the store link is launched, so returning does not land
				// on it.
				owner.startActivity(intent);
				// finish runs only after startActivity returns. If startActivity throws, the catch
				// below runs and the dashboard stays open.
				owner.finish();
			} else {
				AlertHelper ah = new AlertHelper();
				ah.showAlert(owner, "Error",
						"Check Network Connection.", false);
			}
		} catch (ActivityNotFoundException e) {
			// Could not launch the market, so offer a logout
			AlertDialog alert = new AlertDialog.Builder(owner)
					.create();
			// This alert cannot be cancelled, so its only way out is OK, which logs the user out.
			alert.setTitle("Error");
			alert.setCancelable(false);
			alert.setMessage("Could not open Android market, please install the market app.");
			alert.setIcon(R.drawable.fail);
			// setButton(String, listener) is the older AlertDialog API. MarketFallbackOkListener
			// receives this listener, whose owner field leads back to the dashboard.
			alert.setButton("OK",
					new MarketFallbackOkListener(this));
			alert.show();
		}
		// The original dialog is cancelled on every path.
		dialog.cancel();
	}
	
}
