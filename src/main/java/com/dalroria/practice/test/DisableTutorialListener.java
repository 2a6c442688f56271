/*
 * Handles the disable choice on the practice question screen. It tells every prompt helper to stop
 * showing, cancels the asking dialog, and shows a notice that cannot be cancelled. The notice's OK
 * button is handled by DisableTutorialOkListener. The PracticeQuestion activity is the Context for
 * each preference write and for the notice.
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
 * Confirmation handler that turns the tutorial off from the question screen. Its list of prompt
 * classes mirrors the enabling handler and should be kept in step with it.
 */
class DisableTutorialListener implements DialogInterface.OnClickListener {

	/**
	 * Used as the Context for every preference write and for the notice builder.
	 */
	final PracticeQuestion question;

	DisableTutorialListener(PracticeQuestion question) {
		this.question = question;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		// Suppress every prompt so the tutorial is no longer shown
		ViewAnswerHintPrompt.disablePrompt(this.question);
		// For the helpers shown here, disablePrompt sets only the flag and keeps the launch count
		// and first-launch time.
		PracticeQuestionPrompt.disablePrompt(this.question);
		PracticeSubjectChapterPrompt.disablePrompt(this.question);
		TestListPrompt.disablePrompt(this.question);
		DashboardDialogs.disablePrompt(this.question);
		StudyNotesChapterPrompt.disablePrompt(this.question);
		MockTestListPrompt.suppress(this.question);
		PerformancePrompt.disablePrompt(this.question);
		RatingPreferences.suppress(this.question);
		MockTestPrompt.suppress(this.question);
		MockEvalPrompt.suppress(this.question);
		GlossaryReminder.suppress(this.question);
		AppRater113.disablePrompt(this.question);
		GlossaryPrompt.suppress(this.question);

		// The asking dialog is closed first, then a separate notice reports the change.
		dialog.cancel();
		AlertDialog.Builder builder1;
		AlertDialog alert11;

		// AlertDialog Builder
		builder1 = new AlertDialog.Builder(this.question);
		// Not cancelable, so back presses and outside taps leave the notice open until OK.
		builder1.setMessage("The tutorial has been disabled.").setCancelable(false)
				.setNegativeButton("OK", new DisableTutorialOkListener(this));

		// The notice is built on the activity, which stays open after the asking dialog is
		// cancelled.
		alert11 = builder1.create();

		alert11.show();
	}

}
