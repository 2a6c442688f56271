package com.dalroria.mocktest;

import android.view.View;

/**
 * OnClick Listener for Question list Item click
 *
 */
class QuestionListItemClickListener implements View.OnClickListener {

	QuestionListItemClickListener(MockQuestions mockQuestions, int subjectId) {
		this.questions = mockQuestions;
		this.subjectId = subjectId;
	}

	final MockQuestions questions;
	private final int subjectId;

	@Override
	public void onClick(View questionView) {
		// Switches to this item's subject, then closes the shared question list dialog.
		questions.loadQuestion(subjectId);
		questions.dialogQlist.cancel();
	}

}
