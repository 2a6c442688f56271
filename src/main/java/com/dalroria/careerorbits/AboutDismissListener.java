/*
 * Dialog button handler whose click just cancels the dialog it belongs to, holding the AboutApps
 * it was built with.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;

class AboutDismissListener implements DialogInterface.OnClickListener{
	
	final AboutApps apps; 
	
	AboutDismissListener(AboutApps apps) {
		this.apps = apps;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		// Dismiss dialog
		dialog.cancel();
	}

}
