/*
 * Handles No on the logout confirmation by cancelling the dialog, leaving the stored token and
 * screen untouched.
 */
package com.dalroria.studynotes;

import android.content.DialogInterface;

class LogoutCancelListener implements
		DialogInterface.OnClickListener {

	final StudyNotesDrawer instance;

	LogoutCancelListener(StudyNotesDrawer studyNotesDrawer) {
		this.instance=studyNotesDrawer;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
