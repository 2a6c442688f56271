/*
 * Hides and collapses the search view, finishes this ViewAnswer screen and starts
 * PracticeQuestion, then resets the shared ref to 0.
 */
package com.dalroria.practice.test;

import android.content.Intent;
import android.view.View;

class NextQuestionListener implements View.OnClickListener {

	final ViewAnswer answer;

	NextQuestionListener(ViewAnswer answer) {
		this.answer = answer;
	}

	@Override
	public void onClick(View v) {
		this.answer.searchView.setVisibility(View.INVISIBLE);
		this.answer.searchView.setIconified(true);
		// Execute Next Question
		Intent i = new Intent(this.answer, PracticeQuestion.class);
		// Clear Activity Stack
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// finish() only marks this screen to close, so startActivity below still runs from it.
		this.answer.finish();
		this.answer.startActivity(i);
		// Set ref for Question Toggle
		ViewAnswer.ref = 0;
	}

}
