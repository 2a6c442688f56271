/*
 * OK-button handler for the tutorial-disabled notice shown by DisableTutorialListener; clicking it
 * cancels that notice.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;

class DisableTutorialAckListener implements DialogInterface.OnClickListener{
	
	final DisableTutorialListener parent;
	DisableTutorialAckListener(DisableTutorialListener disableTutorialListener) {
		this.parent = disableTutorialListener;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
