/*
 * Starts PracticeSubjectChapter from the stored context with CLEAR_TOP and SINGLE_TOP. An existing
 * chapter screen in the task is brought back with the screens above it, the question screen
 * included, closed, and it gets the intent through onNewIntent rather than being created again.
 */
package com.dalroria.practice.test;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Back" of the "No question available." dialog: returns to the chapter screen as the back key
 * does. The screen is started from the passed context, because the callback runs on an instance
 * other than the one showing.
 */
class OpenChapterListener implements DialogInterface.OnClickListener {

	final PracticeQuestion question;
	private final Context context;

	OpenChapterListener(PracticeQuestion question, Context context) {
		this.question = question;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		Intent intent = new Intent(this.context, PracticeSubjectChapter.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.context.startActivity(intent);
	}
}
