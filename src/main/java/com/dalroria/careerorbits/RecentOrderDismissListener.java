package com.dalroria.careerorbits;

import android.content.DialogInterface;

/**
 * Dismiss button for RecentOrder dialogs. It only cancels the dialog.
 */
class RecentOrderDismissListener implements DialogInterface.OnClickListener {

	/**
	 * This is the parent Activity calling this class
	 */
	final RecentOrder owner;

	RecentOrderDismissListener(RecentOrder parent) {
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
