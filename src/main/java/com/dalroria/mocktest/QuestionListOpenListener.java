/*
 * Shows the question-list dialog for the current subject, with that subject's header text in both
 * the dialog title and its heading view; nothing happens while currentSubject is 0 or negative.
 */
package com.dalroria.mocktest;

import android.view.View;
import android.widget.TextView;

import copl.smartprep.R;

/**
 * OnClick Listener for Questions list open button click
 *
 */
class QuestionListOpenListener implements View.OnClickListener {

	QuestionListOpenListener(MockQuestions mockQuestions) {
		this.questions = mockQuestions;
	}

	final MockQuestions questions;

	@Override
	public void onClick(View v) {
		if (questions.currentSubject > 0) {
			// Subject header views are looked up by the id currentSubject + 20000, so subject 3
			// reads view 20003.
			TextView subjectHeaderText = (TextView) questions
					.findViewById(questions.currentSubject + 20000);
			questions.dialogQlist.setTitle(subjectHeaderText.getText()
					+ " Question List");
			TextView subjectTitleText = (TextView) questions.dialogQlist
					.findViewById(R.id.heading);
			subjectTitleText.setText(subjectHeaderText.getText()
					+ " Question List");
			questions.dialogQlist.show();
		}
	}

}
