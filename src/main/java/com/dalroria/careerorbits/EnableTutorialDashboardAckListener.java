/*
 * OK-button handler for the tutorial-enabled notice that EnableTutorialDashboardListener shows
 * over Dashboard; clicking it cancels that notice.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;

class EnableTutorialDashboardAckListener implements DialogInterface.OnClickListener {
	
	final EnableTutorialDashboardListener parent;
	EnableTutorialDashboardAckListener(EnableTutorialDashboardListener enableTutorialDashboardListener) {
		this.parent = enableTutorialDashboardListener; 
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
