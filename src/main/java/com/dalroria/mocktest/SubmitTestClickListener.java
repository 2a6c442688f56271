/*
 * Before submitting, counts this student's unanswered questions in the current mock, and how many
 * of those are marked for review. Both counts come from the mock_questions table and are shown in
 * a Yes/No dialog that cannot be cancelled. Yes is handled by SubmitTestConfirmListener and No by
 * SubmitTestCancelListener.
 */
package com.dalroria.mocktest;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;

import com.dalroria.database.MockDatabaseHelper;

/**
 * OnClick Listener for Submit test button click
 *
 */
class SubmitTestClickListener implements View.OnClickListener {

	SubmitTestClickListener(MockQuestions mockQuestions) {
		this.questions = mockQuestions;
	}

	final MockQuestions questions;

	public void onClick(View subjectQuestionButton) {
		// A question counts as unanswered when user_option holds the text 'null', not SQL NULL;
		// getCount() on the "Select 1" rows gives the number.
		Cursor cursorNullAnswers = MockDatabaseHelper.database.rawQuery(
				"Select 1 from mock_questions where  mock_id = "
						+ questions.mockId + " And student_id = "
						+ questions.customerId + " And user_option = 'null' ",
				null);
		int unatteptedAnsNo = cursorNullAnswers.getCount();
		cursorNullAnswers.close();
		// Adding review = 1 makes this count a subset of the first. For example, 5 unanswered with
		// 2 marked reads "5 ... out of which 2".
		cursorNullAnswers = MockDatabaseHelper.database.rawQuery(
				"Select 1 from mock_questions where  mock_id = "
						+ questions.mockId + " And student_id = "
						+ questions.customerId
						+ " And user_option = 'null' And review = 1 ", null);
		int unatteptedReviewAnsNo = cursorNullAnswers.getCount();
		cursorNullAnswers.close();
		AlertDialog.Builder builder = new AlertDialog.Builder(questions);
		builder.setMessage(
				"You have "
						+ unatteptedAnsNo
						+ " unanswered questions, out of which "
						+ unatteptedReviewAnsNo
						+ " questions marked for Review. Do you want to submit the test now?")
				.setCancelable(false)
				.setPositiveButton("Yes", new SubmitTestConfirmListener(this))
				.setNegativeButton("No", new SubmitTestCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();

	}

}
