/*
 * Opens the study notes activity for a result with request code 1, leaving ViewAnswer in the stack
 * to receive that result.
 */
package com.dalroria.practice.test;

import android.content.Intent;
import android.view.View;

import com.dalroria.studynotes.StudyNotesDrawer_SubActivity;

class StudyNotesListener implements View.OnClickListener {

	final ViewAnswer answer;

	StudyNotesListener(ViewAnswer answer) {
		this.answer = answer;
	}

	@Override
	public void onClick(View v) {
		// Study Notes
		Intent i = new Intent(this.answer, StudyNotesDrawer_SubActivity.class);
		this.answer.startActivityForResult(i, 1);
	}
}
