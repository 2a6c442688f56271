/*
 * Dialog button handler used with TestListDashboard dialogs; its click cancels the dialog and
 * leaves the TestListDashboard screen untouched.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;

class DismissTestDashboardListener implements DialogInterface.OnClickListener {
	
	final TestListDashboard dashboard;
	
    DismissTestDashboardListener(TestListDashboard dashboard) {
		this.dashboard = dashboard;
	}
    
    public void onClick(final DialogInterface dialog, final int id) {
    	// Hide dialog
    	dialog.cancel();
    } 
}
