/*
 * Cancels the dialog the click came from and nothing more, so the multiple correct choices already
 * ticked stay ticked for another try.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

/**
 * Closes the "Please choose an option." notice of the multiple correct submit.
 */
class DismissWarningListener implements DialogInterface.OnClickListener {

	final PracticeQuestion question;

	DismissWarningListener(PracticeQuestion question) {
		this.question = question;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
