/*
 * Handles the confirming button of a tutorial prompt. It clears the stored state of fourteen
 * prompt helpers, each given the question activity as its context, then cancels the asking dialog
 * and shows a notice built on the same activity. The notice's only button gets an
 * EnableTutorialOkListener holding this instance. All resets are called before either dialog
 * changes, so the prompts are already cleared by the time the notice appears.
 */
package com.dalroria.practice.test;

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
 * Confirmation handler that turns the tutorial back on from the question screen. It uses the same
 * reset calls, in the same order, as the chapter and instruction variants.
 */
class EnableTutorialListener implements DialogInterface.OnClickListener {

	/**
	 * The question activity is both the context handed to every reset call and the owner the
	 * notice dialog is built on.
	 */
	final PracticeQuestion question;

	EnableTutorialListener(PracticeQuestion question) {
		this.question = question;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		// Reset every prompt so the tutorial is shown again
		ViewAnswerHintPrompt.resetPrompt(this.question);
		PracticeQuestionPrompt.resetPrefs(this.question);
		PracticeSubjectChapterPrompt.resetPrefs(this.question);
		TestListPrompt.resetPrefs(this.question);
		DashboardDialogs.resetPrompt(this.question);
		StudyNotesChapterPrompt.resetPrefs(this.question);
		MockTestListPrompt.clearPreferences(this.question);
		PerformancePrompt.resetPrompt(this.question);
		RatingPreferences.clearPreferences(this.question);
		MockTestPrompt.clearPreferences(this.question);
		MockEvalPrompt.clearPreferences(this.question);
		GlossaryReminder.clearPreferences(this.question);
		AppRater113.resetPrefs(this.question);
		GlossaryPrompt.clearPreferences(this.question);

		// The asking dialog is cancelled before the notice is built, so the two never show
		// together.
		dialog.cancel();
		AlertDialog.Builder builder1;
		AlertDialog alert11;

		// AlertDialog Builder
		builder1 = new AlertDialog.Builder(this.question);
		// Not cancelable, so the notice can be closed only through OK.
		builder1.setMessage("The tutorial has been enabled.").setCancelable(false)
				.setNegativeButton("OK", new EnableTutorialOkListener(this));

		// create() builds the dialog from the builder; show() then puts it on the question
		// activity's window, so that activity must still be running when the asking dialog's
		// button is pressed.
		alert11 = builder1.create();

		alert11.show();

	}

}
