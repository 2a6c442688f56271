/*
 * Turns the tutorial and reminder prompts back on from the question screen by resetting or
 * clearing each prompt class's stored preferences, with MockQuestions as context. It then cancels
 * the clicked dialog and shows a notice that cannot be cancelled, whose OK button is handled by
 * TutorialEnableAckListener.
 */
package com.dalroria.mocktest;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalroria.dialogs.PracticeQuestionPrompt;
import com.dalroria.dialogs.PracticeSubjectChapterPrompt;
import com.dalroria.dialogs.StudyNotesChapterPrompt;
import com.dalroria.dialogs.AppRater113;
import com.dalroria.dialogs.DashboardDialogs;
import com.dalroria.dialogs.GlossaryPrompt;
import com.dalroria.dialogs.GlossaryReminder;
import com.dalroria.dialogs.MockEvalPrompt;
import com.dalroria.dialogs.MockTestListPrompt;
import com.dalroria.dialogs.MockTestPrompt;
import com.dalroria.dialogs.PerformancePrompt;
import com.dalroria.dialogs.RatingPreferences;
import com.dalroria.dialogs.TestListPrompt;
import com.dalroria.dialogs.ViewAnswerHintPrompt;

/**
 * OnClick Listener for enabling tutorial button click
 *
 */
class TutorialEnableListener implements
		android.content.DialogInterface.OnClickListener {

	TutorialEnableListener(MockQuestions mockQuestions) {
		this.questions = mockQuestions;
	}

	final MockQuestions questions;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// These are the same fourteen prompt classes, in the same order, as in
		// TutorialDisableListener. Each reset here pairs with the disable or suppress call there,
		// so keep the two lists in step.
		ViewAnswerHintPrompt.resetPrompt(questions);
		PracticeQuestionPrompt.resetPrefs(questions);
		PracticeSubjectChapterPrompt.resetPrefs(questions);
		TestListPrompt.resetPrefs(questions);
		DashboardDialogs.resetPrompt(questions);
		StudyNotesChapterPrompt.resetPrefs(questions);
		MockTestListPrompt.clearPreferences(questions);
		PerformancePrompt.resetPrompt(questions);
		RatingPreferences.clearPreferences(questions);
		MockTestPrompt.clearPreferences(questions);
		MockEvalPrompt.clearPreferences(questions);
		GlossaryReminder.clearPreferences(questions);
		AppRater113.resetPrefs(questions);
		GlossaryPrompt.clearPreferences(questions);

		dialog.cancel();

		AlertDialog.Builder builder = new AlertDialog.Builder(questions);
		// The notice cannot be cancelled, so only the OK button closes it.
		builder.setMessage("The tutorial has been enabled.")
				.setCancelable(false)
				.setNegativeButton("OK", new TutorialEnableAckListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

}
