/*
 * Dismisses the "tutorial has been disabled" confirmation shown by MockListDisableTutorialListener
 * by cancelling the dialog that owns the OK button.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;

class DisableTutorialCancelListener implements DialogInterface.OnClickListener {

	final MockListDisableTutorialListener parent;
	DisableTutorialCancelListener(MockListDisableTutorialListener parent) {
		this.parent=parent;	
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
