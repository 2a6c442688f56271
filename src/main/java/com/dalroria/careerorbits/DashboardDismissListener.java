package com.dalroria.careerorbits;

import android.content.DialogInterface;

/**
 * Dismiss button for dashboard dialogs. It only cancels the dialog.
 */
class DashboardDismissListener implements DialogInterface.OnClickListener {
	
	/**
	 * This is the parent Class calling the current class
	 */
	final TestListDashboard owner;
	
	DashboardDismissListener(TestListDashboard parent) {
		owner = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
