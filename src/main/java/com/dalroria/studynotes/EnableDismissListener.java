/*
 * Closes the "tutorial has been enabled" confirmation when its OK button is pressed.
 */
package com.dalroria.studynotes;

import android.content.DialogInterface;

class EnableDismissListener implements DialogInterface.OnClickListener {
	final EnableTutorialClickListener parent;

	EnableDismissListener(final EnableTutorialClickListener parent) {
		this.parent = parent;
	}

	final public void onClick(final DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
