/*
 * On any button of its dialog it calls cancel on that dialog, which runs any cancel listener the
 * dialog has and then closes it.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

/**
 * Closes the dialog without changing anything; the held activity is never used.
 */
class DismissQuestionListener implements DialogInterface.OnClickListener {

	final PracticeQuestion question;

	DismissQuestionListener(PracticeQuestion question) {
		this.question = question;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
