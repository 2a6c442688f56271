/*
 * Dialog button handler. Its parent TestItemClickListener provides the dashboard activity that
 * starts the browser intent.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles "Buy Now" on the free-trial dialog. It opens the course site the dialog names in the
 * browser, then cancels the dialog. Nothing is bought in the app.
 */
class FreeTrialBuyListener implements DialogInterface.OnClickListener {

	final TestItemClickListener parent;
	FreeTrialBuyListener(TestItemClickListener testItemClickListener) {
		this.parent = testItemClickListener;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.learning-portal.example"));
		// NEW_TASK starts the browser in its own task rather than stacking it on the dashboard's
		// task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		parent.dashboard.startActivity(intent);
		dialog.cancel();
	}
}
