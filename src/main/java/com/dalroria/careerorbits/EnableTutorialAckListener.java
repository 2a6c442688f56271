/*
 * OK-button handler for the tutorial-enabled notice shown by EnableTutorialListener; clicking it
 * cancels that notice.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;

class EnableTutorialAckListener implements DialogInterface.OnClickListener {
	
	final EnableTutorialListener parent;
	EnableTutorialAckListener(EnableTutorialListener enableTutorialListener) {
		this.parent = enableTutorialListener; 
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
