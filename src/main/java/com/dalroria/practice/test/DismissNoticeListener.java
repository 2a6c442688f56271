/*
 * Answers any button of its dialog by cancelling that dialog; the question activity it holds and
 * the chosen options stay as they were.
 */
package com.dalroria.practice.test;

import android.content.DialogInterface;

/**
 * Closes the "Please choose an option." notice of the single correct submit.
 */
class DismissNoticeListener implements DialogInterface.OnClickListener {

	final PracticeQuestion question;

	DismissNoticeListener(PracticeQuestion question) {
		this.question = question;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
