/*
 * Passes a tap on to MockQuestions.resetAnswer() on the activity given at construction; the logic
 * for clearing the answer lives there.
 */
package com.dalroria.mocktest;

import android.view.View;

/**
 * OnClick Listener that resets the selected answer
 * 
 */
class ResetAnswerClickListener implements View.OnClickListener {

	ResetAnswerClickListener(MockQuestions mockQuestions) {
		questions = mockQuestions;
	}

	final MockQuestions questions;

	@Override
	public void onClick(View v) {
		questions.resetAnswer();
    }
	

}
