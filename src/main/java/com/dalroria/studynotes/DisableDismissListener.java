/*
 * Closes the "tutorial has been disabled" confirmation when its OK button is pressed.
 */
package com.dalroria.studynotes;

import android.content.DialogInterface;

class DisableDismissListener implements DialogInterface.OnClickListener {
	final DisableTutorialClickListener parent;

	DisableDismissListener(final DisableTutorialClickListener parent) {
		this.parent = parent;
	}

	final public void onClick(final DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
