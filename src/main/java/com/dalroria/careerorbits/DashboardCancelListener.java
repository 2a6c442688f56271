package com.dalroria.careerorbits;

import android.content.DialogInterface;

/**
 * Cancel button for dashboard dialogs. It only cancels the dialog.
 */
class DashboardCancelListener implements DialogInterface.OnClickListener {
	/**
	 * This is the parent Activity calling this class
	 */
	final TestListDashboard owner;
	
	DashboardCancelListener(TestListDashboard parent) {
		owner = parent;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
