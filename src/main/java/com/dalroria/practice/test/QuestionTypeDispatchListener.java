/*
 * Reads question_type_id from the static PracticeQuestion.packageInfo on every click and calls one
 * grading method on the question activity; the match ignores case but needs the whole string, so "
 * 3" or "03" fits no branch.
 */
package com.dalroria.practice.test;

import android.view.View;

/**
 * Submit button of the question screen. It grades the answer with the submit method of the
 * stored question type, grouped as in onCreate: 3 and 10 single correct, 2 comprehensive, 4
 * multiple correct, 7 integer and 1 matrix.
 */
class QuestionTypeDispatchListener implements View.OnClickListener {

	final PracticeQuestion question;

	QuestionTypeDispatchListener(PracticeQuestion question) {
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		String questionTypeId = PracticeQuestion.packageInfo.getString("question_type_id");
		if (questionTypeId.equalsIgnoreCase("3") || questionTypeId.equalsIgnoreCase("10")
				|| questionTypeId.equalsIgnoreCase("2")) {
			this.question.submitRadioChoice();
		} else if (questionTypeId.equalsIgnoreCase("4")) {
			this.question.submitCheckboxChoice();
		} else if (questionTypeId.equalsIgnoreCase("7")) {
			// Integer answers are compared with the option text itself.
			this.question.submitRadioChoiceDirect();
		} else if (questionTypeId.equalsIgnoreCase("1")) {
			// Any other id falls through every branch, so the click grades nothing.
			this.question.submitMatrixAnswer();
		}
	}
}
