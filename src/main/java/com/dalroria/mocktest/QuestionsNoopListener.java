/*
 * Although it is wired as a button handler, it does act: it cancels the dialog it was clicked in.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

/**
 * OnClick Listener that cancels the dialog
 *
 */
class QuestionsNoopListener implements
		android.content.DialogInterface.OnClickListener {

	QuestionsNoopListener(MockQuestions mockQuestions) {
		this.questions = mockQuestions;
	}

	final MockQuestions questions;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
