package com.dalroria.mocktest;

import android.view.View;

/**
 * OnClick Listener that saves the selected answer
 * 
 */
class SaveAnswerClickListener implements View.OnClickListener {

	SaveAnswerClickListener(MockQuestions mockQuestions) {
		questions = mockQuestions;
	}

	final MockQuestions questions;

	@Override
	public void onClick(View v) {
		// Forwards the click; saving is done by MockQuestions.saveAnswer.
		questions.saveAnswer();
    }

}
