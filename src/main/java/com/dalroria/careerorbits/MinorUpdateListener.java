/*
 * Handler for the optional-update dialog. Unlike MajorUpdateListener, it sets no intent flags and
 * leaves the dashboard open. A missing store app produces a plain AlertHelper alert rather than an
 * offer to log out.
 */
package com.dalroria.careerorbits;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalroria.util.AlertHelper;

/**
 * Opens the store link from the dashboard, or shows an error alert.
 */
class MinorUpdateListener implements DialogInterface.OnClickListener {
	/**
	 * This is the parent Activity calling the current class
	 */
	final TestListDashboard owner;
	
	MinorUpdateListener(TestListDashboard parent) {
		owner = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		try {
			// Connectivity is checked first. ActivityNotFoundException means no app handles
			// ACTION_VIEW for the link.
			if (owner.networkOk) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.vendor.example/playstore-redirect.php"));
				owner.startActivity(intent);
			} else {
				AlertHelper ah = new AlertHelper();
				ah.showAlert(owner, "Error",
						"Check Network Connection.", false);
			}
		} catch (ActivityNotFoundException e) {
			// A new AlertHelper is built for each alert. On this path, as on the success path, the
			// dashboard stays usable.
			AlertHelper ah = new AlertHelper();
			ah.showAlert(owner, "Error",
					"Could not open Android market, please install the market app.",
					false);
		}
		// The update dialog is cancelled on every path, including after an error alert.
		dialog.cancel();
	}

}
