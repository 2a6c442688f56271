/*
 * Reads current_question and skipped from a new SessionStore, extends the list, then replaces the
 * question activity with a fresh one.
 */
package com.dalroria.practice.test;

import android.content.Intent;
import android.view.View;

import com.dalroria.util.SessionStore;

/**
 * Skips the shown question: its id is added to the stored "skipped" list, which the next
 * question request sends, and the question screen is opened again.
 */
class SkipQuestionListener implements View.OnClickListener {

	final PracticeQuestion question;

	SkipQuestionListener(PracticeQuestion question) {
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		SessionStore store = new SessionStore();
		String current_question = store.getString("current_question");
		String skipped = store.getString("skipped");
		// The ids form one comma list, e.g. "12,15". A clear_skip of 1 in a reply empties it.
		if (current_question != null) {
			// A missing or empty list takes the id alone, so no leading comma is written.
			if (skipped == null || skipped.equalsIgnoreCase("")) {
				skipped = current_question;
			} else {
				// Ids already in the list are not checked, so skipping one question twice stores
				// it twice.
				skipped = skipped + "," + current_question;
			}
			store.putString("skipped", skipped);
		}
		// Execute Next Question
		Intent i = new Intent(this.question, PracticeQuestion.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.question.finish();
		this.question.startActivity(i);
	}
}
