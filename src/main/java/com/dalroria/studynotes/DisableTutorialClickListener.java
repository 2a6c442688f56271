/*
 * Handles the confirming button of a disable-tutorial dialog by calling the disable or suppress
 * hook of each of fourteen prompt classes with the chapter screen as context. It then closes the
 * asking dialog and shows a confirmation that only its OK button can close.
 */
package com.dalroria.studynotes;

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

class DisableTutorialClickListener implements DialogInterface.OnClickListener {
	final StudyNotesChapter activity;

	DisableTutorialClickListener(final StudyNotesChapter activity) {
		this.activity = activity;
	}

	final public void onClick(final DialogInterface dialog, int id) {
		ViewAnswerHintPrompt.disablePrompt(activity);
		PracticeQuestionPrompt.disablePrompt(activity);
		PracticeSubjectChapterPrompt.disablePrompt(activity);
		TestListPrompt.disablePrompt(activity);
		DashboardDialogs.disablePrompt(activity);
		StudyNotesChapterPrompt.disablePrompt(activity);
		MockTestListPrompt.suppress(activity);
		PerformancePrompt.disablePrompt(activity);
		RatingPreferences.suppress(activity);
		MockTestPrompt.suppress(activity);
		MockEvalPrompt.suppress(activity);
		GlossaryReminder.suppress(activity);
		AppRater113.disablePrompt(activity);
		GlossaryPrompt.suppress(activity);

		// The asking dialog is cancelled before the confirmation is built, so the two are not on
		// screen together.
		dialog.cancel();

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// setCancelable(false) keeps back presses and outside taps from closing the message, which
		// leaves OK (DisableDismissListener) as the only way out.
		builder.setMessage("The tutorial has been disabled.").setCancelable(false).setNegativeButton("OK", new DisableDismissListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}
}
