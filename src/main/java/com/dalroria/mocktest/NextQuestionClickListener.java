package com.dalroria.mocktest;

import android.view.View;

/**
 * OnClick Listener that goes to the next question
 * 
 */
class NextQuestionClickListener implements View.OnClickListener {

	NextQuestionClickListener(MockQuestions mockQuestions) {
		questions = mockQuestions;
	}

	final MockQuestions questions;

	@Override
	public void onClick(View v) {
		// Forwards the click; MockQuestions.goToNextQuestion decides which question comes next.
		questions.goToNextQuestion();
    }

}
