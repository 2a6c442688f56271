/*
 * OK handler for the instruction screen's "tutorial has been disabled" notice; it cancels that
 * dialog, which cannot be dismissed any other way.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

class DisableTutorialInstructionOkListener implements DialogInterface.OnClickListener {

	final DisableTutorialInstructionListener parent;

	DisableTutorialInstructionOkListener(DisableTutorialInstructionListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
