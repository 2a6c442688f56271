/*
 * Raises the hint view above the others, labels the question toggle "View Question", shows the
 * hint refresh button and records ref 2, which ToggleQuestionListener reads to restore that
 * button.
 */
package com.dalroria.practice.test;

import android.view.View;

class ShowHintViewListener implements View.OnClickListener {

	final ViewAnswer answer;

	ShowHintViewListener(ViewAnswer answer) {
		this.answer = answer;
	}

	@Override
	public void onClick(View v) {
		// Display Hint
		this.answer.searchView.setVisibility(View.INVISIBLE);
		this.answer.searchView.setIconified(true);
		this.answer.questionToggle.setText("View Question");
		ViewAnswer.hint_view.setVisibility(View.VISIBLE);
		ViewAnswer.hint_view.bringToFront();
		this.answer.showRefreshButton("hint");
		// Set ref for Question Toggle
		ViewAnswer.ref = 2;
	}
}
