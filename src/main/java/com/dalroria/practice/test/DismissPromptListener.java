/*
 * Cancels the dialog passed to onClick regardless of the button id, returning to the matrix
 * question with its checkboxes as the user left them.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

/**
 * Closes the "Please choose an option." notice of the matrix submit.
 */
class DismissPromptListener implements DialogInterface.OnClickListener {

	final PracticeQuestion question;

	DismissPromptListener(PracticeQuestion question) {
		this.question = question;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
