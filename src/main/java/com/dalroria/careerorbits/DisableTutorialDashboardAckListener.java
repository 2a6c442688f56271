/*
 * OK-button handler for the tutorial-disabled notice that DisableTutorialDashboardListener shows
 * over Dashboard; clicking it cancels the notice.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;

class DisableTutorialDashboardAckListener implements DialogInterface.OnClickListener{
	
	final DisableTutorialDashboardListener parent;
	DisableTutorialDashboardAckListener(DisableTutorialDashboardListener disableTutorialDashboardListener) {
		this.parent = disableTutorialDashboardListener;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
