/*
 * Dialog button handler that cancels the dialog passed to onClick; it ignores the button index, so
 * it acts the same on any button.
 */
package com.dalroria.mocktest;

import android.content.DialogInterface;

/**
 * OnClick Listener that cancels the dialog
 *
 */
class QuestionsDialogCancelListener implements
		android.content.DialogInterface.OnClickListener {

	QuestionsDialogCancelListener(MockQuestions mockQuestions) {
		this.questions = mockQuestions;
	}

	final MockQuestions questions;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
