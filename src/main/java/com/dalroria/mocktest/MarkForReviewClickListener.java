package com.dalroria.mocktest;

import android.view.View;

/**
 * OnClick Listener that marks the current question for review
 * 
 */
class MarkForReviewClickListener implements View.OnClickListener {
	
	MarkForReviewClickListener(MockQuestions mockQuestions) {
		questions = mockQuestions;
	}

	final MockQuestions questions;

	@Override
	public void onClick(View v) {
		// Marking is done by MockQuestions.markForReview; this only forwards the click.
		questions.markForReview();
    }

}
