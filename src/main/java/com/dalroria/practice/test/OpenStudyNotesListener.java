/*
 * Starts StudyNotesDrawer_SubActivity from the question activity with request code 1, so any
 * result it sets comes back to the question screen's onActivityResult carrying that code.
 */
package com.dalroria.practice.test;

import android.content.Intent;
import android.view.View;

import com.dalroria.studynotes.StudyNotesDrawer_SubActivity;

/**
 * Opens the study notes of the session's urlKey and chapter from the question screen.
 */
class OpenStudyNotesListener implements View.OnClickListener {

	final PracticeQuestion question;

	OpenStudyNotesListener(PracticeQuestion question) {
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		// Study Notes
		Intent i = new Intent(this.question, StudyNotesDrawer_SubActivity.class);
		this.question.startActivityForResult(i, 1);
	}
}
