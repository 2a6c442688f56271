/*
 * Closes the tutorial-enabled confirmation by cancelling its dialog; the stored parent listener is
 * not read by onClick.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;

class AboutCancelListener implements DialogInterface.OnClickListener {

	final EnableTutorialAboutListener parent;
	AboutCancelListener(EnableTutorialAboutListener parent) {
		this.parent=parent;	
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();

	}
}
