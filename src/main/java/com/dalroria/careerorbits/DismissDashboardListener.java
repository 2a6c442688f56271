/*
 * Dialog button handler for Dashboard dialogs whose click only cancels the dialog, leaving the
 * Dashboard itself as is.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;

class DismissDashboardListener implements DialogInterface.OnClickListener {
	
	final Dashboard dashboard;
	
	DismissDashboardListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	public void onClick(final DialogInterface dialog, final int id) {
	    // Hide dialog
		dialog.cancel();
	}
}
