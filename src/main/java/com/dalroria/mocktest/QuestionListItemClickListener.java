/*
 * Jumps to the question number captured at construction when its list entry is tapped, then
 * cancels the question-list dialog held by MockQuestions.
 */
package com.dalroria.mocktest;

import android.view.View;

/**
 * OnClick Listener for Question list Item click
 *
 */
class QuestionListItemClickListener implements View.OnClickListener {

	QuestionListItemClickListener(MockQuestions mockQuestions, int questionNumber) {
		this.questions = mockQuestions;
		this.questionNumber = questionNumber;
	}

	final MockQuestions questions;
	private final int questionNumber;

	@Override
	public void onClick(View questionView) {
		questions.loadQuestion(questionNumber);
		questions.dialogQlist.cancel();
	}

}
