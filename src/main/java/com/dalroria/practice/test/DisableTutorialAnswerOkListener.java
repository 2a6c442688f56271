/*
 * OK handler for the "tutorial has been disabled" notice; it cancels that dialog, which cannot be
 * dismissed any other way.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

class DisableTutorialAnswerOkListener implements DialogInterface.OnClickListener {

	final DisableTutorialAnswerListener parent;

	DisableTutorialAnswerOkListener(DisableTutorialAnswerListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
