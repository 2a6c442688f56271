/*
 * Shows or hides the question view over the answer area, and the toggle label and refresh button
 * follow that state.
 */
package com.dalroria.practice.test;

import android.view.View;

class ToggleQuestionListener implements View.OnClickListener {

	final ViewAnswer answer;

	ToggleQuestionListener(ViewAnswer answer) {
		this.answer = answer;
	}

	@Override
	public void onClick(View v) {
		this.answer.searchView.setVisibility(View.INVISIBLE);
		this.answer.searchView.setIconified(true);
		if (ViewAnswer.question_view.getVisibility() == View.VISIBLE) {
			ViewAnswer.question_view.setVisibility(View.INVISIBLE);
			this.answer.questionToggle.setText("View Question");

			ViewAnswer.question_ref.setVisibility(View.GONE);

			// ref tells which view lies underneath: 2 restores the hint refresh button and 1 the
			// solution one, while any other value calls nothing here.
			if (ViewAnswer.ref == 2) {
				this.answer.showRefreshButton("hint");
			} else if (ViewAnswer.ref == 1) {
				this.answer.showRefreshButton("solution");
			}

		} else {
			ViewAnswer.question_view.setVisibility(View.VISIBLE);
			ViewAnswer.question_view.bringToFront();
			this.answer.questionToggle.setText("Hide Question");

			this.answer.showRefreshButton("question");

		}

	}
}
