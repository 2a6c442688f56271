/*
 * Handles the notice's button by cancelling the dialog the click came from, which closes the
 * notice and fires any cancel listener set on it.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

/**
 * OK handler for the "disabled" notice. It only closes that dialog, and the parent is never used.
 */
class DisableTutorialOkListener implements DialogInterface.OnClickListener {

	final DisableTutorialListener parent;

	DisableTutorialOkListener(DisableTutorialListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
