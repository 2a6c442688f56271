/*
 * Handles a dialog button by cancelling the dialog passed to onClick, whichever button id arrives,
 * so the question screen beneath stays as it was.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

/**
 * Closes the "Please choose an option." notice shown when grading a single correct choice fails.
 */
class DismissAlertListener implements DialogInterface.OnClickListener {

	final PracticeQuestion question;

	DismissAlertListener(PracticeQuestion question) {
		this.question = question;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
