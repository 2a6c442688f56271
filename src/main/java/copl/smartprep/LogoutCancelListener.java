/*
 * Handles "No" on the logout confirmation by cancelling the dialog, leaving the stored token as it
 * is.
 */
package copl.smartprep;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
	LogoutCancelListener(AllPerformace activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

	private final AllPerformace activity;
}
