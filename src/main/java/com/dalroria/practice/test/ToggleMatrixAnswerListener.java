/*
 * Flips the matrix answer view between visible and invisible and relabels solutionToggle "Hide
 * Answer" or "Show Answer" to match.
 */
package com.dalroria.practice.test;

import android.view.View;

class ToggleMatrixAnswerListener implements View.OnClickListener {

	final ViewAnswer answer;

	ToggleMatrixAnswerListener(ViewAnswer answer) {
		this.answer = answer;
	}

	@Override
	public void onClick(View v) {
		if (ViewAnswer.matrix_answer_view.getVisibility() == View.VISIBLE) {
			ViewAnswer.matrix_answer_view.setVisibility(View.INVISIBLE);
			this.answer.solutionToggle.setText("Show Answer");
		} else {
			ViewAnswer.matrix_answer_view.setVisibility(View.VISIBLE);
			ViewAnswer.matrix_answer_view.bringToFront();
			// Showing also makes solutionToggle visible and puts it on top, since
			// ShowSolutionListener hides it in modes other than "1".
			this.answer.solutionToggle.setVisibility(View.VISIBLE);
			this.answer.solutionToggle.bringToFront();
			this.answer.solutionToggle.setText("Hide Answer");
		}
	}
}
