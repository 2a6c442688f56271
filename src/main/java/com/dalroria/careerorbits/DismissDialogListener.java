/*
 * Dialog button handler built with an AboutAppsTutorialOffListener; clicking it cancels the dialog
 * it is attached to.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final AboutAppsTutorialOffListener host;
	
	DismissDialogListener(AboutAppsTutorialOffListener host) {
		this.host = host; 
	}
	
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
